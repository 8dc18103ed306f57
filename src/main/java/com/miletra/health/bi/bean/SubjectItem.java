/*
 * A Serializable data holder for one topic entry. It covers the author (id, name, picture, type,
 * sex), a type and type_id, a title and subtitle, cover and content pictures, a look value, an add
 * time, two tencent fields and an info text. Every field is a String except type_id, which is an
 * Object. Because it implements Serializable, a whole instance can be passed in an Intent extra or
 * a Bundle.
 */
package com.miletra.health.bi.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field changes it, and previously serialized instances then fail to deserialize.
 */
public class SubjectItem implements Serializable {

    private String id;
    private String uid;
    private String uname;
    private String userpic;
    private String user_type;
    private String sex;
    private String type;
    /**
     * Declared as Object, so callers must cast what they read. Whatever is stored must itself be
     * Serializable, or serializing the whole item fails.
     */
    private Object type_id;
    private String topic_title;
    private String topic_subtitle;
    private String cover_pic;
    private String look;
    private String add_time;
    private String tencent_id;
    private String tencent_url;
    private String info;
    private String content_pic;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getType_id() {
        return type_id;
    }

    public void setType_id(Object type_id) {
        this.type_id = type_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_subtitle() {
        return topic_subtitle;
    }

    public void setTopic_subtitle(String topic_subtitle) {
        this.topic_subtitle = topic_subtitle;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTencent_id() {
        return tencent_id;
    }

    public void setTencent_id(String tencent_id) {
        this.tencent_id = tencent_id;
    }

    public String getTencent_url() {
        return tencent_url;
    }

    public void setTencent_url(String tencent_url) {
        this.tencent_url = tencent_url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public String getContent_pic() {
        return content_pic;
    }

    public void setContent_pic(String content_pic) {
        this.content_pic = content_pic;
    }
}
