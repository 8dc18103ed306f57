/*
 * Serves both as the answer envelope and as each post inside it. The outer object uses code and
 * content, and every element of content is another MyBBSBean whose post fields are filled. As a
 * result, a post's own content list and the envelope's post fields stay null.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * articleApi/community_article, my_article_android, my_col_android: the answer {code, content[]} and each
 * post of its content.
 */
public class MyBBSBean {

    /**
     * code is text, so compare it as a String rather than as a number.
     */
    private String code;
    private List<MyBBSBean> content;
    private String id;
    private String uid;
    private String name;
    private String userpic;
    private String title;
    private String info;
    private String contents;
    private String add_time;
    private String c;
    private String iszan;
    private String tags;
    /**
     * com_num and col_num are kept as text; parse them before doing arithmetic.
     */
    private String com_num;
    private String col_num;

    public String getCode() {
        return code;
    }

    public List<MyBBSBean> getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getContents() {
        return contents;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getC() {
        return c;
    }

    public String getIszan() {
        return iszan;
    }

    public String getTags() {
        return tags;
    }

    public String getCom_num() {
        return com_num;
    }

    public String getCol_num() {
        return col_num;
    }
}
