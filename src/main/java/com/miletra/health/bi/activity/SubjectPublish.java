/*
 * Lets the user write a post for the topic whose id arrives in the "id" extra, optionally attach
 * up to nine pictures and a location, and publish it. Picked paths are held in `list`, always
 * followed by a trailing "1" entry that the grid shows as the add-picture tile, while `pathss`
 * keeps the same paths without it for previewing. Pressing publish starts a 30-second countdown on
 * the button through `handler`. It then either posts the text at once or first uploads each
 * picture and posts once every upload URL has come back. The post result is handled on the UI
 * thread by `pushResult`.
 */
package com.miletra.health.bi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.BitmapUtil;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.Phonebinding;
import com.miletra.health.ui.circle.MyPosition;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.view.MyGridView;
import com.scrat.app.selectorlibrary.ImageSelector;
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;
import com.squareup.okhttp.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SubjectPublish extends Activity implements View.OnClickListener {
    private static final String TAG = "SubjectPublish";
    /**
     * Cap on images per pick, used both by the picture button and by the add tile in the grid.
     */
    private static final int MAX_SELECT_COUNT = 9;
    /** 请求选择图片code */
    private static final int REQUEST_CODE_SELECT_IMG = 1;
    /**
     * Rebuilt by `initCourse` each time `list` changes, so the grid always reflects the latest
     * selection.
     */
    private CommonAdapter<String> mCourseAdapter;

    EditText zhibo_jianjie;
    TextView textView9;
    TextView quxiao;
    MyGridView list_live;
    TextView fabiao;
    RelativeLayout my_live;
    RelativeLayout weizhi_on;
    LinearLayout pic_view;
    TextView picture;
    TextView position;

    /**
     * Receives countdown ticks from the background timer thread and updates the publish button
     * label on the main thread.
     */
    private Handler handler;
    /**
     * Server URLs of uploaded pictures, filled by `removeCommunit` callbacks and joined into the
     * "images" field by `Communit`.
     */
    List<String> list_img = new ArrayList<>();
    /**
     * Topic id taken from the launching intent; sent as "tid" with the post.
     */
    private String sb_id;
    /**
     * Grid entries: picked file paths followed by the add-tile marker "1"; a size of 1 means no
     * picture is picked.
     */
    List<String> list;
    String image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(getWindow(), Color.WHITE, true);
        setContentView(R.layout.subject_publish);

        Intent intent = getIntent();
        sb_id = intent.getStringExtra("id");

        zhibo_jianjie = (EditText) findViewById(R.id.zhibo_jianjie);
        textView9 = (TextView) findViewById(R.id.textView9);
        position = (TextView) findViewById(R.id.position);
        list_live = (MyGridView) findViewById(R.id.list_live);
        quxiao = (TextView) findViewById(R.id.quxiao);
        my_live = (RelativeLayout) findViewById(R.id.my_live);
        weizhi_on = (RelativeLayout) findViewById(R.id.weizhi_on);
        pic_view = (LinearLayout) findViewById(R.id.pic_view);
        picture = (TextView) findViewById(R.id.picture);
        // When this check is true, the picture row is hidden, so the user cannot pick images from
        // it.
        if (IC.check()) {
            pic_view.setVisibility(View.GONE);
        }
        fabiao = (TextView) findViewById(R.id.fabiao);
        fabiao.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        my_live.setOnClickListener(this);
        weizhi_on.setOnClickListener(this);
        picture.setOnClickListener(this);
        // Message 1 carries the remaining seconds as an Integer; at 0 the label returns to "发表",
        // and any other value is shown as a number.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The boxed Integer 0 sent by the timer equals the literal 0 here, so the
                    // final tick restores the label.
                    if (msg.obj.equals(0)) {
                        fabiao.setText("发表");
                    } else {
                        fabiao.setText(msg.obj.toString());
                    }
                }
            }
        };
        // Starts with only the add-tile marker, so the grid first shows just the plus tile.
        list = Arrays.asList("1".split(","));
        initCourse();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // `MyPosition.address` is a shared static that the location screen fills; reading it on
        // restart picks up the choice made there.
        if (!MyPosition.address.isEmpty()) {
            position.setText(MyPosition.address);
        } else {
            position.setText("所在位置");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture://选择图片照相
                ImageSelector.show(SubjectPublish.this, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT);
                break;
            case R.id.quxiao:
                finish();
                break;
            case R.id.weizhi_on://获取当前位置
                startActivity(new Intent(getApplication(), MyPosition.class));
                break;
            case R.id.fabiao://请求服务器
                // The label doubles as a lock: during the countdown it shows a number, so further
                // taps fall through and no second post is sent.
                if ("发表".equals(fabiao.getText().toString())) {
                    if (zhibo_jianjie.getText().toString().equals("")) {
                        Toast.makeText(SubjectPublish.this, "请输入内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //发表按钮倒计时30秒
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends 31 ticks, from 30 down to 0, about one second apart; the last
                            // tick re-enables publishing.
                            for (int i = 30; i >= 0; i--) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = i;
                                handler.sendMessage(msg);
                                // `wait` needs the monitor of the object waited on, hence the
                                // synchronized block on the current thread.
                                synchronized (Thread.currentThread()) {
                                    try {
                                        Thread.currentThread().wait(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }).start();
                    // Cleared before uploading so that URLs from an earlier attempt are not
                    // counted toward the new upload total.
                    list_img.clear();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("cirlce", "size = " + list.size());

                            // A size of 1 holds only the add marker, so the post goes out without
                            // pictures.
                            if (list.size() == 1) {
                                // 没有选中本地图片
                                Communit();
                            } else {
                                // Skips the last entry, the add marker; for [a.jpg, b.jpg, 1] it
                                // uploads two pictures and passes 2 as the expected count.
                                for (int i = 0; i < list.size() - 1; i++) {
                                    Bitmap urlpaths = BitmapUtil.getSmallBitmap(list.get(i));
                                    String headPortrait = BitmapUtil.getImgStr(urlpaths);
                                    removeCommunit(headPortrait, list.size() - 1);
                                }
                            }
                        }
                    }).start();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the post form and sends it; the result, whether network failure, bad JSON or a server
     * code, always ends in `pushResult`.
     */
    private void Communit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", sb_id);
        map.put("uid", Prefs.get("userid"));
        map.put("mood", zhibo_jianjie.getText().toString());
        if (list.size() != 0) {
            // Strips the brackets from the list's string form, e.g. [u1, u2] becomes "u1, u2";
            // with no uploads it becomes an empty string.
            image = list_img.toString().replace("[", "");
            image = image.replace("]", "");
            map.put("images", image);
        }
        // The placeholder text means no location was chosen, so the field is omitted.
        if (!position.getText().toString().trim().equals("所在位置")) {
            map.put("position", position.getText().toString());
        }

        String url = "http://api.health.example/wiki/main.php?m=squareApi_topic&a=release_topic_square";

        HttpUtil.sendPost(url, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pushResult(false, "", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String res = response.body().string();
                Log.i(TAG, "onResponse: " + res);
                try {
                    JSONObject o = new JSONObject(res);
                    // Both keys must be present; a missing one throws and is reported as a plain
                    // failure with empty code and message.
                    String code = o.getString("code");
                    String message = o.getString("message");

                    // Success is judged by the parsed code being "200".
                    if ("200".equals(code)) {
                        pushResult(true, "", "");
                    } else {
                        pushResult(false, code, message);
                    }
                } catch (Exception e) {
                    pushResult(false, "", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. Success increments the stored "activity" counter and closes the
     * screen. Code "301" shows the message and opens phone binding. Any other failure shows the
     * server message, or "发表失败" when the message is empty.
     */
    void pushResult(boolean result, String code, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (result) {
                    Toasts.show("发表成功");
                    Constant.sbpost = true;
                    String act = Prefs.get("activity");

                    // Integer.parseInt requires the stored value to be numeric; e.g. "4" is saved
                    // back as "5".
                    Prefs.put("activity", String.valueOf(Integer.parseInt(act) + 1));
                    finish();
                } else {
                    // Failures raised locally pass an empty code, so they never match "301".
                    if(code.equals("301")){
                        Toasts.show(message);
                        startActivity(new Intent(SubjectPublish.this,Phonebinding.class));
                    }else{
                        if (!message.isEmpty()) {
                            Toasts.show(message);
                        } else {
                            Toasts.show("发表失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param image 图片
     */
    private void removeCommunit(String image, final int pot) {
        // Uploads one encoded picture to the "record_cover" endpoint; `pot` is the total number of
        // pictures in this publish attempt.
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "recordApi");
        map.put("image", image);


        OkHttpUtil.postAsyn("record_cover", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                SubjectPublish.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(final BaseBean response) {
                // Each successful upload appends its returned URL; the URLs are appended in the
                // order the responses arrive.
                if (response.getCode().equals("200")) {
                    Log.i("服务器回调", response.toString());
                    list_img.add((String) response.getContent());
                    Log.i("图片地址", list_img.toString());
                    // The post is sent only when the URL count reaches `pot`; if any upload fails,
                    // the count never reaches it and nothing is posted.
                    if (list_img.size() == pot) {
                        Log.i("list_img", list_img.toString() + "");
                        Communit();
                    }
                } else {
                    SubjectPublish.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show(response.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result for this request code goes to `showContent`, whatever the result code.
        if (requestCode == REQUEST_CODE_SELECT_IMG)
            showContent(data);
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /** 展示图片 */
    ArrayList<String> pathss = new ArrayList<>();

    /**
     * An empty pick leaves the current selection unchanged; otherwise it replaces the previous
     * pictures rather than adding to them.
     */
    private void showContent(Intent data) {

        List<String> paths = ImageSelector.getImagePaths(data);
        if (paths.isEmpty()) {
            return;
        }
        // Example: paths [a.jpg, b.jpg] become [a.jpg, b.jpg, 1], giving three entries. The trailing
        // "1" is the add-picture tile.
        List<String> picked = new ArrayList<>(paths);
        picked.add("1");
        list = picked;
        pathss.clear();
        // Copies every path except the trailing marker, so preview indexes match grid positions.
        for (int i = 0; i < list.size() - 1; i++) {
            pathss.add(list.get(i));
        }
        initCourse();
    }

    /**
     * A new adapter is set on each call. In `convert`, the last position is always treated as the
     * add tile, whatever its text.
     */
    private void initCourse() {
        mCourseAdapter = new CommonAdapter<String>(this, list, R.layout.circle_publish_girver_ab) {
            @Override
            public void convert(ViewHolder helper, final String item, final int position) {
                ImageView img = (ImageView) helper.getView(R.id.image);


                // An empty entry loads a fixed remote image instead of a local file.
                if (item.equals("")) {
                    Glide.with(mContext).load("http://admin.health.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                } else {
                    //如果遇到加号
                    if (position == SubjectPublish.this.list.size() - 1) {
                        Glide.with(mContext).load(R.drawable.zhengjiao).into(img);
                    } else {
                        // Local files are decoded, cropped to a 164-pixel square and re-encoded as
                        // PNG bytes before Glide shows them.
                        Bitmap urlpaths = BitmapFactory.decodeFile(item);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        urlpaths = centerSquareScaleBitmap(urlpaths, 164);
                        urlpaths.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes = baos.toByteArray();

                        Glide.with(mContext).load(bytes).into(img);
                    }
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping the add tile reopens the selector; tapping a picture opens the
                        // preview at that index over `pathss`.
                        if (position == SubjectPublish.this.list.size() - 1) {
                            ImageSelector.show(SubjectPublish.this, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT);
                        } else {
                            ImagePreviewActivity.sum = position;
                            ImagePreviewActivity.ib_check_text = "1";
                            ImagePreviewActivity.show((Activity) mContext, 2, pathss);
                        }
                    }
                });
            }
        };

        list_live.setAdapter(mCourseAdapter);
    }

    /**
     * Scales a bitmap so its shorter side equals `edgeLength`, then crops the centred square.
     * Returns null for a null bitmap, a non-positive edge or a failed scale or crop. A bitmap with
     * either side at or below `edgeLength` is returned unchanged.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // Keeps the aspect ratio with integer maths; e.g. 400×300 with edge 164 gives
            // 164*400/300 = 218, so it is scaled to 218×164.
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }


            // Offsets centre the crop: for 218×164 the crop starts at x = (218-164)/2 = 27, y = 0.
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // The intermediate scaled copy is recycled once the square has been cut from it.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
