package com.miletra.health.bi.bean;

/** A reply shown under a comment (CdReply.replay). */
public class Replay {
    private String uname;
    private String content;

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }
}
