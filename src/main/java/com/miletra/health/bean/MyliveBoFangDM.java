package com.miletra.health.bean;

import java.util.List;

/**
 * recordApi/live_barrage: the comments (barrage) sent during a live.
 */
public class MyliveBoFangDM {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String news;

        public String getNews() {
            return news;
        }
    }
}
