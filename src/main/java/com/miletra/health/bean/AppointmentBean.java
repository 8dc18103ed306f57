/*
 * Holds the answer for one scheduled live: time left, whether the user signed up, the sign-up
 * count and list, the live's own details, and a list of recommended anchors' lives. Nested static
 * classes mirror the answer's nesting: ContentBean wraps LogInfoBean, EnrollListBean and
 * TjzbListBean. Apart from EnrollListBean.setUname, the classes only offer getters.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * recordApi/livelog_info: a scheduled live with its sign-ups and recommended anchors.
 */
public class AppointmentBean {

    /**
     * The only top-level field, so no status code or message is kept; it stays null unless filled.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Unlike the other values, sy_time is a long and is_enroll an int, so they read as numbers
     * without parsing.
     */
    public static class ContentBean {
        /** seconds left until the live starts */
        private long sy_time;
        /** 0: the user has not signed up */
        private int is_enroll;
        /**
         * Held as text, so a caller that needs it as a number must parse it.
         */
        private String enroll_num;
        private LogInfoBean log_info;
        /**
         * Both lists start null and stay null unless filled, so callers check them before
         * iterating.
         */
        private List<EnrollListBean> enroll_list;
        private List<TjzbListBean> tjzb_list;

        public long getSy_time() {
            return sy_time;
        }

        public int getIs_enroll() {
            return is_enroll;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public LogInfoBean getLog_info() {
            return log_info;
        }

        public List<EnrollListBean> getEnroll_list() {
            return enroll_list;
        }

        public List<TjzbListBean> getTjzb_list() {
            return tjzb_list;
        }

        /**
         * The scheduled live's details. Every field is a String, follow and play included, so
         * numeric use needs parsing.
         */
        public static class LogInfoBean {
            private String uid;
            private String pic;
            private String userpic;
            private String uname;
            private String type_name;
            private String content;
            private String title;
            private String follow;
            private String play;

            public String getUid() {
                return uid;
            }

            public String getPic() {
                return pic;
            }

            public String getUserpic() {
                return userpic;
            }

            public String getUname() {
                return uname;
            }

            public String getType_name() {
                return type_name;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getFollow() {
                return follow;
            }

            public String getPlay() {
                return play;
            }
        }

        public static class EnrollListBean {
            private String uname;
            private String userpic;

            public String getUname() {
                return uname;
            }

            /**
             * The only setter in the file; every other value can only be read once filled.
             */
            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUserpic() {
                return userpic;
            }
        }

        /** a recommended anchor's live */
        public static class TjzbListBean {
            private String uid;
            private String uname;
            private String userpic;
            private String follow;
            private String play;
            private String is_follow;
            private String title;
            private String type_name;
            private String scan_id;
            private String file_url;
            /**
             * A list of strings, null unless filled.
             */
            private List<String> ur1;
            /**
             * live_id and log_id are both kept as strings, next to scan_id and file_url for the
             * same entry.
             */
            private String live_id;
            private String log_id;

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

            public List<String> getUr1() {
                return ur1;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getLog_id() {
                return log_id;
            }
        }
    }
}
