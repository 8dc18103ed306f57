/*
 * Describes the other party of a chat: who they are, an info line, visitor and activity counts,
 * whether the viewer follows them, and their labels. Every count arrives as a String, so it must
 * be parsed before any arithmetic.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * dialogApi/get_info: the other party of a chat, with counts and tags.
 */
public class ChatManBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        /** "1" user, "2" doctor, "3" lecturer */
        private String usertype;
        private String name;
        private String userpic;
        private String info;
        /**
         * visitor_num, count_dia, count_curr and count_fo are text, so parse them before
         * comparing; as strings, "10" sorts before "9".
         */
        private String visitor_num;
        private String count_dia;
        private String count_curr;
        private String count_fo;
        /** "0": the viewer does not follow this person */
        private String is_fo;
        /**
         * Each label wraps a single label_name; the list stays null if the key is absent.
         */
        private List<LabelsBean> labels;

        public String getUsertype() {
            return usertype;
        }

        public String getName() {
            return name;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getInfo() {
            return info;
        }

        public String getVisitor_num() {
            return visitor_num;
        }

        public String getCount_dia() {
            return count_dia;
        }

        public String getCount_curr() {
            return count_curr;
        }

        public String getCount_fo() {
            return count_fo;
        }

        public String getIs_fo() {
            return is_fo;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public static class LabelsBean {

            private String label_name;

            public String getLabel_name() {
                return label_name;
            }
        }
    }
}
