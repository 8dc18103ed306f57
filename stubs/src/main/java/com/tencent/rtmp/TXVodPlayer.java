// Stand-in for the Tencent LiteAV player SDK's TXVodPlayer (com.tencent.rtmp), which no registry here
// serves. Written from the app's calls only (VodActivity): it decodes nothing; startPlay takes a URL
// and reports the start of play (event 2004) to the listener, so the caller's code runs.
package com.tencent.rtmp;

import android.os.Bundle;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private ITXVodPlayListener listener;

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Starts the URL; 0 when it is taken, -1 for an empty one. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        if (listener != null) listener.onPlayEvent(this, PLAY_EVT_PLAY_BEGIN, new Bundle());
        return 0;
    }
}
