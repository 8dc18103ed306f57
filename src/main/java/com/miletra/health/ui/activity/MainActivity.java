/*
 * Hosts four pages in a bottom-bar pager and sends a user with no stored id to login when they
 * pick that tab. On creation it reads the last known location, has it reverse geocoded into the
 * static locations, and five seconds later checks for a newer version, offering a download popup.
 * While visible it polls every seven seconds for new messages to toggle an unread badge; on
 * restart it reloads the profile into the preferences. Static fields let the static handler and
 * other classes reach its state.
 */
package com.miletra.health.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.SystemUtil;
import com.miletra.health.UpdateBean;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.SysApplication;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LoginBean;
import com.miletra.health.bean.OtherRegardingAB;
import com.miletra.health.bi.fragment.CourseFragment;
import com.miletra.health.bi.util.IC;
import com.miletra.health.ui.adapter.MainTabAdapter;
import com.miletra.health.ui.fragment.MineFragment;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;
import com.miletra.health.ui.fragment.SquareFragment;
import com.miletra.health.utils.DownloadManagerUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.utils.StatusBarUtil;
import com.miletra.health.view.NoScrollViewPager;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Update popup; null until popupdate runs, and kept so its buttons and onDestroy can dismiss
     * it.
     */
    PopupWindow pop;
    ImageView rc_unread_message_icon;
    /**
     * Screen height in pixels, read from the default display in initView and shared statically.
     */
    public static int wHeight;
    String userid;

    // 定义底部标签
    @BindView(R.id.bottom_bar)
    BottomBarLayout bottomBar;

    @BindView(R.id.shirenyisheng)
    BottomBarItem shirenyisheng;


    /**
     * Application context stored in each onResume, so the static handler can start the login
     * screen without holding the activity.
     */
    static Context context;

    public static String URL ;

    /**
     * Points at the most recently built instance, set at the start of initView.
     */
    public static MainActivity instance;

    /**
     * User id read once from the preferences in initView; empty means no user, which the tab
     * listener, onResume and the handler all test.
     */
    static String uid ;

    /**
     * Static so the static handler can switch pages.
     */
    static NoScrollViewPager vpContent;
    private List<Fragment> mFragments;
    private MainTabAdapter mTabAdapter;
    /**
     * Id of the last update download, used to clear that task before a new one starts.
     */
    long downloadId;
    SquareFragment squareFragment;

    DownloadManagerUtil downloadManagerUtil;


    @SuppressLint("ResourceAsColor")
    int colorResId;

   public static String panduan= "1";
    /**
     * Last tab a user with no id was allowed to stay on; onResume puts the pager back on it, for
     * example after leaving the login screen.
     */
    int selectedTab = 0 ;
    public static String dizhi="";
    /**
     * Tab to open the next time the activity is built; reset to 0 once used, so a caller sets it
     * just before starting the activity.
     */
    public static int CurrentItem = 0;

    private long click_time;


    List<Integer> posi = new ArrayList<>();


    int day;


    @Override
    public void initParms(Bundle parms) {

        // Read before initView runs; empty when no address is stored.
        dizhi = (String) SPUtils.get(getApplicationContext(), "address","");

        }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        instance = this;
        // 初始化图文混排缓存目录
        RichText.initCacheDir(this);

        vpContent = (NoScrollViewPager) findViewById(R.id.vp_content);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        uid = (String) SPUtils.get(this,"userid","");
        posi.add(0);
        // Acts only while uid is empty. The index that opens login depends on IC.check(), the same
        // test that hides or shows the shirenyisheng item: with it true index 2 opens login,
        // otherwise index 3. Other indexes are remembered in selectedTab, the login index is not,
        // so onResume can return the pager to the last allowed page.
        bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int i) {
                if("".equals(uid)){
                    if(IC.check()){
                        if (i!= 2){
                            selectedTab = i;
                        }else {
                            startActivity(LoginActivity.class);
                        }
                    }else {
                        if (i!= 3){
                            selectedTab = i;
                        }
                        if(i==3){
                            startActivity(LoginActivity.class);
                        }
                    }

                }
            }
        });
        // 获取当前日期
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        zhuangtailan = "2";
        //获取屏幕的宽高
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        wHeight = display.getHeight();

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(this);
        // The image loader is set up here once, before any page can display images through it.
        ImageLoader.getInstance().init(configuration);
        //初始化消息


        rc_unread_message_icon = (ImageView) findViewById(R.id.rc_unread_message_icon);
        userid =(String)SPUtils.get(this,"userid","");
        mFragments = new ArrayList<>();
        // Hidden at first; the IC.check() test below decides whether it shows.
        shirenyisheng.setVisibility(View.GONE);
        // This order fixes the page indexes 0 to 3 that the tab listener and the handler rely on.
        mFragments.add(new CourseFragment());
        mFragments.add(new PrivateDoctorFragment());
        squareFragment = new SquareFragment();
        mFragments.add(squareFragment);
        mFragments.add(new MineFragment());
        if(IC.check()){
            //不显示
            shirenyisheng.setVisibility(View.GONE);

        }else {
            //显示
            shirenyisheng.setVisibility(View.VISIBLE);

        }

        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        vpContent.setAdapter(mTabAdapter);
        // A limit equal to the page count keeps all four pages built while switching tabs.
        vpContent.setOffscreenPageLimit(mFragments.size());
        // The bottom bar is tied to the pager only after the adapter is set, so its items match
        // the pages.
        bottomBar.setViewPager(vpContent);
        // 获取定位
        getLngAndLat(this);
        // 地址逆解析
        other_regarding();
        // Opens the requested tab, then clears the request so a later build starts at the first
        // tab.
        bottomBar.setCurrentItem(CurrentItem);
        CurrentItem = 0;

        //获取版本更新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The update check runs five seconds after setup, off the first layout pass.
                getUpdate();
            }
        },5000);
        mHandler.sendEmptyMessageDelayed(3,5000);

        // 打印系统参数
        showSystemParameter();


    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the profile each time the activity returns from being stopped, so changes made
        // on other screens reach the preferences.
        sendRequest();
    }

    private void sendRequest() {
        // The app name and the userid read in initView go into the query.
        String SETTING_URL = "http://api.app-backend.example/wiki/main.php?m=userApi&a=get_user&channel=android&channel_name=" + getResources().getString(R.string.app_name) + "&uid="+userid;
        Log.i("个人信息数据返回",SETTING_URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, SETTING_URL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("个人信息数据返回",response.toString());
                        try {
                            if(response.getString("code").equals("200")){
                                // A false content clears the stored userid; an object is not a
                                // boolean, so optBoolean gives the default true and the profile is
                                // parsed.
                                boolean code = response.optBoolean("content", true);
                                if(code == false){
                                    SPUtils.put(MainActivity.this.getApplication(),"userid","");
                                }else {
                                    Gson gson = new Gson();
                                    // Each profile field goes under the preference key other
                                    // screens read, such as the name under nikename and info under
                                    // intro, which ChoiceName and ChoiceInfo edit.
                                    LoginBean imageInfo = gson.fromJson(response.toString(), LoginBean.class);
                                    // userid,img,type,phone,nikename,intro,sex
                                    SPUtils.put(MainActivity.this.getApplication(),"userid",imageInfo.getContent().getId());
                                    SPUtils.put(MainActivity.this.getApplication(),"img",imageInfo.getContent().getUserpic());
                                    SPUtils.put(MainActivity.this.getApplication(),"type",imageInfo.getContent().getUsertype());
                                    SPUtils.put(MainActivity.this.getApplication(),"Phone",imageInfo.getContent().getPhone());
                                    SPUtils.put(MainActivity.this.getApplication(),"nikename",imageInfo.getContent().getName());
                                    SPUtils.put(MainActivity.this.getApplication(),"intro",imageInfo.getContent().getInfo());
                                    SPUtils.put(MainActivity.this.getApplication(),"sex",imageInfo.getContent().getSex());
                                }
                            }

                        } catch (Exception e) {
                            // Parse or JSON errors are only logged, and the stored profile stays
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            // Network errors are ignored, leaving the stored profile unchanged.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplication().getApplicationContext();
        volleyApplication.getRequestQueue().add(jsonObjectRequest);
    }




        /**
         * Static handler shared with the polling runnable and the update timer. It acts only on
         * message 19: with no uid it starts login from the application context, which needs the
         * new-task flag, otherwise it switches the pager.
         */
        public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 19) {
                    if("".equals(uid)){
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else {
                        vpContent.setCurrentItem(4);
                    }

            }
        }
    };




    /**
     * Shows the unread badge only when code is 200 and message is success; any other reply hides
     * it, and a failed request leaves it as it was.
     */
    public void masg(){
        // 获取网络请求
        String url = "http://api.app-backend.example/wiki/main.php?m=dialogApi&a=is_news&uid=" +(String) SPUtils.get(this,"userid","");
        Log.i("获取是否有新消息接口Ulr",url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("获取是否有新消息接口信息",response.toString());
                        if (response.getString("code").equals("200")){
                            if (response.getString("message").equals("success")){
                                rc_unread_message_icon.setVisibility(View.VISIBLE);

                            }else {
                                rc_unread_message_icon.setVisibility(View.GONE);
                            }

                        }else {
                            rc_unread_message_icon.setVisibility(View.GONE);
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplication().getApplicationContext();
        volleyApplication.getRequestQueue().add(jsonObjectRequest);
    }

        @Override
        protected void onResume() {
            // Set before super.onResume so the handler has a context as soon as the activity is
            // visible.
            context = getApplicationContext();
            super.onResume();

            StatusBarUtil.setColor(MainActivity.this, Color.parseColor("#3188e9"));
            // With no uid the pager goes back to selectedTab, undoing a pick of the login tab.
            if("".equals(uid)){
                vpContent.setCurrentItem(selectedTab);
            }
            // Polling starts 100 ms after resuming, while masg below also checks at once.
            mHandler.postDelayed(refreshRunnable, 100);

        masg();

        }

    // 每7秒轮询一次是否有新消息
    Runnable refreshRunnable = new Runnable(){
        // Each run checks messages and reposts itself 7000 ms later, so polling continues until
        // onPause removes it.
        @Override
        public void run() {
            masg();
            mHandler.postDelayed(this,7000);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the activity is hidden; onResume starts it again.
        mHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Time of the last back press that showed the exit hint; static, so it outlives one instance.
     */
    private static long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            System.out.println("--------------------------");
            // Two presses within 2000 ms exit: a press at 10000 ms shows the hint, one at 11500 ms
            // gives 1500, not over 2000, so the app exits; a press at 12500 would show the hint
            // again.
            if(System.currentTimeMillis() - exitTime > 2000){
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }else{
                SysApplication.getInstance().exit();
            }
            // Back is consumed either way, so it never just finishes this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * First administrative name from reverse geocoding with commas removed; null until a reply
     * with a non-empty address list arrives.
     */
    public static String locations;
    /**
     * Uses the latitude and longitude getLngAndLat stored just before in initView, still 0.0 and
     * 0.0 when no fix was found, and asks a reverse-geocoding service for the area name.
     */
    private void other_regarding() {
        StringBuffer stringBuffer = new StringBuffer();
        // Latitude comes before longitude in this query, the reverse of the string getLngAndLat
        // returns.
        stringBuffer.append("http://gc.ditu.aliyun.com/regeocoding?l=").append(latitude).append(",").append(longitude).append("&type=010");
        String url = stringBuffer.toString();
        Log.i("获取位置",url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("获取位置返回",response.toString());
                        Gson gson = new Gson();
                        OtherRegardingAB otherRegardingAB = gson.fromJson(response.toString(), OtherRegardingAB.class);
                        // A missing or empty address list leaves locations unchanged.
                        if (otherRegardingAB.getAddrList() != null && !otherRegardingAB.getAddrList().isEmpty()) {
                            locations = otherRegardingAB.getAddrList().get(0).getAdmName().replace(",", "");
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplication().getApplicationContext();
        volleyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Both stay 0.0 until a last known location is read.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Every callback is empty; registering it only asks the network provider for updates, and the
     * values are read through getLastKnownLocation.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

        }
    };

    /**
     * Fills latitude and longitude from the last known location and returns them as
     * longitude,latitude. Without either location permission the fields stay as they are. With GPS
     * on it takes the GPS fix, or falls back to getLngAndLatWithNetwork when there is none; with
     * GPS off it registers for network updates every 1000 ms with no distance limit and reads the
     * network fix.
     */
    @SuppressLint("MissingPermission")
    private String getLngAndLat(Context context) {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return longitude + "," + latitude;
        }
        boolean isGpsEnabled  = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsEnabled) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // No GPS fix yet, so the network provider is tried instead.
                return getLngAndLatWithNetwork();
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            //监视地理位置变化
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0 , locationListener);
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
            }
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // No network fix leaves the fields unchanged, so 0.0 remains on a first run.
            if (location != null) {
                latitude = location.getLatitude(); //纬度
                longitude = location.getLongitude(); //经度
            }
        }
        return longitude + "," + latitude;
    }



    /**
     * 从网络获取经纬度
     *
     * @return
     */
    public String getLngAndLatWithNetwork() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Same permission test as getLngAndLat; without it the stored values are returned
        // untouched.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return longitude + "," + latitude;
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0 , locationListener);
        // The last network fix, read right after registering; null leaves the fields as they are.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude(); //纬度
            longitude = location.getLongitude(); //经度
        }
        return longitude + "," + latitude;
    }


    /**
     * Shows the update popup centred on root_main with the log from UpdateBean, which getUpdate
     * must have filled first; either button dismisses it.
     */
    private void popupdate() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_update, null, false);
        TextView latter =contentView.findViewById(R.id.later);
        TextView now = contentView.findViewById(R.id.now);
        TextView log  = contentView.findViewById(R.id.update_log);

        log.setText(UpdateBean.logs);
        latter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadManagerUtil = new DownloadManagerUtil(MainActivity.this);
                // Clears the previous task by its saved id before starting the new download, whose
                // id is then kept for the next tap.
                DownloadManagerUtil. clearCurrentTask(downloadId);
                downloadId = downloadManagerUtil.download(UpdateBean.url,"两性医生.apk","下载完成后点击安装");
                Toast.makeText(MainActivity.this,"开始下载新版本...",Toast.LENGTH_LONG).show();
                pop.dismiss();
            }
        });
        //参数为View 宽度 高度
        pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置外部不可点击
        pop.setOutsideTouchable(false);


        // 设置弹窗位置
        pop.showAtLocation((View) findViewById(R.id.root_main), Gravity.CENTER,0,0);
        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Dims the window behind the popup to half alpha; the dismiss listener below sets it back
        // to 1.
        lp.alpha =0.5f;
        getWindow().setAttributes(lp);

        // 设置当popwindow关闭时，恢复背景
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha =1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving the destroyed activity.
        if (pop!=null){
            pop.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the latest release info, copies it into UpdateBean's static fields, and compares
     * versions with the dots removed: remote 1.2.3 becomes 123 and local 1.2.2 becomes 122, so 122
     * < 123 shows the popup.
     */
    public void getUpdate(){

        HttpUtil.sendGet("https://api.app-backend.example/wiki/main.php?m=updatelogApi&a=updatelog&type=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The response body is read once as a string and parsed from that copy.
                String res = response.body().string();

                try {
                    JSONObject o = new JSONObject(res);
                    if(o.getString("code").equals("200")){
                        JSONObject o1 = o.getJSONObject("content");
                        String date = o1.getString("updates");
                        String logs = o1.getString("logs");
                        String doUrl = o1.getString("download");
                        String version = o1.getString("version");
                        UpdateBean.version =version;
                        UpdateBean.logs= logs;
                        UpdateBean.time = date;
                        UpdateBean.url=doUrl;

                        String ver = UpdateBean.getLocalVersionName(MainActivity.this);

                        // A version holding any character besides digits and dots makes parseInt
                        // throw; the catch below logs it and no popup shows.
                        int i = Integer.parseInt(version.replace(".", ""));
                        int locate_ver =  Integer.parseInt(ver.replace(".",""));
                        Log.i(version,"local: "+locate_ver);
                        Log.i(version,"remote: "+i);

                        if(locate_ver<i){
                            // popupdate works on views, so it is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popupdate();
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the device brand, model, system language and Android version at error level under one
     * tag.
     */
    private void showSystemParameter(){
        String TAG = "系统参数：";
        Log.e(TAG,"手机厂商："+SystemUtil.getDeviceBrand());
        Log.e(TAG,"手机型号："+SystemUtil.getSystemModel());
        Log.e(TAG,"手机当前系统语言："+SystemUtil.getSystemLanguage());
        Log.e(TAG,"Android系统版本号："+SystemUtil.getSystemVersion());

    }
}
