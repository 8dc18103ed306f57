/*
 * Holds one video course's fields and serves both list rows and course details, so any field a
 * given answer lacks stays null. Every field is a String except fail_reason. Only user_follow has
 * a setter, so the follow state is the one field code can change in place.
 */
package com.miletra.health.bi.bean;

/** A video course: list item and curriculumApi curr_details content. */
public class Bean {
    private String id;
    private String uid;
    private String uname;
    private String userpic;
    private String title;
    private String pic;
    private String tencent_url;
    private String category;
    private String type_name;
    private String look;
    private String comment_num;
    private String zan_num;
    private String fans_num;
    private String buy_type;
    private String buy_num;
    private String is_buy;
    /**
     * price is text, so any price arithmetic needs parsing first.
     */
    private String price;
    private String is_zan;
    private String is_follow;
    /**
     * Separate from is_follow, and the only field here that can be written.
     */
    private String user_follow;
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

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getTencent_url() {
        return tencent_url;
    }

    public String getCategory() {
        return category;
    }

    public String getType_name() {
        return type_name;
    }

    public String getLook() {
        return look;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getUser_follow() {
        return user_follow;
    }

    public void setUser_follow(String user_follow) {
        this.user_follow = user_follow;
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
