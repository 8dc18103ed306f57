/*
 * Read-only creator profile. fb_num and zan_num are ints, while fans_num and follow_num are
 * Strings, so the two pairs need different handling when shown or compared. is_follow is a String
 * too.
 */
package com.miletra.health.bi.bean;

/** userApi user_info content: a creator's profile. */
public class Tech {
    private String name;
    private String userpic;
    private String info;
    private int fb_num;
    private String fans_num;
    private String follow_num;
    private int zan_num;
    private String is_follow;

    public String getName() {
        return name;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getInfo() {
        return info;
    }

    public int getFb_num() {
        return fb_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public int getZan_num() {
        return zan_num;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
