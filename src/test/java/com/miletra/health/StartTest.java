package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
