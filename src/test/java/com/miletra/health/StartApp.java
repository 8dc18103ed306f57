/*
 * Starts the app as the launcher would via TestSupport.launch and lets network answers arrive for
 * ten seconds. It then prints every text the main screen shows, in view order. Last, it lays the
 * window out at 1080x1920 and saves a PNG of it under target.
 */
package com.miletra.health;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miletra.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The README's start command (not a test): the host's part of starting the app, then what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = TestSupport.launch();
        // A condition that never holds makes waitFor run the main looper for its full ten seconds,
        // so list items loaded from the backend are on screen before the texts are read.
        TestSupport.waitFor(() -> false);
        View root = main.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        TestSupport.texts(root, shown);
        System.out.println("Main screen (" + main.getClass().getName() + ") shows:");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        // Measuring and laying out with exact sizes gives the decor view its 1080x1920 frame
        // without a real display, so draw fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
