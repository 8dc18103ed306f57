/*
 * Screen that builds a video item (mov 1) or an audio item (mov 2) from a title, description,
 * media file, cover, type or collection, tag, price and sync flag. The item can be saved as a
 * local MediaRubbish draft through LitePal, or published. Publishing follows a chain: getSignature
 * fetches a signature on open, and beginUpload validates the form and starts TXUGCPublish.
 * onPublishProgress drives the progress views, and onPublishComplete keeps the video id and URL,
 * then uploads the cover on a worker thread. push then posts everything. Picker results return
 * through onActivityResult by request code.
 */
package com.miletra.health.bi.ugc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.rich.SelectTagActivity;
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
 * Registers itself as the upload listener, so TXUGCPublish callbacks arrive on this instance and
 * update its fields and views.
 */
public class PushMediaActivity extends Activity implements TXUGCPublishTypeDef.ITXVideoPublishListener  {
    private static final String TAG = PushMediaActivity.class.getName();


    /**
     * Request codes for startActivityForResult, which onActivityResult switches on; TYPE_CODE,
     * TAG_CODE and AGG_CODE are also sent to SelectTagActivity as its type extra.
     */
    public static final int TYPE_CODE = 1;
    public static final int TAG_CODE = 2;
    public static final int AGG_CODE = 3;
    public static final int VIDEO_CODE = 4;
    public static final int PIC_CODE = 5;
    public static final int CHOOSE_RUBBISH = 6;


    /**
     * Video id and URL from a successful upload; push sends them as tencent_id and tencent_url.
     */
    private String tencentId;
    private String tencentUrl;

    /**
     * Sent by push as the draft parameter, as the string true or false.
     */
    private boolean isPostRubbish;

    //the media rubbish bean
    MediaRubbish media;


    /**
     * uploadVideoDialog shows percentage progress during the file upload; postDialog is a spinner
     * shown while the cover upload and the final post run.
     */
    ProgressDialog uploadVideoDialog;
    ProgressDialog postDialog;


    /**
     * Created on the first beginUpload that passes validation and reused afterwards, so its
     * listener is set only once.
     */
    private TXUGCPublish mVideoPublish = null;

    private String mVideoPath;
    private String coverPath;
    /**
     * 1 means video and 2 means audio, as the MIME types in chooseFile show; it decides the
     * labels, which ids are required and which URL push posts to.
     */
    private int mov;
    /**
     * Upload signature filled by getSignature; it stays null until that request succeeds, and
     * beginUpload refuses to start without it.
     */
    private String signature;
    /**
     * Remote cover address returned by HttpUtil.uploadFile; push sends it as pic.
     */
    private String coverUrl;

    /**
     * Set from the pay popup; when true, beginUpload and saveData require a price other than empty
     * or "0".
     */
    private boolean isPay;


    /**
     * Re-read from et_price at validation time; push sends it only when isPay is true, and
     * otherwise sends "0".
     */
    private String price;
    private String typeId; //课程类型id/音频聚合id
    private String typeName; //课程类型名称/音频聚合名称
    private String tagId; //标签id
    private String tagName; //标签名称
    private boolean isSync; //是否同步到圈子


    /**
     * Static handle to the live screen. onDestroy clears it only while it still points here, so an
     * older instance being destroyed does not wipe a newer one.
     */
    public static Activity instance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this new instance closes at
        // once instead of building a second form.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.d(TAG, "brought to front");
            finish();
            return;
        }
        // mov defaults to 1 (video) when the launching intent carries no mov extra.
        mov = getIntent().getIntExtra("mov", 1);
        setContentView(R.layout.activity_push_media);
        // Binding must follow setContentView and come before initView, which writes to
        // headerTitle, mov_tv and other bound views.
        ButterKnife.bind(this);
        instance = this;
        // A fresh draft bean that carries the media type; initView reads mov back from it.
        media = new MediaRubbish();
        media.setMediaType(mov);
        uploadVideoDialog = new ProgressDialog(this);
        // A max of 100 matches the percentage computed in onPublishProgress.
        uploadVideoDialog.setMax(100);
        uploadVideoDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadVideoDialog.setCanceledOnTouchOutside(false);
        uploadVideoDialog.setTitle("正在上传");
        uploadVideoDialog.setMessage("请稍后");

        postDialog = new ProgressDialog(this);
        postDialog.setMessage("正在发布");
        postDialog.setCanceledOnTouchOutside(false);
        initView();
        more.setText("草稿箱");
        more.setVisibility(View.VISIBLE);
        // Requested as soon as the screen opens, so the signature can be ready by the time post is
        // tapped.
        getSignature();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }


    void initView() {
        // mov is taken from media, so a draft loaded through initRubbish sets the mode from its
        // own stored type.
        mov = media.getMediaType();
        headerTitle.setText(mov == 1 ? "发布视频" : "发布音频");
        mov_tv.setText(mov == 1 ? "添加视频" : "添加音频");
        // Audio mode hides the tag row, because only a collection is chosen, and shows a fixed
        // audio image in place of a video frame.
        if (mov == 2) {
            content.setHint("请输入描述音频内容");
            tagRl.setVisibility(View.GONE);
            type.setText("请选择合辑");
            videoFrame.setImageResource(R.drawable.audio);
        }
    }

    /**
     * Restores the form from a draft that CHOOSE_RUBBISH loaded into media, copying values into
     * the fields first and then into the views. Tag values are copied only for video, matching
     * saveData, which stores tags only when mov is not 2.
     */
    void initRubbish() {
        initView();
        typeName = media.getTypeName();
        typeId = media.getTypeId();
        if (mov == 1) {
            tagId = media.getTagId();
            tagName = media.getTagName();
        }
        mVideoPath = media.getVideoPath();
        coverPath = media.getCover();
        isPay = media.isPay();
        isSync = media.isSync();
        price = media.getPrice();
        title.setText(media.getTitle());
        type.setText(media.getTypeName());
        tag.setText(media.getTagName());
        if (mov == 1) {
            // For video, the preview is a representative frame decoded from the stored file path.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(media.getVideoPath());
            Bitmap bitmap = retriever.getFrameAtTime();
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            videoFrame.setImageBitmap(bitmap);
        }else  {
            // For audio, the label shows the file name; substring keeps the leading slash, so
            // /sdcard/a.mp3 is shown as /a.mp3.
            mov_tv.setText(media.getVideoPath().substring(media.getVideoPath().lastIndexOf("/")));
        }
        // The cover is decoded from the stored path, which is the compressed cache copy written in
        // the PIC_CODE branch.
        cover.setImageBitmap(BitmapFactory.decodeFile(media.getCover()));
        content.setText(media.getDesc());
        tv_isPay.setText(media.isPay() ? "是" : "否");
        et_price.setText(media.getPrice());
        ck_sync.setChecked(media.isSync());
    }

    /**
     * Fetches the upload signature with a GET. Both callbacks run off the UI thread, so the toast
     * and the write to signature are posted back with runOnUiThread.
     */
    private void getSignature() {
        String url = "https://app.example/wiki/main.php?m=tencentApi&a=sign";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only the resulting string is passed to
                // the UI thread.
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new  JSONObject(res);
                            // Only an error value equal to the string "0" counts as success;
                            // otherwise signature stays unset, and beginUpload later stops with a
                            // toast.
                            if (json.getString("error").equals("0")) {
                                signature = json.getString("content");
                                Log.i(TAG, "signature received");
                            }
                        } catch (Exception e) {
                            // Malformed JSON is only logged, which leaves signature null.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Cancels the running upload if a publisher exists; resumeUpload starts it again with the same
     * path and signature.
     */
    private void pauseUpload() {
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
        }
    }

    private void resumeUpload() {
        if (mVideoPublish != null) {
            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.signature = signature;
            param.videoPath = mVideoPath;
            int result = mVideoPublish.publishVideo(param);
            // A non-zero return means the upload did not start, and the code is shown in
            // mResultMsg.
            if (result != 0) {
                mResultMsg.setText("发布失败，错误码：" + result);
            }
        }
    }


    /**
     * Runs checks in order, and the first failure shows a toast and returns. The order is: title,
     * description, file and cover; then the signature; then type and tag for video, or type alone
     * for audio; then the price when the item is paid. Only when every check passes is the dialog
     * shown and the upload started. Publishing then continues in onPublishComplete.
     */
    private void beginUpload() {

        if (title.getText().toString().isEmpty() || content.getText().toString().isEmpty() || mVideoPath == null || coverPath == null) {
            Toasts.show("请输入完整的信息");
            return;
        }

        if (signature == null || signature.isEmpty()) {
            Toasts.show("获取签名失败，请重新进入本页面");
            return;
        }

        if (mov == 1) {
            if (typeId == null || tagId == null) {
                Toasts.show("请选择标签");
                return;
            }
        } else if (typeId == null) {
            Toasts.show("请选择合辑");
            return;
        }

        // The price is re-read from the field, so edits made after choosing paid count. For
        // example, with isPay true, "" or "0" is refused, while "0.5" passes.
        price = et_price.getText().toString();
        if (isPay && (price.isEmpty() || price.equals("0"))) {
            Toasts.show("价格异常，请检查价格");
            return;
        }

        // The checkbox state is captured now because push reads isSync later, after the upload
        // finishes.
        isSync = ck_sync.isChecked();

        uploadVideoDialog.show();

        mResultMsg.setText("");
        mProgress.setProgress(0);
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        int result = mVideoPublish.publishVideo(param);
        // A non-zero result means publishVideo did not start, so no completion callback will close
        // the dialog; it is dismissed here.
        if (result != 0) {
            uploadVideoDialog.dismiss();
            Toasts.show("发布失败，错误码：" + result);
            mResultMsg.setText("发布失败，错误码：" + result);
        }
    }


    private void chooseFile(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Intent chooser = Intent.createChooser(intent, null);
        if (type == VIDEO_CODE) {
            intent.setType(mov == 1 ? "video/*" : "audio/*");
            startActivityForResult(chooser, VIDEO_CODE);
        } else if (type == PIC_CODE) {
            intent.setType("image/*");
            startActivityForResult(chooser, PIC_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns something other than RESULT_OK, and then nothing changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAG_CODE:
                    // For all three selection codes, the selector returns its chosen id under "id"
                    // and its label under "tag".
                    tagId = data.getStringExtra("id");
                    tagName = data.getStringExtra("tag");
                    tag.setText(tagName);
                    break;
                case TYPE_CODE:
                    typeId = data.getStringExtra("id");
                    typeName = data.getStringExtra("tag");
                    type.setText(typeName);
                    break;
                case VIDEO_CODE:
                    Uri uri = data.getData();
                    Log.d(TAG, "File Uri: " + uri.toString());
                    // The last argument to getRealPathFromUri is 2 for video, 3 for audio and 1
                    // for images in this class.
                    String tmp = mov == 1 ? FileUtils.getRealPathFromUri(this, uri, 2) : FileUtils.getRealPathFromUri(this, uri, 3);
                    mVideoPath = tmp;
                    // The path is written into media at once, so a later draft save keeps it.
                    media.setVideoPath(mVideoPath);
                    Log.d(TAG, "File Path: " + tmp);
                    if (mov == 1) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(mVideoPath);
                        Bitmap bitmap = retriever.getFrameAtTime();
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        videoFrame.setImageBitmap(bitmap);
                    } else {
                        mov_tv.setText(tmp.substring(tmp.lastIndexOf("/")));
                    }
                    break;
                case PIC_CODE:
                    Uri source = data.getData();
                    // The picked image is re-encoded as JPEG at quality 50 into one fixed cache
                    // file. Each new pick overwrites cover_compress.jpg.
                    coverPath = FileUtils.getRealPathFromUri(this, source, 1);
                    Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                    File f = new File(getCacheDir().getAbsolutePath(), "cover_compress.jpg");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(f);
                        boolean a = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                        fileOutputStream.flush();
                        // coverPath switches to the compressed copy only after compress and flush
                        // succeed; on an exception it keeps the original path from the picker.
                        coverPath = f.getAbsolutePath();
                        media.setCover(coverPath);
                        Log.i(TAG, "onActivityResultPic: a--" + a + "\n" + f.getAbsolutePath() + "\n" + f.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toasts.show("图片处理失败");
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The preview shows the original URI, not the compressed file.
                    cover.setImageURI(source);
                    break;
                // Audio collections return the same extras and fill the same typeId and typeName
                // that video types use.
                case AGG_CODE:
                    typeId = data.getStringExtra("id");
                    typeName = data.getStringExtra("tag");
                    type.setText(typeName);
                    break;
                case CHOOSE_RUBBISH:
                    // A missing extra falls back to id 0, and initRubbish runs only when LitePal
                    // finds a row with that id.
                    long id = data.getLongExtra("id", 0);
                    media = LitePal.find(MediaRubbish.class, id);
                    if (media != null) {
                        initRubbish();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Multiplying before dividing keeps the integer percentage exact: 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        mProgress.setProgress(progress);
        uploadVideoDialog.setProgress(progress);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // A non-zero retCode ends the flow here with the service's message, and nothing is posted.
        if (result.retCode != 0) {
            uploadVideoDialog.dismiss();
            Toasts.show(result.descMsg);
            return;
        }
        tencentId = result.videoId;
        tencentUrl = result.videoURL;
        Log.i(TAG, "onPublishCompleteUrl: " + tencentUrl);
        Log.i(TAG, "onPublishCompleteId: " + tencentId);
        Log.i(TAG, "onPublishCompleteIdCover: " + result.coverURL);
        mResultMsg.setText(result.retCode + " Msg:" + (result.retCode == 0 ? result.videoURL : result.descMsg));
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        Toasts.show("上传完成");
        postDialog.show();
        // The cover upload is a blocking call, so it runs on a new thread; push is called from
        // that thread and sends its request asynchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null coverUrl means the cover upload failed; the video is already uploaded,
                // but no post is made.
                coverUrl = HttpUtil.uploadFile(coverPath);
                if (coverUrl != null) {
                    push();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postDialog.dismiss();
                            Toasts.show("图片上传失败");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * All ten clickable ids arrive here, and the switch dispatches on view.getId().
     */
    @OnClick({R.id.back, R.id.more,R.id.rl_title,R.id.type_rl, R.id.tag_rl, R.id.video, R.id.pic, R.id.pay_rl, R.id.post, R.id.rubbish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                Intent intent = new Intent(this, RubbishActivity.class);
                intent.putExtra("type",mov);
                // The draft list receives the media type and returns the chosen draft's id for the
                // CHOOSE_RUBBISH branch.
                startActivityForResult(intent,CHOOSE_RUBBISH);
                break;
            case R.id.rubbish:
                saveData();
                break;
            case R.id.type_rl:
                // Video picks a type (TYPE_CODE) and audio picks a collection (AGG_CODE); neither
                // passes a parent id.
                if (mov == 1) {
                    startForResult(TYPE_CODE,null);
                } else {
                    startForResult(AGG_CODE,null);
                }
                break;
            case R.id.tag_rl:
                // Tags depend on the chosen type, whose id is passed to the selector as the top
                // extra.
                if (typeId == null) {
                    Toasts.show("请先选择类型");
                    return;
                }
                startForResult(TAG_CODE,typeId);
                break;
            case R.id.video:
                chooseFile(VIDEO_CODE);
                break;
            case R.id.pic:
                chooseFile(PIC_CODE);
                break;
            case R.id.post:
                beginUpload();
                break;
            case R.id.pay_rl:
                // Item 1 marks the item as paid and enables the price field; item 2 marks it as
                // free and disables the field. Both reset the price to "0", so a paid item needs a
                // new price before beginUpload or saveData accept it.
                PopupMenu popupMenu = new PopupMenu(this, tv_isPay);
                popupMenu.getMenu().add(1, 1, 1, "收费");
                popupMenu.getMenu().add(1, 2, 2, "免费");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == 1) {
                            isPay = true;
                            tv_isPay.setText("是");
                            et_price.setText("0");
                            et_price.setEnabled(true);
                            return true;
                        } else if (item.getItemId() == 2) {
                            isPay = false;
                            tv_isPay.setText("否");
                            et_price.setText("0");
                            et_price.setEnabled(false);
                            return true;
                        }
                        return false;
                    }
                });
                popupMenu.show();
                break;
        }
    }

    /**
     * These views are filled by PushMediaActivity$$ViewBinder.bind during onCreate and set back to
     * null when its unbinder's unbind runs.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.it)
    TextView headerTitle;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.video_frame)
    ImageView videoFrame;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.is_pay)
    TextView tv_isPay;
    @BindView(R.id.price)
    EditText et_price;
    @BindView(R.id.resultMsg)
    TextView mResultMsg;

    @BindView(R.id.tv_mov)
    TextView mov_tv;
    @BindView(R.id.content)
    AppCompatEditText content;
    @BindView(R.id.tag_rl)
    RelativeLayout tagRl;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.pay_rl)
    RelativeLayout payRl;
    @BindView(R.id.price_rl)
    RelativeLayout priceRl;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.pic)
    RelativeLayout pic;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.rubbish)
    TextView rubbish;
    @BindView(R.id.is_sync)
    CheckBox ck_sync;

    /**
     * Applies the same checks as beginUpload except the signature check, copies the form into
     * media, saves it with LitePal and closes the screen. Video stores the type and tag ids and
     * names, while audio stores only the collection. The file path and cover were already put on
     * media in onActivityResult.
     */
    void saveData() {

        if (title.getText().toString().isEmpty() || content.getText().toString().isEmpty() || mVideoPath == null || coverPath == null) {
            Toasts.show("请输入完整的信息");
            return;
        }

        if (mov == 1) {
            if (typeId == null || tagId == null) {
                Toasts.show("请选择标签");
                return;
            }
        } else if (typeId == null) {
            Toasts.show("请选择合辑");
            return;
        }

        price = et_price.getText().toString();
        if (isPay) {
            if (price == null || price.isEmpty() || price.equals("0")) {
                Toasts.show("价格异常，请检查价格");
                return;
            }
        }

        //把数据保存到数据库中
        if (mov == 2) {
            media.setTypeId(typeId);
            media.setTypeName(typeName);
        } else {
            media.setTypeId(typeId);
            media.setTypeName(typeName);
            media.setTagId(tagId);
            media.setTagName(tagName);
        }

        media.setTitle(title.getText().toString());
        media.setDesc(content.getText().toString());
        media.setPay(isPay);
        // The price is read from the field again, not from price; both hold the same text at this
        // point.
        media.setPrice(et_price.getText().toString());
        media.setSync(ck_sync.isChecked());
        media.save();
        Toasts.show("草稿保存成功");
        finish();
    }


    /**
     * Opens SelectTagActivity with the request code as its type extra, so one screen serves types,
     * tags and collections; a non-null tagId argument is sent as top.
     */
    void startForResult(int code, String tagId) {
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("type", code);
        if (tagId != null) {
            intent.putExtra("top", tagId);
        }
        startActivityForResult(intent, code);
    }

    /**
     * Builds the form for the final post. Audio sends agg_id and agg_name, and video sends the
     * type and category fields. Both add user info from Prefs, the title, the description twice
     * (as info and as content), the cover URL, the pay fields, the uploaded video's id and URL,
     * and the draft and circle flags. mov chooses the endpoint.
     */
    void push() {
        Map<String, String> stringStringMap = new HashMap<>();
        if (mov == 2) {
            stringStringMap.put("agg_id", typeId);
            stringStringMap.put("agg_name", typeName);
        } else {
            stringStringMap.put("type_id", typeId);
            stringStringMap.put("type_name", typeName);
            stringStringMap.put("category_id", tagId);
            stringStringMap.put("category", tagName);
        }
        stringStringMap.put("uid", Prefs.get("userid"));
        stringStringMap.put("uname", Prefs.get("nikename"));
        stringStringMap.put("title", title.getText().toString());
        stringStringMap.put("info", content.getText().toString());
        stringStringMap.put("pic", coverUrl);
        stringStringMap.put("content", content.getText().toString());
        stringStringMap.put("buy_type", isPay ? "1" : "0");
        // A free item always posts price "0", whatever the field holds.
        stringStringMap.put("price", isPay ? price : "0");
        stringStringMap.put("tencent_id", tencentId);
        stringStringMap.put("tencent_url", tencentUrl);
        stringStringMap.put("draft",isPostRubbish ? "true" : "false");
        stringStringMap.put("is_circle",isSync ? "true" : "false");
        String url;
        if (mov == 1) {
            url = "http://app.example/wiki/main.php?m=curriculumApi&a=curriculum_publish";
        } else {
            url = "http://app.example/wiki/main.php?m=audioApi&a=audio_save";
        }
        for (String key : stringStringMap.keySet()) {
            Log.i(TAG, key + "---" + stringStringMap.get(key));
        }

        // The response body is read on the callback thread and judged on the UI thread.
        HttpUtil.sendPost(url, stringStringMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (postDialog != null) {
                            postDialog.dismiss();
                        }
                        Toasts.show("发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                Log.i(TAG, "onResponse: " + res);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(res);
                            // Success means a code field equal to "200", and only then does the
                            // screen close. Any other code or a parse error shows a failure toast,
                            // and the dialog is dismissed in every case.
                            if (object.getString("code").equals("200")) {
                                Toasts.show("发布成功");
                                finish();
                            } else {
                                Toasts.show("发布失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toasts.show("发布失败");
                        }
                        if (postDialog != null) {
                            postDialog.dismiss();
                        }
                    }
                });
            }
        });
    }
}
