/*
 * Sends a text question to one doctor. initView reads doctor_id and doctor_name from the launching
 * Intent, then calls sendRequest. sendRequest fetches that doctor's diseases into two parallel
 * lists and posts message 0x111 to fill the spinner. Picking a spinner item copies the disease
 * name into bingzhong and its id into disease_id. The submit button calls web_pot, which builds a
 * GET URL from the user, disease, question text, doctor and phone and sends it through the
 * application's Volley queue; a success reply is only logged, and a failure shows a toast.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphicConsultingActivity extends BaseActivity {
    /**
     * Set from the Intent extras in initView before any request reads them.
     */
    String doctor_id;
    String doctor_name;
    /**
     * Unset until the user picks a spinner item; web_pot sends whatever it holds at that moment.
     */
    String disease_id;
    @BindView(R.id.bingzhong)
    TextView bingzhong;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.kecheng_jianjie)
    EditText kecheng_jianjie;
    @BindView(R.id.phone)
    EditText phone;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.graphic_consulting_layout;
    }

    @Override
    public void initView(View view) {
        setTitle("图文咨询");
        showTitleBackButton();
        Intent intent = getIntent();
        doctor_id = intent.getStringExtra("doctor_id");
        doctor_name = intent.getStringExtra("doctor_name");

        // The spinner is found directly rather than through a bound field, and both lists are
        // created before sendRequest so its reply has somewhere to write.
        spinner = (Spinner) findViewById(R.id.spinner);
        data_list = new ArrayList<String>();
        disease_id_list = new ArrayList<String>();
        Log.i("UserName", UserName);
        sendRequest();

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web_pot(doctor_id);
            }
        });
    }

    /**
     * Free-text values are URL-encoded as UTF-8, so spaces and non-ASCII characters survive in the
     * query; UserId, disease_id and doctor_id are appended as they are.
     */
    public void web_pot(String doctor_id) {
        String path = null;

        try {
            path = "https://consult.example/wiki/main.php?m=articleApi&a=add_question_android&uid=" + UserId
                    + "&uname=" + URLEncoder.encode(UserName, "utf-8")
                    + "&disease=" + URLEncoder.encode(bingzhong.getText().toString(), "utf-8")
                    + "&disease_id=" + disease_id
                    + "&info=" + URLEncoder.encode(kecheng_jianjie.getText().toString(), "utf-8")
                    + "&doctor_id=" + doctor_id
                    + "&doctor_name=" + URLEncoder.encode(doctor_name, "utf-8")
                    + "&phone=" + URLEncoder.encode(phone.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("图文咨询", path.toString());
        // GET with a null body, so all data travels in the query string; the JSON reply is logged
        // and not otherwise checked.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, path, null,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("图文咨询", jsonObject.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(GraphicConsultingActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);

    }

    private List<String> data_list;
    private List<String> disease_id_list;
    private ArrayAdapter<String> arr_adapter;
    private Spinner spinner;

    /**
     * Created on the main thread, so spinner updates posted from the response callback run there;
     * only message 0x111 is acted on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                // The adapter is rebuilt from the current contents of data_list on each 0x111
                // message.
                arr_adapter = new TestArrayAdapter(GraphicConsultingActivity.this, data_list);
                spinner.setAdapter(arr_adapter);
                spinner.setOnItemSelectedListener(new ItemSelectedListenerImpl());
            }
        }
    };

    /**
     * 选中疾病后显示其名称并记录其 id。
     */
    private class ItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        /**
         * position indexes both lists, which sendRequest fills in the same loop pass; position 2,
         * for example, gives the third disease's name and its matching id.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            System.out.println("选中了:" + position);
            bingzhong.setText(data_list.get(position));
            disease_id = disease_id_list.get(position);
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Fetches the disease list for doctor_id; the reply's "content" array must hold objects with
     * "dname" and "did".
     */
    private void sendRequest() {
        String path = "http://consult.example/wiki/main.php?m=articleApi&a=get_diseases&uid=" + doctor_id;
        Log.i("json1", path);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, path, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            Log.i("json1", jsonObject.toString());
                            // Clearing first keeps the two lists parallel and drops entries from
                            // any earlier reply.
                            data_list.clear();
                            disease_id_list.clear();
                            JSONArray array = jsonObject.getJSONArray("content");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonobtect = array.getJSONObject(i);
                                Log.i("name", jsonobtect.getString("dname"));
                                data_list.add(jsonobtect.getString("dname"));
                                disease_id_list.add(jsonobtect.getString("did"));
                                handler.sendEmptyMessage(0x111);
                            }

                        } catch (Exception e) {
                            // Any JSON error, such as a missing "content" key, lands here and
                            // shows a toast; items read before the error stay in the lists.
                            e.printStackTrace();
                            Toast.makeText(GraphicConsultingActivity.this, "获取病种列表失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {
            // Network errors are ignored here, so the spinner simply stays empty.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

}
