package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/** m=squareApi_topic: topics (subjects) and their posts; the banner shows those marked lunbo. */
class SquareApiTopic {

    static void register(Backend b) {
        Store st = b.store;
        b.on("squareApi_topic", "lunbo", r -> {
            List<JsonObject> rows = newest(st.find("topics", eq("lunbo", "1")));
            rows.forEach(st::withUser);
            return ok(rows);
        });
        b.on("squareApi_topic", "getTopicList", r -> {
            List<JsonObject> rows = r.page(newest(st.all("topics")));
            for (JsonObject t : rows) st.withUser(t).addProperty("user_type", s(st.get("users", s(t, "uid")), "usertype"));
            return ok(rows);
        });
        // a topic's page; each visit counts one look
        b.on("squareApi_topic", "getTopicInfo", r -> {
            st.update("topics", eq("id", r.s("tid")), t -> t.addProperty("look", String.valueOf(toLong(s(t, "look")) + 1)));
            JsonObject t = st.get("topics", r.s("tid"));
            return t == null ? fail("404", "专题不存在") : ok(st.withUser(t));
        });
        // the topic's posts: type "hot" by likes and comments, otherwise newest first
        b.on("squareApi_topic", "getTopicCircles", r -> {
            List<JsonObject> rows = SquareApi.posts(st, r, newest(st.find("posts", eq("topic_id", r.s("tid")))));
            if ("hot".equals(r.s("type"))) rows.sort(Comparator.comparingLong((JsonObject p) ->
                    -(toLong(s(p, "zan_num")) + toLong(s(p, "comment_num")))));
            return ok(r.page(rows));
        });
        // posts by the people the user follows
        b.on("squareApi_topic", "getfollowtopic", r -> ok(SquareApi.posts(st, r,
                r.page(newest(st.find("posts", p -> HomeApi.follows(st, r.s("uid"), s(p, "uid"))))))));
        // users of the asking user's city (all users with a city when it is unknown), not the user
        b.on("squareApi_topic", "getCityWide", r -> {
            String city = s(st.get("users", r.s("uid")), "city");
            List<JsonObject> rows = r.page(st.find("users", u -> !s(u, "id").equals(r.s("uid")) && !s(u, "city").isEmpty()
                    && (city.isEmpty() || city.equals(s(u, "city")))));
            rows.replaceAll(u -> obj("id", s(u, "id"), "username", s(u, "name"), "userpic", s(u, "userpic"),
                    "usertype", s(u, "usertype"), "sex", s(u, "sex"), "city", s(u, "city"), "info", s(u, "info")));
            return ok(rows);
        });
        b.on("squareApi_topic", "userinfo", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("404", "用户不存在");
            return ok(obj("id", s(u, "id"), "name", s(u, "name"), "userpic", s(u, "userpic"), "sex", s(u, "sex"),
                    "province", s(u, "province"), "city", s(u, "city"), "info", s(u, "info"),
                    "follows", String.valueOf(st.count("follows", eq("uid", s(u, "id")))),
                    "fans", String.valueOf(st.count("follows", eq("fid", s(u, "id"))))));
        });
        // a new post, in topic tid ("0": none); images are the uploaded URLs, comma-separated
        b.on("squareApi_topic", "release_topic_square", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            if (s(u, "phone").isEmpty()) return envelope("301", "请先绑定手机号", "");
            JsonArray images = new JsonArray();
            for (String img : r.s("images").split(",")) if (!img.trim().isEmpty()) images.add(img.trim());
            if (r.s("mood").isEmpty() && images.size() == 0) return fail("300", "内容不能为空");
            String tid = "0".equals(r.s("tid")) || st.get("topics", r.s("tid")) == null ? "" : r.s("tid");
            return ok(s(st.insert("posts", obj("uid", r.s("uid"), "mood", r.s("mood"), "images", images, "type", "0",
                    "type_id", "", "position", r.s("position"), "topic_id", tid)), "id"));
        });
    }
}
