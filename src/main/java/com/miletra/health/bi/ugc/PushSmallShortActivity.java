/*
 * Publishes a short video. The user picks a video, optionally an image as cover, or a saved draft,
 * enters a title and taps post. onCreate requests an upload signature over HTTP. beginUpload
 * checks the title, video path, cover path and signature, then hands them to TXUGCPublish, which
 * reports progress and the result back through this activity's listener methods. On success the
 * returned video id, video URL and cover URL are posted with the user's details on a new thread,
 * and a "200" reply closes the screen. mVideoPath, coverPath and signature are written by the
 * picker results and the signature reply, and upload starts only after all three are set.
 */
package com.miletra.health.bi.ugc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.ugc.bean.MediaRubbish;
import com.miletra.health.bi.ugc.videoupload.FileUtils;
import com.miletra.health.bi.ugc.videoupload.TXUGCPublish;
import com.miletra.health.bi.ugc.videoupload.TXUGCPublishTypeDef;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements the publish listener so TXUGCPublish can call back here with progress and the final
 * result.
 */
public class PushSmallShortActivity extends Activity implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    static final String TAG = PushSmallShortActivity.class.getName();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.header_title)
    TextView it;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.video_frame)
    ImageView videoFrame;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.rubbish)
    TextView rubbish;
    @BindView(R.id.tv_mov)
    TextView mov_tv;
    @BindView(R.id.is_sync)
    CheckBox sync;
    ProgressDialog uploadVideoDialog;
    ProgressDialog postDialog;

    /**
     * Draft record that mirrors the current picks. onActivityResult writes the video path and
     * cover into it, and choosing a draft replaces it with the stored row.
     */
    MediaRubbish media;

    private TXUGCPublish mVideoPublish = null;
    private String mVideoPath;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell which
     * picker or screen answered.
     */
    public static final int VIDEO_CODE = 4;
    public static final int PIC_CODE = 5;
    public static final int CHOOSE_RUBBISH = 6;
    private String coverPath;
    private boolean isPostRubbish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, the activity finishes before inflating its
        // layout, so this instance binds no views and never requests a signature.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.d(TAG, "brought to front");
            finish();
            return;
        }

        setContentView(R.layout.activity_push_small_short);
        ButterKnife.bind(this);
        media = new MediaRubbish();
        uploadVideoDialog = new ProgressDialog(this);

        // A maximum of 100 matches onPublishProgress, which passes a percentage.
        uploadVideoDialog.setMax(100);
        uploadVideoDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadVideoDialog.setCanceledOnTouchOutside(false);
        uploadVideoDialog.setTitle("正在上传");
        uploadVideoDialog.setMessage("请稍后");

        postDialog = new ProgressDialog(this);
        postDialog.setMessage("正在发布");
        postDialog.setCanceledOnTouchOutside(false);

        initView();
        // The signature is requested once per screen and arrives asynchronously. beginUpload
        // refuses to start until it is present.
        getSignature();
    }

    @Override
    protected void onDestroy() {
        // Cancels any running upload, then sets the publish listener to null before the activity
        // is destroyed.
        pauseUpload();
        if (mVideoPublish != null) {
            mVideoPublish.setListener(null);
        }
        super.onDestroy();
    }

    void initView() {
        it.setText("发布小视频");
    }

    /**
     * Fills the screen from the draft in media. It copies the draft's video and cover paths into
     * the fields beginUpload checks, restores the title, shows a frame of the video, and shows the
     * file name after the last '/'. For example, a path ending in /movies/a.mp4 shows a.mp4.
     */
    void initRubbish() {
        initView();
        mVideoPath = media.getVideoPath();
        coverPath = media.getCover();
        title.setText(media.getTitle());
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(media.getVideoPath());
        Bitmap bitmapOrg = metadataRetriever.getFrameAtTime();
        videoFrame.setImageBitmap(bitmapOrg);
        mov_tv.setText(media.getVideoPath().substring(media.getVideoPath().lastIndexOf("/") + 1));
    }

    /**
     * Written on the main thread by the signature reply and read by beginUpload. It stays null if
     * the request fails or the reply's error field is not "0".
     */
    String signature;

    private void getSignature() {
        String url = "https://video.example/wiki/main.php?m=tencentApi&a=sign";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() ->
                        Toasts.show("网络错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread. Only the parsing and the write
                // to signature are posted to the UI thread.
                String res = response.body().string();
                runOnUiThread(() -> {
                    try {
                        JSONObject json = new JSONObject(res);
                        // Only an error value of "0" stores the signature. Any other value, or a
                        // body that fails to parse, leaves it unset without telling the user.
                        if (json.getString("error").equals("0")) {
                            signature = json.getString("content");
                            Log.i(TAG, "signature received");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    //暂停上传
    private void pauseUpload() {
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
        }
    }

    //开始上传
    private void beginUpload() {
        // A title, a video path and a cover path are all required. The cover comes either from the
        // frame taken from the video or from the image picker.
        if (title.getText().toString().isEmpty() || mVideoPath == null || coverPath == null) {
            Toasts.show("请输入完整的信息");
            return;
        }
        if (signature == null || signature.isEmpty()) {
            Toasts.show("获取签名失败，请重新进入本页面");
            return;
        }
        uploadVideoDialog.show();
        // The publisher is created on the first post and reused afterwards, so repeated taps share
        // one instance and one listener registration.
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        //从服务器获取的签名
        param.signature = signature;
        //本地视频的绝对路径
        param.videoPath = mVideoPath;
        //本地视频封面图的绝对路径
        param.coverPath = coverPath;
        // A non-zero return means publishVideo did not start, so the dialog opened above is closed
        // here. On zero the dialog stays up until onPublishComplete.
        int result = mVideoPublish.publishVideo(param);
        if (result != 0) { // 返回值不为０，失败
            uploadVideoDialog.dismiss();
            Toasts.show("发布失败，错误码：" + result);
        }
    }

    /**
     * The request code is passed through to startActivityForResult so onActivityResult knows which
     * picker answered. Codes other than VIDEO_CODE and PIC_CODE start nothing.
     */
    private void chooseFile(int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Intent wrapperIntent = Intent.createChooser(intent, null);
        if (code == VIDEO_CODE) {
            intent.setType("video/*");
            startActivityForResult(wrapperIntent, VIDEO_CODE);
        } else if (code == PIC_CODE) {
            intent.setType("image/*");
            startActivityForResult(wrapperIntent, PIC_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and leaves the current paths
        // and draft unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case VIDEO_CODE:
                    Uri uri = data.getData();
                    Log.i(TAG, "File Uri: " + uri.toString());
                    // Get the File path from the Uri
                    final String path = FileUtils.getRealPathFromUri(this, uri, 2);
                    mVideoPath = path;
                    media.setVideoPath(mVideoPath);
                    Log.d(TAG, "File Path: " + path);
                    // One frame decoded from the chosen file serves as both the preview and the
                    // upload cover. Picking a video therefore replaces any cover chosen earlier.
                    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                    metadataRetriever.setDataSource(mVideoPath);
                    Bitmap bitmap = metadataRetriever.getFrameAtTime();
                    try {
                        metadataRetriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    videoFrame.setImageBitmap(bitmap);
                    // Every extracted cover is written to the same cache file name, so each new
                    // video pick overwrites the previous cover file.
                    final File cover = new File(getCacheDir().getAbsolutePath(), "cover_compress.jpg");
                    try (FileOutputStream out = new FileOutputStream(cover)) {
                        boolean a = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                        out.flush();
                        out.close();
                        // coverPath is set only after the JPEG (quality 50) is written. If the
                        // write throws, it is cleared.
                        coverPath = cover.getAbsolutePath();
                        media.setCover(coverPath);
                        Log.i(TAG, "onActivityResultPic: a--" + a + "\n" + cover.getAbsolutePath() + "\n" + cover.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                        coverPath = null;
                        media.setCover(null);
                        Toasts.show("封面生成失败");
                    }
                    // Shows only the file name, which is the part of the path after its last '/'.
                    mov_tv.setText(path.substring(mVideoPath.lastIndexOf("/") + 1));
                    break;
                case PIC_CODE:
                    // A picked image replaces the extracted frame as the cover path. The preview
                    // image is left as it was.
                    coverPath = FileUtils.getRealPathFromUri(this, data.getData(), 1);
                    media.setCover(coverPath);
                    break;
                case CHOOSE_RUBBISH:
                    // The draft screen returns the row id under "id", and 0 is used when the extra
                    // is absent. initRubbish runs only when LitePal finds a row with that id.
                    long id = data.getLongExtra("id", 0);
                    media = LitePal.find(MediaRubbish.class, id);
                    if (media != null) {
                        initRubbish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPublishProgress(long uploaded, long total) {//上传进度回调
        // Turns byte counts into a 0–100 percentage. Multiplying before dividing keeps whole
        // percents: 3 of 8 bytes gives 300 / 8 = 37.
        int progress = (int) ((100 * uploaded) / total);
        uploadVideoDialog.setProgress(progress);
    }

    /**
     * Set from a successful publish result and read by push to build the post form.
     */
    private String tencentId, tencentUrl, coverUrl;

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // A non-zero retCode ends the flow here with the publisher's message. push runs only for
        // retCode 0.
        if (result.retCode != 0) {
            if (uploadVideoDialog != null) {
                uploadVideoDialog.dismiss();
            }
            Toasts.show(result.descMsg);
            return;
        }
        tencentId = result.videoId;
        tencentUrl = result.videoURL;
        coverUrl = result.coverURL;
        Log.i(TAG, "onPublishCompleteId: " + tencentId);
        Log.i(TAG, "onPublishCompleteUrl: " + tencentUrl);
        Log.i(TAG, "onPublishCompleteCover: " + coverUrl);
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        Toasts.show("上传完成");
        postDialog.show();
        // push runs off the main thread. Its network reply is passed back through runOnUiThread
        // before it touches the dialog or finishes the screen.
        new Thread(this::push).start();
    }

    @OnClick({R.id.back, R.id.rl_title, R.id.more, R.id.video, R.id.pic, R.id.post, R.id.rubbish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video:
                chooseFile(VIDEO_CODE);
                break;
            case R.id.post:
                beginUpload();
                break;
            case R.id.pic:
                chooseFile(PIC_CODE);
                break;
            case R.id.rubbish:
                // Opens the draft list without a type extra, so it shows MediaRubbish rows of
                // mediaType 1. The chosen row id comes back under CHOOSE_RUBBISH.
                startActivityForResult(new Intent(this, RubbishActivity.class), CHOOSE_RUBBISH);
                break;
        }
    }

    /**
     * Builds the post form from the user id and name in Prefs, the title, the cover and video
     * returned by the upload, and the sync box as the string "true" or "false".
     */
    void push() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Prefs.get("userid"));
        map.put("uname", Prefs.get("nikename"));
        map.put("title", title.getText().toString());
        map.put("pic", coverUrl);
        map.put("file_id", tencentId);
        map.put("file_url", tencentUrl);
        map.put("is_circle", sync.isChecked() ? "true" : "false");
        String url = "http://video.example/wiki/main.php?m=svideoApi&a=svideoupload";
        for (String key : map.keySet()) {
            Log.i(TAG, key + "---" + map.get(key));
        }
        HttpUtil.sendPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    if (postDialog != null)
                        postDialog.dismiss();
                    Toasts.show("发布失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i(TAG, "onResponse: " + res);
                runOnUiThread(() -> {
                    try {
                        JSONObject json = new JSONObject(res);
                        String code = json.getString("code");
                        String message = json.getString("message");
                        // Only code "200" closes the screen. Any other code shows the server's
                        // message and leaves the screen open, so post can be tapped again.
                        if (code.equals("200")) {
                            Toasts.show(message);
                            finish();
                        } else {
                            Toasts.show(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasts.show("发布失败");
                    }
                    // The posting dialog is closed after every reply, whether parsing succeeded or
                    // not.
                    if (postDialog != null)
                        postDialog.dismiss();
                });
            }
        });
    }
}
