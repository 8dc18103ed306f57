package com.miletra.health.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.miletra.health.utils.SPUtils;

/**
 * Base of the older screens. onCreate reads the logged-in user, passes the extras to initParms,
 * shows bindLayout() under a title bar of its own, binds the screen's committed
 * {@code $$ViewBinder} (ButterKnife) and calls initView with the inflated layout.
 * The title bar stays hidden until setTitle or a back-button helper is called, so layouts hold no
 * title views.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The app's blue: title bar, and the status bar above it. */
    private static final int TITLE_COLOR = 0xff3188e9;

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /** The logged-in user's id ("" when nobody is logged in) and nickname, read at creation. */
    protected String UserId;
    protected String UserName;
    /**
     * Status bar: "1" (default) colours it with the title bar's blue, unless initView coloured it
     * itself; "2" leaves it to the screen. Read once, after initView.
     */
    protected String zhuangtailan = "1";

    private View titleBar;
    private TextView titleText;
    private TextView backText;
    private ImageView backImage;

    public abstract int bindLayout();

    public abstract void initParms(Bundle parms);

    public abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        UserId = (String) SPUtils.get(this, "userid", "");
        UserName = (String) SPUtils.get(this, "nikename", "");
        initParms(getIntent().getExtras());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buildTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View view = getLayoutInflater().inflate(bindLayout(), content, false);
        content.addView(view);
        setContentView(root);
        ButterKnife.bind(this);
        int statusColor = Build.VERSION.SDK_INT >= 21 ? getWindow().getStatusBarColor() : 0;
        initView(view);
        if (Build.VERSION.SDK_INT >= 21 && "1".equals(zhuangtailan)
                && getWindow().getStatusBarColor() == statusColor) {
            getWindow().setStatusBarColor(TITLE_COLOR);
        }
    }

    private View buildTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(TITLE_COLOR);
        bar.setVisibility(View.GONE);
        LinearLayout back = new LinearLayout(this);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(12), 0, dp(12), 0);
        back.setOnClickListener(v -> finish());
        backImage = new ImageView(this);
        backImage.setVisibility(View.GONE);
        // The theme's up arrow, so no drawable of our own is needed.
        ActionBarDrawerToggle.Delegate delegate = getDrawerToggleDelegate();
        Drawable arrow = delegate == null ? null : delegate.getThemeUpIndicator();
        if (arrow != null) {
            arrow = arrow.mutate();
            arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            backImage.setImageDrawable(arrow);
        }
        back.addView(backImage);
        backText = whiteText("返回", 15);
        backText.setVisibility(View.GONE);
        back.addView(backText);
        bar.addView(back, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleText = whiteText("", 18);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleText, center);
        titleBar = bar;
        return bar;
    }

    private TextView whiteText(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows title in the title bar (and as the activity's title). */
    public void setTitle(String title) {
        super.setTitle(title);
        titleText.setText(title);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /** Shows the "返回" back button; it finishes the screen. */
    public void showTitleBackButton() {
        backText.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    /** Shows the back arrow, part of the same back button. */
    public void showTitleBackButton_image() {
        backImage.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    /** The arrow-only back button. */
    public void setBack() {
        showTitleBackButton_image();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /** bundle may be null. */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks for a picture: 拍照 starts the camera with cameraRequest (the result's extras hold the
     * thumbnail as "data"), 从相册选择 starts the gallery with galleryRequest (the result's data is
     * the image's Uri). The results come back to activity.onActivityResult.
     */
    public void showEarlyDialog1(final Activity activity, final int cameraRequest, final int galleryRequest) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            activity.startActivityForResult(
                                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraRequest);
                        } else {
                            Intent pick = new Intent(Intent.ACTION_PICK);
                            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(pick, galleryRequest);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
