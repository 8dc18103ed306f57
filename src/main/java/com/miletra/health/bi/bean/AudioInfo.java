/*
 * Holds one audio's details as Strings with getters only. Two transient fields, playing and max,
 * are the only ones with setters; everything else is read-only. Flags such as is_buy, is_gz and
 * is_sc are text, so callers compare them as strings.
 */
package com.miletra.health.bi.bean;

/** audioApi audio_info content; playing and max (duration in ms) are the player's own state. */
public class AudioInfo {
    private String id;
    private String uid;
    private String uname;
    private String userpic;
    private String title;
    private String info;
    private String pic;
    private String type_id;
    private String type_name;
    private String tencent_url;
    private String comment_num;
    private String look;
    private String add_time;
    private String agg_id;
    private String buy_type;
    private String is_buy;
    private String price;
    private String is_gz;
    private String is_sc;
    /**
     * transient keeps playing and max out of the serialized form, so a freshly parsed instance
     * starts with false and 0 until the player sets them.
     */
    private transient boolean playing;
    private transient int max;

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

    public String getInfo() {
        return info;
    }

    public String getPic() {
        return pic;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTencent_url() {
        return tencent_url;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getLook() {
        return look;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAgg_id() {
        return agg_id;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public String getIs_sc() {
        return is_sc;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getMax() {
        return max;
    }

    /**
     * A value of 0 means no length has been set yet, since 0 is the field's default.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Returns the same flag as isPlaying, so either getter can be used.
     */
    public boolean getPlaying() {
        return playing;
    }
}
