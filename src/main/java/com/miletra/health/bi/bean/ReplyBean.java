package com.miletra.health.bi.bean;

public class ReplyBean {

    /** A reply of commentsUser, to replyUser when its name is not empty. */
    public static class SeBean {
        private UserBean commentsUser;
        private UserBean replyUser;
        private String msg;

        public UserBean getCommentsUser() {
            return commentsUser;
        }

        public UserBean getReplyUser() {
            return replyUser;
        }

        public String getMsg() {
            return msg;
        }
    }
}
