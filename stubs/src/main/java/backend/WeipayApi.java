package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/**
 * m=weipayApi: recharge orders paid through WeChat. get_app_pay creates an order (orders, kind
 * "charge", status "0") for a menu of integral_menus and answers the signed request the app hands
 * to WeChat; nothing here ever marks an order paid (status "1"): order_query reports what the store holds.
 */
class WeipayApi {

    static final String APP_ID = "wx0000000000000000";

    static void register(Backend b) {
        Store st = b.store;
        b.on("weipayApi", "get_app_pay", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            JsonObject menu = st.get("integral_menus", r.s("integral_id"));
            if (menu == null) return fail("404", "充值项不存在");
            String orderno = UUID.randomUUID().toString().replace("-", "");
            st.insert("orders", obj("kind", "charge", "orderno", orderno, "uid", s(u, "id"), "target_id", s(menu, "id"),
                    "price", s(menu, "sale_money"), "num", s(menu, "integral_count"), "title", "充值" + s(menu, "name"),
                    "channel", r.s("channel"), "status", "0"));
            // The prepay id and nonce are cut from the new order number instead of coming from
            // WeChat Pay's unified order, and the MD5 sign covers these fields with no merchant
            // key appended, unlike WeChat Pay's own signature.
            String prepay = "wx" + orderno.substring(0, 20), nonce = orderno.substring(20), time = Store.now();
            String sign = md5("appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                    + prepay + "&timestamp=" + time);
            return ok(obj("orderno", orderno, "data", obj("appid", APP_ID, "partnerid", "1900000000", "prepayid", prepay,
                    "noncestr", nonce, "timestamp", Long.parseLong(time), "package", "Sign=WXPay", "sign", sign)));
        });
        b.on("weipayApi", "order_query", r -> {
            JsonObject o = st.first("orders", eq("kind", "charge", "orderno", r.s("orderno")));
            if (o == null) return fail("404", "订单不存在");
            return ok(obj("orderno", s(o, "orderno"), "status", s(o, "status"), "total_fee", s(o, "price")));
        });
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
