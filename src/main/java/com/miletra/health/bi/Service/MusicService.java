/*
 * Plays one audio stream at a time in the background, driven by broadcasts whose int "type" extra
 * selects play, pause, stop, forward, backward or seek. The receiver is registered in onCreate and
 * unregistered in onDestroy. play() builds a MediaPlayer from a URL and prepares it
 * asynchronously, and setMediaPrepareAsync() starts it once it is ready. State leaves the service
 * three ways: "isPlaying" broadcasts with a boolean, "music" broadcasts carrying a type and a
 * position, and the shared Constant.isPlaying flag plus Constant.music.
 */
package com.miletra.health.bi.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.miletra.health.constants.Constant;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class MusicService extends Service {

    private static final String TAG = "MusicService";
    private String music_source = "";           //URL
    /**
     * Counts play() calls. While it is 0, play() skips the source comparison.
     */
    private int playTimes = 0;
    /**
     * These codes serve both as commands read from incoming intents and as message types in
     * outgoing "music" broadcasts.
     */
    public static final int PLAY = 1;       //播放
    public static final int PAUSE = 2;      //暂停
    public static final int STOP = 3;       //停止
    public static final int FORWARD = 4;    //快进
    public static final int BACKWARD = 5;   //快退
    public static final int SEEK = 6;      //进度
    MediaPlayer mMediaPlayer;
    Timer timer;
    TimerTask task;
    MyMediaPlayerBroadcast receiver;

    @Override
    public void onCreate() {
        RegisterBroadcast();
        Log.d("sxh", "服务");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class MyMediaPlayerBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("sxh", "广播");

            // A missing type yields -1, which falls to the default case and is ignored.
            int type = intent.getIntExtra("type", -1);
            switch (type) {
                case PLAY:      //start
                    String source = intent.getStringExtra("source");
                    play(source);
                    break;
                case PAUSE:     //pause
                    pause();
                    break;
                case STOP:
                    stop();
                    break;
                case FORWARD:
                    forWard();
                    break;
                case BACKWARD:
                    backWard();
                    break;
                case SEEK:
                    // Seeking applies only while playing. The position is in milliseconds and
                    // defaults to 0.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        int position = intent.getIntExtra("position", 0);
                        mMediaPlayer.seekTo(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void sendMsg(int type, int position) {
        Intent intent = new Intent();
        intent.setAction("music");
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        sendBroadcast(intent);
    }

    /**
     * 播放音乐
     */
    public void play(String source) {

        if (playTimes == 0) {
        } else {
            // Switching sources: stop() releases the player and the new URL is recorded. The
            // recursive call then sees a matching source and builds a fresh player. For example,
            // playing A and then calling play(B) stops A and prepares B.
            if (!music_source.equals(source)) {
                stop();
                music_source = source;
                play(music_source);
                return;
            }
        }
        playTimes++;
        if (mMediaPlayer == null) {
            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(source);
                music_source = source;
                //设置音频流类型
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation runs in the background; playback actually begins in the prepared
                // listener set up next.
                mMediaPlayer.prepareAsync();
                setMediaPrepareAsync();
            } catch (Exception e1) {
                e1.printStackTrace();
                // On a setup failure the player is discarded and pause() clears the shared playing
                // flags.
                mMediaPlayer.release();
                mMediaPlayer = null;
                pause();
                return;
            }
        } else {
            // With the same source and an existing player, the player resumes only if paused; one
            // already playing is left alone.
            if (mMediaPlayer.isPlaying() == false) {
                mMediaPlayer.start();
                Intent intent = new Intent();
                intent.setAction("isPlaying");
                intent.putExtra("playing", true);           //true代表播放
                sendBroadcast(intent);
            }
        }
        Constant.isPlaying = true;
        if (Constant.music != null) {
            Log.i(TAG, "play: " + Constant.music.isPlaying());
            Constant.music.setPlaying(true);
        }
    }


    /**
     * 暂停
     */
    public void pause() {

        // The "isPlaying" broadcast goes out only if something was playing, but the shared flags
        // are cleared either way.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            Intent intent = new Intent();
            intent.setAction("isPlaying");
            intent.putExtra("playing", false);
            sendBroadcast(intent);
        }
        Constant.isPlaying = false;
        if (Constant.music != null) {
            Constant.music.setPlaying(false);
        }
    }


    /**
     * 停止
     */
    public void stop() {
        // Releasing and nulling the player makes the next play() build a new one, and cancelling
        // the timer stops progress messages.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Constant.isPlaying = false;
    }

    /**
     * 快进
     */
    public void forWard() {
        Log.i("sxh", "forWard");
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            int position = mMediaPlayer.getCurrentPosition();
            // Jumps ten seconds ahead; for example, 25000 ms becomes 35000 ms.
            mMediaPlayer.seekTo(position + 10000);
        }
    }

    /**
     * 快退
     */
    public void backWard() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            int position = mMediaPlayer.getCurrentPosition();
            // Clamped at zero: 25000 ms goes back to 15000, but 4000 goes to 0.
            if (position > 10000) {
                position -= 10000;
            } else {
                position = 0;
            }
            mMediaPlayer.seekTo(position);
        }
    }

    public void setMediaPrepareAsync() {
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.start();
                // The "music" broadcast reuses the command codes. PLAY with 0 marks the start, and
                // PAUSE carries the track length, e.g. 180000 for a three-minute track.
                sendMsg(PLAY, 0);
                sendMsg(PAUSE, mMediaPlayer.getDuration());
                Intent intent = new Intent();
                intent.setAction("isPlaying");
                intent.putExtra("playing", true);           //true代表播放
                sendBroadcast(intent);
                Constant.isPlaying = true;
                if (Constant.music != null) {
                    Constant.music.setPlaying(true);
                }
                //开线程，传回歌曲进度
                new Thread(() -> {
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            if (mMediaPlayer != null && Constant.isPlaying == true)
                                sendMsg(STOP, mMediaPlayer.getCurrentPosition());
                        }
                    };
                    // After a one-second delay, the current position is sent every second as a
                    // STOP-typed "music" message. This happens only while the player exists and
                    // Constant.isPlaying is true.
                    timer.schedule(task, 1000, 1000);
                }).start();

            }
        });
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            // Completion is reported as a FORWARD-typed "music" message with position 0, and then
            // the playing flags are cleared.
            sendMsg(FORWARD, 0);
            //播放完成
            Constant.isPlaying = false;
            Intent intent = new Intent();
            intent.setAction("isPlaying");
            intent.putExtra("playing", false);           //false 播放完成
            sendBroadcast(intent);
            if (Constant.music != null) {
                Constant.music.setPlaying(false);
            }
        });
    }

    public void RegisterBroadcast() {
        IntentFilter myIntentFilter = new IntentFilter();

        // Only intents with the action "flag" reach the receiver.
        myIntentFilter.addAction("flag");

        //注册广播
        registerReceiver(receiver = new MyMediaPlayerBroadcast(), myIntentFilter);

    }




}
