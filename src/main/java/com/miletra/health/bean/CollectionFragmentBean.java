/*
 * Models the collected-posts answer as a list of entries, each with its own id, a type, a like
 * value and the collected item itself in row. The entry's type decides how row is read: "3" means
 * title and pic, and any other value means mood and pic1 to pic9. RowBean therefore carries both
 * field sets, but only one set applies to a given entry.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * userApi/my_collection (type=4): the user's collected square posts, each with its post in "row".
 */
public class CollectionFragmentBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * Belongs to the collection entry; row carries its own separate id.
         */
        private String id;
        /** "3": an article (title and pic), otherwise a square post (mood and pic1..pic9) */
        private String type;
        /**
         * Text, like every field here; parse it before doing arithmetic.
         */
        private String zan;
        /**
         * Null when the key is missing, so read type first and then check row before using it.
         */
        private RowBean row;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getZan() {
            return zan;
        }

        public RowBean getRow() {
            return row;
        }

        public static class RowBean {

            private String id;
            /**
             * Row has its own type and type_id, separate from the entry's type that picks between
             * the article and square-post readings.
             */
            private String type;
            private String type_id;
            private String uname;
            private String userpic;
            private String title;
            private String mood;
            private String pic;
            /**
             * Nine fixed slots rather than a list. To count the images, test each of pic1 to pic9
             * for null or empty; for example, pic1 and pic2 set with the rest empty gives two
             * images.
             */
            private String pic1;
            private String pic2;
            private String pic3;
            private String pic4;
            private String pic5;
            private String pic6;
            private String pic7;
            private String pic8;
            private String pic9;
            private String add_time;
            private String position;
            /**
             * Kept as text, so parse it before showing it as a number or changing it.
             */
            private String comment_num;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getType_id() {
                return type_id;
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

            public String getMood() {
                return mood;
            }

            public String getPic() {
                return pic;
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

            public String getAdd_time() {
                return add_time;
            }

            public String getPosition() {
                return position;
            }

            public String getComment_num() {
                return comment_num;
            }
        }
    }
}
