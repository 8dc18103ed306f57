/*
 * Groups the item types for the sections of the paid channel answer. Neither the outer class nor
 * ContentBean declares a field, so the section lists are not held here. VideoBean, GirlVideoBean
 * and AudioBean have the same five fields. HotVideoBean adds userpic and buy_num, and AggBean uses
 * agg_name and agg_pic in place of title and pic. Every field is a String with only a getter.
 */
package com.miletra.health.bi.bean;

/** payContentApi getPayContents / another: the item types of its sections. */
public class PayChannel {

    public static class ContentBean {

        public static class VideoBean {
            private String id;
            private String title;
            private String uname;
            private String pic;
            private String look;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUname() {
                return uname;
            }

            public String getPic() {
                return pic;
            }

            public String getLook() {
                return look;
            }
        }

        /**
         * The only type here with no title, so a shared layout must show agg_name instead.
         */
        public static class AggBean {
            private String id;
            private String uname;
            private String agg_name;
            private String agg_pic;

            public String getId() {
                return id;
            }

            public String getUname() {
                return uname;
            }

            public String getAgg_name() {
                return agg_name;
            }

            public String getAgg_pic() {
                return agg_pic;
            }
        }

        /**
         * look and buy_num are Strings, so ranking or summing them needs parsing first.
         */
        public static class HotVideoBean {
            private String id;
            private String title;
            private String uname;
            private String userpic;
            private String pic;
            private String look;
            private String buy_num;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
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

            public String getLook() {
                return look;
            }

            public String getBuy_num() {
                return buy_num;
            }
        }

        /**
         * Same fields as VideoBean, but a separate type, so a change to one does not reach the
         * other.
         */
        public static class GirlVideoBean {
            private String id;
            private String title;
            private String uname;
            private String pic;
            private String look;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUname() {
                return uname;
            }

            public String getPic() {
                return pic;
            }

            public String getLook() {
                return look;
            }
        }

        /**
         * Despite the name, it has the same shape as the video types, including look.
         */
        public static class AudioBean {
            private String id;
            private String title;
            private String uname;
            private String pic;
            private String look;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUname() {
                return uname;
            }

            public String getPic() {
                return pic;
            }

            public String getLook() {
                return look;
            }
        }
    }
}
