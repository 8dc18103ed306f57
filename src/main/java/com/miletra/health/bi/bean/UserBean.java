/*
 * Holds just a user name; ReplyBean.SeBean uses it for both the commenting user and the replied-to
 * user.
 */
package com.miletra.health.bi.bean;

public class UserBean {
    private String name;

    public String getName() {
        return name;
    }
}
