/*
 * Carries a batch of chat messages, each with its id, the sender's client id and its text.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * dialogApi/request_dialog and history_dialog: chat messages after or before a talk_id.
 */
public class ChatMainMasgBean {

    /**
     * Null when the answer lacks a content key; each entry is one message, in the order the answer
     * lists them.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String send_client_id;
        private String content;

        public String getId() {
            return id;
        }

        public String getSend_client_id() {
            return send_client_id;
        }

        public String getContent() {
            return content;
        }
    }
}
