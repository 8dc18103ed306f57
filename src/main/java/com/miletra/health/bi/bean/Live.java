/*
 * Read-only live room or replay entry, except userpic, which alone has a setter so the avatar can
 * be replaced after parsing. Its fields match GroomBean's LiveBean without start_time.
 */
package com.miletra.health.bi.bean;

/** A live room or replay list item. */
public class Live {
    private String id;
    private String log_id;
    private String uid;
    private String uname;
    private String userpic;
    private String title;
    private String play;
    private String status;

    public String getId() {
        return id;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getTitle() {
        return title;
    }

    public String getPlay() {
        return play;
    }

    public String getStatus() {
        return status;
    }
}
