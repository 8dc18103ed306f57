/*
 * Holds a like flag and a like total, both as strings with plain getters and setters. Callers must
 * parse the total before doing arithmetic with it.
 */
package com.miletra.health.bean;

/**
 * 点赞的bean对象
 */

public class ZanBean {

    private String is_zan;
    private String zan_sum;


    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }
}
