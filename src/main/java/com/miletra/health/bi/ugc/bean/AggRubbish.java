/*
 * Holds one saved album draft as a LitePal row: a title, body text, and the id and display name of
 * its chosen type and tag, each set and read through plain accessors.
 */
package com.miletra.health.bi.ugc.bean;

import org.litepal.crud.LitePalSupport;

/** An album draft, stored by LitePal. */
public class AggRubbish extends LitePalSupport {
    /**
     * No setter exists; LitePal fills the id in when the row is saved, so a draft not yet saved
     * reads 0.
     */
    private long id;
    private String title;
    private String content;
    /**
     * Type and tag each keep an id and a display name side by side; nothing here keeps a pair
     * consistent.
     */
    private String typeId;
    private String typeName;
    private String tagId;
    private String tagName;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
