// Stand-in for the preview screen of scrat's ImageSelector
// (com.scrat.app.selectorlibrary.activity.ImagePreviewActivity), which no registry here serves.
// Written from the app's calls only: show() pages through the given picture files full screen,
// starting at the static sum; a tap closes it. ib_check_text "1" asks for a plain preview
// without a selection box, and the stand-in never has one.
package com.scrat.app.selectorlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity {
    private static final String EXTRA_PATHS = "paths";
    public static int sum;
    public static String ib_check_text = "";

    public static void show(Activity activity, int requestCode, List<String> paths) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(decode(paths.get(position)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        if (sum >= 0 && paths != null && sum < paths.size()) {
            pager.setCurrentItem(sum);
        }
    }

    /** The picture scaled down to about the screen's width. */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
