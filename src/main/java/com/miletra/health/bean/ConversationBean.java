/*
 * Describes one disease topic by its id, name and info, together with the current user's follow
 * flag.
 */
package com.miletra.health.bean;

/**
 * topicApi/topic_info: a disease topic and whether the user follows it.
 */
public class ConversationBean {

    /**
     * Null when the answer lacks a content key, so check it before reading the topic fields.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String name;
        private String info;
        /** "1": followed */
        private String is_follow;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getIs_follow() {
            return is_follow;
        }
    }
}
