/*
 * Lists the topics the user follows, each as a follow_id and a topic name.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * topicApi/my_followtopic: the topics the user follows.
 */
public class FollowConversation {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * Text, like every field here, so compare it as a String.
         */
        private String follow_id;
        private String name;

        public String getFollow_id() {
            return follow_id;
        }

        public String getName() {
            return name;
        }
    }
}
