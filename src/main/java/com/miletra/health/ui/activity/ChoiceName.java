package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * Editing the nickname (opened from the profile screen). Saving sends the whole profile
 * (userApi/update_user_android: nickname, sex, info) with the one field changed, and on success keeps
 * the new value in the preferences, which the profile screen shows when it resumes.
 * ChoiceInfo and ChoiceSex edit the other two fields the same way.
 */
public class ChoiceName extends BaseActivity {
    protected EditText edit;

    @Override
    public int bindLayout() {
        return R.layout.choice_name;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setTitle(title());
        showTitleBackButton_image();
        edit = (EditText) findViewById(R.id.edit);
        edit.setText((String) SPUtils.get(this, key(), ""));
        edit.setSelection(edit.length());
        findViewById(R.id.save).setOnClickListener(v -> {
            String value = edit.getText().toString().trim();
            if (value.isEmpty() && !"intro".equals(key())) {
                showToast("昵称不能为空");
            } else {
                save(key(), value);
            }
        });
    }

    protected String title() {
        return "修改昵称";
    }

    /** The preference the field is kept under: nikename, sex or intro. */
    protected String key() {
        return "nikename";
    }

    private String current(String key, String changedKey, String value) {
        return key.equals(changedKey) ? value : (String) SPUtils.get(this, key, "");
    }

    protected void save(final String key, final String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "userApi");
        map.put("uid", UserId);
        map.put("nickname", current("nikename", key, value));
        map.put("sex", current("sex", key, value));
        map.put("info", current("intro", key, value));
        OkHttpUtil.postAsyn("update_user_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络错误");
            }

            @Override
            public void onResponse(BaseBean response) {
                if ("200".equals(response.getCode())) {
                    SPUtils.put(ChoiceName.this, key, value);
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {
                showToast("网络错误");
            }
        }, map);
    }
}
