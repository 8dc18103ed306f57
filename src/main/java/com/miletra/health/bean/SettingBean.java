package com.miletra.health.bean;

/**
 * visionApi/get_vision_android: the newest app version (a version code) and its APK download URL.
 */
public class SettingBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String vision;
        private String url;

        public String getVision() {
            return vision;
        }

        public String getUrl() {
            return url;
        }
    }
}
