package com.miletra.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.health.base.Boot_page;
import com.miletra.health.ui.activity.MainActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** The backend stand-in, reached through the JVM's proxy settings, and waiting for network answers on the main looper. */
public final class TestSupport {
    private static Backend backend;

    private TestSupport() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            backend.reachHttps(); // https URLs (the payment screens) reach it through the proxy too
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
        return backend;
    }

    /** Launches the launcher activity as Android would and follows it to the main screen. */
    public static MainActivity launch() {
        backend();
        Boot_page boot = Robolectric.buildActivity(Boot_page.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(boot).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Answers the permission request that a screen has just started (AndPermission's screen) for every permission asked. */
    public static void answerPermissions(Activity asker, int answer) {
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(asker).getNextStartedActivity()).setup(); // its first pass: no rationale to show
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(asker).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        java.util.Arrays.fill(answers, answer);
        screen.onRequestPermissionsResult(1, asked, answers); // the user's answer
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The texts an activity shows, in order. */
    public static List<String> shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** Adds the texts of the shown TextViews under a view, in order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lets answers still on their way arrive and run on this test's screens, not in the next test's start. */
    public static void settle() {
        waitFor(() -> false, 500);
        try { // FileProvider keeps the folders of the first app it served; each test's app has folders of its own
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
