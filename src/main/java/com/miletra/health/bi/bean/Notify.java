/*
 * One notice item, read-only except status. The status setter lets a caller mark the item locally,
 * without parsing it again.
 */
package com.miletra.health.bi.bean;

/** userApi news_notice item; status "0" is unread. */
public class Notify {
    private String id;
    private String type;
    private String cid;
    private String info;
    /**
     * A String, so the unread check is a text comparison with "0", not a numeric one.
     */
    private String status;
    /**
     * Text as delivered; it is not parsed into a date here.
     */
    private String notice_time;
    private String relation_id;
    private String relation_pic;
    private String usertype;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getRelation_pic() {
        return relation_pic;
    }

    public String getUsertype() {
        return usertype;
    }
}
