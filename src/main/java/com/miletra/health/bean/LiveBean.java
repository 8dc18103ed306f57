/*
 * Lists lives of every anchor in one shape, whether the live is current, scheduled or recorded, so
 * which fields matter depends on its state. yy_time applies to a scheduled live, getPlayUrl to one
 * that is on, and file_url to a recording.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * recordApi/record_list: the lives (current, scheduled or recorded) of every anchor.
 */
public class LiveBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String uid;
        private String uname;
        private String userpic;
        private String pic;
        private String title;
        private String play;
        private String follow;
        private String is_follow;
        /** start time of a scheduled live (unix seconds) */
        private String yy_time;
        private String type_name;
        private String scan_id;
        private String file_url;
        /**
         * LiveBean keeps log_id and live_id as separate values. EnterTheLiveRoom carries the same
         * pair.
         */
        private String log_id;
        private String live_id;
        /** play URLs of a live that is on; the second is used */
        private List<String> getPlayUrl;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getPlay() {
            return play;
        }

        public String getFollow() {
            return follow;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * The value is in seconds, not milliseconds, so multiply by 1000 before passing it to a
         * millisecond API; for example, "90" becomes 90000 ms.
         */
        public String getYy_time() {
            return yy_time;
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

        public String getLog_id() {
            return log_id;
        }

        public String getLive_id() {
            return live_id;
        }

        /**
         * Index 1 is the URL in use, so a null list, or one with fewer than two entries, has no
         * URL to play.
         */
        public List<String> getGetPlayUrl() {
            return getPlayUrl;
        }
    }
}
