/*
 * Lists recorded lives (replays). Each entry joins the anchor's uid, name, avatar and follow
 * fields with the recording's id, title, type name, picture, end time, scan_id, play value and
 * file URL.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * recordApi/my_record and about_record: recorded lives (replays).
 */
public class MyLiveBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * id and uid are separate values; uid goes with the anchor fields that follow it.
         */
        private String id;
        private String uid;
        private String uname;
        private String userpic;
        private String title;
        private String type_name;
        private String pic;
        /**
         * end_time is a String, so parse it before comparing, because text order can differ from
         * numeric order; for example, "9" sorts after "10".
         */
        private String end_time;
        private String scan_id;
        private String is_follow;
        private String follow;
        private String play;
        private String file_url;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPic() {
            return pic;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getScan_id() {
            return scan_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getFollow() {
            return follow;
        }

        public String getPlay() {
            return play;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
