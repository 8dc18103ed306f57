package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/**
 * m=integralApi: the recharge menu (integral_menus), the user's charge/spending history, and unlocking paid works with the user's points (users.money): commodity 1 article,
 * 2 video (or course), 3 audio. A refusal is code 200 with a message other than "success" and its reason in
 * content.msg; a purchase becomes a paid order. A tip (rewardIntegral) moves points from the reader to the article's author.
 */
class IntegralApi {

    private static final String[][] COMMODITIES = {{"1", "article", "articles"}, {"2", "video", "videos"}, {"3", "audio", "audios"}};

    static void register(Backend b) {
        b.on("integralApi", "costIntegral", r -> cost(b.store, r));
        b.on("integralApi", "costIntegral_source", r -> cost(b.store, r));
        b.on("integralApi", "rewardIntegral", r -> reward(b.store, r));
        b.on("integralApi", "getIntegralApi", r -> ok(obj("integralLists", b.store.all("integral_menus"))));
        b.on("integralApi", "getHistory", r -> ok(obj("historys", history(b.store, r.s("uid")))));
    }

    private static JsonObject cost(Store st, Backend.Req r) {
        JsonObject u = st.get("users", r.s("uid"));
        if (u == null) return fail("300", "请先登录");
        for (String[] c : COMMODITIES) {
            if (!c[0].equals(r.s("commodity"))) continue;
            JsonObject item = "2".equals(c[0]) ? CurriculumApi.item(st, r.s("commodity_id")) : st.get(c[2], r.s("commodity_id"));
            if (item == null) return fail("404", "内容不存在");
            String id = s(item, "id");
            if (!"1".equals(s(item, "buy_type")) || st.count("orders", eq("kind", c[1], "target_id", id, "uid", s(u, "id"), "status", "1")) > 0)
                return ok(obj("msg", "已解锁"));
            BigDecimal price = number(s(item, "price")), points = number(s(u, "money"));
            if (points.compareTo(price) < 0) return envelope("200", "fail", obj("msg", "金币/积分不足"));
            st.update("users", eq("id", s(u, "id")), x -> x.addProperty("money", points.subtract(price).toPlainString()));
            st.insert("orders", obj("kind", c[1], "target_id", id, "uid", s(u, "id"), "status", "1", "price", price.toPlainString(),
                    "channel", r.s("channel"), "title", s(item, "title")));
            return ok(obj("msg", "解锁成功"));
        }
        return fail("300", "参数错误");
    }

    /** ArtActivity's 赞赏: num points from uid to the author of article nid; the message is shown as it is. */
    private static JsonObject reward(Store st, Backend.Req r) {
        JsonObject u = st.get("users", r.s("uid")), art = st.get("articles", r.s("nid"));
        if (u == null) return fail("300", "请先登录");
        if (art == null) return fail("404", "文章不存在");
        BigDecimal num = number(r.s("num")), points = number(s(u, "money"));
        if (num.signum() <= 0) return fail("300", "参数错误");
        if (points.compareTo(num) < 0) return fail("300", "积分不足");
        st.update("users", eq("id", s(u, "id")), x -> x.addProperty("money", points.subtract(num).toPlainString()));
        st.update("users", eq("id", s(art, "uid")), x -> x.addProperty("money", number(s(x, "money")).add(num).toPlainString()));
        return envelope("200", "赞赏成功", "");
    }

    /** The user's recharges (type 1; status 2 paid, 1 unpaid) and unlocks paid with points (type 2), newest first. */
    private static List<JsonObject> history(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.newest(st.find("orders", eq("uid", uid)))) {
            boolean charge = "charge".equals(s(o, "kind")), paid = "1".equals(s(o, "status"));
            out.add(obj("order_id", s(o, "id"), "total_fee", s(o, "price"), "type", charge ? "1" : "2",
                    "num", charge ? s(o, "num") : String.valueOf(number(s(o, "price")).intValue()),
                    "describes", charge ? s(o, "title") : "解锁" + s(o, "title"), "status", paid ? "2" : "1", "time", s(o, "add_time")));
        }
        return out;
    }

    static BigDecimal number(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
