/*
 * Square comment bean. Most parsed fields have setters, so an instance can also be filled in by
 * code rather than only by parsing. display, unEnable and list are transient, so Java
 * serialization leaves them out; they hold view state next to the data.
 */
package com.miletra.health.bi.bean;

import java.util.ArrayList;
import java.util.List;

/** A comment on a square post (squareApi com_list); list holds the replies shown under it. */
public class SqReply {
    private String id;
    private String circle_id;
    private String uid;
    private String usertype;
    private String userpic;
    private String uname;
    private String words;
    private String zan;
    private String com_num;
    private String add_time;
    /**
     * Defaults to false, as does unEnable below.
     */
    private transient boolean display;
    private transient boolean unEnable;
    /**
     * Starts as an empty list and has no setter. getList returns this same list, so adding replies
     * through it changes what this comment holds.
     */
    private transient List<CdReply> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircle_id() {
        return circle_id;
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

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getCom_num() {
        return com_num;
    }

    public void setCom_num(String com_num) {
        this.com_num = com_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isUnEnable() {
        return unEnable;
    }

    public void setUnEnable(boolean unEnable) {
        this.unEnable = unEnable;
    }

    public List<CdReply> getList() {
        return list;
    }
}
