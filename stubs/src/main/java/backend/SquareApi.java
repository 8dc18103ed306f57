package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=squareApi: the square's posts (type 0 text and pictures, 1 video, 4 audio, 6 short video,
 * type_id naming the media), their comments (kind "square"; top_id "0" or the comment answered)
 * and likes (type 1 like, 2 collect; comment likes are kind "square_com").
 */
class SquareApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("squareApi", "square_list", r -> ok(posts(st, r, r.page(newest(st.all("posts"))))));
        // the list shown in review mode: plain posts only
        b.on("squareApi", "square_list_test", r -> ok(posts(st, r, r.page(newest(st.find("posts", eq("type", "0")))))));
        // posts by authors of the user's city; without a known city, the posts that name a position
        b.on("squareApi", "nearby_list", r -> {
            String city = s(st.get("users", r.s("uid")), "city");
            return ok(posts(st, r, r.page(newest(st.find("posts", p -> city.isEmpty()
                    ? !s(p, "position").isEmpty() : city.equals(s(st.get("users", s(p, "uid")), "city")))))));
        });
        // the posts of one user (uid names the author)
        b.on("squareApi", "square_get_activeinfos", r -> ok(posts(st, r, r.page(newest(st.find("posts", eq("uid", r.s("uid"))))))));
        // posts by the people the user follows
        b.on("squareApi", "my_follow", r -> ok(posts(st, r, r.page(newest(st.find("posts", p -> HomeApi.follows(st, r.s("uid"), s(p, "uid"))))))));
        b.on("squareApi", "square_info", r -> {
            JsonObject p = st.get("posts", r.s("cid"));
            if (p == null) return fail("404", "该信息已被删除");
            return ok(posts(st, r, java.util.Collections.singletonList(p)).get(0));
        });
        b.on("squareApi", "del_dynamic", r -> st.delete("posts", eq("id", r.s("cid"), "uid", r.s("uid"))) > 0
                ? ok(r.s("cid")) : fail("300", "不能删除"));
        b.on("squareApi", "zan_coll", r -> {
            if (r.s("uid").isEmpty() || st.get("posts", r.s("circle_id")) == null) return fail("300", "参数错误");
            boolean collect = "2".equals(r.s("type")), on = st.toggle("square", r.s("circle_id"), r.s("uid"), collect ? "2" : "1");
            if (on) UserApi.notice(st, "posts", r.s("circle_id"), r.s("uid"), collect ? "收藏了你的" : "赞了你的");
            return ok(on ? "1" : "0");
        });

        // all comments of a post, oldest first; p_uid/p_uname name the user answered
        b.on("squareApi", "get_com", r -> {
            List<JsonObject> rows = st.find("comments", eq("kind", "square", "target_id", r.s("circle_id")));
            rows.sort(Comparator.comparingLong(c -> toLong(s(c, "id"))));
            rows.replaceAll(c -> obj("id", s(c, "id"), "words", s(c, "words"), "uid", s(c, "uid"),
                    "uname", s(st.get("users", s(c, "uid")), "name"), "p_uid", s(c, "p_uid"),
                    "p_uname", s(st.get("users", s(c, "p_uid")), "name")));
            return ok(rows);
        });
        // p_uid names the user answered; anything else ("", "null") answers nobody
        b.on("squareApi", "send_com", r -> comment(st, r, st.get("users", r.s("p_uid")) == null ? "" : r.s("p_uid"), "0"));
        // a comment (top_id 0) or a reply to comment top_id; content is the new comment's id
        b.on("squareApi", "add_com", r -> {
            String top = r.s("top_id").isEmpty() ? "0" : r.s("top_id");
            return comment(st, r, s(st.get("comments", top), "uid"), top);
        });
        // the comments under top_id (0: the post's own comments), newest first
        b.on("squareApi", "com_list", r -> {
            String top = r.s("top_id").isEmpty() ? "0" : r.s("top_id");
            Predicate<JsonObject> under = c -> top.equals(s(c, "top_id").isEmpty() ? "0" : s(c, "top_id"));
            List<JsonObject> rows = r.page(newest(st.find("comments", eq("kind", "square", "target_id", r.s("circle_id")).and(under))));
            for (JsonObject c : rows) {
                st.withUser(c);
                String id = s(c, "id");
                c.addProperty("circle_id", s(c, "target_id"));
                c.addProperty("usertype", s(st.get("users", s(c, "uid")), "usertype"));
                c.addProperty("zan", String.valueOf(st.count("likes", eq("kind", "square_com", "target_id", id, "type", "1"))));
                c.addProperty("com_num", String.valueOf(st.count("comments", eq("kind", "square", "top_id", id))));
                c.addProperty("is_zan", st.liked("square_com", id, r.s("uid"), "1") ? "1" : "0");
            }
            return ok(rows);
        });
        b.on("squareApi", "comm_zan", r -> {
            if (r.s("uid").isEmpty() || st.get("comments", r.s("cid")) == null) return fail("300", "参数错误");
            return ok(st.toggle("square_com", r.s("cid"), r.s("uid"), "1") ? "1" : "0");
        });
    }

    private static JsonObject comment(Store st, Backend.Req r, String pUid, String top) {
        if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
        if (st.get("posts", r.s("circle_id")) == null) return fail("404", "该信息已被删除");
        if (r.s("words").isEmpty()) return fail("300", "评论内容不能为空");
        UserApi.notice(st, "posts", r.s("circle_id"), r.s("uid"), "评论了你的");
        return ok(s(st.insert("comments", obj("kind", "square", "target_id", r.s("circle_id"), "uid", r.s("uid"),
                "p_uid", pUid, "top_id", top, "words", r.s("words"))), "id"));
    }

    /** Adds author, counts, topic title, pic1..pic9 and, for a logged-in user, is_zan/is_sc ("1" or "0"). */
    static List<JsonObject> posts(Store st, Backend.Req r, List<JsonObject> rows) {
        String uid = r.s("uid");
        for (JsonObject p : rows) {
            st.withCounts(st.withUser(p), "square");
            p.addProperty("usertype", s(st.get("users", s(p, "uid")), "usertype"));
            // review state: "2" while under review, "1" once published
            if (!p.has("status")) p.addProperty("status", "1");
            p.addProperty("topic_title", s(st.get("topics", s(p, "topic_id")), "topic_title"));
            p.addProperty("topic_type", s(st.get("topics", s(p, "topic_id")), "type"));
            // the pictures also as pic1..pic9, which my posts and the collected posts read
            for (int i = 0; p.has("images") && i < p.getAsJsonArray("images").size() && i < 9; i++)
                p.addProperty("pic" + (i + 1), p.getAsJsonArray("images").get(i).getAsString());
            if (uid.isEmpty()) continue;
            p.addProperty("is_zan", st.liked("square", s(p, "id"), uid, "1") ? "1" : "0");
            p.addProperty("is_sc", st.liked("square", s(p, "id"), uid, "2") ? "1" : "0");
        }
        return rows;
    }
}
