/*
 * Keeps a saved article draft's row id and title, readable only, with no setters.
 */
package com.miletra.health.bi.ugc.bean;

import org.litepal.crud.LitePalSupport;

/** An article draft, stored by LitePal. */
public class ArtRubbish extends LitePalSupport {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
