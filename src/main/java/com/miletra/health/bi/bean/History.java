/*
 * Mutable row of the local browsing history, with a setter for every field so it can be filled
 * from any content type before storing. pic, pic1 and pic2 hold up to three pictures. pics is a
 * separate int that nothing here ties to how many of them are set.
 */
package com.miletra.health.bi.bean;

/** A row of the local browsing history (Db); cid is the type letter plus the content id. */
public class History {
    /**
     * Because the type letter is part of the key, the same content id under two types gives two
     * distinct keys.
     */
    private String cid;
    /**
     * Stored apart from the letter inside cid; no code here keeps the two in step.
     */
    private int type;
    private String name;
    private String title;
    private String time;
    private String views;
    private String pic;
    private String pic1;
    private String pic2;
    /**
     * Defaults to 0 when never set.
     */
    private int pics;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public int getPics() {
        return pics;
    }

    public void setPics(int pics) {
        this.pics = pics;
    }
}
