package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;

/**
 * m=aggApi: one's own albums (albums of audios): the list to pick one from, my albums with their
 * review status, creating and deleting one. Lists answer under "message", as their callers read.
 */
class AggApi {

    static void register(Backend b) {
        Store st = b.store;
        // the albums a new audio can go into: mine, drafts aside
        b.on("aggApi", "get_agg", r -> {
            List<JsonObject> rows = newest(st.find("albums", a -> s(a, "uid").equals(r.s("uid")) && !"-1".equals(s(a, "status"))));
            rows.replaceAll(a -> obj("id", s(a, "id"), "agg_name", s(a, "agg_name")));
            return obj("code", "200", "message", rows);
        });
        b.on("aggApi", "my_agg", r -> {
            List<JsonObject> rows = r.page(newest(st.find("albums", eq("uid", r.s("uid")))));
            for (JsonObject a : rows) {
                a.addProperty("rec_time", s(a, "add_time"));
                if (!a.has("status")) a.addProperty("status", "1");
            }
            return obj("code", "200", "message", rows);
        });
        // type_id/type_name: the album's tag (a sub-label); new albums wait for review (status 0), drafts are -1
        b.on("aggApi", "agg_save", r -> {
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (r.s("agg_name").isEmpty() || r.s("agg_pic").isEmpty() || st.get("labels", r.s("type_id")) == null)
                return fail("300", "请补全信息");
            return ok(s(st.insert("albums", obj("uid", r.s("uid"), "agg_name", r.s("agg_name"), "agg_pic", r.s("agg_pic"),
                    "content", r.s("content"), "type_id", r.s("type_id"), "type_name", r.s("type_name"),
                    "buy_type", r.s("buy_type"), "is_rec", "0", "status", status(r))), "id"));
        });
        b.on("aggApi", "agg_del", r -> st.delete("albums", eq("id", r.s("aggid"), "uid", r.s("uid"))) == 0
                ? fail("300", "删除失败") : ok(""));
    }

    /** A published work's review status: "-1" a draft, else "0" waiting for review. */
    static String status(Backend.Req r) {
        return "true".equals(r.s("draft")) ? "-1" : "0";
    }

    /** Shares a published work to the circle (is_circle "true"): a post of its title and cover by its author that opens
     *  the work (type as the circle's rows read it: 1 video, 4 audio, 6 short video; type_id the work's id). */
    static void toCircle(Store st, Backend.Req r, String type, JsonObject work) {
        if (!"true".equals(r.s("is_circle"))) return;
        JsonArray images = new JsonArray();
        if (!s(work, "pic").isEmpty()) images.add(s(work, "pic"));
        st.insert("posts", obj("uid", r.s("uid"), "mood", s(work, "title"), "images", images, "type", type, "type_id", s(work, "id"),
                "position", "", "topic_id", ""));
    }
}
