/*
 * Gives one shared shape to several course-list answers. Each entry has an id, title, picture and
 * info, so every listed endpoint maps to those four keys, and any key that is missing stays null.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * A course list: curriculumApi/curr_android, catalog_curr_android, my_curr_android and topicApi/topic_curr,
 * search_curriculum.
 */
public class KeChengTuiJiang {

    /**
     * Null when the answer lacks a content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String title;
        private String pic;
        private String info;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getInfo() {
            return info;
        }
    }
}
