/*
 * Serves the paid channel: getPayContents queries buy_type "1" videos, audios and albums afresh
 * for each section, and "another" shuffles one section's rows before taking BATCH of them.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.take;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=payContentApi: the paid channel: paid videos (all, the most watched, those by women), albums
 * holding paid audios, and paid audios; "another" shuffles one section for a new batch.
 */
class PayContentApi {

    private static final int BATCH = 4;

    static void register(Backend b) {
        Store st = b.store;
        b.on("payContentApi", "getPayContents", r -> {
            List<JsonObject> hot = videos(st);
            hot.sort(Comparator.comparingLong(v -> -toLong(s(v, "look"))));
            List<JsonObject> albums = newest(st.find("albums", g -> st.count("audios", eq("agg_id", s(g, "id"), "buy_type", "1")) > 0));
            albums.forEach(st::withUser);
            return ok(obj("video", take(videos(st), BATCH), "agg", take(albums, BATCH), "hot_video", take(hot, 10),
                    "girl_video", take(girls(st), BATCH), "audio", take(audios(st), BATCH)));
        });
        // type 1 videos, 2 audios, 3 videos by women
        b.on("payContentApi", "another", r -> {
            int type = r.i("type", 1);
            List<JsonObject> rows = type == 2 ? audios(st) : type == 3 ? girls(st) : videos(st);
            Collections.shuffle(rows);
            return ok(obj(type == 2 ? "audio" : type == 3 ? "girl_video" : "video", take(rows, BATCH)));
        });
    }

    private static List<JsonObject> videos(Store st) {
        return HomeApi.show(st, "video", newest(st.find("videos", eq("buy_type", "1"))));
    }

    private static List<JsonObject> girls(Store st) {
        List<JsonObject> rows = videos(st);
        rows.removeIf(v -> !"1".equals(s(v, "sex")));
        return rows;
    }

    private static List<JsonObject> audios(Store st) {
        return HomeApi.show(st, "audio", newest(st.find("audios", eq("buy_type", "1"))));
    }
}
