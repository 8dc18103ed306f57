package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;

/** m=audioApi: audios, their albums (agg_id) and collections (likes of kind "audio", type 2). */
class AudioApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("audioApi", "audio_info", r -> {
            JsonObject a = st.get("audios", r.s("aid"));
            return a == null ? fail("404", "音频不存在") : ok(audio(st, a, r.s("uid")));
        });
        // the other audios of the audio's album
        b.on("audioApi", "agg_list", r -> {
            String agg = s(st.get("audios", r.s("aid")), "agg_id");
            List<JsonObject> rows = newest(st.find("audios", a -> !agg.isEmpty() && agg.equals(s(a, "agg_id")) && !s(a, "id").equals(r.s("aid"))));
            rows.replaceAll(a -> audio(st, a, r.s("uid")));
            return ok(rows);
        });
        // the album is under "info" beside the envelope (callers parse the whole answer)
        b.on("audioApi", "agg_info", r -> {
            JsonObject g = st.get("albums", r.s("agg_id"));
            if (g == null) return fail("404", "专辑不存在");
            st.withUser(g).addProperty("audio_num", String.valueOf(st.count("audios", eq("agg_id", s(g, "id")))));
            g.addProperty("info", s(st.get("users", s(g, "uid")), "info")); // the artist's own intro
            JsonObject answer = ok(g);
            answer.add("info", g);
            return answer;
        });
        b.on("audioApi", "agg_audio", r -> {
            List<JsonObject> rows = r.page(newest(st.find("audios", eq("agg_id", r.s("agg_id")))));
            rows.replaceAll(a -> audio(st, a, r.s("uid")));
            return ok(rows);
        });
        // ---- my published audios: into one of my albums; the tag is the album's label's top tag ----
        b.on("audioApi", "audio_save", r -> {
            JsonObject g = st.first("albums", eq("id", r.s("agg_id"), "uid", r.s("uid")));
            if (g == null) return fail("300", "请选择合辑");
            if (r.s("title").isEmpty() || r.s("tencent_url").isEmpty() || r.s("pic").isEmpty()) return fail("300", "请输入完整的信息");
            JsonObject a = st.insert("audios", obj("uid", r.s("uid"), "agg_id", s(g, "id"), "title", r.s("title"), "pic", r.s("pic"),
                    "file_url", r.s("tencent_url"), "file_id", r.s("tencent_id"), "look", "0", "buy_type", "1".equals(r.s("buy_type")) ? "1" : "0",
                    "price", r.s("price"), "tag_id", s(st.get("labels", s(g, "type_id")), "top_id"), "content", r.s("content"),
                    "status", AggApi.status(r)));
            AggApi.toCircle(st, r, "4", a);
            return ok(s(a, "id"));
        });
        // under "message", as the list reads it
        b.on("audioApi", "my_audio", r -> {
            List<JsonObject> rows = r.page(newest(st.find("audios", eq("uid", r.s("uid")))));
            rows.replaceAll(a -> {
                String status = s(a, "status");
                audio(st, a, r.s("uid")).addProperty("status", status.isEmpty() ? "1" : status);
                return a;
            });
            return obj("code", "200", "message", rows);
        });
        b.on("audioApi", "del_audio", r -> st.delete("audios", eq("id", r.s("aid"), "uid", r.s("uid"))) == 0
                ? fail("300", "删除失败") : ok(""));
        // collects the audio, or takes it out of the collection
        b.on("audioApi", "audio_collection", r -> {
            if (r.s("uid").isEmpty() || st.get("audios", r.s("aid")) == null) return fail("300", "参数错误");
            boolean on = st.toggle("audio", r.s("aid"), r.s("uid"), "2");
            if (on) UserApi.notice(st, "audios", r.s("aid"), r.s("uid"), "收藏了你的");
            return ok(on ? "1" : "0");
        });
    }

    /**
     * An audio as the player and lists read it: author, counts, tag as type, tencent_url (the file),
     * is_buy (a paid order), is_gz (uid follows the author), is_sc (collected by uid).
     */
    static JsonObject audio(Store st, JsonObject a, String uid) {
        String id = s(a, "id");
        st.withCounts(st.withUser(a), "audio");
        a.addProperty("tencent_url", s(a, "file_url"));
        a.addProperty("type_id", s(a, "tag_id"));
        a.addProperty("type_name", s(st.get("tags", s(a, "tag_id")), "name"));
        a.addProperty("info", s(a, "content"));
        a.addProperty("status", "1");
        a.addProperty("is_buy", !uid.isEmpty() && st.count("orders", eq("kind", "audio", "target_id", id, "uid", uid, "status", "1")) > 0 ? "1" : "0");
        a.addProperty("is_gz", HomeApi.follows(st, uid, s(a, "uid")) ? "1" : "0");
        a.addProperty("is_sc", st.liked("audio", id, uid, "2") ? "1" : "0");
        return a;
    }
}
