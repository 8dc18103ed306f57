/*
 * Holds the parsed reply of a label list: a list of entries, each with an id and a label name. All
 * values are strings and are read only through getters, with no setters.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * interrogationApi/label_list: the doctor labels (specialities) to pick doctors by.
 */
public class QandBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String label_name;

        public String getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }
    }
}
