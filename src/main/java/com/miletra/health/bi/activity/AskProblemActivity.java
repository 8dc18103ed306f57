/*
 * Lets a logged-in user write a health question, attach up to three photos and post it after
 * confirming a phone number with a code. onCreate checks the stored login and phone-binding flags,
 * sets up the photo grid and loads symptom labels for the selected sex into the second spinner.
 * put_yz requests a code from the server and starts a 60-second button countdown. fabiao checks
 * the phone number and code, starts a progress countdown thread and starts a worker that uploads
 * each photo through removeCommunit. Once every upload URL has come back, Communit posts the
 * question. list, list_img, code, illness_id, illness_name, time and time_ok are shared between
 * these steps.
 */
package com.miletra.health.bi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.BitmapUtil;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.bean.Symptom;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.photo.ToastUtils;
import com.miletra.health.ui.activity.Phonebinding;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.StringUtils;
import com.miletra.health.view.MyGridView;
import com.scrat.app.selectorlibrary.ImageSelector;
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;
import com.squareup.okhttp.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class AskProblemActivity extends AppCompatActivity {
    /**
     * Passed to the image selector as the largest number of photos one pick may return. Communit
     * sends at most three photo fields.
     */
    private static final int MAX_SELECT_COUNT = 3;
    //选择图片的请求码
    private static final int REQUEST_CODE_SELECT_IMG = 1;

    static String TAG = "AskProblemActivity";


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.it)
    TextView it;
    @BindView(R.id.phoneLinear)
    LinearLayout phoneLinear;
    @BindView(R.id.switch_ano)
    Switch switch_ano;
    @BindView(R.id.sexspinner)
    NiceSpinner sexspinner;
    @BindView(R.id.symptomspinner)
    NiceSpinner symptomspinner;
    @BindView(R.id.picture)
    TextView picture;
    @BindView(R.id.list_live)
    MyGridView list_live;

    @BindView(R.id.fabiao)
    TextView fabiao;

    @BindView(R.id.info)
    EditText info;

    @BindView(R.id.pic_view)
    LinearLayout pic_view;

    @BindView(R.id.put_yz)
    TextView put_yz;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.yanzhenma)
    EditText yanzhenma;


    /**
     * Value the verification field must equal at submit. onCreate clears it for users without a
     * bound phone, and put() replaces it with the code returned by the server.
     */
    String code="123123";

    ArrayList<String> symptomstringArrayList;

    String doc_id = "";

    /**
     * Default illness sent with the question. getsymptom overwrites it with the first label it
     * loads.
     */
    String illness_id = "18";
    String illness_name = "尿频尿痛";


    private CommonAdapter<String> mCourseAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_problem);
        ButterKnife.bind(this);


        // A missing user id asks the user to log in and closes the screen.
        if (Prefs.get("userid").equals("")){
            Toasts.askLogin();
            finish();
        }

        // An "unbind" value of "0" hides the phone row, fills in the stored phone and puts code
        // into the code field, so the submit check passes without an SMS. Any other value clears
        // code, so submit is refused until put() succeeds.
        if (Prefs.get("unbind").equals("0")){
            phoneLinear.setVisibility(View.GONE);
            phone.setText(Prefs.get("Phone"));
            yanzhenma.setText(code);
        } else {
            code = null;
        }


        back.setVisibility(View.VISIBLE);
        // May be null when the intent carries no doctor. Communit then leaves doc_id out of the
        // request.
        doc_id = getIntent().getStringExtra("doc_id");
        it.setText("快速提问");
        String smap = "1";
        // list always ends with the "1" entry that stands for the add-photo tile. With no photos
        // chosen it holds only that entry.
        list = Arrays.asList(smap.split(","));
        initCourse();


        final List<String> sexstringArrayList = new LinkedList<>();
        sexstringArrayList.add("男性");
        sexstringArrayList.add("女性");
        sexspinner.attachDataSource(sexstringArrayList);

        sexspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner index maps to the API type: the first entry ("男性", male) sends "1" and
                // the other sends "2".
                getsymptom(sexstringArrayList.get(i).equals("男性")?"1":"2");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Loads labels for type "1" so the symptom spinner is filled to match the sex shown first.
        getsymptom("1");

    }

    /**
     * Fetches the symptom labels for a sex type and rebuilds the symptom spinner from them. A
     * non-200 code, a parse failure or a network error leaves the spinner and the illness fields
     * as they were.
     */
    private void getsymptom(String type){

        String url = "http://api.healthapp.example" + "/wiki/main.php?m=healthApi&a=symptomLables&type=" + type;
        JsonObjectRequest re=new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jobj){
                try {
                    if (jobj.getString("code").equals("200")){
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<Symptom>>(){}.getType();
                        // The response's content array is parsed into Symptom objects. That list
                        // is captured by the listener below, so spinner positions map straight to
                        // list entries.
                        final ArrayList<Symptom> list = gson.fromJson(jobj.get("content").toString() , listType);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                symptomstringArrayList = new ArrayList<>();
                                for (Symptom symptom : list){
                                    symptomstringArrayList.add(symptom.getIllname());
                                }
                                symptomspinner.attachDataSource(symptomstringArrayList);
                                // Only the first label is taken as the default, which keeps the
                                // chosen illness valid when the user never touches the spinner. An
                                // empty list leaves the previous values.
                                if (!list.isEmpty()) {
                                    illness_id = list.get(0).getId();
                                    illness_name = list.get(0).getIllname();
                                }
                                symptomspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        illness_id = list.get(i).getId();
                                        illness_name = list.get(i).getIllname();

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(re);
    }

    @OnClick({R.id.put_yz, R.id.back, R.id.fabiao, R.id.picture})
    public void onViewClicked(View view){
        // A single handler serves the four views that the binder wires up, chosen by view id.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.picture:
                ImageSelector.show(AskProblemActivity.this, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT);
                break;

            case R.id.put_yz:
                // time_ok is "yes" while the countdown runs, so taps during those 60 seconds send
                // no new code request.
                if (time_ok.equals("no")) {
                    if (!StringUtils.isMobileNO(phone.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入正确的手机号");
                    } else {
                        put();
                        // The phone field is locked once a request goes out, so the code is
                        // checked against the same number. Only a failed parse of the reply
                        // unlocks it.
                        phone.setEnabled(false);
                    }
                }

                break;

            case R.id.fabiao:
                // Submitting only works while the button reads "提交". During the progress countdown
                // the text changes, so further taps do nothing.
                if ("提交".equals(fabiao.getText().toString())) {
                    if (!StringUtils.isMobileNO(phone.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入正确的手机号");
                    } else if (yanzhenma.getText().toString().trim().equals("") || !yanzhenma.getText().toString().trim().equals(code)){
                        ToastUtils.showShortToast("请输入正确的验证码");
                    } else {
                        // Progress-only thread: it sends the seconds left once a second, from
                        // list.size()*4 down to 0. With two photos list has 3 entries, giving 12
                        // seconds and 13 messages (12 to 0). The last message restores the submit
                        // label.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int all = list.size() * 4;
                                for (int schedule = all; schedule >= 0; schedule--) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = schedule;
                                    handler.sendMessage(msg);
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
                        // Cleared before the worker starts so the count check in removeCommunit
                        // starts from zero for this submission.
                        list_img.clear();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("cirlce", "size = " + list.size() + "");
                                // A size of 1 means only the add-photo entry is present, so the
                                // question is posted at once with no pictures.
                                if (list.size() == 1) {
                                    Communit();
                                } else {
                                    // The loop stops before the last entry because that entry is
                                    // the add-photo marker, not a file path.
                                    for (int i = 0; i < list.size() - 1; i++) {

                                        final Bitmap urlpaths = BitmapUtil
                                                .getSmallBitmap(list.get(i));

                                        String headPortrait = BitmapUtil.getImgStr(urlpaths);

                                        // Each photo is shrunk, turned into a string and uploaded
                                        // on its own request. Every call gets the total photo
                                        // count so the last reply to arrive can trigger the post.
                                        removeCommunit(headPortrait, list.size() - 1);
                                    }
                                }
                            }
                        }).start();
                    }

                }
            break;


            default:
                break;
        }
    }



    //发验证码
    int time = 60;
    /**
     * Gate for put_yz: "no" lets a new code request through, "yes" blocks it while the countdown
     * runs.
     */
    String time_ok = "no";

    Handler mHandler = new Handler();

    /**
     * Runs once a second on mHandler and shows the seconds left on put_yz. When time reaches 0 it
     * restores the button text and reopens the gate.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                put_yz.setText(time+" s");
                // Set on every tick rather than once, so the gate stays closed for the whole
                // countdown.
                time_ok = "yes";
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(countdownRunnable);
                put_yz.setText("发送验证码");
                time_ok = "no";
            }
        }
    };

    void put(){
        // Resets the countdown before the request, so a later send counts from 60 again.
        time = 60;
        final String url = "http://verify.healthapp.example" + "/wiki/main.php?m=healthProblemApi&a=get_code&phone="+phone.getText().toString().trim()+"&channel=android";
        Log.i("register", "url: " + url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!AskProblemActivity.this.isFinishing()) {
                    AskProblemActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show("网络错误");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    final String statusCode = json.getString("code");
                    JSONObject jobj = json.getJSONObject("content");
                    // code is replaced before the status is checked. A reply without content or
                    // identifyingCode throws and goes to the catch block.
                    code = jobj.getString("identifyingCode");
                    Log.i(TAG, "onResponse: verification code received");

                    if (!AskProblemActivity.this.isFinishing()) {
                        AskProblemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (statusCode.equals("200")) {
                                    // The countdown starts only when the server reports 200. The
                                    // short delay posts the first tick through the handler instead
                                    // of running it inline.
                                    mHandler.postDelayed(countdownRunnable, 10);
                                } else {
                                    Toasts.show("验证码发送失败");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!AskProblemActivity.this.isFinishing()) {
                        AskProblemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasts.show("验证码发送失败");
                                phone.setEnabled(true);
                            }
                        });
                    }
                }
            }
        });
    }







    /**
     * Receives the progress thread's messages on the main thread and sets the submit button's text
     * from them.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    // msg.obj holds a boxed Integer, so equals(0) matches only the final message
                    // of the countdown.
                    if (msg.obj.equals(0)) {
                        fabiao.setText("提交");

                    } else {
                        fabiao.setText("正在提交，预计剩余时间"+msg.obj.toString()+"秒");
                    }
                    break;

                default:
                    break;
            }

        }

    };



    /**
     * Selected photo paths followed by one "1" entry for the add-photo tile. This list is the
     * grid's data and the source for uploads.
     */
    List<String> list;


    /**
     * Upload URLs in the order their replies arrived. Communit reads up to three of them.
     */
    List<String> list_img = new ArrayList<>();

    /**
     * Posts the question form with the current illness, phone, text, anonymity switch and any
     * uploaded image URLs. pic, pic1 and pic2 are filled in the order of list_img.
     */
    private void Communit(){
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "healthProblemApi");
        map.put("uid", Prefs.get("userid"));
        if (doc_id != null){
            map.put("doc_id", doc_id);
        }

        map.put("illness_id", illness_id);
        map.put("illness_name", illness_name);
        map.put("phone", phone.getText().toString().trim());
        map.put("problem_info", info.getText().toString().trim());
        map.put("is_ano", switch_ano.isChecked() ? "1" : "0");
        if (list_img.size() > 0) {
            map.put("pic", list_img.get(0));
        }
        if (list_img.size() > 1) {
            map.put("pic1", list_img.get(1));
        }
        if (list_img.size() > 2) {
            map.put("pic2", list_img.get(2));
        }
        OkHttpUtil.postAsyn("problemAsk", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                AskProblemActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(final BaseBean response) {
                // On 200 the user info is refreshed, Constant.PUBLISH is set to 1 and the screen
                // closes. Any other code shows the symptom-length message, and code "301" also
                // opens phone binding.
                if (response.getCode().equals("200")) {
                    AskProblemActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtil.getUserInfo(null);
                            Constant.PUBLISH = 1;
                            Toast.makeText(AskProblemActivity.this.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    finish();
                } else {
                    AskProblemActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show("请输入您的详细症状(12-200汉字)");
                            if (response.getCode().equals("301")){
                                startActivity(new Intent(AskProblemActivity.this, Phonebinding.class));
                            }
                        }
                    });
                }
            }

            @Override
            public void onEmpty() {
            }
        }, map);

    }


    /**
     * 上传一张图片，全部上传完成后提交问题
     */
    private void removeCommunit(String image, final int size){
        // Uploads one encoded image. Communit is called only from the reply that brings the number
        // of stored URLs up to size.
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "recordApi");
        map.put("image", image);
        OkHttpUtil.postAsyn("record_cover", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                AskProblemActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(final BaseBean response) {
                if (response.getCode().equals("200")) {
                    Log.i("服务器回调", response.toString());
                    list_img.add((String) response.getContent());
                    Log.i("图片地址", list_img.toString());

                    // Example: with three photos, size is 3 and the question is posted by
                    // whichever reply adds the third URL. If a reply is non-200 the count never
                    // reaches size and no post is made.
                    if (list_img.size() == size) {
                        Log.i("list_img", "" + list_img.toString());
                        Communit();
                    }
                } else {
                    AskProblemActivity.this.runOnUiThread(new Runnable() {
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
        // resultCode is not checked. Any return for the selection request is passed to
        // showContent.
        switch (requestCode) {
            // 选择照片的请求码
            case REQUEST_CODE_SELECT_IMG:
                showContent(data);
                break;
        }
    }


    /**
     * Real photo paths without the trailing marker, passed to the preview screen so preview
     * positions match grid positions.
     */
    ArrayList<String>  pathss = new ArrayList<>();

    /**
     * 显示结果
     */
    private void showContent( Intent data) {
        List<String> paths = ImageSelector.getImagePaths(data);
        // An empty selection keeps the previous photos and grid unchanged.
        if (paths.isEmpty()) {
            return;
        }

        // A new selection replaces all earlier photos rather than adding to them, and the marker
        // entry is appended again at the end.
        List<String> selected = new ArrayList<>(paths);
        selected.add("1");
        list = selected;
        pathss.clear();
        for (int i = 0 ; i < list.size() - 1; i++){
            pathss.add(list.get(i));
        }

        initCourse();
    }

    private void initCourse() {
        // Builds a new adapter over the current list each time, so the grid shows exactly the
        // latest selection plus the add-photo tile.
        mCourseAdapter = new CommonAdapter<String>(this, list, R.layout.publish_image) {

            @Override
            public void convert(ViewHolder helper, String imgpath, final int position) {
                try {
                    ImageView img = helper.getView(R.id.image);
                    // An empty path shows a fixed remote image. The last position always shows the
                    // add-photo drawable, whatever its text.
                    if (imgpath.equals("")) {
                        Glide.with(mContext).load("http://media.healthapp.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                    } else if (position == list.size() - 1) {
                        Glide.with(mContext).load(R.drawable.zhengjiao).into(img);
                    } else {
                        String urlpath = imgpath;
                        Bitmap png = BitmapFactory.decodeFile(urlpath);

                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        // Each photo is decoded in full, cropped to a 164-pixel square and
                        // re-encoded as PNG bytes for Glide.
                        AskProblemActivity.centerSquareScaleBitmap(png, 164).compress(Bitmap.CompressFormat.PNG, 100, os);

                        byte[] b = os.toByteArray();

                        Glide.with(mContext).load(b).into(img);
                    }
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the last tile opens the selector again. Tapping any other
                            // tile opens the preview at that index.
                            if (position == list.size() - 1) {
                                ImageSelector.show(AskProblemActivity.this, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT);

                            } else {

                                ImagePreviewActivity.sum = position;
                                ImagePreviewActivity.ib_check_text = "1";
                                ImagePreviewActivity.show((Activity) mContext, 2, pathss);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        list_live.setAdapter(mCourseAdapter);
    }


    //将图片等比缩放并截取中间的正方形
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // A null bitmap or a non-positive edge returns null.
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        // Scaling happens only when both sides exceed edgeLength; otherwise the original bitmap is
        // returned uncropped. Example: 400x300 with edge 164 gives longerEdge 164*400/300 = 218
        // (integer division). The bitmap is scaled to 218x164 and cropped at x = (218-164)/2 = 27,
        // y = 0.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (edgeLength * Math.max(widthOrg, heightOrg)) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // The scaled copy is recycled only after the square has been cut from it.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so the runnable does not update put_yz after the
        // activity is destroyed.
        mHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Static, so the time of the last back press is shared by every instance of this screen.
     */
    private static long exitTime = 0;

    /**
     * 按两次返回键取消上传
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                System.out.println("--------------------------");
                // A second back press within 2000 ms of the first closes the screen; otherwise a
                // toast is shown and the time is recorded. Either way the key is consumed.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(AskProblemActivity.this, "再按一次取消上传", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
