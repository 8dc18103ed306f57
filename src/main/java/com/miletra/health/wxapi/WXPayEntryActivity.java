package com.miletra.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miletra.health.HttpUtil;
import com.miletra.health.bi.util.Toasts;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The screen WeChat opens with the result of a payment. WeChat's word alone is not proof: a payment it
 * reports as done is confirmed with the backend (weipayApi/order_query for orderNo) before the coins
 * count, and then the user's data (balance) is reloaded. It shows the outcome as a toast and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String QUERY_URL = "https://api.health.example/wiki/main.php?m=weipayApi&a=order_query&orderno=";
    /** The order being paid and its price (coins bought), set by the recharge screen before it pays. */
    public static String orderNo;
    public static String price;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            confirm();
            return;
        }
        Toasts.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消支付" : "支付失败");
        finish();
    }

    /** Asks the backend whether the order is paid (content.status "1"). */
    private void confirm() {
        HttpUtil.sendGet(QUERY_URL + orderNo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done("网络错误，请稍后查看余额");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean paid = false;
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    JSONObject c = o.optJSONObject("content");
                    paid = "200".equals(o.optString("code")) && c != null && "1".equals(c.optString("status"));
                } catch (Exception e) {
                    // not an answer we know: treated as unpaid
                }
                if (paid) HttpUtil.getUserInfo(null);
                done(paid ? "充值成功，" + price + "元" : "订单未支付");
            }
        });
    }

    private void done(final String msg) {
        runOnUiThread(() -> {
            Toasts.show(msg);
            finish();
        });
    }
}
