package com.miletra.health.bi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" indicator of the top bars: four vertical bars that jump while music plays
 * (start) and rest at a low, even height when it does not (stop).
 */
public class MusicAnimationView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] heights = {0.3f, 0.3f, 0.3f, 0.3f};
    private long interval;
    private boolean running;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            frame++;
            for (int i = 0; i < BARS; i++) {
                // each bar follows its own phase, so the bars move out of step
                heights[i] = 0.25f + 0.75f * (float) Math.abs(Math.sin(frame * 0.5 + i * 1.3));
            }
            invalidate();
            postDelayed(this, interval);
        }
    };

    public MusicAnimationView(Context context) {
        this(context, null);
    }

    public MusicAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3188e9"));
    }

    /** Starts the animation; interval is the time between frames in milliseconds. */
    public void start(int interval) {
        this.interval = Math.max(16, interval);
        if (running) return;
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        for (int i = 0; i < BARS; i++) heights[i] = 0.3f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        if (running) post(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = w / BARS, bar = slot * 0.6f;
        for (int i = 0; i < BARS; i++) {
            float left = getPaddingLeft() + i * slot + (slot - bar) / 2;
            float bottom = getPaddingTop() + h;
            canvas.drawRect(left, bottom - h * heights[i], left + bar, bottom, paint);
        }
    }
}
