package com.miletra.health.play2.wkvideoplayer.model;

/**
 * One source of a video: a format name ("720P") and the address to play.
 */
public class VideoUrl {
    private String formatName;
    private String formatUrl;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}
