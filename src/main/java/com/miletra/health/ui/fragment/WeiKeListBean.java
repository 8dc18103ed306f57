package com.miletra.health.ui.fragment;

import java.util.List;

/**
 * topicApi/topic_list: the course topics shown as tabs (only their ids are read through this bean).
 */
public class WeiKeListBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
