/*
 * Mutable holder of one paid carousel item. Unlike the parsed beans, every field has a setter, so
 * code can fill it field by field, for instance from a BuyBean item.
 */
package com.miletra.health.bi.bean;

/** A paid item of the featured carousel: type 1 audio, 2 course. */
public class GroomPay {
    private String id;
    private String title;
    private String pic;
    /**
     * Defaults to 0 when never set, which is neither of the two documented values.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
