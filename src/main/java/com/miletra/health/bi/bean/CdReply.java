/*
 * Holds one comment along with the replies that come nested in replay. Most fields have setters,
 * so a comment can be built or changed in code. cid, usertype and replay can only be read.
 */
package com.miletra.health.bi.bean;

import java.util.List;

/** An audio or video comment (commentApi comment_list) with its first replies. */
public class CdReply {
    private String id;
    private String cid;
    private String uid;
    private String usertype;
    private String upic;
    private String uname;
    private String content;
    private String zan_num;
    private String reply_num;
    private String add_time;
    /**
     * Null when never set. It is separate from the reply_num count, so its size need not equal
     * that number.
     */
    private List<Replay> replay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this comment.
     */
    public List<Replay> getReplay() {
        return replay;
    }
}
