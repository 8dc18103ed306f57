package com.miletra.health.play.superplayer.playerview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.miletra.health.play.superplayer.SuperPlayerModel;

/**
 * The app's video player: a VideoView that plays a SuperPlayerModel, with a small control over it
 * (a tap pauses or resumes). Loading, the video's size and the end of playback are reported to the
 * screen through LoadingListener and ResolutionCallBack.
 */
public class SuperPlayerView extends FrameLayout {
    private static final int PLAYSTATE_IDLE = 0;
    private static final int PLAYSTATE_PLAYING = 1;
    private static final int PLAYSTATE_PAUSE = 2;
    private static final int PLAYSTATE_END = 3;

    /** show: the video is loading; hide: it is ready (or failed); finished: it played to the end. */
    public interface LoadingListener {
        void show();

        void hide();

        void finished();
    }

    /** Receives the video's width and height in pixels once they are known. */
    public interface ResolutionCallBack {
        void callBack(int width, int height);
    }

    private final VideoView mVideoView;
    /** The small control laid over the video; screens with their own controls hide it. */
    public final View mVodControllerSmall;
    private LoadingListener mLoadingListener;
    private ResolutionCallBack mResolutionCallBack;
    private int mPlayState = PLAYSTATE_IDLE;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVodControllerSmall = new View(context);
        addView(mVodControllerSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVodControllerSmall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayState == PLAYSTATE_PLAYING) {
                    onPause();
                } else {
                    onResume();
                }
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mLoadingListener != null) mLoadingListener.hide();
                if (mResolutionCallBack != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                    mResolutionCallBack.callBack(mp.getVideoWidth(), mp.getVideoHeight());
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayState = PLAYSTATE_END;
                if (mLoadingListener != null) mLoadingListener.finished();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlayState = PLAYSTATE_END;
                if (mLoadingListener != null) mLoadingListener.hide();
                return true;
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setResolution(ResolutionCallBack callBack) {
        mResolutionCallBack = callBack;
    }

    /** Starts playing the model's video from the beginning. */
    public void playWithMode(SuperPlayerModel model) {
        if (model == null || TextUtils.isEmpty(model.videoURL)) return;
        if (mLoadingListener != null) mLoadingListener.show();
        mVideoView.setVideoURI(Uri.parse(model.videoURL));
        mVideoView.start();
        mPlayState = PLAYSTATE_PLAYING;
    }

    /** Pauses a playing video (called from the screen's onPause). */
    public void onPause() {
        if (mPlayState == PLAYSTATE_PLAYING) {
            mVideoView.pause();
            mPlayState = PLAYSTATE_PAUSE;
        }
    }

    /** Resumes a paused video (called from the screen's onResume). */
    public void onResume() {
        if (mPlayState == PLAYSTATE_PAUSE) {
            mVideoView.start();
            mPlayState = PLAYSTATE_PLAYING;
        }
    }

    /** Stops playback and releases the video. */
    public void resetPlayer() {
        mVideoView.stopPlayback();
        mPlayState = PLAYSTATE_IDLE;
    }

    /** One of PLAYSTATE_IDLE, PLAYSTATE_PLAYING, PLAYSTATE_PAUSE, PLAYSTATE_END. */
    public int getPlayState() {
        return mPlayState;
    }
}
