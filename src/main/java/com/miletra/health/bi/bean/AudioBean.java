/*
 * Read-only holder of one audio item's list fields, with getters only; every field is a String
 * except fail_reason.
 */
package com.miletra.health.bi.bean;

/** An audio list item; status and fail_reason are set on one's own uploads. */
public class AudioBean {
    private String id;
    private String title;
    private String uname;
    private String pic;
    private String type_name;
    private String look;
    private String zan_num;
    private String buy_type;
    private String buy_num;
    private String add_time;
    private String status;
    /**
     * Typed Object, not String, so its runtime type depends on what the parser produced; test its
     * type before casting.
     */
    private Object fail_reason;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    public String getPic() {
        return pic;
    }

    public String getType_name() {
        return type_name;
    }

    public String getLook() {
        return look;
    }

    public String getZan_num() {
        return zan_num;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    public Object getFail_reason() {
        return fail_reason;
    }
}
