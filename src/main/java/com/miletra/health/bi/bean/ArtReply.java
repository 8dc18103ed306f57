/*
 * Holds one comment's fields as Strings. Most fields have setters, so an instance can also be
 * built or changed in code, not only by a parser. usertype is the only field with no setter.
 */
package com.miletra.health.bi.bean;

/** An article comment (commentApi comment_list, type 3). */
public class ArtReply {
    private String id;
    private String n_id;
    private String uid;
    private String usertype;
    private String upic;
    private String uname;
    private String comments;
    private String zan;
    private String reply_num;
    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUpic() {
        return upic;
    }

    public void setUpic(String upic) {
        this.upic = upic;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getZan() {
        return zan;
    }

    /**
     * zan and reply_num are counts kept as text, so changing one means parsing, adjusting and
     * writing back a String; for example "4" becomes "5".
     */
    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
