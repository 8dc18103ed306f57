/*
 * Lists hospitals in a city, each with an id, name, info and picture; the nearby and search
 * answers share this shape.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * hospitalApi/nearby_hospital and search_hospital: hospitals in a city.
 */
public class PrivateYiYuan {

    /**
     * Null when the answer lacks a content key, so check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String name;
        private String info;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getPic() {
            return pic;
        }
    }
}
