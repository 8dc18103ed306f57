package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/**
 * m=bankApi: the bank a card number belongs to (by its first six digits, bank_bins), binding a card
 * to a user (cards) and the user's bound cards.
 */
class BankApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("bankApi", "bank", r -> {
            String no = r.s("bankno");
            JsonObject bin = no.length() < 6 ? null : st.first("bank_bins", eq("bin", no.substring(0, 6)));
            return bin == null ? fail("300", "无法识别该卡号") : ok(obj("name", s(bin, "name"), "cardtype", s(bin, "cardtype")));
        });
        b.on("bankApi", "bindBank", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            String no = r.s("bankno");
            if (!no.matches("\\d{16,21}") || r.s("realname").isEmpty() || r.s("bankname").isEmpty()) return fail("300", "数据不完整");
            if (st.count("cards", eq("uid", s(u, "id"), "bankno", no)) > 0) return fail("300", "该卡已绑定");
            st.insert("cards", obj("uid", s(u, "id"), "bank", r.s("bankname"), "cardtype", r.s("cardtype"), "bankno", no,
                    "realname", r.s("realname"), "bankdeposit", r.s("bankdeposit")));
            return ok(obj("msg", "绑定成功"));
        });
        b.on("bankApi", "bankList", r -> {
            List<JsonObject> cards = st.find("cards", eq("uid", r.s("uid")));
            return ok(cards);
        });
    }
}
