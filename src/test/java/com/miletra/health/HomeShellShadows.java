package com.miletra.health;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * What the older home shell (an ActivityGroup whose TabHost embeds screens) needs under Robolectric: the real TabHost and
 * TabSpec code (the default shadows keep the tabs to themselves), and a LocalActivityManager that starts the embedded
 * screens through Robolectric instead of ActivityThread.startActivityNow.
 */
public final class HomeShellShadows {
    private HomeShellShadows() {
    }

    /** Declares no methods, so the real TabHost runs. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Declares no methods, so the real TabSpec keeps its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starts each tab's screen once (created, started, resumed, not attached to a window of its own) and returns its window. */
    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private String current;

        @Implementation
        public Window startActivity(String id, Intent intent) {
            ActivityController<? extends Activity> now = started.get(id);
            if (id.equals(current)) {
                return now.get().getWindow();
            }
            if (current != null) {
                started.get(current).pause();
            }
            if (now == null) {
                now = Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null);
                started.put(id, now);
            }
            now.resume();
            current = id;
            return now.get().getWindow();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Implementation
        public Activity getActivity(String id) {
            return started.containsKey(id) ? started.get(id).get() : null;
        }

        @Implementation
        public Activity getCurrentActivity() {
            return getActivity(current);
        }

        @Implementation
        public String getCurrentId() {
            return current;
        }
    }
}
