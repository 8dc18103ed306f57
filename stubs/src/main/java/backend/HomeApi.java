package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.take;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/** m=homeApi: the home page's featured page and its article, audio and video lists. */
class HomeApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("homeApi", "imgtext_list", r -> ok(show(st, "article", r.page(tagged(st, "articles", r)))));
        b.on("homeApi", "audio_list", r -> ok(show(st, "audio", r.page(tagged(st, "audios", r)))));
        // user_follow: "1" when the asking user follows the video's author; recommend=true: featured videos only
        b.on("homeApi", "video_list", r -> {
            List<JsonObject> rows = tagged(st, "videos", r);
            if ("true".equals(r.s("recommend"))) rows.removeIf(v -> !"1".equals(s(v, "is_rec")));
            rows = show(st, "video", r.page(rows));
            for (JsonObject v : rows) v.addProperty("user_follow", follows(st, r.s("uid"), s(v, "uid")) ? "1" : "0");
            return ok(rows);
        });
        // type 2 videos, 3 articles, 4 short videos, 1 audios whose title holds the text, under their kind's key
        b.on("homeApi", "search", r -> {
            String[] k = {"audio", "audios", "audio"};
            if ("2".equals(r.s("type"))) k = new String[]{"video", "videos", "video"};
            if ("3".equals(r.s("type"))) k = new String[]{"imgtext", "articles", "article"};
            if ("4".equals(r.s("type"))) k = new String[]{"svideo", "svideos", "svideo"};
            String kind = k[2];
            List<JsonObject> rows = r.page(newest(st.find(k[1], x -> s(x, "title").contains(r.s("title")))));
            return ok(obj(k[0], show(st, kind, rows)));
        });
        // the channels a user can add to the home page
        b.on("homeApi", "label_list", r -> {
            List<JsonObject> rows = st.all("tags");
            rows.replaceAll(t -> obj("id", s(t, "id"), "name", s(t, "name"), "is", false));
            return ok(rows);
        });
        // the sub-labels of a tag (labels of top_id)
        b.on("homeApi", "next_lable", r -> {
            List<JsonObject> rows = st.find("labels", eq("top_id", r.s("topid")));
            rows.replaceAll(t -> obj("id", s(t, "id"), "name", s(t, "name"), "is", false));
            return ok(rows);
        });
        // the video channels (the older video home's tabs): the tags some video carries
        b.on("homeApi", "video_label_list", r -> {
            List<JsonObject> rows = st.find("tags", t -> st.count("videos", eq("tag_id", s(t, "id"))) > 0);
            rows.replaceAll(t -> obj("id", s(t, "id"), "name", s(t, "name")));
            return ok(rows);
        });
        // the older live tab: lives on now and recorded ones (status there: 1 on now, 2 replay), newest first
        b.on("homeApi", "live_list", r -> {
            List<JsonObject> rows = r.page(newest(st.find("lives", l -> !"2".equals(s(l, "state")))));
            rows.replaceAll(l -> onAirOrReplay(st, l, r.s("uid")));
            return ok(rows);
        });
        // "load more" on the featured page: the older articles, videos, albums, audios and short videos
        b.on("homeApi", "dynamicmodel", r -> {
            List<JsonObject> albums = newest(st.all("albums"));
            albums.forEach(st::withUser);
            List<JsonObject> audios = show(st, "audio", newest(st.all("audios")));
            for (JsonObject a : audios) a.addProperty("name", s(a, "uname")); // the author, as the audio rows show it
            return ok(obj("news", show(st, "article", newest(st.find("articles", x -> !"1".equals(s(x, "is_rec"))))),
                    "video", show(st, "video", newest(st.find("videos", x -> !"1".equals(s(x, "is_rec"))))),
                    "agg", albums, "audio", audios,
                    "svideo", show(st, "svideo", newest(st.all("svideos")))));
        });
        // "another batch" of albums (type 4): the albums in a new random order
        b.on("homeApi", "change", r -> {
            List<JsonObject> albums = st.all("albums");
            java.util.Collections.shuffle(albums);
            albums.forEach(st::withUser);
            return ok(take(albums, 6));
        });
        b.on("homeApi", "recommend_list", r -> {
            List<JsonObject> albums = take(newest(st.find("albums", eq("is_rec", "1"))), 6);
            albums.forEach(st::withUser);
            List<JsonObject> newAudio = show(st, "audio", take(newest(st.all("audios")), 5));
            for (JsonObject a : newAudio) a.addProperty("name", s(a, "uname"));
            JsonObject content = obj(
                    "news", show(st, "article", take(newest(st.find("articles", eq("is_rec", "1"))), 4)),
                    "video", show(st, "video", take(newest(st.find("videos", eq("is_rec", "1"))), 4)),
                    "audio", albums,
                    "svideo", show(st, "svideo", take(newest(st.all("svideos")), 4)),
                    "anchors", anchors(st, r.s("uid")),
                    "newaudio", newAudio,
                    "buy", obj("buy_audio", st.find("audios", eq("buy_type", "1")), "buy_curriculum", st.find("curriculums", eq("buy_type", "1"))));
            // the most watched video is shown on its own
            st.all("videos").stream().max(Comparator.comparingLong(v -> toLong(s(v, "look"))))
                    .ifPresent(v -> content.add("onevideo", st.withCounts(st.withUser(v), "video")));
            return ok(content);
        });
    }

    /** A live on air or recorded as CLAdapter's lists read it: status 1 on air, 2 a replay. */
    static JsonObject onAirOrReplay(Store st, JsonObject live, String uid) {
        JsonObject row = RecordApi.live(st, live, uid);
        row.addProperty("status", "1".equals(s(live, "state")) ? "1" : "2");
        return row;
    }

    /** A table's rows newest first, only those of the request's tags (comma-separated tag ids), if any ("0": all). */
    static List<JsonObject> tagged(Store st, String table, Backend.Req r) {
        List<String> tags = Arrays.asList(r.s("tags").split(","));
        boolean all = r.s("tags").isEmpty() || "0".equals(r.s("tags"));
        return newest(st.find(table, x -> all || tags.contains(s(x, "tag_id"))));
    }

    /** Adds author and counts to the rows (to short videos, every field of svideoApi's list). */
    static List<JsonObject> show(Store st, String kind, List<JsonObject> rows) {
        for (JsonObject x : rows) if ("svideo".equals(kind)) SvideoApi.row(st, x); else st.withCounts(st.withUser(x), kind);
        return rows;
    }

    static boolean follows(Store st, String uid, String fid) {
        return !uid.isEmpty() && st.count("follows", eq("uid", uid, "fid", fid)) > 0;
    }

    /** Anchors (usertype 3) other than the user, with their fans and whether the user follows them. */
    private static List<JsonObject> anchors(Store st, String uid) {
        List<JsonObject> out = st.find("users", u -> "3".equals(s(u, "usertype")) && !s(u, "id").equals(uid));
        out.replaceAll(u -> obj("id", s(u, "id"), "name", s(u, "name"), "userpic", s(u, "userpic"),
                "fansnumber", String.valueOf(st.count("follows", eq("fid", s(u, "id")))), "state", follows(st, uid, s(u, "id"))));
        return out;
    }
}
