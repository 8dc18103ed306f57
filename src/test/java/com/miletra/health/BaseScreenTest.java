package com.miletra.health;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.miletra.health.ui.activity.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen on the shared base starts with its layout and shows what its code sets. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
    @Test
    public void settingsScreenShowsItsTitleAndVersion() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.title)).getText().toString());
        assertEquals("当前版本：v1.0.0", ((TextView) setting.findViewById(R.id.version)).getText().toString());
    }
}
