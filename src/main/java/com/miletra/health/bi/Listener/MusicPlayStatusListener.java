/*
 * Notified, with no arguments, whenever music playback status changes.
 */
package com.miletra.health.bi.Listener;

/**
 * 音乐播放状态变化的回调
 *
 */

public interface MusicPlayStatusListener {
    void onStatus();
}
