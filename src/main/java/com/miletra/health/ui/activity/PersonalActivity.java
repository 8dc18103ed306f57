/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, intro, phone and city.
 * initView fills the fields from SPUtils and Prefs, and onResume refreshes name, sex and intro
 * from SPUtils, so edits made in the ChoiceName, ChoiceSex and ChoiceInfo screens appear on
 * return. Avatar changes run through CropImageUtils: a taken or picked picture is cropped and
 * downscaled, written to external storage by savebitmap, then posted by updata together with the
 * current nickname, sex and intro. A city chosen in DQD returns under request code 1949, is sent
 * to the server with a GET and is cached in Prefs once a response arrives.
 */
package com.miletra.health.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.BitmapUtil;
import com.miletra.health.bi.fragment.CourseFragment;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.photo.CropImageUtils;
import com.miletra.health.ui.fragment.auxiliary.DQD;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.RoundAngleImageView;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalActivity extends BaseActivity {
    /**
     * Filled by PersonalActivity$$ViewBinder, and these fields are null again once that binder is
     * unbound.
     */
    @BindView(R.id.img)
    RoundAngleImageView img;
    @BindView(R.id.choice_img)
    RelativeLayout choiceImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.choice_name)
    RelativeLayout choiceName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.choice_sex)
    RelativeLayout choiceSex;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.choice_info)
    LinearLayout choiceInfo;
    @BindView(R.id.phone_on)
    LinearLayout phone_on;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.city_ll)
    LinearLayout city_ll;
    /**
     * Phone number read from SPUtils in initView, an empty string when none is stored.
     */
    String Phone_text;
    /**
     * 内存卡权限申请码
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 100;
    /**
     * 拍照权限申请码
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 101;
    private static final int REQUEST_EXTERNAL_STORAGE = 100;
    private static final String[] PERMISSION_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.personal_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a value changed in a child screen replaces the one initView
        // showed.
        name.setText((String) SPUtils.get(this, "nikename", ""));
        thissex = (String) SPUtils.get(this, "sex", "");
        // Only the stored string "0" shows 男, while "1", an empty string or any other value shows
        // 女. thissex keeps the raw value so updata sends it back unchanged.
        if ("0".equals(thissex)) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }
        info.setText((String) SPUtils.get(this, "intro", ""));
    }

    @Override
    public void initView(View view) {
        setTitleText("个人中心");
        setBack();
        // Prefs holds the city that onActivityResult stores after its city request gets a
        // response.
        city.setText(Prefs.get("city"));
        Phone_text = (String) SPUtils.get(this, "Phone", "");
        if (!Phone_text.equals(null)) {
            phone.setText(Phone_text);
        }
        // An empty stored URL falls back to loading whatever is stored under a second key, with an
        // empty string as its default.
        String url = (String) SPUtils.get(this, "img", "");
        if (!url.isEmpty()) {
            Glide.with(this).load(url).into(img);
        } else {
            Glide.with(this).load((String) SPUtils.get(this, "http://admin.lxwk.liangxingmeitu.com`/data/uploads/image/20180130/20171123110444_57476.jpg", "")).into(img);
        }
        name.setText((String) SPUtils.get(this, "nikename", ""));
        thissex = (String) SPUtils.get(this, "sex", "");
        if ("0".equals(thissex)) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }
        info.setText((String) SPUtils.get(this, "intro", ""));
    }

    /**
     * Set by savebitmap and read by updata as the file part of the upload, and null until an
     * avatar has been saved.
     */
    private File f;
    /**
     * Defaults to "0" until a stored sex is read, and updata uploads it as the sex field.
     */
    private String thissex = "0";

    /**
     * Removes any earlier file at the same path so the upload takes the latest crop, then starts
     * updata, which reads f.
     */
    public void savebitmap(Bitmap bmp) {
        f = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updata();
    }

    /**
     * Turns the map into the array form postAsyn takes, and a null map gives an empty array.
     * Entries are copied in the map's iteration order, so a HashMap gives no fixed order; the six
     * entries built by updata yield six Params.
     */
    private OkHttpUtil.Param[] map2Params(Map<String, String> params) {

        if (params == null) return new OkHttpUtil.Param[0];

        int size = params.size();
        OkHttpUtil.Param[] res = new OkHttpUtil.Param[size];
        Set<Map.Entry<String, String>> entries = params.entrySet();
        int i = 0;

        for (Map.Entry<String, String> entry : entries) res[i++] = new OkHttpUtil.Param(entry.getKey(), entry.getValue());

        return res;
    }

    /**
     * Posts the avatar file f as the "image" part along with the nickname, sex and intro currently
     * on screen, so every avatar upload also resubmits those text fields. On a "200" code the
     * returned content becomes the stored avatar URL under "img" and CourseFragment.mask is set to
     * 1; any other code shows the server's message.
     */
    public void updata(){
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "userApi");
        map.put("a", "update_user_android");
        map.put("uid", UserId);
        map.put("info", info.getText().toString());
        map.put("sex", thissex);
        map.put("nickname", name.getText().toString());
        OkHttpUtil.Param[] paramsArr = map2Params(map);
        try {
            OkHttpUtil.postAsyn("http://health.example/wiki/main.php?", new OkHttpUtil.ResultCallback<BaseBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    // The failure text speaks of the avatar because savebitmap is the caller of
                    // updata in this activity.
                    Toast.makeText(PersonalActivity.this,"头像更换失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(BaseBean response) {
                    Log.i(TAG, "code: " + response.getCode());
                    Log.i(TAG, "message: " + response.getMessage());
                    if (response.getCode().equals("200")) {
                        SPUtils.put(mContext, "img", response.getContent());
                        CourseFragment.mask = 1;
                        Log.i(TAG, "imgurl: " + response.getContent());
                    } else {
                        showToast(response.getMessage());
                    }
                }

                @Override
                public void onEmpty() {

                }
            }, f, "image", paramsArr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.choice_img, R.id.choice_name, R.id.choice_sex, R.id.choice_info, R.id.city_ll, R.id.phone_on})
    public void onViewClicked(View view) {
        // Each case matches an id registered in @OnClick. Name, sex, intro and phone open their
        // own screens, whose stored results onResume later reads.
        switch (view.getId()) {
            case R.id.choice_img:
                // From API 24 the camera and storage permissions are checked first, while below it
                // the album opens at once.
                if (Build.VERSION.SDK_INT >= 24) {
                    checkPermission(REQUEST_CODE_PERMISSION_CAMERA);
                } else {
                    CropImageUtils.getInstance().openAlbum(this);
                }
                break;
            case R.id.choice_name:
                startActivity(ChoiceName.class);
                break;
            case R.id.choice_sex:
                startActivity(ChoiceSex.class);
                break;
            case R.id.choice_info:
                startActivity(ChoiceInfo.class);
                break;
            case R.id.city_ll:
                // 1949 is the code onActivityResult checks to tell the city picker's result apart
                // from camera, album and crop results.
                startActivityForResult(DQD.class, null, 1949);
                break;
            case R.id.phone_on:
                startActivity(Phonebinding.class);
                break;
            default:
                break;
        }



    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch returns in every case, so city results never reach CropImageUtils.
        if(requestCode == 1949){
            if(data!=null){
                final String cityName = data.getStringExtra("city");
                final String provinceName = data.getStringExtra("province");
                // A missing or empty city or province leaves both the shown city and the stored
                // value unchanged.
                if(cityName==null||provinceName==null){
                    return;
                }
                if(cityName.equals("")||provinceName.equals("")){
                    return;
                }
                Log.i("city","---c---"+cityName+"---p---"+provinceName);
                city.setText(cityName);
                // The names are appended to the query string as given. A failed request is
                // ignored, and Prefs is updated on any response, whatever its body says.
                HttpUtil.sendGet("http://health.example/wiki/main.php?m=userApi&a=update_user_city&uid=" + UserId + "&city=" + cityName + "&province=" + provinceName, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String res=response.body().string();
                        Prefs.put("city",cityName);
                        Log.i("city","---"+res);

                    }
                });
                return;
            }
            return;
        }
        // Every other request code goes to CropImageUtils, which reports the step that finished
        // through the matching listener method.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String urlpath) {
                // A taken photo and an album pick both go through the same crop, so only
                // cropPictureFinish leads to an upload.
                CropImageUtils.getInstance().cropPicture(PersonalActivity.this, urlpath, 300, 300, 1, 1);
            }

            @Override
            public void selectPictureFinish(String fileSrcPath) {
                CropImageUtils.getInstance().cropPicture(PersonalActivity.this, fileSrcPath, 300, 300, 1, 1);
            }

            @Override
            public void cropPictureFinish(String cutPath) {
                // The cropped file is downscaled before savebitmap writes and uploads it, while
                // the preview loads the full cropped file.
                Bitmap urlpaths = BitmapUtil.getSmallBitmap(cutPath);

                savebitmap(urlpaths);
                Glide.with(PersonalActivity.this).load(cutPath).into((ImageView) findViewById(R.id.img));
            }
        });


    }

    /**
     * Does nothing below API 23. The camera case opens the album at once when CAMERA and
     * WRITE_EXTERNAL_STORAGE are both held, and otherwise requests them with cameraListener
     * handling the answer; the storage case requests without a callback.
     */
    public void checkPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_STORAGE:
                    AndPermission.with(this)
                            .requestCode(REQUEST_CODE_PERMISSION_STORAGE)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .send();
                    break;
                case REQUEST_CODE_PERMISSION_CAMERA:
                    if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 申请相机与内存卡权限
                        AndPermission.with(this)
                                .requestCode(REQUEST_CODE_PERMISSION_CAMERA)
                                .permission(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callback(cameraListener)
                                .send();
                    } else {
                        // 已拥有相机与内存卡权限
                        CropImageUtils.getInstance().openAlbum(this);
                    }
                    break;
            }
        }

    }

    /**
     * Android M 权限申请 (AndPermission 1.1 hands the result to the request's callback)
     */
    private final PermissionListener cameraListener = new PermissionListener() {
                    // Once the permissions are granted, the camera opens for a new photo rather
                    // than the album, and its result returns through onActivityResult.
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调

                        // 这里的requestCode就是申请时设置的requestCode。
                        CropImageUtils.getInstance().takePhoto(PersonalActivity.this);
                    }

                    // Only a denial marked as never to be asked again shows the settings dialog,
                    // where cancelling closes this screen; a plain denial does nothing.
                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        if (AndPermission.hasAlwaysDeniedPermission(PersonalActivity.this, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(PersonalActivity.this, REQUEST_CODE_PERMISSION_CAMERA)
                                    .setTitle(getString(R.string.permission_request_error))
                                    .setMessage(getString(R.string.permission_avatar))
                                    .setNegativeButton(getString(R.string.cancel_value), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 取消时关闭页面
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                };

}
