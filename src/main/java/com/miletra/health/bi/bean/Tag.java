package com.miletra.health.bi.bean;

import java.util.List;

/** homeApi label_list answer, parsed whole. */
public class Tag {
    private List<Select> content;

    public List<Select> getContent() {
        return content;
    }

    /** A tag (or an album, agg_name) as a channel; is marks it removable while editing. */
    public static class Select {
        private String id;
        private String name;
        private String agg_name;
        private boolean is;

        public Select(String id, String name, boolean is) {
            this.id = id;
            this.name = name;
            this.is = is;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAgg_name() {
            return agg_name;
        }

        public boolean isIs() {
            return is;
        }

        public void setIs(boolean is) {
            this.is = is;
        }
    }
}
