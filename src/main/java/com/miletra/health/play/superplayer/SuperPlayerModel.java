package com.miletra.health.play.superplayer;

/**
 * What the player is asked to play: the video's address and the title shown over it.
 */
public class SuperPlayerModel {
    public String videoURL = "";
    public String title = "";
}
