package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.envelope;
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
        registerAccount(b);
        // invitations: the friends who joined through the user's link (users.recommend), and the link itself
        b.on("userApi", "get_recommend", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : Store.newest(st.find("users", eq("recommend", r.s("uid")))))
                rows.add(obj("name", s(u, "name"), "userpic", s(u, "userpic"), "add_time", s(u, "add_time")));
            return ok(r.page(rows));
        });
        b.on("userApi", "get_share", r -> st.get("users", r.s("uid")) == null ? fail("300", "请先登录")
                : ok(obj("url", "http://health.example/invite?uid=" + r.s("uid"), "qrcode", "http://img.app-backend.example/qrcode/" + r.s("uid") + ".png")));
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
                    "usertype", "1", "info", "", "is_auth", "0", "money", "0", "source", r.s("source"), "city", "", "province", ""));
            return ok(profile(st, device(st, u, r)));
        });
    }

    private static void registerAccount(Backend b) {
        Store st = b.store;
        b.on("userApi", "register_code", r -> taken(st, r.s("phone"), "") ? fail("300", "该手机号已注册")
                : sendCode(st, r.s("phone")));
        b.on("userApi", "register", r -> {
            String phone = r.s("phone");
            if (taken(st, phone, "")) return fail("300", "该手机号已注册");
            if (!useCode(st, phone, r.s("code"))) return fail("300", "验证码错误");
            if (r.s("passwd").length() < 6) return fail("300", "密码至少6位");
            st.insert("users", obj("username", phone, "passwd", r.s("passwd"), "phone", phone, "unionid", "",
                    "name", r.s("nickname"), "userpic", "", "usertype", "1", "sex", "0", "info", "", "is_auth", "1",
                    "money", "0", "source", r.s("source"), "city", "", "province", ""));
            return ok("");
        });
        b.on("userApi", "modify_password_code", r -> taken(st, r.s("phone"), "") ? sendCode(st, r.s("phone"))
                : fail("300", "该手机号未注册"));
        b.on("userApi", "modify_password", r -> {
            if (!taken(st, r.s("phone"), "")) return fail("300", "该手机号未注册");
            if (!useCode(st, r.s("phone"), r.s("code"))) return fail("300", "验证码错误");
            st.update("users", eq("phone", r.s("phone")), u -> u.addProperty("passwd", r.s("passwd")));
            return ok("");
        });
        // changing the password while logged in: message "success", or "error" with the reason in content
        b.on("userApi", "upadte_pass", r -> {
            String pwd = r.s("newpass");
            if (st.get("users", r.s("uid")) == null) return envelope("300", "error", "请先登录");
            if (pwd.length() < 6 || pwd.length() > 14) return envelope("300", "error", "密码长度为6-14位");
            st.update("users", eq("id", r.s("uid")), u -> u.addProperty("passwd", pwd));
            return ok("");
        });
        // the profile: nickname, sex, info; with an `image` file part also the avatar. content: the avatar URL
        b.on("userApi", "update_user_android", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("nickname").isEmpty()) return fail("300", "昵称不能为空");
            byte[] image = r.files.get("image");
            String pic = image == null ? null : ArticleApi.upload(st, image);
            st.update("users", eq("id", r.s("uid")), u -> {
                u.addProperty("name", r.s("nickname"));
                u.addProperty("sex", r.s("sex"));
                u.addProperty("info", r.s("info"));
                if (pic != null) u.addProperty("userpic", pic);
            });
            return ok(s(st.get("users", r.s("uid")), "userpic"));
        });
        b.on("userApi", "update_user_city", r -> st.update("users", eq("id", r.s("uid")), u -> {
            u.addProperty("city", r.s("city"));
            u.addProperty("province", r.s("province"));
        }) == 0 ? fail("300", "请先登录") : ok(""));
    }

    /** True when another user than uid has the phone number. */
    static boolean taken(Store st, String phone, String uid) {
        return !phone.isEmpty() && st.count("users", u -> phone.equals(s(u, "phone")) && !uid.equals(s(u, "id"))) > 0;
    }

    /** "Sends" a new 6-digit SMS code: the last one per phone is kept in table sms_codes {phone, code}. */
    static JsonObject sendCode(Store st, String phone) {
        if (!phone.matches("1\\d{10}")) return fail("300", "手机号格式错误");
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        st.delete("sms_codes", eq("phone", phone));
        st.insert("sms_codes", obj("phone", phone, "code", code));
        return ok("");
    }

    /** True when the code is the phone's last one; it is then used up. */
    static boolean useCode(Store st, String phone, String code) {
        return !code.isEmpty() && st.delete("sms_codes", eq("phone", phone, "code", code)) > 0;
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
            // an anchor's lives page (Livef, CLAdapter) lists lives on air and recorded, not scheduled ones
            return ok(shape(st, r, r.i("type", 0), r.page(Store.newest(st.find(table, x -> eq("uid", r.s("tid")).test(x)
                    && !("lives".equals(table) && "2".equals(s(x, "state"))))))));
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
        // what the user paid for (orders with status 1): type 1 articles, 2 videos (and courses), 3 audios
        b.on("userApi", "buy_cur", r -> {
            String[][] kinds = {{"articles", "article", "3"}, {"videos", "video", "1"}, {"audios", "audio", "2"}};
            int type = r.i("type", 0);
            if (type < 1 || type > 3) return ok(new JsonArray());
            String[] k = kinds[type - 1];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Store.newest(st.find("orders", eq("kind", k[1], "uid", r.s("uid"), "status", "1")))) {
                JsonObject x = type == 2 ? CurriculumApi.item(st, s(o, "target_id")) : st.get(k[0], s(o, "target_id"));
                if (x != null) rows.add(x);
            }
            return ok(shape(st, r, Integer.parseInt(k[2]), r.page(rows)));
        });
        // my health questions, newest first; answered=0/1 keeps those without/with an answer
        b.on("userApi", "my_health_question", r -> {
            List<JsonObject> rows = Store.newest(st.find("problems", p -> r.s("uid").equals(s(p, "uid")) && (r.s("answered").isEmpty()
                    || r.s("answered").equals(st.count("answers", eq("pid", s(p, "id"))) > 0 ? "1" : "0"))));
            rows = HealthProblemApi.rows(st, r.page(rows));
            for (JsonObject p : rows) {
                p.addProperty("problem_info", s(p, "info"));
                if (s(p, "illness_name").isEmpty()) p.addProperty("illness_name", s(p, "sname"));
            }
            return ok(rows);
        });
        // the user's notices, latest first: type (1 video, 2 audio, 3 article, 4 square post, 5 new fan) and cid name
        // the content to open; relation_id is the user who caused it (the type parameter, a tab, is not used)
        b.on("userApi", "news_notice", r -> {
            List<JsonObject> rows = r.page(Store.newest(st.find("notices", eq("uid", r.s("uid")))));
            rows.replaceAll(n -> {
                JsonObject by = st.get("users", s(n, "relation_id"));
                return obj("id", s(n, "id"), "type", s(n, "type"), "cid", s(n, "cid"), "info", s(n, "content"),
                        "status", s(n, "status"), "notice_time", s(n, "add_time"), "relation_id", s(n, "relation_id"),
                        "relation_pic", by == null ? "" : s(by, "userpic"), "usertype", by == null ? "" : s(by, "usertype"));
            });
            return ok(rows);
        });
        b.on("userApi", "update_status", r -> st.update("notices", eq("id", r.s("id")), n -> n.addProperty("status", "1")) > 0
                ? ok("1") : fail("404", "通知不存在"));
        b.on("userApi", "clean_notices", r -> ok(String.valueOf(r.s("uid").isEmpty() ? 0 : st.delete("notices", eq("uid", r.s("uid"))))));
        // the user's fans, latest first; followstate "1" when the user follows them back
        b.on("userApi", "getFans", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.page(Store.newest(st.find("follows", eq("fid", r.s("uid")))))) {
                JsonObject u = st.get("users", s(f, "uid"));
                if (u != null) rows.add(obj("id", s(u, "id"), "name", s(u, "name"), "usertype", s(u, "usertype"), "userpic", s(u, "userpic"),
                        "followstate", HomeApi.follows(st, r.s("uid"), s(u, "id")) ? "1" : "0"));
            }
            return ok(rows);
        });
        // the people the user follows, latest first (isFollow false: shown as followed)
        b.on("userApi", "my_follow", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.page(Store.newest(st.find("follows", eq("uid", r.s("uid")))))) {
                JsonObject u = st.get("users", s(f, "fid"));
                if (u != null) rows.add(obj("id", s(f, "id"), "name", s(u, "name"), "usertype", s(u, "usertype"),
                        "follow_id", s(u, "id"), "userpic", s(u, "userpic"), "isFollow", false));
            }
            return ok(rows);
        });
        b.on("userApi", "is_follow_person", r -> HomeApi.follows(st, r.s("uid"), r.s("user_id"))
                ? ok("1") : Backend.envelope("300", "未关注", "0"));
        // content: the number of the user's unread notices
        b.on("userApi", "judge_news", r -> ok(String.valueOf(r.s("uid").isEmpty() ? 0 : st.count("notices", eq("uid", r.s("uid"), "status", "0")))));
    }

    private static final List<String> NOTICED = java.util.Arrays.asList("videos", "audios", "articles", "posts", "users");

    /**
     * Tells the owner of a row of videos, audios, articles or posts (notice type 1-4; users: type 5,
     * the user followed) that user `by` did something to it ("赞了你的"); nothing when it is their own.
     */
    static void notice(Store st, String table, String id, String by, String did) {
        int type = NOTICED.indexOf(table) + 1;
        String owner = type == 5 ? id : s(st.get(table, id), "uid");
        if (owner.isEmpty() || owner.equals(by)) return;
        st.insert("notices", obj("uid", owner, "content", s(st.get("users", by), "name") + did + new String[]{"视频", "音频", "文章", "动态", ""}[type - 1],
                "type", String.valueOf(type), "cid", type == 5 ? "" : id, "relation_id", by, "status", "0"));
    }

    /** Rows of a work type (1 video, 2 audio, 3 article, 4 live, 5 short video, 6 square post) as lists show them. */
    private static List<JsonObject> shape(Store st, Backend.Req r, int type, List<JsonObject> rows) {
        String uid = r.s("uid");
        switch (type) {
            case 1: rows.replaceAll(v -> CurriculumApi.video(st, v, uid)); return rows;
            case 2: rows.replaceAll(a -> AudioApi.audio(st, a, uid)); return rows;
            case 3: return HomeApi.show(st, "article", rows);
            case 4: rows.replaceAll(l -> HomeApi.onAirOrReplay(st, l, uid)); return rows;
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
