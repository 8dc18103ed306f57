/*
 * Shows one downloaded image full screen with pan and zoom, and closes the host activity on tap.
 * setPhoto must be called before the view is created, because onCreateView starts loadPic at once
 * with the stored URL. The download runs on its own thread through DownLoadImageService; on
 * success the callback switches to the UI thread, computes a starting scale with
 * getInitImageScale, hides the progress bar and hands the file to the image view. On failure it
 * shows a toast and hides the bar.
 */
package com.miletra.health.bi.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.miletra.health.R;
import com.miletra.health.bi.util.DownLoadImageService;
import com.miletra.health.bi.util.ImageDownLoadCallBack;
import com.miletra.health.bi.util.Toasts;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class PhotoFragment extends Fragment {
    SubsamplingScaleImageView photo;
    String photoUrl;
    ProgressBar progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_photo, container, false);
        photo = (SubsamplingScaleImageView) view.findViewById(R.id.photo_view);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);

        // Any tap on the image closes the hosting activity.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        loadPic();
        return view;
    }

    public void setPhoto(String url) {
        photoUrl = url;
    }

    void loadPic() {
        // Only the File success callback and the failure callback act; the Bitmap variant does
        // nothing.
        DownLoadImageService service = new DownLoadImageService(getContext(), photoUrl,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(final File file) {
                        // getContext() is null once the fragment is detached, and then the result
                        // is dropped without touching views.
                        if (getContext() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String path = file.getAbsolutePath();
                                    float width = getInitImageScale(path);
                                    progress.setVisibility(View.GONE);
                                    // The scale is applied as the initial ImageViewState together
                                    // with center point (0,0) and orientation 0.
                                    photo.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(width, new PointF(0, 0), 0));
                                }
                            });
                        }
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadFailed() {
                        if (getContext() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasts.show("图片加载失败");
                                    progress.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
        // The service runs on a plain new thread, which is why both callbacks switch to the UI
        // thread before touching views.
        Thread t = new Thread(service);
        t.start();
    }

    private String getImagePath(String url) {
        String result = null;
        FutureTarget<File> future = Glide.with(this)
                .load(url)
                .downloadOnly(500, 500);

        try {
            File file = future.get();
            result = file.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获得图片显示时的初始缩放比例
     */
    public float getInitImageScale(String picturePath) {
        // Returns 0.0f without an activity, since the screen size comes from the activity's window
        // manager.
        if (getActivity() == null) {
            return 0.0f;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        WindowManager wm = getActivity().getWindowManager();
        float scale = 1.0f;
        int width = wm.getDefaultDisplay().getWidth();//屏幕宽度
        int height = wm.getDefaultDisplay().getHeight();//屏幕高度
        int dw = bitmap.getWidth();//图片宽度
        int dh = bitmap.getHeight();//图片高度

        // All four branches compute the same value, screen width over image width, so the image is
        // fitted to the screen width; scale stays 1.0 only when no branch matches. On a 1080x1920
        // screen, a 540x1000 image gives 1080/540 = 2.0, a 2160x4000 image gives 0.5, and a
        // 540x1920 image matches no branch and keeps 1.0.
        if (dw > width && dh <= height) {//图片宽度大于屏幕宽度,图片高度不大于屏幕高度,即对图片进行缩小
            scale = 1.0f * width / dw;
        }

        if (dw <= width && dh > height) {//图片宽度不大于屏幕宽度,图片高度大于屏幕高度,即对图片进行放大
            scale = 1.0f * width / dw;
        }

        if (dw < width && dh < height) {//图片宽度小于屏幕宽度，图片高度小于屏幕高度，即对图片进行放大
            scale = 1.0f * width / dw;
        }

        if (dw > width && dh > height) {//图片宽度大于屏幕宽度，图片高度大于屏幕高度，即对图片进行缩小
            scale = 1.0f * width / dw;
        }

        return scale;
    }
}
