/*
 * Holds one saved video or audio draft as a LitePal row: its type and tag, the local media file
 * and cover, whether it is paid and its price, and a sync flag, each set and read through plain
 * accessors.
 */
package com.miletra.health.bi.ugc.bean;

import org.litepal.crud.LitePalSupport;

/** A video (mediaType 1) or audio (2) draft, stored by LitePal. */
public class MediaRubbish extends LitePalSupport {
    /**
     * No setter exists; LitePal fills the id in on save, so an unsaved draft reads 0.
     */
    private long id;
    private int mediaType;
    private String title;
    /**
     * Stored under the field name description while the accessors are getDesc and setDesc;
     * LitePal's column follows the field.
     */
    private String description;
    private String typeId;
    private String typeName;
    private String tagId;
    private String tagName;
    /**
     * Holds the local media file path for audio drafts too.
     */
    private String videoPath;
    private String cover;
    /**
     * pay and price are separate fields, and price is a String, so nothing here parses it or ties
     * it to pay.
     */
    private boolean pay;
    private String price;
    private boolean sync;

    public long getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getDesc() {
        return description;
    }

    public void setDesc(String desc) {
        this.description = desc;
    }
}
