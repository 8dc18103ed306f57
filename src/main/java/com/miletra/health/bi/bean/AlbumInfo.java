/*
 * Data holder for one album, read only through getters. The nested InfoBean carries the album
 * fields, and the outer class just wraps it.
 */
package com.miletra.health.bi.bean;

/** audioApi agg_info answer, parsed whole: the album is under its "info" key. */
public class AlbumInfo {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String uid;
        private String uname;
        private String userpic;
        private String agg_name;
        private String agg_pic;
        /**
         * A String like every field here, so a caller that needs a number must parse it first.
         */
        private String audio_num;
        private String content;
        /**
         * Not the same as the outer info field: this one is a String inside the album, while the
         * outer one is the InfoBean itself.
         */
        private String info;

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

        public String getAgg_name() {
            return agg_name;
        }

        public String getAgg_pic() {
            return agg_pic;
        }

        public String getAudio_num() {
            return audio_num;
        }

        public String getContent() {
            return content;
        }

        public String getInfo() {
            return info;
        }
    }
}
