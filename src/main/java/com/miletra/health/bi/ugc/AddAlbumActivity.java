/*
 * Collects a title, type, tag, cover image and content, then either posts them to the aggApi
 * agg_save endpoint or keeps them as a local AggRubbish draft. Type and tag come back from
 * SelectTagActivity and the cover from a system image chooser, all through onActivityResult keyed
 * by request code. A tag can only be picked after a type. Posting runs in order: check validates,
 * a background thread uploads the compressed cover, push sends the form, and the reply's code
 * decides whether the screen closes.
 */
package com.miletra.health.bi.ugc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.rich.SelectTagActivity;
import com.miletra.health.bi.ugc.bean.AggRubbish;
import com.miletra.health.bi.ugc.videoupload.FileUtils;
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

public class AddAlbumActivity extends Activity {
    private static final String TAG = AddAlbumActivity.class.getName();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.header_title)
    TextView it;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.tag_rl)
    RelativeLayout tagRl;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.pic)
    RelativeLayout pic;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.rubbish)
    TextView rubbish;
    @BindView(R.id.content)
    AppCompatEditText content;
    public static final int PIC_CODE = 5;
    private String typeName, tagName;
    private String typeId, tagId;
    /**
     * coverPath points at the compressed cache copy once compression succeeds; coverUrl is filled
     * by the upload in check.
     */
    private String coverPath, coverUrl;
    ProgressDialog postDialog;
    /**
     * The draft being edited: a fresh one per screen, replaced when a saved draft is chosen.
     */
    AggRubbish agg;
    /**
     * Sent as the draft flag in push.
     */
    private boolean isPostRubbish;
    public static final int CHOOSE_RUBBISH = 6;
    /**
     * TYPE_CODE and TAG_CODE are also sent as SelectTagActivity's type extra; all four codes must
     * differ because onActivityResult switches on the request code alone.
     */
    public static final int TYPE_CODE = 1;
    public static final int TAG_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is only brought to the front, it closes at once and returns before the
        // layout is bound.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.d(TAG, "brought to front");
            finish();
            return;
        }
        setContentView(R.layout.activity_add_album);
        ButterKnife.bind(this);
        postDialog = new ProgressDialog(this);
        postDialog.setMessage("正在添加");
        postDialog.setCanceledOnTouchOutside(false);
        it.setText("添加合辑");
        more.setText("草稿箱");
        more.setVisibility(View.VISIBLE);
        // saveData writes into this object, so saving a reloaded draft goes through the object
        // LitePal returned for it.
        agg = new AggRubbish();
    }

    private void chooseFile(int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Intent wrapIntent = Intent.createChooser(intent, null);
        // Only PIC_CODE is handled; any other code starts nothing.
        switch (code) {
            case PIC_CODE:
                intent.setType("image/*");
                startActivityForResult(wrapIntent, PIC_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TYPE_CODE:
                    typeId = data.getStringExtra("id");
                    // The picker returns the id and the display text under the extras id and tag.
                    typeName = data.getStringExtra("tag");
                    type.setText(typeName);
                    break;
                case TAG_CODE:
                    tagId = data.getStringExtra("id");
                    tagName = data.getStringExtra("tag");
                    tag.setText(tagName);
                    break;
                case PIC_CODE: {
                    Uri uri = data.getData();
                    // coverPath first holds the picked file's path and is swapped for the
                    // compressed copy only when compression finishes without an exception; if
                    // decodeFile returns null, compress throws and the original path is kept.
                    coverPath = FileUtils.getRealPathFromUri(this, uri, 1);
                    Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                    // compress the picked image into the cache before uploading
                    File compressFile = new File(getCacheDir().getAbsolutePath(), "cover_compress.jpg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(compressFile);
                        // Writes a quality-50 JPEG to cover_compress.jpg in the cache; the name is
                        // fixed, so each pick overwrites the previous copy.
                        boolean a = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                        fos.flush();
                        fos.close();
                        coverPath = compressFile.getAbsolutePath();
                        Log.i(TAG, "onActivityResultPic: a--" + a + "\n" + compressFile.getAbsolutePath() + "\n" + compressFile.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // The preview shows the picked image itself, not the compressed copy.
                    cover.setImageURI(uri);
                    break;
                }
                case CHOOSE_RUBBISH: {
                    // An id of 0 is used when the extra is missing; if no row is found, agg
                    // becomes null and the form keeps its values.
                    agg = LitePal.find(AggRubbish.class, data.getLongExtra("id", 0));
                    if (agg != null) {
                        showRubbish();
                    }
                    break;
                }
            }
        }
    }


    @OnClick({R.id.back, R.id.more, R.id.type_rl, R.id.tag_rl, R.id.pic, R.id.post, R.id.rubbish, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                Intent intent = new Intent(this, RubbishActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, CHOOSE_RUBBISH);
                break;
            case R.id.type_rl:
                startForResult(TYPE_CODE, null);
                break;
            case R.id.tag_rl:
                // Tags are listed under the chosen type, passed as top, so a type must be picked
                // first.
                if (typeId != null)
                    startForResult(TAG_CODE, typeId);
                else
                    Toasts.show("请先选择类型");
                break;
            case R.id.pic:
                chooseFile(PIC_CODE);
                break;
            case R.id.post:
                check();
                break;
            case R.id.rubbish:
                saveData();
                break;
        }
    }

    /**
     * Draft rules differ from posting: type, tag, title and content are required, and the cover is
     * not stored in the draft.
     */
    void saveData() {
        if (typeId == null || tagId == null || content.getText().toString().isEmpty() ||
                title.getText().toString().isEmpty()) {
            Toasts.show("请补全信息");
            return;
        }
        agg.setTitle(title.getText().toString());
        agg.setTypeId(typeId);
        agg.setTypeName(typeName);
        agg.setTagId(tagId);
        agg.setTagName(tagName);
        agg.setContent(content.getText().toString());
        // Writes through LitePal, then closes the screen.
        agg.save();
        Toasts.show("草稿保存成功");
        finish();
    }

    /**
     * Restores the ids as well as the visible text, so a later save or post uses the draft's type
     * and tag.
     */
    void showRubbish() {
        typeId = agg.getTypeId();
        typeName = agg.getTypeName();
        tagId = agg.getTagId();
        tagName = agg.getTagName();
        type.setText(typeName);
        tag.setText(tagName);
        title.setText(agg.getTitle());
        content.setText(agg.getContent());
    }

    /**
     * type is both the extra and the request code, so the result comes back to the matching case
     * in onActivityResult.
     */
    void startForResult(int type, String top) {
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("type", type);
        if (top != null)
            intent.putExtra("top", top);
        startActivityForResult(intent, type);
    }

    void check() {
        // Posting needs a title, tag, cover and content; typeId is not checked here.
        if (title.getText().toString().isEmpty() || tagId == null || coverPath == null
                || content.getText().toString().isEmpty()) {
            Toasts.show("请补全信息");
            return;
        }
        postDialog.show();
        // uploadFile returns the URL directly, so it runs on a new thread; push is also started
        // from that thread, and only the failure toast goes back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                coverUrl = HttpUtil.uploadFile(coverPath);
                if (coverUrl != null) {
                    push();
                } else
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show("图片上传失败");
                            if (postDialog != null)
                                postDialog.dismiss();
                        }
                    });
            }
        }).start();
    }


    /**
     * Builds the form for agg_save: type_id and type_name carry the chosen tag's id and name, the
     * cover goes as agg_pic, buy_type is fixed at 0, and draft mirrors isPostRubbish.
     */
    void push() {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", Prefs.get("userid"));
        map.put("uname", Prefs.get("nikename"));
        map.put("agg_name", title.getText().toString());
        map.put("type_id", tagId);
        map.put("type_name", tagName);
        map.put("agg_pic", coverUrl);
        map.put("content", content.getText().toString());
        map.put("buy_type", "0");
        map.put("draft", isPostRubbish ? "true" : "false");
        final String url = "http://api.healthapp.example/wiki/main.php?m=aggApi&a=agg_save";
        for (String s : map.keySet()) {
            Log.i(TAG, s + "---" + map.get(s));
        }
        HttpUtil.sendPost(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (postDialog != null)
                            postDialog.dismiss();
                        Toasts.show("发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only parsing and UI work move to the UI
                // thread.
                final String res = response.body().string();
                Log.i(TAG, "onResponse: " + res);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String code = jsonObject.getString("code");
                            // Success is the string code 200; any other code, or a reply without a
                            // readable code field, shows the failure toast and keeps the form
                            // open.
                            if (code.equals("200")) {
                                Toasts.show("添加成功");
                                finish();
                            } else {
                                Toasts.show("添加失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toasts.show("添加失败");
                        }
                        // The dialog is dismissed after every reply, whether it succeeded or not.
                        if (postDialog != null)
                            postDialog.dismiss();
                    }
                });
            }
        });
    }
}
