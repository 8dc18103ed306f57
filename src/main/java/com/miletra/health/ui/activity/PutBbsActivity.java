/*
 * Lets a logged-in user post a question to the forum. Choosing a group in the first spinner
 * fetches that group's disease tags over Volley into the shared tags list, which fills the second
 * spinner. The post button checks login, title and text, then posts the form with OkHttpUtil. Only
 * a code "200" answer closes the screen with RESULT_OK.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks a question in the private-consultation forum: a group (women's / men's problems), the
 * disease tag of that group, a title and the text. Posting needs a logged-in user; on success the
 * screen closes.
 */
public class PutBbsActivity extends BaseActivity {
    /**
     * These are the group spinner's labels. The selected index is the sex value that loadTags puts
     * in the URL, while post sends the label text itself.
     */
    private final List<String> sexes = Arrays.asList("女性问题", "男性问题");
    /**
     * The same list object is handed to tagAdapter. loadTags clears and refills it in place and
     * then notifies the adapter, so it must never be reassigned.
     */
    private final List<String> tags = new ArrayList<>();
    private TestArrayAdapter tagAdapter;
    private Spinner sexSpinner;
    private Spinner tagSpinner;
    private EditText title;
    private EditText content;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.put_bbs;
    }

    @Override
    public void initView(View view) {
        setTitle("我要提问");
        showTitleBackButton();
        sexSpinner = (Spinner) findViewById(R.id.spinner1);
        tagSpinner = (Spinner) findViewById(R.id.spinner);
        title = (EditText) findViewById(R.id.post_title);
        content = (EditText) findViewById(R.id.post_msg);
        tagAdapter = new TestArrayAdapter(this, tags);
        tagSpinner.setAdapter(tagAdapter);
        sexSpinner.setAdapter(new TestArrayAdapter(this, sexes));
        // This fires on every selection change, including the first selection the spinner reports
        // after layout, so the first group's tags load without a tap.
        sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                loadTags(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.bt_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
    }

    /** The disease tags of group sex (0 women, 1 men). */
    private void loadTags(int sex) {
        String url = "http://api.example/wiki/main.php?m=articleApi&a=article_sick_type&sex=" + sex;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Old tags are dropped first so that one group's tags never mix with
                        // another's. A missing "content" array leaves the list empty.
                        tags.clear();
                        JSONArray array = response.optJSONArray("content");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            tags.add(array.optString(i));
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "article_sick_type: " + error);
                // On failure the list is emptied as well, so the tag spinner offers nothing
                // instead of the previously chosen group's tags.
                tags.clear();
                tagAdapter.notifyDataSetChanged();
            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    private void post() {
        // An empty UserId from the base activity is treated as no login: the login screen opens
        // and nothing is sent.
        if ("".equals(UserId)) {
            startActivity(LoginEActivity.class);
            return;
        }
        // The check uses the trimmed text, so whitespace-only input is refused, but the text is
        // sent as typed.
        if (title.getText().toString().trim().isEmpty()) {
            showToast("标题不能为空");
            return;
        }
        if (content.getText().toString().trim().isEmpty()) {
            showToast("内容不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "articleApi");
        map.put("uid", UserId);
        map.put("sex", (String) sexSpinner.getSelectedItem());
        // With no tags loaded the tag spinner has no selected item and getSelectedItem returns
        // null, so an empty tag is sent.
        map.put("tag", tagSpinner.getSelectedItem() == null ? "" : (String) tagSpinner.getSelectedItem());
        map.put("title", title.getText().toString());
        map.put("content", content.getText().toString());
        OkHttpUtil.postAsyn("report_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                showToast("发布失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only code "200" counts as success, and RESULT_OK is set before finish so a
                // caller that started this screen for a result receives it. Any other code shows
                // the server's message, or the generic failure toast when the message is null.
                if ("200".equals(response.getCode())) {
                    showToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(response.getMessage() == null ? "发布失败" : response.getMessage());
                }
            }

            // An empty answer shows nothing and leaves the screen open.
            @Override
            public void onEmpty() {
            }
        }, map);
    }
}
