package com.miletra.health.ui.circle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of squareApi get_com: the comments of one post. p_uid/p_uname name the user a comment
 * answers and are "" for a plain comment.
 */
public class ConnectText {
    private List<ContentBean> content = new ArrayList<>();

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id = "";
        private String words = "";
        private String uid = "";
        private String uname = "";
        private String p_uid = "";
        private String p_uname = "";

        public String getId() {
            return id;
        }

        public String getWords() {
            return words;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getP_uid() {
            return p_uid;
        }

        public String getP_uname() {
            return p_uname;
        }
    }
}
