/*
 * Hosts the app's four tabs in a TabHost, with each tab running its own activity through the
 * ActivityGroup's LocalActivityManager; the second and fourth tabs both start Privateletter.
 * onCreate also initialises the shared ImageLoader singleton with its default configuration before
 * any tab is added. getMenuItem builds each tab's indicator, and updateTab recolours the
 * indicators on every tab change. The back key needs two presses within two seconds, and the
 * second press calls SysApplication's exit.
 */
package com.miletra.health.ui.fragment;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.miletra.health.R;
import com.miletra.health.base.SysApplication;
import com.miletra.health.ui.fragment.auxiliary.MicroClassActivity;
import com.miletra.health.ui.fragment.auxiliary.SquareActivity;

public class HomeFrameActivity extends ActivityGroup {
    ImageView imgView;
    TextView textView;
    TabHost tabhost;
    private String TAB1, TAB2, TAB3, TAB4;
    private Context mContex = HomeFrameActivity.this;
    /**
     * Static, so the last back-press time is shared by every instance in the process and outlives
     * this activity.
     */
    private static long exitTime = 0;
    Intent tent1;
    Intent tent2;
    Intent tent3;
    Intent tent4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_frame_activity);

        tabhost = (TabHost) findViewById(R.id.TabHost1);

        /**
         * 初始化ImageLoader
         */
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(this);
        // Runs before the first addTab, which starts the first tab's activity, so the singleton is
        // already configured when any tab activity starts.
        ImageLoader.getInstance().init(config);

        // setup with the LocalActivityManager is required before adding tabs whose content is an
        // Intent; without it TabHost throws IllegalStateException.
        tabhost.setup(this.getLocalActivityManager());
        TAB1 = "医生";
        TAB2 = "两性医生";
        TAB3 = "广场";
        TAB4 = "我";

        tent1 = new Intent(this, MicroClassActivity.class);
        tent2 = new Intent(this, Privateletter.class);
        tent3 = new Intent(this, SquareActivity.class);
        tent4 = new Intent(this, Privateletter.class);


        tabhost.addTab(tabhost
                .newTabSpec("Tabi")
                .setIndicator(getMenuItem(R.drawable.tab_find2, TAB1))
                .setContent(tent1));
        tabhost.addTab(tabhost
                .newTabSpec("Tabi2")
                .setIndicator(getMenuItem(R.drawable.tab_letter2, TAB2))
                .setContent(tent2));
        tabhost.addTab(tabhost
                .newTabSpec("Tabi3")
                .setIndicator(getMenuItem(R.drawable.tabcircleh, TAB3))
                .setContent(tent3));
        tabhost.addTab(tabhost
                .newTabSpec("Tabi4")
                .setIndicator(getMenuItem(R.drawable.tab_my2, TAB4))
                .setContent(tent4));
        // The first addTab selects tab 0 before the change listener is registered, so onTabChanged
        // never fires for it; its highlighted icon and colour are therefore applied here by hand.
        View mView = tabhost.getTabWidget().getChildAt(0);
        ImageView imageView = (ImageView) mView.findViewById(R.id.icon);
        imageView.setImageDrawable(getResources().getDrawable(
                R.drawable.xiao_asj));
        TextView text = (TextView) mView.findViewById(R.id.tab_text);
        text.setTextColor(getResources().getColor(R.color.lanshe));

        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                Log.i("TabHost", tabId);
                updateTab(tabhost);
            }
        });

    }

    /**
     * 获取自己定义好样式的item
     *
     * @param imgID
     * @param textID
     * @return
     */
    public View getMenuItem(int imgID, String textID) {
        // Inflated with a null root, so the root's own layout params from zhidinyiabhost are not
        // applied; imgView and textView are overwritten on each call and end up holding the last
        // tab's views.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex).inflate(
                R.layout.zhidinyiabhost, null);
        imgView = (ImageView) ll.findViewById(R.id.icon);
        // The tab image is set as the background, which leaves the image drawable free for
        // updateTab to draw a highlight over it or clear it.
        imgView.setBackgroundResource(imgID);
        textView = (TextView) ll.findViewById(R.id.tab_text);
        textView.setText(textID);
        return ll;
    }

    private void updateTab(TabHost tabHost) {
        // Every tab indicator must contain R.id.tab_text, which holds for those built by
        // getMenuItem. The current tab gets lanshe, the others get app_color. The first tab's
        // highlight icon is shown only while it is current; other tabs show their background icon.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_text);
            ImageView iv = (ImageView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.icon);
            // A current tab other than the first keeps its image drawable unchanged, and that
            // drawable stays null once it has been cleared.
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColor(R.color.lanshe));
                if (i == 0) {
                    iv.setImageDrawable(this.getResources().getDrawable(R.drawable.xiao_asj));
                }

            } else {
                tv.setTextColor(this.getResources().getColor(R.color.app_color));
                iv.setImageDrawable(null);
            }
        }
    }

    /**
     * 设置透明状态栏
     *
     * @param on
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared, and all other window flags are
        // kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                System.out.println("--------------------------");
                // A first press at 10000 ms (with exitTime 0) shows the toast and stores 10000. A
                // second press at 11500 ms comes 1500 ms later and exits, while one at 12500 ms
                // only shows the toast again. Both paths return true and consume the key.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(HomeFrameActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {

                    SysApplication.getInstance().exit();
                }
                return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
