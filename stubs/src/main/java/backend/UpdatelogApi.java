package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.envelope;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/** m=updatelogApi: the latest release of a client type (1 = Android). */
class UpdatelogApi {

    static void register(Backend b) {
        b.on("updatelogApi", "updatelog", r -> {
            List<JsonObject> logs = Store.newest(b.store.find("updatelogs", eq("type", r.s("type"))));
            if (logs.isEmpty()) return envelope("404", "no release", null);
            JsonObject l = logs.get(0);
            return ok(obj("version", s(l, "version"), "logs", s(l, "logs"), "download", s(l, "download"), "updates", s(l, "add_time")));
        });
    }
}
