package com.miletra.health.constants;

import com.miletra.health.bi.bean.AudioInfo;

/**
 * State that screens hand to each other through statics instead of Intents.
 */
public class Constant {
    /** The push token sent with login (unique_code) and removed at sign-out; "" until one is known. */
    public static String token = "";
    /** When true, login only closes itself (back to the screen that asked) instead of opening main. */
    public static boolean health = false;
    /** A content id for the next detail screen that opens without an "id" extra; it clears it. */
    public static String cid = "";
    /** The creator whose page (DDActivity) is open; its Art/Video/Audio tabs list this user's items. */
    public static String tid = "";
    /** That creator's avatar, shown on their live items that have no picture of their own. */
    public static String DDpic = "";
    /** Tag filter for the article and audio lists; blank lists all. */
    public static String tags = "";
    /** The track the music service is playing, shared by the player screen and the service. */
    public static AudioInfo music;
    /** Whether the music service is playing now; screens start or stop their animation from it. */
    public static boolean isPlaying = false;
    /** Page the course pager should switch to on its next resume; -1 for none. */
    public static int m = -1;
    /** 1 after a post was published, so the square list reloads once. */
    public static int PUBLISH = 0;
    /** True after a post into a topic, so the topic page reloads once. */
    public static boolean sbpost = false;
    /** Set to 1 when the course detail's private-doctor button is tapped. */
    public static int s = 0;
}
