/*
 * Lists the user's conversations, one per other party. Each entry holds that party's id, name and
 * avatar, the last message and its time, and a read status.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * dialogApi/dialog_list: the user's conversations, one per other party.
 */
public class PrivateBean {

    /**
     * Null when the answer lacks a content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /** the other party, to whom a reply goes */
        private String send_id;
        private String name;
        private String userpic;
        /**
         * last_news and last_time summarise only the newest message; the full history comes from
         * the dialog answers.
         */
        private String last_news;
        private String last_time;
        /** "0": unread */
        private String status;

        public String getSend_id() {
            return send_id;
        }

        public String getName() {
            return name;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getLast_news() {
            return last_news;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
