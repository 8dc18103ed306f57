package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=commentApi: comments on videos, audios and articles (type 1, 2, 3; kind video/audio/article),
 * top_id "0" or the comment answered, and their likes (kind "comment").
 */
class CommentApi {

    private static final String[][] KINDS = {{"video", "videos"}, {"audio", "audios"}, {"article", "articles"}};

    static void register(Backend b) {
        Store st = b.store;
        // the comments under top_id (0: the work's own, newest first; replies oldest first)
        b.on("commentApi", "comment_list", r -> {
            String[] k = KINDS[Math.max(1, Math.min(3, r.i("type", 1))) - 1];
            String top = r.s("top_id").isEmpty() ? "0" : r.s("top_id");
            List<JsonObject> rows = newest(st.find("comments", eq("kind", k[0], "target_id", r.s("cid")).and(c -> top.equals(topOf(c)))));
            if (!"0".equals(top)) rows.sort(Comparator.comparingLong(c -> toLong(s(c, "id"))));
            rows = r.page(rows);
            rows.replaceAll(c -> {
                JsonObject u = st.get("users", s(c, "uid"));
                List<JsonObject> replies = st.find("comments", eq("kind", k[0], "top_id", s(c, "id")));
                JsonArray replay = new JsonArray();
                for (JsonObject x : replies.subList(0, Math.min(3, replies.size())))
                    replay.add(obj("uname", s(st.get("users", s(x, "uid")), "name"), "content", s(x, "words")));
                JsonObject row = obj("id", s(c, "id"), "cid", s(c, "target_id"), "uid", s(c, "uid"), "upic", s(u, "userpic"),
                        "uname", s(u, "name"), "usertype", s(u, "usertype"), "content", s(c, "words"), "add_time", s(c, "add_time"),
                        "zan_num", String.valueOf(st.count("likes", eq("kind", "comment", "target_id", s(c, "id"), "type", "1"))),
                        "is_zan", st.liked("comment", s(c, "id"), r.s("uid"), "1") ? "1" : "0",
                        "reply_num", String.valueOf(replies.size()), "replay", replay);
                // the article screens' names: n_id (the work), comments (text), zan (likes)
                row.addProperty("n_id", s(c, "target_id"));
                row.addProperty("comments", s(c, "words"));
                row.addProperty("zan", s(row, "zan_num"));
                return row;
            });
            return ok(rows);
        });
        for (String[] k : KINDS) {
            String prefix = "article".equals(k[0]) ? "imgtext" : k[0];
            // content: the new comment's id
            b.on("commentApi", prefix + "_comment", r -> {
                if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
                if (("video".equals(k[0]) ? CurriculumApi.item(st, r.s("cid")) : st.get(k[1], r.s("cid"))) == null) return fail("404", "内容不存在");
                if (r.s("content").isEmpty()) return fail("300", "评论内容不能为空");
                String top = r.s("top_id").isEmpty() ? "0" : r.s("top_id");
                UserApi.notice(st, k[1], r.s("cid"), r.s("uid"), "评论了你的");
                return ok(s(st.insert("comments", obj("kind", k[0], "target_id", r.s("cid"), "uid", r.s("uid"), "top_id", top,
                        "p_uid", s(st.get("comments", top), "uid"), "words", r.s("content"))), "id"));
            });
            // likes the comment cid, or takes the like back
            b.on("commentApi", prefix + "_zan", r -> {
                if (r.s("uid").isEmpty() || st.get("comments", r.s("cid")) == null) return fail("300", "参数错误");
                return ok(st.toggle("comment", r.s("cid"), r.s("uid"), "1") ? "1" : "0");
            });
        }
    }

    private static String topOf(JsonObject c) {
        return s(c, "top_id").isEmpty() ? "0" : s(c, "top_id");
    }
}
