/*
 * Lists recommended recorded lives. Each entry pairs the anchor's uid, name, avatar and follow
 * fields with the recording's title, type name, scan_id and file URL.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * recordApi/recom_live: recommended recorded lives.
 */
public class CourseRecomLiveBean {

    /**
     * Null when the answer lacks a content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * uid, uname and userpic refer to the anchor. title, type_name, scan_id and file_url refer
         * to the recording.
         */
        private String uid;
        private String uname;
        private String userpic;
        private String follow;
        /**
         * All of these are Strings, so parse any numeric value before comparing or adding.
         */
        private String play;
        private String is_follow;
        private String title;
        private String type_name;
        private String scan_id;
        private String file_url;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getFollow() {
            return follow;
        }

        public String getPlay() {
            return play;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getScan_id() {
            return scan_id;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
