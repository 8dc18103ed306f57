/*
 * Registers a new account by phone number. sendCode validates the number, asks the backend for an
 * SMS code and, once it answers 200, starts a Handler countdown that blocks further requests.
 * register checks every field in turn and posts the form. Both requests report through Answer,
 * which runs a success action only on code "200", and onDestroy removes any pending countdown
 * tick.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * Registering with a phone number: an SMS code (userApi/register_code, then a 60 s wait before the
 * next), a password typed twice and a nickname; userApi/register creates the account, and the user
 * goes back to the login screen to sign in.
 */
public class RegisterActivity extends BaseActivity {
    private EditText phone, code, password, again, nickname;
    private TextView sendCode;
    /**
     * This holds the seconds left before another code may be requested. It is shared by sendCode's
     * guard and the countdown, and 0 means sending is allowed.
     */
    private int seconds;
    private final Handler handler = new Handler();
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The decrement comes first, so a countdown started at 60 first shows "59 s" and then
            // one less each second. When the value reaches 0 the label is restored and the
            // runnable stops reposting itself.
            if (--seconds > 0) {
                sendCode.setText(seconds + " s");
                handler.postDelayed(this, 1000);
            } else {
                sendCode.setText("发送验证码");
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.register_activity;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setTitle("注册");
        showTitleBackButton_image();
        phone = (EditText) findViewById(R.id.userid);
        code = (EditText) findViewById(R.id.yanzhenma);
        password = (EditText) findViewById(R.id.password);
        again = (EditText) findViewById(R.id.password_again);
        nickname = (EditText) findViewById(R.id.nickname);
        sendCode = (TextView) findViewById(R.id.put_yz);
        sendCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.bt_register).setOnClickListener(v -> register());
    }

    private void sendCode() {
        // While the countdown runs a tap does nothing, so only one code request goes out per
        // countdown.
        if (seconds > 0) return;
        if (!StringUtils.isMobileNO(phone.getText().toString())) {
            showToast("请输入正确的手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "userApi");
        map.put("phone", phone.getText().toString().trim());
        // The countdown starts only after the backend answers code 200, so a failed request leaves
        // the button usable at once.
        OkHttpUtil.postAsyn("register_code", new Answer(() -> {
            seconds = 60;
            handler.post(countdown);
        }), map);
    }

    private void register() {
        String pwd = password.getText().toString();
        // The checks run in order and only the first failing one shows its toast. Nothing is sent
        // unless all of them pass.
        if (!StringUtils.isMobileNO(phone.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (code.getText().toString().trim().isEmpty()) {
            showToast("验证码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 14) {
            showToast("请输入6-14位密码");
        } else if (!pwd.equals(again.getText().toString())) {
            showToast("两次密码不一致");
        } else if (nickname.getText().toString().trim().isEmpty()) {
            showToast("昵称不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "userApi");
            map.put("phone", phone.getText().toString().trim());
            map.put("code", code.getText().toString().trim());
            map.put("passwd", pwd);
            map.put("nickname", nickname.getText().toString().trim());
            // The source field is added only when the string resource qu is anything other than
            // "0".
            if (!"0".equals(getString(R.string.qu))) map.put("source", getString(R.string.qu));
            OkHttpUtil.postAsyn("register", new Answer(() -> {
                showToast("注册成功，请登录");
                finish();
            }), map);
        }
    }

    /** A backend answer: code 200 runs onOk, another code shows its message, no answer the network toast. */
    private class Answer extends OkHttpUtil.ResultCallback<BaseBean> {
        private final Runnable onOk;

        Answer(Runnable onOk) {
            this.onOk = onOk;
        }

        @Override
        public void onResponse(BaseBean response) {
            // onOk runs only on code "200". Any other code shows the backend's message and leaves
            // the screen as it is.
            if ("200".equals(response.getCode())) onOk.run();
            else showToast(response.getMessage());
        }

        @Override
        public void onError(Request request, Exception e) {
            showToast("网络错误");
        }

        @Override
        public void onEmpty() {
            showToast("网络错误");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops a running countdown so the handler no longer reposts it or updates the label
        // after the screen is destroyed.
        handler.removeCallbacks(countdown);
    }
}
