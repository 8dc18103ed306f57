/*
 * Screen for composing a course, with a title field, a rich-text editor with alignment buttons and
 * image insertion, a cover image, and a video chosen from the device. initView sets up the editor
 * and a touch listener that stops the parent from taking touches while the editor has scrollable
 * content. Clicks, bound by ButterKnife, are routed by view id in onViewClicked, which starts
 * pickers under one of five request codes. onActivityResult checks the same codes to show a video
 * preview or a cover bitmap, or to insert an image into the editor. Two Bitmap fields keep the
 * current cover between picks so that the earlier one can be recycled.
 */
package com.miletra.health.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.view.RichEdit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The BindView fields are filled by PutCourseActivity$$ViewBinder, so they are null before binding
 * and again after unbinding.
 */
public class PutCourseActivity extends BaseActivity {
    @BindView(R.id.richedit)
    RichEdit richedit;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.choice_img)
    RelativeLayout choiceImg;
    @BindView(R.id.choice_video)
    RelativeLayout choiceVideo;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.course_title)
    EditText courseTitle;
    @BindView(R.id.text_left)
    ImageView textLeft;
    @BindView(R.id.text_center)
    ImageView textCenter;
    @BindView(R.id.text_right)
    ImageView textRight;
    @BindView(R.id.text_img)
    ImageView textImg;
    @BindView(R.id.put_course)
    Button putCourse;
    @BindView(R.id.main_img)
    ImageView mainImg;
    /**
     * These request codes go to startActivityForResult and are compared in onActivityResult. They
     * must stay distinct, because only the first branch that matches a code runs.
     */
    private int CHOICE_VIDEO = 1;
    private int CHOICE_MAIN_CAMARA = 2;
    private int CHOICE_MAIN_PHOTO = 3;
    private int CHOICE_TEXT_CAMARA = 4;
    private int CHOICE_TEXT_PHOTO = 5;
    /**
     * bitmap holds the cover taken with the camera and bmp the cover picked from the gallery. Each
     * is recycled only when a new result of its own kind replaces it.
     */
    private Bitmap bitmap;
    private Bitmap bmp;

    /**
     * No values are read from the incoming bundle.
     */
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.put_course;
    }

    @Override
    public void initView(View view) {
        setTitle("发布课程");
        showTitleBackButton();
        showTitleBackButton_image();
        // The height of 150 set here matches the 150 threshold checked in canVerticalScroll.
        richedit.setEditorHeight(150);
        richedit.setEditorFontSize(14);
        richedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (view.getId() == R.id.richedit) {
                    if (canVerticalScroll(richedit)) {
                        // While the editor can scroll, the parent is asked not to intercept, so
                        // drags stay in the editor. On ACTION_UP the request is released again,
                        // and returning false leaves the event for the editor's own handling.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The result depends only on richedit.Scorllheight. For example, 151 gives true and 150 gives
     * false.
     */
    private boolean canVerticalScroll(RichEdit editText) {
        int clientHeight = richedit.getclientHeight();
        if (richedit.Scorllheight > 150) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.choice_img, R.id.choice_video, R.id.text_left, R.id.text_center, R.id.text_right, R.id.text_img,
            R.id.put_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_img://视频封面图片
                // The cover's camera and gallery request codes are passed, and onActivityResult
                // handles results under those two codes.
                showEarlyDialog1(this,CHOICE_MAIN_CAMARA,CHOICE_MAIN_PHOTO);
                break;
            case R.id.choice_video://加入视频
                // Picks an item from external video media, and the chosen URI comes back under
                // CHOICE_VIDEO.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, CHOICE_VIDEO);
                break;
            case R.id.text_left://左对齐
                richedit.setAlignLeft();
                break;
            case R.id.text_center://居中对齐
                richedit.setAlignCenter();
                break;
            case R.id.text_right://右对齐
                richedit.setAlignRight();
                break;
            case R.id.text_img://选择插入富文本的图片
                // This is the same dialog as for the cover, but with the text codes, so the result
                // is inserted into the editor instead of becoming the cover.
                showEarlyDialog1(this,CHOICE_TEXT_CAMARA,CHOICE_TEXT_PHOTO);
                break;
            case R.id.put_course://发布课程
                break;
        }
    }

    //处理返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or failed are ignored, so only RESULT_OK reaches the
        // branches below.
        if (resultCode == RESULT_OK) {
            if (requestCode==CHOICE_VIDEO){//视频
                Uri imgUri = data.getData();
                ContentResolver cr = this.getContentResolver();
                // A null projection returns all columns, and only the first row is read after
                // moveToFirst.
                Cursor cursor = cr.query(imgUri, null, null, null, null);

                String videoPath;
                String imagePath;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        // The DATA column holds the file path of the chosen video.
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        Log.i(TAG, "videoPath: " + videoPath);
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        Log.i(TAG, "imagePath: " + imagePath);
                        // img is made visible before Glide loads the path into it.
                        img.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(imagePath)
                                .into(img);

                        int id2 = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Bitmap bitmap1 = MediaStore.Video.Thumbnails.getThumbnail(cr, id2, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                        Bitmap bitmap2 =
                                ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Images.Thumbnails.MICRO_KIND);
                    }
                    // The cursor is closed whether or not it had a row, but only when the query
                    // returned one.
                    cursor.close();
                }
            }else if (requestCode==CHOICE_MAIN_PHOTO){//相册
                Uri photo = data.getData();
                ContentResolver cr = this.getContentResolver();
                try {
                    // The previous gallery bitmap is recycled before the new one is decoded, which
                    // frees its pixel memory.
                    if (bmp!=null)
                        bmp.recycle();
                    InputStream in = cr.openInputStream(photo);
                    try {
                        // decodeStream returns null for data it cannot decode, in which case
                        // mainImg shows nothing.
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            try {
                                // A failure to close is ignored because the bitmap has already
                                // been decoded by then.
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    mainImg.setVisibility(View.VISIBLE);
                    mainImg.setImageBitmap(bmp);
                } catch (FileNotFoundException e) {
                    // If the URI cannot be opened, the cover is cleared so that no recycled bitmap
                    // stays on screen.
                    bmp = null;
                    mainImg.setImageBitmap(null);
                    e.printStackTrace();
                }
                System.out.println("the bmp toString: " + bmp);
            } else if (requestCode == CHOICE_MAIN_CAMARA) {
                // The camera result is used only while external storage is mounted; otherwise a
                // toast is shown and the cover stays unchanged.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (bitmap!=null)
                        bitmap.recycle();
                    // The camera returns its picture as a Bitmap under the extras key "data", not
                    // as a URI.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    mainImg.setVisibility(View.VISIBLE);
                    mainImg.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CHOICE_TEXT_PHOTO) {//插入富文本的图片
                // The content URI string itself is handed to the editor as the image source.
                richedit.insertImage(data.getData().toString(), "image");
            } else if (requestCode == CHOICE_TEXT_CAMARA) {
                // The camera returns only a bitmap, so it is saved to a file that the editor loads.
                File shot = new File(getCacheDir(), System.currentTimeMillis() + ".png");
                // The file is named after the current time in milliseconds, such as
                // 1234567890123.png, inside the app cache directory.
                try {
                    // The stream is closed in finally even if compress throws. The image is
                    // inserted only after the write succeeds, and on IOException nothing is
                    // inserted.
                    FileOutputStream out = new FileOutputStream(shot);
                    try {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    richedit.insertImage(shot.getPath(), "image");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
