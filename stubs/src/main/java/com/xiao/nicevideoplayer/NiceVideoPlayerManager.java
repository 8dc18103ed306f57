// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (com.xiao.nicevideoplayer), which no registry here
// serves. Written from the app's calls only: the app shows no NiceVideoPlayer, so the manager never has a
// current player to release, and back presses are never taken by a full-screen or tiny-window player.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** Releases the current player; there is none. */
    public void releaseNiceVideoPlayer() {
    }

    /** True when the current player left full screen or its tiny window; there is no such player. */
    public boolean onBackPressd() {
        return false;
    }
}
