/*
 * Stacks a VideoView, a translucent title bar at the top and a MediaController at the bottom in
 * one FrameLayout. loadMultipleVideo keeps the list and plays one entry; each completion moves to
 * the next entry, and after the last one onPlayFinish is called. Two runnables on the view's own
 * queue drive the bars: progress refreshes the control bar every half second while a video plays,
 * and hideBars hides both bars after HIDE_DELAY when auto-hide is on. The host screen is expected
 * to forward its onPause, onResume and onDestroy.
 */
package com.miletra.health.play2.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.miletra.health.play2.wkvideoplayer.model.Video;
import com.miletra.health.play2.wkvideoplayer.model.VideoUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's video player: a VideoView (android.media.MediaPlayer) under a title bar (back, title,
 * close) and a {@link MediaController}. It plays a list of videos one after the other; the screen
 * hears about back, close, full-screen and the end of the list through {@link VideoPlayCallbackImpl}.
 */
public class SuperVideoPlayer extends FrameLayout implements MediaController.MediaControlImpl {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onBack();

        /** Info of a video from a video service; this player plays plain addresses and asks none. */
        void onLoadVideoInfo(VodRspData data);
    }

    /**
     * Milliseconds the bars stay up after showBars(true) when autoHide is on.
     */
    private static final int HIDE_DELAY = 3000;
    /**
     * Milliseconds between control-bar refreshes while a video plays.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private final VideoView videoView;
    private final MediaController controller;
    private final LinearLayout titleBar;
    private final TextView titleView;
    private VideoPlayCallbackImpl callback;
    private List<Video> videos = new ArrayList<>();
    /**
     * Position in videos of the entry playing now; playNext steps on from it.
     */
    private int videoIndex;
    /**
     * Source index wanted for every entry; play clamps it to the last source that an entry has.
     */
    private int formatIndex;
    private boolean autoHide = true;
    /** Playing when the screen paused: onResume goes on from pausedAt. */
    private boolean resumePlaying;
    /**
     * Position in ms saved by onPause and sought to by onResume.
     */
    private int pausedAt;

    /**
     * Kept as a single instance so that removeCallbacks in showBars and onDestroy can cancel a
     * pending hide.
     */
    private final Runnable hideBars = () -> showBars(false);
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            controller.setProgress(videoView.getCurrentPosition(), videoView.getDuration());
            // It reposts itself only while the video plays, so the loop ends on a pause or stop.
            // start, onResume, onPlayTurn and the prepared callback post it again.
            if (videoView.isPlaying()) postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x99000000);
        TextView back = barText(context, "返回");
        back.setOnClickListener(v -> {
            if (callback != null) callback.onBack();
        });
        titleBar.addView(back);
        titleView = barText(context, "");
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = barText(context, "关闭");
        close.setOnClickListener(v -> {
            if (callback != null) callback.onCloseVideo();
        });
        titleBar.addView(close);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controller = new MediaController(context);
        controller.setMediaControl(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Once the video is prepared its real duration is known. The refresh is posted again
        // because an earlier run may have found the video not yet playing and ended its loop.
        videoView.setOnPreparedListener(mp -> {
            controller.setProgress(videoView.getCurrentPosition(), mp.getDuration());
            post(progress);
        });
        // Each finished entry leads to the next one, and after the last one playNext reports
        // onPlayFinish.
        videoView.setOnCompletionListener(mp -> playNext());
        // Returning true marks the error as handled, so no completion and therefore no playNext
        // follows; the title is then replaced by the failure text.
        videoView.setOnErrorListener((mp, what, extra) -> {
            stop();
            titleView.setText("视频无法播放");
            return true;
        });
        // A tap on the player toggles both bars, using the controller's visibility as the current
        // state.
        setOnClickListener(v -> {
            showBars(controller.getVisibility() != VISIBLE);
        });
    }

    private TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setSingleLine();
        view.setText(text);
        return view;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setPageType(MediaController.PageType type) {
        controller.setPageType(type);
    }

    /** true: the bars hide a few seconds after being shown (a tap shows them); false: they stay. */
    public void setAutoHideController(boolean autoHide) {
        this.autoHide = autoHide;
        // Showing the bars now starts or skips the hide timer under the new setting.
        showBars(true);
    }

    public void loadMultipleVideo(ArrayList<Video> videoList) {
        loadMultipleVideo(videoList, 0, 0, 0);
    }

    /** Plays videoList from the video at playIndex, in its source formatIndex, from seekTime (ms). */
    public void loadMultipleVideo(ArrayList<Video> videoList, int playIndex, int formatIndex, int seekTime) {
        videos = videoList;
        this.formatIndex = formatIndex;
        play(playIndex, seekTime);
    }

    private void play(int index, int seekTime) {
        videoIndex = index;
        // index must lie within videos, or get throws IndexOutOfBoundsException.
        Video video = videos.get(index);
        titleView.setText(video.getVideoName());
        List<VideoUrl> urls = video.getVideoUrl();
        // A formatIndex past an entry's sources falls back to the last source: index 2 with
        // sources 720P and 1080P picks 1080P. An entry with no sources gives null, which start
        // shows as no video.
        String url = urls == null || urls.isEmpty() ? null
                : urls.get(Math.min(formatIndex, urls.size() - 1)).getFormatUrl();
        start(url, seekTime);
    }

    private void start(String url, int seekTime) {
        if (TextUtils.isEmpty(url)) {
            stop();
            titleView.setText("暂无视频");
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        // Only a positive seekTime seeks, so 0 plays from the beginning.
        if (seekTime > 0) videoView.seekTo(seekTime);
        videoView.start();
        controller.setPlayState(true);
        post(progress);
        showBars(true);
    }

    private void playNext() {
        // For example, with three videos, finishing index 1 plays index 2 from 0 ms, and finishing
        // index 2 ends the list.
        if (videoIndex + 1 < videos.size()) {
            play(videoIndex + 1, 0);
        } else {
            controller.setPlayState(false);
            showBars(true);
            if (callback != null) callback.onPlayFinish();
        }
    }

    private void stop() {
        // Used for errors, missing addresses and onDestroy. It cancels the refresh loop, releases
        // the video and resets the bar to 00:00/00:00.
        removeCallbacks(progress);
        videoView.stopPlayback();
        controller.setPlayState(false);
        controller.setProgress(0, 0);
    }

    private void showBars(boolean show) {
        // Any pending hide is cancelled first, so each call restarts the 3000 ms countdown instead
        // of hiding early.
        removeCallbacks(hideBars);
        int visibility = show ? VISIBLE : GONE;
        controller.setVisibility(visibility);
        titleBar.setVisibility(visibility);
        if (show && autoHide) postDelayed(hideBars, HIDE_DELAY);
    }

    /** The screen came back: goes on playing if it was playing when the screen paused. */
    public void onResume() {
        if (resumePlaying) {
            // The flag is cleared first, so a second onResume without a pause in between does
            // nothing.
            resumePlaying = false;
            videoView.seekTo(pausedAt);
            videoView.start();
            controller.setPlayState(true);
            post(progress);
        }
    }

    /** The screen paused: remembers whether and where it played, and pauses. */
    public void onPause() {
        // Both values are read before pausePlay, because the pause would make isPlaying false.
        resumePlaying = videoView.isPlaying();
        pausedAt = videoView.getCurrentPosition();
        pausePlay(false);
    }

    /**
     * Passing true, as a tap on the play button does, also brings up the bars; onPause passes
     * false and leaves the bars as they are.
     */
    public void pausePlay(boolean showController) {
        videoView.pause();
        removeCallbacks(progress);
        controller.setPlayState(false);
        if (showController) showBars(true);
    }

    public void onDestroy() {
        // Cancels a pending hide so that no runnable outlives the player; stop then releases the
        // video.
        removeCallbacks(hideBars);
        stop();
    }

    /** Shows title in the title bar, e.g. before a new address is played. */
    public void updateUI(String title) {
        titleView.setText(title);
    }

    /** Plays url from the start in place of the current video. */
    public void setPlayUrl(String url) {
        start(url, 0);
    }

    @Override
    public void onPlayTurn() {
        // Chooses by the current state. Playing pauses and shows the bars; otherwise playback
        // resumes, the refresh loop restarts and the bars show with a fresh hide timer.
        if (videoView.isPlaying()) {
            pausePlay(true);
        } else {
            videoView.start();
            controller.setPlayState(true);
            post(progress);
            showBars(true);
        }
    }

    @Override
    public void onPageTurn() {
        if (callback != null) callback.onSwitchPageType();
    }

    @Override
    public void onProgressTurn(int position) {
        videoView.seekTo(position);
        // The bar shows the target position at once instead of waiting for the next refresh.
        controller.setProgress(position, videoView.getDuration());
        showBars(true);
    }
}
