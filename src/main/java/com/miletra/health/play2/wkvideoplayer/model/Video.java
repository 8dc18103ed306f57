package com.miletra.health.play2.wkvideoplayer.model;

import java.util.ArrayList;

/**
 * One video of a play list: its name and its sources, one per format (e.g. "720P").
 */
public class Video {
    private String videoName;
    private ArrayList<VideoUrl> videoUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
