package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/** m=userApi: the user's profile, password and WeChat/QQ login; a user's page, works and collections. */
class UserApi {

    static void register(Backend b) {
        Store st = b.store;
        registerPages(b);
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

    /** A user's published works: articles, videos, audios and short videos. */
    private static final String[][] WORKS = {{"articles", "article"}, {"videos", "video"}, {"audios", "audio"}, {"svideos", "svideo"}};

    private static void registerPages(Backend b) {
        Store st = b.store;
        // tid's page as seen by uid: works, likes received, fans, follows
        b.on("userApi", "user_info", r -> {
            JsonObject u = st.get("users", r.s("tid"));
            if (u == null) return fail("404", "用户不存在");
            int works = 0, zan = 0;
            for (String[] w : WORKS) for (JsonObject x : st.find(w[0], eq("uid", r.s("tid")))) {
                works++;
                zan += st.count("likes", eq("kind", w[1], "target_id", s(x, "id"), "type", "1"));
            }
            return ok(obj("id", s(u, "id"), "name", s(u, "name"), "userpic", s(u, "userpic"), "info", s(u, "info"),
                    "fb_num", works, "zan_num", zan,
                    "fans_num", String.valueOf(st.count("follows", eq("fid", s(u, "id")))),
                    "follow_num", String.valueOf(st.count("follows", eq("uid", s(u, "id")))),
                    "is_follow", HomeApi.follows(st, r.s("uid"), s(u, "id")) ? "1" : "0"));
        });
        // tid's works of a type: 1 video, 2 audio, 3 article, 4 live, 5 short video
        b.on("userApi", "user_data", r -> {
            String table = new String[]{"", "videos", "audios", "articles", "lives", "svideos"}[Math.max(0, Math.min(5, r.i("type", 0)))];
            if (table.isEmpty()) return ok(new JsonArray());
            return ok(shape(st, r, r.i("type", 0), r.page(Store.newest(st.find(table, eq("uid", r.s("tid")))))));
        });
        // what the user collected: 1 videos, 2 audios, 3 articles, 4 square posts (also under "row")
        b.on("userApi", "my_collection", r -> {
            int type = r.i("type", 0);
            String[] t = type == 1 ? new String[]{"videos", "video"} : type == 2 ? new String[]{"audios", "audio"}
                    : type == 3 ? new String[]{"articles", "article"} : type == 4 ? new String[]{"posts", "square"} : null;
            if (t == null) return ok(new JsonArray());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject like : Store.newest(st.find("likes", eq("kind", t[1], "uid", r.s("uid"), "type", "2")))) {
                JsonObject x = st.get(t[0], s(like, "target_id"));
                if (x != null) rows.add(x);
            }
            rows = shape(st, r, type == 4 ? 6 : type, r.page(rows));
            if (type == 4) for (JsonObject p : rows) {
                p.add("row", p.deepCopy());
                p.addProperty("zan", s(p, "is_zan"));
            }
            return ok(rows);
        });
        b.on("userApi", "is_follow_person", r -> HomeApi.follows(st, r.s("uid"), r.s("user_id"))
                ? ok("1") : Backend.envelope("300", "未关注", "0"));
        // content: the number of the user's unread notices
        b.on("userApi", "judge_news", r -> ok(String.valueOf(r.s("uid").isEmpty() ? 0 : st.count("notices", eq("uid", r.s("uid"), "status", "0")))));
    }

    /** Rows of a work type (1 video, 2 audio, 3 article, 4 live, 5 short video, 6 square post) as lists show them. */
    private static List<JsonObject> shape(Store st, Backend.Req r, int type, List<JsonObject> rows) {
        String uid = r.s("uid");
        switch (type) {
            case 1: rows.replaceAll(v -> CurriculumApi.video(st, v, uid)); return rows;
            case 2: rows.replaceAll(a -> AudioApi.audio(st, a, uid)); return rows;
            case 3: return HomeApi.show(st, "article", rows);
            case 4: rows.replaceAll(l -> RecordApi.live(st, l, uid)); return rows;
            case 5: rows.replaceAll(v -> SvideoApi.row(st, v)); return rows;
            default: return SquareApi.posts(st, r, rows);
        }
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
