/*
 * Holds a parsed list of doctor entries. Each entry has an id, name, info text, picture address,
 * visitor_num and a nested list of labels. Every value is kept as a string and is only read here,
 * since the class has getters but no setters.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * curriculumApi/catalog_doctor_list (also interrogationApi/label_doctor): doctors with their visit count
 * and labels.
 */
public class QandListBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String name;
        private String info;
        private String userpic;
        /**
         * The visit count arrives as a string, so anything that adds or compares it must parse it
         * first and handle an empty or missing value.
         */
        private String visitor_num;
        /**
         * Each doctor's labels are nested objects that hold only a label_name, with no id as in
         * QandBean's entries.
         */
        private List<LabelArrBean> label_arr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getVisitor_num() {
            return visitor_num;
        }

        public List<LabelArrBean> getLabel_arr() {
            return label_arr;
        }

        public static class LabelArrBean {

            private String label_name;

            public String getLabel_name() {
                return label_name;
            }
        }
    }
}
