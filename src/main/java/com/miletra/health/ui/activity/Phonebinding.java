/*
 * Binds a phone number to the account identified by UserId: the user requests an SMS code, enters
 * it and submits, and is offered a merge if the number already has an account. put_yz sends the
 * code request through put_ph, which starts a 60-second countdown on mHandler. time_ok is "yes"
 * while a request or countdown is active, and further sends are blocked until it returns to "no".
 * bt_login submits through put_, and the popup built in initView calls HEBEN to merge. A
 * successful bind or merge stores unbind as "0" and closes the screen.
 */
package com.miletra.health.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.liveplay.Create_a_live_studio;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class Phonebinding extends BaseActivity {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yanzhenma)
    EditText yanzhenma;
    @BindView(R.id.put_yz)
    TextView put_yz;
    @BindView(R.id.back)
    ImageView back;
    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.phonelayout;
    }
    @BindView(R.id.title)
    TextView title;
    String Phone_text;
    /**
     * Seconds left on the resend countdown; put_ph resets it to 60 before each request.
     */
    int time = 60;
    /**
     * Send guard: "yes" from the moment a code is requested until the countdown ends or the
     * request fails, otherwise "no".
     */
    String time_ok="no";
    @Override
    public void initView(View view) {
        title.setText("绑定手机号");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Focuses the number field and keeps the soft keyboard open, so typing can start at once.
        phone.setFocusable(true);
        phone.setFocusableInTouchMode(true);
        phone.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        /*
        弹窗
         */

        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two views of the shared popup layout are hidden and the rest are relabelled, leaving the
        // merge question with a confirm and a cancel button.
        TextView Hovering=(TextView) v_list.findViewById(R.id.henxian);
        Hovering.setVisibility(View.GONE);
        TextView text_item=(TextView) v_list.findViewById(R.id.text_item);
        text_item.setText("该手机账户已经存在,是否合并？");
        TextView paizao=(TextView) v_list.findViewById(R.id.paizao);
        paizao.setVisibility(View.GONE);
        TextView xiangcheng=(TextView) v_list.findViewById(R.id.xiangcheng);
        xiangcheng.setText("确认");
        // Confirming starts the merge request and restores full window opacity, which put_ lowers
        // to 0.5 when it shows the popup.
        xiangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEBEN();
                Create_a_live_studio.setBackgroundAlpha(Phonebinding.this,1f);
                pw_list.dismiss();
            }
        });
        TextView quxiao_pop=(TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Create_a_live_studio.setBackgroundAlpha(Phonebinding.this,1f);
                pw_list.dismiss();
            }
        });
        pw_list.setTouchable(true); // 设置popupwindow可点击
        pw_list.setOutsideTouchable(false); // 设置popupwindow外部不可点击
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setFocusable(true);
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Create_a_live_studio.setBackgroundAlpha(Phonebinding.this,1f);//弹出框消失时把透明值改为1，即不透明
            }

        });
    }

    @OnClick({R.id.bt_login,R.id.later, R.id.put_yz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_yz:
               // While a request or countdown is running the tap does nothing, so repeated taps
               // cannot send several codes.
               if (time_ok.equals("no")) {

                   // 判断手机格式是否正确
                   if (StringUtils.isMobileNO(phone.getText().toString())) {
                       put_ph();
                   }
                   else
                   {
                       showToast("请输入正确的手机号");
                   }


               }
                break;
            case R.id.later:
                finish();
                break;
            case R.id.bt_login:
                // Only emptiness is checked on submit; the number and code are sent as typed.
                if (phone.getText().toString().isEmpty()){
                    showToast("电话号码不能为空");
                }
               else if (yanzhenma.getText().toString().isEmpty()){
                    showToast("验证码不能为空");
                }
                else
               {
                   put_();
               }
                break;
        }
    }
    private void HEBEN() {
        // Reads the field's current text, so editing the number after the prompt changes which
        // number is merged.
        Map<String, String> params = new HashMap<>();
        params.put("m", "recordApi");
        params.put("uid", UserId);
        params.put("phone", phone.getText().toString());
        OkHttpUtil.postAsyn("merge_phone", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络异常，请重试");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only code "200" counts as success: the message is shown, unbind is stored as "0"
                // and the screen closes. Any other code only shows the message.
                if (response.getCode().equals("200")) {
                    Toast.makeText(Phonebinding.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    Prefs.put("unbind","0");
                    finish();
                }
                else
                {
                    Toasts.show(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        }, params);
    }
    PopupWindow pw_list;
    View v_list;
    /**
     * Submits the number and the typed code for UserId to binding_phone.
     */
    private void put_() {
        Map<String, String> params = new HashMap<>();
        params.put("m", "recordApi");
        params.put("uid", UserId);
        params.put("phone", phone.getText().toString());
        params.put("code", yanzhenma.getText().toString());
        OkHttpUtil.postAsyn("binding_phone", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络异常，请重试");
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    Toast.makeText(Phonebinding.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    Prefs.put("unbind","0");
                    finish();
                }
                else
                {
                    Toasts.show(response.getMessage());
                    // The merge popup appears only when the failure message equals this exact
                    // text; any other wording just shows the toast. A further matching reply while
                    // the popup is open dismisses it instead.
                    if (response.getMessage().equals("该手机账户已经存在，是否合并？")) {
                        if (!pw_list.isShowing()) {
                            Create_a_live_studio.setBackgroundAlpha(Phonebinding.this,0.5f);
                            pw_list.showAtLocation(phone, Gravity.BOTTOM,0, 0);
                        }
                        else{
                            pw_list.dismiss();
                        }
                    }

                }
            }
            @Override
            public void onEmpty() {

            }
        }, params);
    }
    /**
     * Resets the countdown and raises the guard before the reply arrives, so taps during the
     * network call are ignored too. Each failure path (error, non-200 code or empty reply) lowers
     * the guard so the user can retry.
     */
    private void put_ph() {
        time=60;
        time_ok="yes";
        Map<String, String> params = new HashMap<>();
        params.put("m", "recordApi");
        params.put("phone", phone.getText().toString());
        OkHttpUtil.postAsyn("phone_code", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                time_ok="no";
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    // The first tick runs after 10 ms, so "59 s" appears almost at once.
                    mHandler.postDelayed(countdownTask,10);
                }
                else
                {
                    time_ok="no";
                }
            }
            @Override
            public void onEmpty() {
                time_ok="no";
            }
        }, params);
    }
    Handler mHandler = new Handler();
    /*
     * 倒计时
     */
    Runnable countdownTask = new Runnable()
    {
        @Override
        public void run() {
            // Stops ticking once the activity is finishing, so a closing screen's label is no
            // longer updated.
            if ( isFinishing()  )
                return;
            // Example: starting from 60, tick k sets time to 60 - k. "0 s" therefore shows at
            // about 59 s, and the next tick, about a second later, restores the label and lowers
            // the guard.
            if(time > 0) {                                    //判断计时器是否大于0，大于就一直每秒减1
                time--;
                put_yz.setText(time + " s");
                time_ok="yes";
            } else {
                mHandler.removeCallbacks(countdownTask);      //倒计时结束时停止执行计时器
                put_yz.setText("发送验证码");
                time_ok="no";
                return;
            }
            // Reached only while time was above zero, because the else branch returns first.
            mHandler.postDelayed( this,1000 );
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable stops once the activity is gone.
        mHandler.removeCallbacks(countdownTask);
    }
}
