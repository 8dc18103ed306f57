/*
 * Lets a user reset a password: they enter a phone number, request a verification code, then
 * submit a new password typed twice along with the code. The code button calls put_ph, which posts
 * to "modify_password_code". On a 200 reply it starts the Runnable r, which counts down once per
 * second on mHandler and relabels put_yz. time_ok stays "yes" while a request or countdown is in
 * flight, which blocks another request. The submit button validates the fields in order, then
 * calls register, which posts to "modify_password" and closes the screen on a 200 reply.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.StringUtils;
import com.squareup.okhttp.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ForgetPassword extends BaseActivity {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.userid)
    EditText userid;
    @BindView(R.id.yanzhenma)
    EditText yanzhenma;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.put_yz)
    TextView put_yz;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.image_t)
    CircleImageView image_t;
    @BindView(R.id.password)
    EditText password;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.forget_password;
    }

    @Override
    public void initView(View view) {
        StatusBarCompat.setStatusBarColor(this, 0xffffffff, true);
    }


    /**
     * One handler serves all four clickable views, told apart by id; image_t is bound here, but
     * its case does nothing.
     */
    @OnClick({R.id.close, R.id.bt_login, R.id.put_yz, R.id.image_t})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.image_t:

                break;
            case R.id.put_yz:
                // Only "no" lets a new code be requested; put_ph sets "yes" before sending, so
                // taps during the request or the countdown are ignored.
                if (time_ok.equals("no")) {
                    if (!StringUtils.isMobileNO(userid.getText().toString())) {
                        showToast("请输入正确的手机号");
                    } else {
                        put_ph();
                    }
                }
                break;
            case R.id.bt_login:
                // Checks stop at the first failure with one toast, in this order: phone present
                // and valid, both password fields filled, the two matching, length 6 to 14
                // inclusive, code at least 6 characters. For example, a matching 5-character
                // password fails the length check, and a 7-character code passes because there is
                // no upper bound.
                if (userid.getText().toString().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobileNO(userid.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                if (password.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                if (nickname.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                // nickname holds the repeated password; only exact equality passes.
                if (!nickname.getText().toString().equals(password.getText().toString())) {
                    showToast("两次密码不一致");
                    return;
                }
                if (password.getText().length() < 6 || password.getText().length() > 14) {
                    showToast("请输入6-14位密码");
                    return;
                }

                if (yanzhenma.getText().length() < 6) {
                    showToast("请输入6位验证码");
                    return;
                }

                register();

                break;
        }
    }

    /**
     * Sends the phone, the code and password's text, which equals nickname once the checks above
     * have passed.
     */
    private void register() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "userApi");
        map.put("phone", userid.getText().toString());
        map.put("passwd", password.getText().toString());
        map.put("code", yanzhenma.getText().toString());
        OkHttpUtil.postAsyn("modify_password", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络错误，修改失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Any code other than "200" shows the server's message and keeps the screen open
                // for another try.
                if (response.getCode().equals("200")) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }

    /**
     * Countdown state shared by put_ph, the Runnable and the click handler, all running on the
     * main thread.
     */
    int time = 60;
    String time_ok = "no";
    Handler mHandler = new Handler();
    /**
     * Each run decrements time and reschedules itself one second later. Starting from 60, the
     * first run shows "59 s" and the sixtieth shows "0 s". The next run restores the send label
     * and sets time_ok back to "no", about 60 seconds after the reply.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                put_yz.setText(time + " s");
                time_ok = "yes";
            } else {
                mHandler.removeCallbacks(r);
                put_yz.setText("发送验证码");
                time_ok = "no";
                return;
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    private void put_ph() {
        // Resets the counter so a repeated countdown starts from 60 again, and takes the lock
        // before the request so a second tap cannot send another.
        time = 60;
        time_ok = "yes";
        Log.i("jings", "ss");
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "userApi");
        map.put("phone", userid.getText().toString());
        OkHttpUtil.postAsyn("modify_password_code", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Every failure path releases the lock so a code can be requested again; only a
                // 200 reply keeps it and starts the countdown.
                time_ok = "no";
                showToast("网络错误，验证码发送失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    // The 10 ms delay makes the first tick, showing "59 s", almost immediate.
                    mHandler.postDelayed(r, 10);
                } else {
                    time_ok = "no";
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {
                time_ok = "no";
            }
        }, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the Runnable does not touch put_yz after the activity is
        // destroyed.
        mHandler.removeCallbacks(r);
    }
}
