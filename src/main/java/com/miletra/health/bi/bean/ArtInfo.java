/*
 * Read-only holder of one article's details, with getters only. Every field is a String, including
 * counts such as views, comm_num and zan and the flags is_zan, is_col and user_follow, so callers
 * compare or parse the text rather than testing booleans. Up to three pictures arrive as the
 * separate fields pic1, pic2 and pic3, not as a list.
 */
package com.miletra.health.bi.bean;

/** imgtextApi imgtext_info content. */
public class ArtInfo {
    private String id;
    private String uid;
    private String uname;
    private String userpic;
    private String title;
    private String tags;
    private String pic1;
    private String pic2;
    private String pic3;
    private String views;
    private String comm_num;
    private String zan;
    private String add_time;
    private String is_zan;
    private String is_col;
    private String user_follow;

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

    public String getTags() {
        return tags;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getViews() {
        return views;
    }

    public String getComm_num() {
        return comm_num;
    }

    public String getZan() {
        return zan;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public String getIs_col() {
        return is_col;
    }

    public String getUser_follow() {
        return user_follow;
    }
}
