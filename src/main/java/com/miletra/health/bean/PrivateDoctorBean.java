/*
 * Lists the diseases treated in a city, each as an id and a display name, both kept as text.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * hospitalApi/disease_list: the diseases treated in a city.
 */
public class PrivateDoctorBean {

    /**
     * Null when the answer lacks a content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
