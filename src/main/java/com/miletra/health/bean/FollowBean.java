/*
 * Lists the people the user follows, each with a follow_id, a display name and an avatar.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * articleApi/my_follows_android (type=3): the people the user follows.
 */
public class FollowBean {

    /**
     * Null when the answer lacks a content key; each entry is one followed person.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String follow_id;
        private String name;
        private String userpic;

        public String getFollow_id() {
            return follow_id;
        }

        public String getName() {
            return name;
        }

        public String getUserpic() {
            return userpic;
        }
    }
}
