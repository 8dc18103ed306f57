package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;

/**
 * m=squareApi: the square's posts (type 0 text and pictures, 1 video, 4 audio, 6 short video,
 * type_id naming the media), their comments and likes.
 */
class SquareApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("squareApi", "square_list", r -> ok(posts(st, r, r.page(newest(st.all("posts"))))));
        // the list shown in review mode: plain posts only
        b.on("squareApi", "square_list_test", r -> ok(posts(st, r, r.page(newest(st.find("posts", eq("type", "0")))))));
    }

    /** Adds author, counts, topic title and, for a logged-in user, is_zan/is_sc ("1" or "0"). */
    static List<JsonObject> posts(Store st, Backend.Req r, List<JsonObject> rows) {
        String uid = r.s("uid");
        for (JsonObject p : rows) {
            st.withCounts(st.withUser(p), "square");
            p.addProperty("topic_title", s(st.get("topics", s(p, "topic_id")), "topic_title"));
            if (uid.isEmpty()) continue;
            p.addProperty("is_zan", st.count("likes", eq("kind", "square", "target_id", s(p, "id"), "uid", uid, "type", "1")) > 0 ? "1" : "0");
            p.addProperty("is_sc", st.count("likes", eq("kind", "square", "target_id", s(p, "id"), "uid", uid, "type", "2")) > 0 ? "1" : "0");
        }
        return rows;
    }
}
