/*
 * Shows a searchable list of a doctor's questions and answers. initView reads doctor_id, u_pic and
 * hospital_name from the launching intent and loads the list through Question. The keyboard's
 * search action and the clear button both run Question again. Question sends a Volley GET whose
 * text parameter is the search box's current contents, replaces list with the parsed results, and
 * signals handler, which attaches a fresh QuestionAdapter to answer.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.QuestionAndAnswer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateQuestionandanswer extends BaseActivity {
    @BindView(R.id.answer)
    ListView answer;
    @BindView(R.id.editText)
    EditText editText;
    String u_pic;
    String hospital_name;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.privare_question_layout;
    }

    String doctor_id;

    @Override
    public void initView(View view) {
        showTitleBackButton();
        setTitle("私密问答");
        Intent in = getIntent();
        doctor_id = in.getStringExtra("doctor_id");
        u_pic=in.getStringExtra("u_pic");
        hospital_name=in.getStringExtra("hospital_name");
        // Loads once at startup, sending whatever the search box holds at that moment as the text
        // parameter.
        Question(doctor_id);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a reload; returning false leaves other actions
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    editText_text=editText.getText().toString();
                    Question(doctor_id);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box before calling Question makes the reload send an empty text
                // parameter, which undoes any search.
                editText.setText("");
                Question(doctor_id);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
    }

    String editText_text;
    /**
     * The doctor_id argument fills uid, and the search term is read from editText on each call,
     * not from editText_text. The term is URL-encoded as UTF-8, so "头痛 药" is sent percent-encoded
     * with the space as "+".
     */
    public void Question(String doctor_id) {
        String urlString = null;
        try {
            urlString = "http://health-api.example/wiki/main.php?m=articleApi&a=doctor_article&uid=" + doctor_id + "&text=" +
                    URLEncoder.encode(editText.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("获取问答", urlString.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlString, null,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("获取问答", response.toString());
                        // list is cleared before parsing, so each reply replaces the earlier
                        // results instead of adding to them; an empty content list leaves the
                        // screen empty.
                        list.clear();
                        Gson gson = new Gson();
                        QuestionAndAnswer artlceList = gson.fromJson(response.toString(), QuestionAndAnswer.class);
                        if (artlceList.getContent().size() > 0) {
                            list.addAll(artlceList.getContent());
                        }
                        handler.sendEmptyMessage(0x112);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error1) {
                Log.e("获取问答", "request failed", error1);
                // On failure list stays as it was, so the previous results remain on screen.
                Toast.makeText(PrivateQuestionandanswer.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x112:
                    // A new adapter is set on every load instead of the old one being notified,
                    // which also resets the list's scroll position.
                    questionAdapter = new QuestionAdapter();
                    answer.setAdapter(questionAdapter);
                default:
                    break;
            }
        }
    };
    QuestionAdapter questionAdapter;
    private List<QuestionAndAnswer.ContentBean> list = new ArrayList<>();

    class QuestionAdapter extends BaseAdapter {
        public QuestionAdapter() {

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through a holder: the row layout is inflated and its views looked up only
         * when no recycled view is given; a recycled row returns its cached holder from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.questionadapter, null);
                holder.leibie = (TextView) convertView.findViewById(R.id.leibie);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.hospital_name = (TextView) convertView.findViewById(R.id.hospital_name);
                holder.read_num = (TextView) convertView.findViewById(R.id.read_num);
                holder.col_num = (TextView) convertView.findViewById(R.id.col_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.leibie.setText(list.get(position).getDisease());
            // Leading spaces indent the question and answer text, and the counts are prefixed with
            // their labels.
            holder.title.setText("      " + list.get(position).getInfo());
            holder.info.setText("        " + list.get(position).getAnswer());
            holder.name.setText(list.get(position).getUname());
            // hospital_name and u_pic come from the intent, not from the row's data, so every row
            // shows the same picture and hospital.
            holder.hospital_name.setText(hospital_name);
            Glide.with(mContext).load(u_pic).into(holder.image);
            holder.read_num.setText("阅读 " + list.get(position).getRead_num());
            holder.col_num.setText("点赞 " + list.get(position).getCol_num());
            return convertView;
        }

        class ViewHolder {
            public TextView leibie, title, info, name, hospital_name, col_num, read_num;
            public ImageView image;
        }
    }
}
