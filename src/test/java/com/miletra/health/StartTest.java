package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;

import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The program's start: launcher, main screen with its four tabs, and the review-mode switch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    @Test
    public void launcherLeadsToMainScreenWithFourTabsAndItemsFromTheStore() {
        MainActivity main = TestSupport.launch();
        assertTrue(shown(main).containsAll(java.util.Arrays.asList("课程", "私人医生", "广场", "我的")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shirenyisheng).getVisibility());
        assertTrue(TestSupport.waitFor(() -> shown(main).contains("体检报告怎么看")));
    }

    @Test
    public void reviewModeHidesTheDoctorsTab() {
        Prefs.put("ic", IC.version());
        MainActivity main = TestSupport.launch();
        assertEquals(View.GONE, main.findViewById(R.id.shirenyisheng).getVisibility());
    }

    // the main screen locates only with the permission (a device refuses the calls without it);
    // when GPS has no fix, the network's fix is the place it looks up
    @Test
    public void theMainScreenLocatesOnlyWithThePermission() {
        LocationManager places = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(places).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(places).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        TestSupport.launch();
        assertTrue(shadowOf(places).getLocationUpdateListeners().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.launch();
        List<ShadowLog.LogItem> lookups = ShadowLog.getLogsForTag("获取位置");
        assertTrue(lookups.get(lookups.size() - 1).msg.contains("l=31.23,121.47"));
    }

    // back on the main screen, the profile kept from the login is brought up to date from the server
    @Test
    public void theMainScreenRefreshesTheProfileWhenItComesBack() {
        TestSupport.backend();
        Prefs.put("userid", "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Prefs.put("nikename", "旧名字");
        main.pause().stop().restart().start().resume();
        String name = backend.Store.s(TestSupport.backend().store.get("users", "1"), "name");
        assertTrue(TestSupport.waitFor(() -> name.equals(Prefs.get("nikename"))));
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeavesTheApp() {
        MainActivity main = TestSupport.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
