/*
 * Read-only profile of the logged-in user. Every field, money included, is a String as delivered,
 * so money needs parsing before any arithmetic. There are no setters, so a changed profile means
 * parsing a new instance.
 */
package com.miletra.health.bi.bean;

/** userApi get_user content: the logged-in user's profile and balance. */
public class UserInfo {
    private String id;
    private String name;
    private String userpic;
    private String usertype;
    private String sex;
    private String phone;
    private String info;
    private String money;
    private String activity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getInfo() {
        return info;
    }

    public String getMoney() {
        return money;
    }

    public String getActivity() {
        return activity;
    }
}
