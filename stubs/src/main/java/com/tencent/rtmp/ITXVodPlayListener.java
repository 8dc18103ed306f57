// Stand-in for the Tencent LiteAV player SDK's ITXVodPlayListener (com.tencent.rtmp): the events a
// TXVodPlayer reports. Written from the app's calls only (VodActivity).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
