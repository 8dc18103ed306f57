/*
 * Reacts to a broadcast whose boolean extra "playing" is false or missing by notifying the
 * optional listener and clearing the playing flag on Constant.music; a true value changes nothing.
 */
package com.miletra.health.bi.BroadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.miletra.health.bi.Listener.MusicPlayStatusListener
import com.miletra.health.constants.Constant

class IsPlayingReceiver(val listener: MusicPlayStatusListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("IsPlayingReceiver", "onReceive: ")
        val isPlaying = intent.getBooleanExtra("playing", false)
        if (!isPlaying) {
            listener?.onStatus()
            Constant.music?.playing = false
        }
    }
}
