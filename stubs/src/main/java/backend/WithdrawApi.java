package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;

/**
 * m=withdrawApi: cash from invitations. Each friend who joined through the user's link (users.recommend)
 * earns REWARD points; POINTS_PER_YUAN of them make one yuan that can be withdrawn to a bound card,
 * less what withdrawals not refused (status 0 applied, 1 passed, 3 paid; 2 refused) already took.
 */
class WithdrawApi {

    static final int REWARD = 100, POINTS_PER_YUAN = 10;

    static void register(Backend b) {
        Store st = b.store;
        b.on("withdrawApi", "withdraw", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            int reward = REWARD * st.count("users", eq("recommend", s(u, "id")));
            BigDecimal integral = IntegralApi.number(s(u, "money"));
            return ok(obj("id", s(u, "id"), "integral", integral.toPlainString(), "reward_integral", String.valueOf(reward),
                    "totalintegral", integral.add(BigDecimal.valueOf(reward)), "money", balance(st, s(u, "id"))));
        });
        b.on("withdrawApi", "applyWithdraw", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            if (st.count("cards", eq("id", r.s("bankid"), "uid", s(u, "id"))) == 0) return fail("300", "请先绑定银行卡");
            BigDecimal money = IntegralApi.number(r.s("money"));
            if (money.signum() <= 0) return fail("300", "请输入正确的金额");
            if (money.compareTo(balance(st, s(u, "id"))) > 0) return fail("300", "余额不足");
            st.insert("withdrawals", obj("uid", s(u, "id"), "money", money.toPlainString(), "bankid", r.s("bankid"),
                    "phone", r.s("phone"), "realname", r.s("realname"), "status", "0", "deal_time", ""));
            return ok(obj("msg", "提交成功"));
        });
        b.on("withdrawApi", "withdrawRecord", r -> ok(newest(st.find("withdrawals", eq("uid", r.s("uid"))))));
    }

    /** Yuan the user may still withdraw. */
    static BigDecimal balance(Store st, String uid) {
        BigDecimal m = BigDecimal.valueOf((long) REWARD * st.count("users", eq("recommend", uid)), 0)
                .divide(BigDecimal.valueOf(POINTS_PER_YUAN));
        List<JsonObject> taken = st.find("withdrawals", w -> uid.equals(s(w, "uid")) && !"2".equals(s(w, "status")));
        for (JsonObject w : taken) m = m.subtract(IntegralApi.number(s(w, "money")));
        return m;
    }
}
