/*
 * Read-only details of one video to play: uploader name, title, picture, plus is_zan and
 * user_follow. Those two are Strings, so any check on them compares text, not booleans.
 */
package com.miletra.health.bi.bean;

/** svideoApi playVideo content. */
public class PlayBack {
    private String id;
    private String uname;
    private String title;
    private String pic;
    private String is_zan;
    private String user_follow;

    public String getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public String getUser_follow() {
        return user_follow;
    }
}
