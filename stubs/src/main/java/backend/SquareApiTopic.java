package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;

/** m=squareApi_topic: topics (subjects); the banner shows those marked lunbo. */
class SquareApiTopic {

    static void register(Backend b) {
        Store st = b.store;
        b.on("squareApi_topic", "lunbo", r -> {
            List<JsonObject> rows = newest(st.find("topics", eq("lunbo", "1")));
            rows.forEach(st::withUser);
            return ok(rows);
        });
    }
}
