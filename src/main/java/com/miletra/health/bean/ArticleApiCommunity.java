/*
 * Holds one recommended community post, flattened so that the post's own fields and its latest
 * comment sit side by side. No setter or constructor assigns a field here, so each one stays null
 * until reflection fills it from a matching key.
 */
package com.miletra.health.bean;

/**
 * An item of articleApi/articles_rec (one of the "content" entries that carry com_name): a community post
 * with its latest comment.
 */
public class ArticleApiCommunity {

    private String id;
    private String uid;
    private String name;
    private String userpic;
    private String title;
    private String contents;
    private String add_time;
    private String update_time;
    private String c;
    private String iszan;
    private String tags;
    private String doctor_id;
    /**
     * com_name, com_userpic and com_comment describe the latest comment, not the post. name and
     * userpic above belong to the post's author, and these three belong to whoever commented.
     */
    private String com_name;
    private String com_userpic;
    private String com_comment;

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

    public String getContents() {
        return contents;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUpdate_time() {
        return update_time;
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

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getCom_userpic() {
        return com_userpic;
    }

    public String getCom_comment() {
        return com_comment;
    }
}
