/*
 * Video screen that binds its player view and seek bars with ButterKnife and loads a single 720P
 * entry into `SuperVideoPlayer`. Lifecycle callbacks pause, resume and destroy the player. Player
 * callbacks switch between portrait shrunk and landscape expanded modes and pass video info to the
 * list adapter. Two other helpers, `playMP` and `initData`, play the same URL through
 * `MediaPlayer` and `TXVodPlayer`; `initData` feeds the seek bars from player events.
 */
package com.miletra.health.bi.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miletra.health.R;
import com.miletra.health.play2.NewVodListAdapter;
import com.miletra.health.play2.wkvideoplayer.model.Video;
import com.miletra.health.play2.wkvideoplayer.model.VideoUrl;
import com.miletra.health.play2.wkvideoplayer.view.MediaController;
import com.miletra.health.play2.wkvideoplayer.view.SuperVideoPlayer;
import com.miletra.health.play2.wkvideoplayer.view.VodRspData;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

public class VodActivity extends AppCompatActivity {

    private static final String TAG = "VodActivity";

    /**
     * The single source URL used by every playback path in this screen.
     */
    String url = "http://vjs.zencdn.net/v/oceans.mp4";

    @BindView(R.id.vod_view)
    SuperVideoPlayer mSuperVideoPlayer;

    @BindView(R.id.vod_play_progress)
    AppCompatSeekBar play_progress;

    @BindView(R.id.vod_load_progress)
    AppCompatSeekBar load_progress;

    TXVodPlayer mVodPlayer;

    Unbinder unbinder;

    private NewVodListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        // Must run before any bound field is used; the returned unbinder is released in
        // `onDestroy`.
        unbinder = ButterKnife.bind(this);
        play_progress.setDrawingCacheBackgroundColor(Color.GREEN);
        initSuperPlayer();
    }


    /**
     * Wraps the URL in one `VideoUrl` labelled "720P" inside one `Video`, and passes it as a
     * one-item list to the player.
     */
    void initSuperPlayer() {
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);

        Video video = new Video();
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.setFormatName("720P");
        videoUrl.setFormatUrl(url);
        ArrayList<VideoUrl> arrayList = new ArrayList<VideoUrl>(); arrayList.add(videoUrl);
        video.setVideoName("测试视频一");
        video.setVideoUrl(arrayList);

        ArrayList<Video> videoArrayList = new ArrayList<Video>();
        videoArrayList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoArrayList);

    }


    /**
     * Prepares the URL asynchronously; once prepared, it toasts the duration in whole seconds,
     * e.g. 125400 ms shows "125".
     */
    void playMP() {
        final MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int time = mp.getDuration() / 1000;
                Toast.makeText(VodActivity.this.getApplicationContext(), time + "", Toast.LENGTH_SHORT).show();
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses `mVodPlayer`, which must be set before this is called. On each 2005 event, the bars are
     * set to double the reported values, e.g. 30 becomes 60.
     */
    void initData() {
        mVodPlayer.startPlay(url);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                // 2005: 播放进度事件
                if (i == 2005) {

                    int pro = bundle.getInt("EVT_PLAYABLE_DURATION");
                    load_progress.setProgress(2 * pro);
                    Log.i("haha", "load: " + pro);

                    int play = bundle.getInt("EVT_PLAY_PROGRESS");
                    play_progress.setProgress(2 * play);
                    Log.i("haha", "play2: " + play);

                    int total = bundle.getInt("EVT_PLAY_DURATION");
                    // The logged total is the play value divided by 1000, not the `total` read
                    // above.
                    Log.i("haha", "total: " + play / 1000);
                }

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onDestroy();
        // Releases the ButterKnife bindings after the player is destroyed; calling it a second
        // time would throw.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SuperVideoPlayer mSuperVideoPlayer = this.mSuperVideoPlayer;
        if (mSuperVideoPlayer != null) {
            // The player is told about the pause first, and then its playback is paused.
            mSuperVideoPlayer.onPause();

            // pause
            mSuperVideoPlayer.pausePlay(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    /** 播放器回调 */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.onDestroy();
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {

            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }

        }

        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onBack() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                VodActivity.this.finish();
            }

        }


        @Override
        public void onLoadVideoInfo(VodRspData vodInfo) {
            // Video info is forwarded only when an adapter has been assigned; otherwise it is
            // dropped.
            if (mAdapter != null)
                mAdapter.addVideoInfo(vodInfo);
        }
    };

    /**
     * Does nothing unless the screen is in landscape, so calling it in portrait is harmless.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }
}
