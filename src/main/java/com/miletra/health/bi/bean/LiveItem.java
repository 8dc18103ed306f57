/*
 * Parsed live address content. It implements Serializable so it can travel as an Intent extra, and
 * for that to work the runtime type of its list must be serializable too.
 */
package com.miletra.health.bi.bean;

import java.io.Serializable;
import java.util.List;

/** recordApi live_address content; handed to ReWatchActivity as an extra. */
public class LiveItem implements Serializable {
    private String id;
    private String log_id;
    private String uid;
    private String uname;
    private String userpic;
    private String status;
    /**
     * The field itself is named getPlayUrl, which is why its getter reads getGetPlayUrl. It holds
     * several play addresses in the order given.
     */
    private List<String> getPlayUrl;

    public String getId() {
        return id;
    }

    public String getLog_id() {
        return log_id;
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

    public String getStatus() {
        return status;
    }

    public List<String> getGetPlayUrl() {
        return getPlayUrl;
    }
}
