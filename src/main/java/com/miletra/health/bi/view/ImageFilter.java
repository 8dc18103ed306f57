package com.miletra.health.bi.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs pictures for frosted backgrounds (the featured page's paid carousel).
 */
public class ImageFilter {
    private static final float SCALE = 0.4f;

    /**
     * Returns a blurred copy of the bitmap, scaled down to 40% (the view stretches it back).
     * radius is in pixels of the scaled copy, as with RenderScript's blur (clamped to 1..25).
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        int w = Math.max(1, Math.round(image.getWidth() * SCALE));
        int h = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap out = Bitmap.createScaledBitmap(image, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        // three box passes in each direction approximate a gaussian blur
        for (int pass = 0; pass < 3; pass++) {
            px = box(px, w, h, r, true);
            px = box(px, w, h, r, false);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int[] box(int[] src, int w, int h, int r, boolean horizontal) {
        int[] dst = new int[src.length];
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return dst;
    }
}
