/*
 * Hosts a CityPicker dialog and returns the chosen city to its caller through setResult with
 * result code 1949 and the extras city and province. A pick also writes the city name into
 * PrivateDoctorFragment.dizhi. A locate request waits three seconds, fetches a city name over
 * HTTP, reports it to the picker and saves it under the address key. onResume counts resumes so
 * that the second one ends the activity with empty extras.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;
import com.miletra.health.utils.SPUtils;
import com.tencent.bugly.Bugly;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DQD extends FragmentActivity {

    OnPickListener listener;
    private List<HotCity> hotCities;
    private int anim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_class_layout);

        listener = new OnPickListener() {

            @Override
            public void onPick(int position, City data) {
                // A null pick skips setResult, so the caller gets no 1949 result, but the activity
                // still finishes.
                if (data != null) {
                    PrivateDoctorFragment.dizhi = data.getName();
                    Intent intent = new Intent();
                    intent.putExtra("city", data.getName());
                    intent.putExtra("province", data.getProvince());
                    setResult(1949, intent);
                }
                finish();
            }

            @Override
            public void onLocate() {
                // The lookup starts only after 3000 ms, posted on a Handler bound to the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getCity();

                    }
                }, 3000);
            }
        };
        // The picker is shown through this activity's own fragment manager, with no preset located
        // city.
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(Bugly.enable)
                .setAnimationStyle(anim)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(listener)
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The first resume after onCreate raises the count from 0 to 1; the next resume sees 1, resets
     * it to 0 and finishes with blank city and province.
     */
    int resumeCount = 0;//第二次恢复时以空结果结束

    @Override
    protected void onResume() {


        super.onResume();
        Log.i("DQD", "onResume: " + resumeCount);

        if (resumeCount == 1) {
            resumeCount = 0;
            Intent intent = new Intent();
            intent.putExtra("city", "");
            intent.putExtra("province", "");
            setResult(1949, intent);
            finish();
        } else {
            resumeCount++;
        }


    }

    void getCity() {

        String url = "http://api.clinic.example/wiki/main.php?m=hospitalApi&a=get_city";

        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string can be read only once, so it is kept in res for parsing.
                String res = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String result = jsonObject.getString("content");
                    // An empty content value falls back to a fixed default city name.
                    if (result.length() == 0) {
                        result = "深圳";
                    }
                    // Only the name is filled; the other two constructor arguments are empty
                    // strings.
                    final LocatedCity city = new LocatedCity(
                            result,
                            "",
                            "");
                    //把当前城市信息设置到控件
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs through runOnUiThread because the HTTP callback is not on the
                            // main thread.
                            CityPicker.getInstance().locateComplete(city, 132);
                        }
                    });
                    // The resolved name is also persisted under the address key after the UI
                    // update is posted.
                    SPUtils.put(getApplicationContext(), "address", result);
                } catch (Exception e) {
                    // A malformed body or a missing content key is only printed, and the picker
                    // gets no locate result.
                    e.printStackTrace();
                }
            }
        });


    }

}
