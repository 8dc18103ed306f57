package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=curriculumApi: two kinds of "course". The video player's (curr_details, catalog_curr,
 * curriculum_collection, curr_zan) are rows of videos, or courses by their id (likes of kind "video":
 * 1 like, 2 collect). The *_android ones are the health courses of curriculums, in the categories
 * (type_id), collected as kind "curriculum".
 */
class CurriculumApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("curriculumApi", "curr_details", r -> {
            JsonObject v = item(st, r.s("curr_id"));
            return v == null ? fail("404", "视频不存在") : ok(video(st, v, r.s("uid")));
        });
        // the other videos (or courses) of the item's category
        b.on("curriculumApi", "catalog_curr", r -> {
            String cat = s(item(st, r.s("curr_id")), "category");
            List<JsonObject> rows = items(st);
            rows.removeIf(v -> !cat.equals(s(v, "category")) || s(v, "id").equals(r.s("curr_id")));
            rows = r.page(newest(rows));
            rows.replaceAll(v -> video(st, v, r.s("uid")));
            return ok(rows);
        });
        // collects the video, or takes it out of the collection (the same call with type 1)
        b.on("curriculumApi", "curriculum_collection", r -> mark(st, r, "video", r.s("curr_id"), "2"));
        b.on("curriculumApi", "curr_zan", r -> mark(st, r, "video", r.s("cid"), "1"));

        // ---- health courses ----
        // type_id 0: all categories; is_rec 1: recommended only
        b.on("curriculumApi", "curr_android", r -> ok(brief(r.page(newest(st.find("curriculums", c ->
                (r.i("type_id", 0) == 0 || r.s("type_id").equals(s(c, "type_id"))) && (!"1".equals(r.s("is_rec")) || "1".equals(s(c, "is_rec")))))))));
        // the other courses of the course's category
        b.on("curriculumApi", "catalog_curr_android", r -> {
            String type = s(st.get("curriculums", r.s("curr_id")), "type_id");
            return ok(brief(r.page(newest(st.find("curriculums", c -> type.equals(s(c, "type_id")) && !s(c, "id").equals(r.s("curr_id")))))));
        });
        // cc: collected by the user; c: the user follows the author; user_c: the author's fans; follow: likes
        b.on("curriculumApi", "curr_details_android", r -> {
            JsonObject c = st.get("curriculums", r.s("curr_id"));
            if (c == null) return fail("404", "课程不存在");
            JsonObject u = st.get("users", s(c, "uid")), cat = st.get("categories", s(c, "type_id"));
            c.addProperty("category_id", s(c, "type_id"));
            c.addProperty("category", s(cat, "name"));
            c.addProperty("type_name", s(cat, "name"));
            c.addProperty("name", s(u, "name"));
            c.addProperty("userpic", s(u, "userpic"));
            c.addProperty("user_c", st.count("follows", eq("fid", s(c, "uid"))));
            c.addProperty("follow", String.valueOf(st.count("likes", eq("kind", "curriculum", "target_id", s(c, "id"), "type", "1"))));
            c.addProperty("cc", st.liked("curriculum", s(c, "id"), r.s("uid"), "2") ? "1" : "0");
            c.addProperty("c", HomeApi.follows(st, r.s("uid"), s(c, "uid")) ? "1" : "0");
            return ok(c);
        });
        // type 1 collects the course, type 2 takes it out
        b.on("curriculumApi", "follow_android", r -> {
            if (r.s("uid").isEmpty() || st.get("curriculums", r.s("curr_id")) == null) return fail("300", "参数错误");
            st.delete("likes", eq("kind", "curriculum", "target_id", r.s("curr_id"), "uid", r.s("uid"), "type", "2"));
            if (!"2".equals(r.s("type"))) st.insert("likes", obj("kind", "curriculum", "target_id", r.s("curr_id"), "uid", r.s("uid"), "type", "2"));
            return ok("2".equals(r.s("type")) ? "取消收藏" : "收藏成功");
        });
        b.on("curriculumApi", "curr_look_plus", r -> st.update("curriculums", eq("id", r.s("curr_id")),
                c -> c.addProperty("look", String.valueOf(toLong(s(c, "look")) + 1))) > 0 ? ok("") : fail("404", "课程不存在"));
        // the courses whose title holds the text
        b.on("curriculumApi", "search_curriculum", r -> ok(brief(r.page(newest(st.find("curriculums", c -> s(c, "title").contains(r.s("title"))))))));
        // a page of them when the caller names one (the health courses), else all (my courses)
        b.on("curriculumApi", "my_curr_android", r -> {
            List<JsonObject> rows = newest(st.find("curriculums", eq("uid", r.s("uid"))));
            return ok(brief(r.params.containsKey("sp") ? r.page(rows) : rows));
        });
        b.on("curriculumApi", "my_coll_curr", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : newest(st.find("likes", eq("kind", "curriculum", "uid", r.s("uid"), "type", "2")))) {
                JsonObject c = st.get("curriculums", s(l, "target_id"));
                if (c != null) rows.add(obj("id", s(c, "id"), "title", s(c, "title"), "info", s(c, "info"), "pic", s(c, "pic"), "add_time", s(c, "add_time")));
            }
            return ok(rows);
        });
        // ---- my published videos (rows of videos; type_id is the tag, category the sub-label) ----
        b.on("curriculumApi", "curriculum_publish", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("title").isEmpty() || r.s("tencent_url").isEmpty() || r.s("pic").isEmpty() || st.get("tags", r.s("type_id")) == null)
                return fail("300", "请输入完整的信息");
            JsonObject v = st.insert("videos", obj("uid", r.s("uid"), "title", r.s("title"), "pic", r.s("pic"), "file_url", r.s("tencent_url"),
                    "file_id", r.s("tencent_id"), "look", "0", "category", r.s("category"), "category_id", r.s("category_id"), "tag_id", r.s("type_id"),
                    "buy_type", "1".equals(r.s("buy_type")) ? "1" : "0", "price", r.s("price"), "is_rec", "0", "content", r.s("content"),
                    "status", AggApi.status(r)));
            AggApi.toCircle(st, r, "1", v);
            return ok(s(v, "id"));
        });
        b.on("curriculumApi", "getCurriculums", r -> {
            List<JsonObject> rows = r.page(newest(st.find("videos", eq("uid", r.s("uid")))));
            rows.replaceAll(v -> {
                String status = s(v, "status");
                video(st, v, r.s("uid")).addProperty("status", status.isEmpty() ? "1" : status);
                v.addProperty("type_name", s(st.get("tags", s(v, "tag_id")), "name"));
                return v;
            });
            return ok(rows);
        });
        // the media list GETs it for a published video; MyCourses POSTs it for a course of my_curr_android
        b.on("curriculumApi", "delete_curr", r -> st.delete("POST".equals(r.method) ? "curriculums" : "videos", eq("id", r.s("curr_id"), "uid", r.s("uid"))) == 0
                ? fail("300", "删除失败") : ok(""));
        // the doctors labelled with the category (by name)
        b.on("curriculumApi", "catalog_doctor_list", r -> {
            JsonObject cat = st.first("categories", eq("name", r.s("category")));
            return ok(InterrogationApi.doctors(st, r, cat == null ? "" : s(cat, "id")));
        });
    }

    private static List<JsonObject> brief(List<JsonObject> rows) {
        rows.replaceAll(c -> obj("id", s(c, "id"), "title", s(c, "title"), "pic", s(c, "pic"), "info", s(c, "info"), "add_time", s(c, "add_time")));
        return rows;
    }

    /** Toggles the user's like (1) or collection (2) of a video. */
    private static JsonObject mark(Store st, Backend.Req r, String kind, String id, String type) {
        if (r.s("uid").isEmpty() || item(st, id) == null) return fail("300", "参数错误");
        boolean on = st.toggle(kind, id, r.s("uid"), type);
        if (on) UserApi.notice(st, "videos", id, r.s("uid"), "1".equals(type) ? "赞了你的" : "收藏了你的");
        return ok(on ? "1" : "0");
    }

    /** The player's items: the videos, and the courses (which share their id sequence) with their category's name. */
    static List<JsonObject> items(Store st) {
        List<JsonObject> rows = st.all("videos");
        for (JsonObject c : st.all("curriculums")) {
            c.addProperty("category", s(st.get("categories", s(c, "type_id")), "name"));
            rows.add(c);
        }
        return rows;
    }

    static JsonObject item(Store st, String id) {
        return items(st).stream().filter(eq("id", id)).findFirst().orElse(null);
    }

    /**
     * A video as the player and lists read it: author, counts, tencent_url (the file), is_buy
     * (a paid order), is_zan/is_follow (liked/collected by uid), user_follow (uid follows the author).
     */
    static JsonObject video(Store st, JsonObject v, String uid) {
        String id = s(v, "id");
        st.withCounts(st.withUser(v), "video");
        v.addProperty("tencent_url", s(v, "file_url"));
        v.addProperty("type_name", s(v, "category"));
        v.addProperty("status", "1");
        v.addProperty("fans_num", String.valueOf(st.count("follows", eq("fid", s(v, "uid")))));
        v.addProperty("is_buy", !uid.isEmpty() && st.count("orders", eq("kind", "video", "target_id", id, "uid", uid, "status", "1")) > 0 ? "1" : "0");
        v.addProperty("is_zan", st.liked("video", id, uid, "1") ? "1" : "0");
        v.addProperty("is_follow", st.liked("video", id, uid, "2") ? "1" : "0");
        v.addProperty("user_follow", HomeApi.follows(st, uid, s(v, "uid")) ? "1" : "0");
        return v;
    }
}
