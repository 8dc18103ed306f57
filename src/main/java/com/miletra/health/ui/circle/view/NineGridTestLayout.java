/*
 * Supplies the loading and click behaviour for the image grid that NineGridLayout defines. A
 * single image is first fetched through ImageLoaderUtil to learn its bitmap size. The image view
 * and this layout are then resized from that width-to-height ratio, and the same URL is loaded
 * again through Picasso with 5dp rounded corners. Grids with more images go straight to Picasso
 * with the same rounding. Taps open a screen chosen by type_, passing it type_id or the tapped
 * index and URL list.
 */
package com.miletra.health.ui.circle.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miletra.health.bi.activity.PhotoActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SmallShortAndThinActivity;
import com.miletra.health.ui.circle.util.ImageLoaderUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class NineGridTestLayout extends NineGridLayout {
    /**
     * 最大高宽比 3：1；
     */
    protected static final int MAX_W_H_RATIO = 3;
    ArrayList<String> paths= new ArrayList<String>();
    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, final String url, final int parentWidth) {
        ImageLoaderUtil.displayImage(mContext, imageView, url,ImageLoaderUtil.getPhotoImageOption(), new ImageLoadingListener(){

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                final int w = bitmap.getWidth();
                final  int h = bitmap.getHeight();
                int newW;
                int newH;
                // Three size cases, with parentWidth 900: taller than 3:1 gives 450x750, wider
                // than tall gives 600x400, and otherwise width is 450 with height scaled by h/w,
                // so 1000x1500 gives 675. Integer division truncates.
                if (h > w * MAX_W_H_RATIO) {//h : w = max :min
                    newW = parentWidth / 2;
                    newH = newW * 5 / 3;
                } else if (h < w) {//h:w = min :max
                    newW = parentWidth * 2 / 3;
                    newH = newW * 2 / 3;
                } else {//newH:h = newW:w
                    newW = parentWidth / 2;
                    newH = newW * h / w;
                }
                imageView.setLayoutParams(new ViewGroup.LayoutParams(newW, newH));
                // Laying the view out immediately applies the new size before the next layout
                // pass.
                imageView.layout(0,0,newW,newH);

                // This layout's height is set to the image height so the grid takes up only the
                // single image; getLayoutParams must be non-null, so the layout must already have
                // params from its parent.
                ViewGroup.LayoutParams params = NineGridTestLayout.this.getLayoutParams();
                params.height = newH;
                NineGridTestLayout.this.setLayoutParams(params);
                if(mContext != null){
                    Transformation transformation = new RoundedTransformationBuilder()
                            .cornerRadiusDp(5)
                            .oval(false)
                            .build();
                    // Picasso's fit() waits for the view's measured size, so this load uses the
                    // size set just above.
                    Picasso.with(mContext)
                            .load(url)
                            .fit()
                            .transform(transformation)
                            .into(imageView);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        return false;
    }



    @Override
    protected void displayImage(final RatioImageView imageView, final String url) {
        if(mContext != null){
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(5)
                    .oval(false)
                    .build();
            Picasso.with(mContext)
                    .load(url)
                    .fit()
                    .transform(transformation)
                    .into(imageView);
        }
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList,String type_,String type_id) {
        // type_ must be non-null, since it is logged and then compared.
        Log.i("type_",type_);
        // Types "1", "4" and "6" open the video, music and SmallShortAndThin screens with type_id,
        // the last under the "log_id" key; any other type opens PhotoActivity at the tapped index.
        if(type_.equals("1")){
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            intent.putExtra("id", type_id);
            mContext.startActivity(intent);
        }else if(type_.equals("4")){
            Intent intent = new Intent(mContext, PlayMusicActivity.class);
            intent.putExtra("id", type_id);
            mContext.startActivity(intent);
        }
        else if(type_.equals("6")){
            Intent intent = new Intent(mContext, SmallShortAndThinActivity.class);
            intent.putExtra("log_id", type_id);
            mContext.startActivity(intent);
        }
        else {
            Intent intent = new Intent(getContext(), PhotoActivity.class);
            intent.putExtra("position",i);
            // urlList must be an ArrayList at runtime, or this cast throws ClassCastException.
            intent.putStringArrayListExtra("list", (ArrayList<String>) urlList);
            getContext().startActivity(intent);
        }

    }
}
