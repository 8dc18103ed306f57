/*
 * Read-only holder of one user's public profile fields, all Strings with getters only. sex and
 * usertype stay as text, so callers compare them as strings.
 */
package com.miletra.health.bi.bean;

/** A user of the same city (squareApi_topic getCityWide). */
public class City {
    private String id;
    private String username;
    private String userpic;
    private String usertype;
    private String sex;
    private String city;
    private String info;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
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

    public String getCity() {
        return city;
    }

    public String getInfo() {
        return info;
    }
}
