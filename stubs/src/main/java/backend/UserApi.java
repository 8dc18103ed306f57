package backend;

import com.google.gson.JsonObject;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/** m=userApi: the user's profile, password and WeChat/QQ login. */
class UserApi {

    static void register(Backend b) {
        Store st = b.store;
        // content is false when there is no such user (callers then forget the stored id)
        b.on("userApi", "get_user", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            return ok(u == null ? false : profile(st, u));
        });
        b.on("userApi", "login_api", r -> {
            String name = r.s("username");
            JsonObject u = st.first("users", x -> !name.isEmpty() && (name.equals(s(x, "username")) || name.equals(s(x, "phone")))
                    && r.s("passwd").equals(s(x, "passwd")));
            if (u == null) return fail("300", "用户名或密码错误");
            return ok(profile(st, device(st, u, r)));
        });
        // unionid is the WeChat union id (the openid for QQ); an unknown one registers a new user
        b.on("userApi", "wx_login", r -> {
            if (r.s("unionid").isEmpty()) return fail("300", "授权信息不完整");
            JsonObject u = st.first("users", eq("unionid", r.s("unionid")));
            if (u == null) u = st.insert("users", obj("username", "", "passwd", "", "phone", "", "unionid", r.s("unionid"),
                    "name", r.s("nickname"), "userpic", r.s("userpic"), "sex", "女".equals(r.s("sex")) ? "1" : "0",
                    "usertype", "1", "info", "", "is_auth", "0", "money", "0", "source", r.s("source")));
            return ok(profile(st, device(st, u, r)));
        });
    }

    /** Remembers the push token and device the user last logged in with. */
    private static JsonObject device(Store st, JsonObject u, Backend.Req r) {
        st.update("users", eq("id", s(u, "id")), x -> {
            x.addProperty("unique_code", r.s("unique_code"));
            x.addProperty("equipment_id", r.s("equipment_id"));
        });
        return st.get("users", s(u, "id"));
    }

    /** What callers read of a user: no password; activity is the number of their square posts. */
    static JsonObject profile(Store st, JsonObject u) {
        JsonObject p = u.deepCopy();
        for (String secret : new String[]{"passwd", "unionid", "unique_code", "equipment_id"}) p.remove(secret);
        p.addProperty("activity", String.valueOf(st.count("posts", eq("uid", s(u, "id")))));
        return p;
    }
}
