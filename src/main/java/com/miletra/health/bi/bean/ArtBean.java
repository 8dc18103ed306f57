package com.miletra.health.bi.bean;

import java.util.List;

/** An article list item; pics holds its cover pictures (3 for a three-picture row). */
public class ArtBean {
    private String id;
    private String title;
    private String uname;
    private String views;
    private String add_time;
    private List<String> pics;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    public String getViews() {
        return views;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<String> getPics() {
        return pics;
    }
}
