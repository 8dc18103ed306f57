package com.miletra.health.play.superplayer;

/**
 * Settings shared by every SuperPlayerView of the app. The screens switch the floating window off
 * before they play, so the player stays inside its own view.
 */
public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /** Whether playback may go on in a floating window after the screen is left. */
    public boolean enableFloatWindow = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
