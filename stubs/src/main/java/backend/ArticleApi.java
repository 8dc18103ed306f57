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
import static backend.Store.has;
import static backend.Store.newest;
import static backend.Store.s;

/**
 * m=articleApi: following people; questions to a doctor (questions); the consultation forum (bbs,
 * its disease tags sick_types by sex 0 women / 1 men, comments and likes of kind "bbs"); the home
 * page's picks of forum posts and anchors.
 */
class ArticleApi {

    static void register(Backend b) {
        Store st = b.store;
        // type 1 follows fid, type 2 unfollows
        b.on("articleApi", "follow_android", r -> {
            String uid = r.s("uid"), fid = r.s("fid");
            if (uid.isEmpty() || fid.isEmpty() || uid.equals(fid)) return fail("300", "参数错误");
            st.delete("follows", eq("uid", uid, "fid", fid));
            if (!"2".equals(r.s("type"))) {
                st.insert("follows", obj("uid", uid, "fid", fid));
                UserApi.notice(st, "users", fid, uid, "关注了你");
            }
            return ok("2".equals(r.s("type")) ? "取消关注" : "关注成功");
        });
        // the people uid follows, latest first (follow_id is the followed user's id)
        b.on("articleApi", "my_follows_android", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.page(newest(st.find("follows", eq("uid", r.s("uid")))))) {
                JsonObject u = st.get("users", s(f, "fid"));
                if (u != null) rows.add(obj("follow_id", s(u, "id"), "name", s(u, "name"), "userpic", s(u, "userpic")));
            }
            return ok(rows);
        });

        // ---- a doctor's questions (uid names the doctor) ----
        b.on("articleApi", "get_diseases", r -> {
            JsonObject d = st.get("doctors", r.s("uid"));
            List<JsonObject> rows = st.find("diseases", x -> d != null && has(d, "diseases", s(x, "id")));
            rows.replaceAll(x -> obj("did", s(x, "id"), "dname", s(x, "name")));
            return ok(rows);
        });
        b.on("articleApi", "add_question_android", r -> {
            if (st.get("doctors", r.s("doctor_id")) == null) return fail("404", "医生不存在");
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("info").isEmpty()) return fail("300", "请描述病情");
            return ok(s(st.insert("questions", obj("uid", r.s("uid"), "uname", r.s("uname"), "disease", r.s("disease"),
                    "disease_id", r.s("disease_id"), "info", r.s("info"), "doctor_id", r.s("doctor_id"),
                    "doctor_name", r.s("doctor_name"), "phone", r.s("phone"), "answer", "", "read_num", "0", "col_num", "0")), "id"));
        });
        // the doctor's questions whose disease or text holds the search text
        b.on("articleApi", "doctor_article", r -> ok(newest(st.find("questions", q -> s(q, "doctor_id").equals(r.s("uid"))
                && (s(q, "info").contains(r.s("text")) || s(q, "disease").contains(r.s("text")))))));

        // ---- the forum ----
        b.on("articleApi", "article_sick_type", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject t : st.find("sick_types", eq("sex", sex(r.s("sex"))))) names.add(s(t, "name"));
            return ok(names);
        });
        // posts of a tag (empty: all) whose title holds the search text; code 300 when none
        b.on("articleApi", "community_article", r -> {
            List<JsonObject> rows = r.page(newest(st.find("bbs", p -> (r.s("tag").isEmpty() || r.s("tag").equals(s(p, "tag")))
                    && s(p, "title").contains(r.s("title")))));
            rows.replaceAll(p -> bbs(st, p, r.s("uid")));
            return envelope(rows.isEmpty() ? "300" : "200", rows.isEmpty() ? "暂无数据" : "success", rows);
        });
        b.on("articleApi", "report_android", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("title").isEmpty() || r.s("content").isEmpty()) return fail("300", "标题和内容不能为空");
            return ok(s(st.insert("bbs", obj("uid", r.s("uid"), "sex", sex(r.s("sex")), "tag", r.s("tag"),
                    "title", r.s("title"), "contents", r.s("content"))), "id"));
        });
        // the user's own forum questions, latest first
        b.on("articleApi", "my_article_android", r -> {
            List<JsonObject> rows = newest(st.find("bbs", eq("uid", r.s("uid"))));
            rows.replaceAll(p -> bbs(st, p, r.s("uid")));
            return ok(rows);
        });
        // only the author deletes a question
        b.on("articleApi", "del_article_android", r -> st.delete("bbs", eq("id", r.s("aid"), "uid", r.s("uid"))) > 0
                ? ok("删除成功") : fail("300", "不能删除"));
        b.on("articleApi", "pic_api", r -> r.files.containsKey("image") ? ok(upload(st, r.files.get("image"))) : fail("300", "没有图片"));
        // forum posts answered by a doctor, with the latest doctor's answer
        b.on("articleApi", "articles_rec", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newest(st.all("bbs"))) {
                List<JsonObject> answers = newest(st.find("comments", c -> "bbs".equals(s(c, "kind")) && s(p, "id").equals(s(c, "target_id"))
                        && "2".equals(s(st.get("users", s(c, "uid")), "usertype"))));
                if (answers.isEmpty()) continue;
                JsonObject a = answers.get(0), doctor = st.get("users", s(a, "uid"));
                JsonObject row = bbs(st, p, r.s("uid"));
                row.addProperty("doctor_id", s(doctor, "id"));
                row.addProperty("com_name", s(doctor, "name"));
                row.addProperty("com_userpic", s(doctor, "userpic"));
                row.addProperty("com_comment", s(a, "words"));
                row.addProperty("update_time", s(a, "add_time"));
                rows.add(row);
            }
            return ok(rows);
        });
        // the anchors with their current, scheduled or latest recorded live
        b.on("articleApi", "liver_rec", r -> ok(RecordApi.anchors(st, r.s("uid"))));
    }

    /** A forum post as lists show it: author, like count c, iszan, comment and collection counts. */
    private static JsonObject bbs(Store st, JsonObject p, String uid) {
        JsonObject u = st.get("users", s(p, "uid"));
        String id = s(p, "id");
        String text = s(p, "contents").replaceAll("<[^>]*>", "").trim();
        p.addProperty("name", s(u, "name"));
        p.addProperty("userpic", s(u, "userpic"));
        p.addProperty("info", text.length() > 60 ? text.substring(0, 60) : text);
        p.addProperty("tags", s(p, "tag"));
        p.addProperty("c", String.valueOf(st.count("likes", eq("kind", "bbs", "target_id", id, "type", "1"))));
        p.addProperty("iszan", st.liked("bbs", id, uid, "1") ? "1" : "0");
        p.addProperty("com_num", String.valueOf(st.count("comments", eq("kind", "bbs", "target_id", id))));
        p.addProperty("col_num", String.valueOf(st.count("likes", eq("kind", "bbs", "target_id", id, "type", "2"))));
        return p;
    }

    /** "0" women, "1" men, from the number or the group's name. */
    private static String sex(String v) {
        return v.startsWith("男") || "1".equals(v) ? "1" : "0";
    }

    /** Keeps an uploaded picture and answers the URL it is served at, named by its kind (png when unknown). */
    static String upload(Store st, byte[] data) {
        return "http://img.app-backend.example/uploads/" + s(st.insert("uploads", obj("size", data.length,
                "data", java.util.Base64.getEncoder().encodeToString(data))), "id") + "." + Backend.imageType(data).substring(6);
    }
}
