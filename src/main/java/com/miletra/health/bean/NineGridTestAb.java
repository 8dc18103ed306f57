/*
 * Gives one shape to every square-post list answer: a list of ContentBean posts. The single-post
 * answer maps straight onto one ContentBean. Each post carries its author, text, media (as both an
 * images list and nine fixed pic slots), counters, the user's like and collect flags, and topic
 * data. ContentBean is Serializable, so a post can travel between screens whole, together with the
 * client-side isShowAll flag.
 */
package com.miletra.health.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of square posts: squareApi/square_list, square_list_test, nearby_list, my_follow,
 * square_get_activeinfos, userApi/my_collection, squareApi_topic/getTopicCircles; squareApi/square_info
 * answers one ContentBean.
 */
public class NineGridTestAb {

    /**
     * Null when the answer lacks a content key.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /** One square post; passed between screens as the "info" extra. */
    public static class ContentBean implements Serializable {

        /** whether the post's text is shown in full (set by the list, not by the backend) */
        public boolean isShowAll;
        private String id;
        private String uid;
        /** "1": an ordinary user */
        private String usertype;
        private String uname;
        private String userpic;
        /** "0": male */
        private String sex;
        private String mood;
        private String add_time;
        /** "0": text only; otherwise the kind of media in images / pic1..pic9 */
        private String type;
        private String type_id;
        private String status;
        private String position;
        /**
         * images and pic1 to pic9 are two separate carriers of media, and nothing here keeps them
         * in step, so code reading one must not assume the other is filled.
         */
        private List<String> images;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String pic6;
        private String pic7;
        private String pic8;
        private String pic9;
        /**
         * comment_num and zan_num are text; parse them before doing arithmetic.
         */
        private String comment_num;
        private String zan_num;
        /** "1": liked by the user */
        private String is_zan;
        /** "1": collected by the user */
        private String is_sc;
        private String zan;
        /**
         * topic_id, topic_type and topic_title stay null when the answer omits them.
         */
        private String topic_id;
        private String topic_type;
        private String topic_title;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getUname() {
            return uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getSex() {
            return sex;
        }

        public String getMood() {
            return mood;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getStatus() {
            return status;
        }

        public String getPosition() {
            return position;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * Replaces the whole list. The new list must itself be serializable, such as an ArrayList;
         * otherwise, passing the post as the extra fails with a NotSerializableException.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPic4() {
            return pic4;
        }

        public String getPic5() {
            return pic5;
        }

        public String getPic6() {
            return pic6;
        }

        public String getPic7() {
            return pic7;
        }

        public String getPic8() {
            return pic8;
        }

        public String getPic9() {
            return pic9;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getZan_num() {
            return zan_num;
        }

        /**
         * This setter, together with setIs_zan, setIs_sc and setZan, is one of the few here, and
         * they let a screen update the like and collect state in place. Because zan_num is text,
         * adding one to "4" means parsing it to 4, incrementing to 5, and storing "5".
         */
        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getIs_sc() {
            return is_sc;
        }

        public void setIs_sc(String is_sc) {
            this.is_sc = is_sc;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_type() {
            return topic_type;
        }

        public String getTopic_title() {
            return topic_title;
        }
    }
}
