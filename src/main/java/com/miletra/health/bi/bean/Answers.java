/*
 * Read-only holder of one question's fields, all Strings. It has no constructor or setters, so
 * fields are filled only by reflection, as a JSON parser does. views and comm_num are numbers in
 * text form.
 */
package com.miletra.health.bi.bean;

/** A health question with its answer count (healthApi/healthProblemApi lists). */
public class Answers {
    private String id;
    private String title;
    private String uname;
    private String upic;
    private String views;
    private String comm_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    public String getUpic() {
        return upic;
    }

    public String getViews() {
        return views;
    }

    public String getComm_num() {
        return comm_num;
    }
}
