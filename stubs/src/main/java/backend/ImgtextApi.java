package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.take;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/** m=imgtextApi: an article (nid) as its page shows it, its related articles, its likes and collections (kind "article"). */
class ImgtextApi {

    static void register(Backend b) {
        Store st = b.store;
        // my published articles (status "1" passed unless the row says otherwise), and deleting one of mine
        b.on("imgtextApi", "getImgtexts", r -> {
            List<JsonObject> rows = r.page(newest(st.find("articles", eq("uid", r.s("uid")))));
            for (JsonObject a : rows) {
                JsonArray pics = a.has("pics") && a.get("pics").isJsonArray() ? a.getAsJsonArray("pics") : new JsonArray();
                a.addProperty("pic1", pics.size() > 0 ? pics.get(0).getAsString() : "");
                a.addProperty("tags", s(st.get("tags", s(a, "tag_id")), "name"));
                a.addProperty("zan", String.valueOf(st.count("likes", eq("kind", "article", "target_id", s(a, "id"), "type", "1"))));
                a.addProperty("forward", "0");
                if (!a.has("status")) a.addProperty("status", "1");
            }
            return ok(rows);
        });
        b.on("imgtextApi", "delImgtexts", r -> st.delete("articles", eq("id", r.s("nid"), "uid", r.s("uid"))) == 0
                ? fail("300", "删除失败") : ok(""));
        // reading counts a view
        b.on("imgtextApi", "imgtext_info", r -> {
            String nid = r.s("nid"), uid = r.s("uid");
            if (st.update("articles", eq("id", nid), a -> a.addProperty("views", String.valueOf(toLong(s(a, "views")) + 1))) == 0)
                return fail("404", "文章不存在");
            JsonObject a = st.withCounts(st.withUser(st.get("articles", nid)), "article");
            JsonArray pics = a.has("pics") ? a.getAsJsonArray("pics") : new JsonArray();
            for (int i = 0; i < 3; i++) a.addProperty("pic" + (i + 1), i < pics.size() ? pics.get(i).getAsString() : "");
            a.addProperty("tags", s(st.get("tags", s(a, "tag_id")), "name"));
            a.addProperty("comm_num", s(a, "comment_num"));
            a.addProperty("zan", s(a, "zan_num"));
            a.addProperty("is_zan", st.liked("article", nid, uid, "1") ? "1" : "0");
            a.addProperty("is_col", st.liked("article", nid, uid, "2") ? "1" : "0");
            a.addProperty("user_follow", HomeApi.follows(st, uid, s(a, "uid")) ? "1" : "0");
            return ok(a);
        });
        // other articles of the same tag, newest first
        b.on("imgtextApi", "relevant_imgtext", r -> {
            JsonObject a = st.get("articles", r.s("nid"));
            if (a == null) return fail("404", "文章不存在");
            List<JsonObject> rows = take(newest(st.find("articles", x -> s(x, "tag_id").equals(s(a, "tag_id")) && !s(x, "id").equals(r.s("nid")))), 5);
            return ok(HomeApi.show(st, "article", rows));
        });
        // collects the article (type 1, the article page's 收藏, keeps it collected), or takes the collection back; content "1" when collected now
        b.on("imgtextApi", "imgtext_collection", r -> "1".equals(r.s("type")) && st.liked("article", r.s("nid"), r.s("uid"), "2") ? ok("1") : toggle(st, r, "2"));
        // the article page's like has no take-back, so a like given before stays
        b.on("imgtextApi", "imgtext_zan", r -> st.liked("article", r.s("nid"), r.s("uid"), "1") ? ok("1") : toggle(st, r, "1"));
    }

    private static com.google.gson.JsonElement toggle(Store st, Backend.Req r, String type) {
        if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
        if (st.get("articles", r.s("nid")) == null) return fail("404", "文章不存在");
        boolean on = st.toggle("article", r.s("nid"), r.s("uid"), type);
        if (on) UserApi.notice(st, "articles", r.s("nid"), r.s("uid"), "1".equals(type) ? "赞了你的" : "收藏了你的");
        return ok(on ? "1" : "0");
    }
}
