package com.miletra.health.play2.wkvideoplayer.view;

/**
 * What a video service tells of a video: its name and length.
 */
public class VodRspData {
    private final String name;
    /** Length in milliseconds. */
    private final int duration;

    public VodRspData(String name, int duration) {
        this.name = name;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }
}
