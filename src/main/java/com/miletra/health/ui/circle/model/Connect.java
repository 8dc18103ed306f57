package com.miletra.health.ui.circle.model;

import com.miletra.health.ui.circle.Reply.UserBean;

/**
 * A square post with its comments; the square screens build the comments one by one from the
 * squareApi get_com answer (ConnectText) and hand them to CommentsView.
 */
public class Connect {

    public static class ContentBean {

        /** One comment: who wrote it, whom it answers (null for a plain comment), and the text. */
        public static class CommentsBean {
            private int commentsId;
            private String content;
            private UserBean commentsUser;
            private UserBean replyUser;

            public int getCommentsId() {
                return commentsId;
            }

            public void setCommentsId(int commentsId) {
                this.commentsId = commentsId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserBean getCommentsUser() {
                return commentsUser;
            }

            public void setCommentsUser(UserBean commentsUser) {
                this.commentsUser = commentsUser;
            }

            public UserBean getReplyUser() {
                return replyUser;
            }

            public void setReplyUser(UserBean replyUser) {
                this.replyUser = replyUser;
            }
        }
    }
}
