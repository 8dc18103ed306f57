package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=svideoApi: short videos (log_id/sid name one), their likes (kind "svideo"), comments (kind
 * "svideo", their likes kind "svcomment") and who watched them (svideo_looks).
 */
class SvideoApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("svideoApi", "getVlists", r -> {
            List<JsonObject> rows = r.page(newest(st.find("svideos", eq("status", "1"))));
            rows.replaceAll(v -> row(st, v));
            return ok(rows);
        });
        // the video with is_zan (liked by uid) and user_follow (uid follows the author)
        b.on("svideoApi", "playVideo", r -> {
            JsonObject v = st.get("svideos", r.s("log_id"));
            if (v == null) return fail("404", "视频不存在");
            row(st, v).addProperty("is_zan", st.liked("svideo", s(v, "id"), r.s("uid"), "1") ? "1" : "0");
            v.addProperty("user_follow", HomeApi.follows(st, r.s("uid"), s(v, "uid")) ? "1" : "0");
            return ok(v);
        });
        b.on("svideoApi", "svideoZan", r -> {
            if (r.s("uid").isEmpty() || st.get("svideos", r.s("log_id")) == null) return fail("300", "参数错误");
            return ok(st.toggle("svideo", r.s("log_id"), r.s("uid"), "1") ? "1" : "0");
        });
        b.on("svideoApi", "getConmments", r -> {
            List<JsonObject> rows = r.page(newest(st.find("comments", eq("kind", "svideo", "target_id", r.s("log_id")))));
            rows.replaceAll(c -> {
                JsonObject u = st.get("users", s(c, "uid"));
                return obj("id", s(c, "id"), "log_id", s(c, "target_id"), "speak_id", s(c, "uid"), "speak_name", s(u, "name"),
                        "news", s(c, "words"), "news_time", s(c, "add_time"), "userpic", s(u, "userpic"), "usertype", s(u, "usertype"),
                        "zan_num", String.valueOf(st.count("likes", eq("kind", "svcomment", "target_id", s(c, "id"), "type", "1"))),
                        "isZan", st.liked("svcomment", s(c, "id"), r.s("uid"), "1"));
            });
            return ok(rows);
        });
        b.on("svideoApi", "svideoComment", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (st.get("svideos", r.s("log_id")) == null) return fail("404", "视频不存在");
            if (r.s("news").isEmpty()) return fail("300", "评论内容不能为空");
            return ok(s(st.insert("comments", obj("kind", "svideo", "target_id", r.s("log_id"), "uid", r.s("uid"),
                    "top_id", "0", "p_uid", "", "words", r.s("news"))), "id"));
        });
        // likes the comment log_id, or takes the like back
        b.on("svideoApi", "commentZan", r -> {
            if (r.s("uid").isEmpty() || st.get("comments", r.s("log_id")) == null) return fail("300", "参数错误");
            return ok(st.toggle("svcomment", r.s("log_id"), r.s("uid"), "1") ? "1" : "0");
        });
        // ---- my short videos: published ones wait for review (status 0) ----
        b.on("svideoApi", "svideoupload", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("title").isEmpty() || r.s("file_url").isEmpty()) return fail("300", "请输入完整的信息");
            AggApi.toCircle(st, r, "6", st.insert("svideos", obj("uid", r.s("uid"), "title", r.s("title"), "pic", r.s("pic"), "file_url", r.s("file_url"),
                    "file_id", r.s("file_id"), "play", "0", "look", "0", "status", "0", "content", r.s("title"), "svideotype", "1")));
            return Backend.envelope("200", "发布成功", "");
        });
        b.on("svideoApi", "mysvideo", r -> {
            List<JsonObject> rows = r.page(newest(st.find("svideos", eq("uid", r.s("uid")))));
            for (JsonObject v : rows) {
                row(st, v);
                for (String k : new String[]{"type_id", "type_name", "category_id", "file_id", "is_rec", "rec_time"}) if (!v.has(k)) v.addProperty(k, "");
            }
            return ok(rows);
        });
        b.on("svideoApi", "delmyvideo", r -> st.delete("svideos", eq("id", r.s("siv"), "uid", r.s("uid"))) == 0
                ? fail("300", "删除失败") : ok(""));
        // a view: counted on the video and remembered for the user
        b.on("svideoApi", "mylooked", r -> {
            if (st.update("svideos", eq("id", r.s("sid")), v -> {
                v.addProperty("look", String.valueOf(toLong(s(v, "look")) + 1));
                v.addProperty("play", String.valueOf(toLong(s(v, "play")) + 1));
            }) == 0) return fail("404", "视频不存在");
            if (!r.s("uid").isEmpty()) st.insert("svideo_looks", obj("uid", r.s("uid"), "sid", r.s("sid")));
            return ok("");
        });
    }

    /** A short video with every field the player's list reads (svideotype "1": a plain video, no ad). */
    static JsonObject row(Store st, JsonObject v) {
        st.withCounts(st.withUser(v), "svideo");
        String id = s(v, "id");
        Object[] kv = {"comm_num", s(v, "comment_num"), "vid", id, "fileId", id, "typeId", "", "typeName", "", "categoryId", "",
                "category", "", "content", s(v, "content"), "addTime", s(v, "add_time"), "svideotype", "1",
                "add_title", "", "add_desc", "", "add_url", "", "add_pic", ""};
        for (int k = 0; k < kv.length; k += 2) if (!v.has((String) kv[k])) v.addProperty((String) kv[k], (String) kv[k + 1]);
        return v;
    }
}
