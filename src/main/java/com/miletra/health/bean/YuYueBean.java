/*
 * Holds the reply for the user's next scheduled live: a string code and one content object with
 * id, title, picture, type name, start time and seconds remaining. Unlike the other beans, the
 * content has setters, so it can be filled or changed field by field as well as parsed.
 */
package com.miletra.health.bean;

/**
 * recordApi/my_yy_record: the user's next scheduled live, its own or reserved (content is {} when there is none).
 */
public class YuYueBean {

    /**
     * The code is a string, so a success test compares text such as "200" rather than a number.
     */
    private String code;
    /**
     * When the reply sends an empty {} object, content is still present but every string inside it
     * is null and sy_time is 0. Test a field such as id, not content itself, to tell that no live
     * is scheduled.
     */
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String title;
        private String pic;
        private String type_name;
        /** start time (unix seconds) */
        private String yy_time;
        /** seconds left until the start */
        private long sy_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getYy_time() {
            return yy_time;
        }

        public void setYy_time(String yy_time) {
            this.yy_time = yy_time;
        }

        /**
         * sy_time is a primitive long that defaults to 0, so an empty content and a live starting
         * right now both read 0 here.
         */
        public long getSy_time() {
            return sy_time;
        }

        public void setSy_time(long sy_time) {
            this.sy_time = sy_time;
        }
    }
}
