/*
 * Holds the single answer for entering a live room: the host's name, avatar and uid, the stream
 * url, the viewer's follow flag, and the two ids live_id and log_id.
 */
package com.miletra.health.bean;

/**
 * recordApi/get_live: where and whose live the user enters.
 */
public class EnterTheLiveRoom {

    /**
     * A single object rather than a list; it is null when the key is absent.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String uname;
        private String userpic;
        private String url;
        private String is_follow;
        /**
         * LiveBean entries carry the same live_id and log_id pair.
         */
        private String live_id;
        private String log_id;
        private String uid;

        public String getUname() {
            return uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getUrl() {
            return url;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getUid() {
            return uid;
        }
    }
}
