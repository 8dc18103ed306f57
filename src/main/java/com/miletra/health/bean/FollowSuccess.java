package com.miletra.health.bean;

import java.util.Date;
import org.litepal.crud.LitePalSupport;

/**
 * Stored by LitePal: a person the user followed from a short video (articleApi/follow_android), kept until
 * unfollowed.
 */
public class FollowSuccess extends LitePalSupport {

    private String userid;
    private Date savedate;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}
