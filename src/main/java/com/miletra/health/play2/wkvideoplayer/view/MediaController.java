/*
 * A horizontal bar built in code: a play button, a time label, a stretching seek bar and a text
 * button for full screen. Button taps and user drags of the bar are passed to the MediaControlImpl
 * given to setMediaControl, and they are dropped until one is set. The owner sends state back
 * through setPlayState, setProgress and setPageType, which only change what is shown.
 */
package com.miletra.health.play2.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player's control bar: play/pause, elapsed/total time, a seek bar and the full-screen switch.
 * It only shows state and reports taps to its {@link MediaControlImpl}.
 */
public class MediaController extends LinearLayout {

    /** EXPAND: full screen (landscape); SHRINK: the small player in the page. */
    public enum PageType {
        EXPAND, SHRINK
    }

    /**
     * It is package-private, so only a player in this package can receive the bar's events.
     */
    interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        /** The user dragged the seek bar to this position (milliseconds). */
        void onProgressTurn(int position);
    }

    private final ImageView playButton;
    private final TextView timeText;
    private final SeekBar seekBar;
    private final TextView pageButton;
    private MediaControlImpl control;

    public MediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 0x99000000 is black with alpha 0x99, about 60% opaque, so the video shows through the
        // bar.
        setBackgroundColor(0x99000000);
        // 8dp in pixels, used for the bar's sides and for the gaps around the time label and the
        // page button.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);

        playButton = new ImageView(context);
        playButton.setOnClickListener(v -> {
            if (control != null) control.onPlayTurn();
        });
        addView(playButton);

        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(12);
        timeText.setPadding(pad, 0, pad, 0);
        addView(timeText);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the changes made by setProgress itself, so refreshing the
                // bar during playback never causes a seek.
                if (fromUser && control != null) control.onProgressTurn(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Zero width with weight 1 gives the seek bar all the space the other three children
        // leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        pageButton = new TextView(context);
        pageButton.setTextColor(Color.WHITE);
        pageButton.setPadding(pad, pad, 0, pad);
        pageButton.setOnClickListener(v -> {
            if (control != null) control.onPageTurn();
        });
        addView(pageButton);

        // Starts in the paused, empty, small-page look until the owner reports the real state.
        setPlayState(false);
        setProgress(0, 0);
        setPageType(PageType.SHRINK);
    }

    void setMediaControl(MediaControlImpl control) {
        this.control = control;
    }

    void setPlayState(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    void setProgress(int position, int duration) {
        // Max is set before progress so the position is clamped against the new length. A negative
        // duration, as VideoView reports before it is prepared, becomes 0.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        timeText.setText(format(position) + "/" + format(duration));
    }

    void setPageType(PageType type) {
        pageButton.setText(type == PageType.EXPAND ? "退出全屏" : "全屏");
    }

    private static String format(int millis) {
        // Negative input shows as 00:00. For example, 75500 ms gives 75 s, shown as 01:15.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
