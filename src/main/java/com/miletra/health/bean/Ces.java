/*
 * Wraps a list of course entries, each with an id, title, info text, picture and add time, read
 * from either the favourite-courses answer or the own-courses answer.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * curriculumApi/my_coll_curr and my_curr_android: a user's favourite or own courses.
 */
public class Ces {

    /**
     * Stays null when the answer has no content key, so check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String title;
        private String info;
        private String pic;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getPic() {
            return pic;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
