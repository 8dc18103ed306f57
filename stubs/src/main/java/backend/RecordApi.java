package backend;

import com.google.gson.JsonObject;

import static backend.Backend.envelope;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;
import static backend.Store.toLong;

/** m=recordApi: live reservations. */
class RecordApi {

    static void register(Backend b) {
        Store st = b.store;
        // the user's next reserved live that has not started; sy_time = seconds until it starts
        b.on("recordApi", "my_yy_record", r -> {
            long now = toLong(Store.now());
            JsonObject next = null;
            for (JsonObject res : st.find("reservations", eq("uid", r.s("uid")))) {
                JsonObject live = st.get("lives", s(res, "live_id"));
                long at = live == null ? 0 : toLong(s(live, "start_time"));
                if (at > now && (next == null || at < toLong(s(next, "start_time")))) next = live;
            }
            if (next == null) return envelope("200", "暂无预约", obj());
            return ok(obj("id", s(next, "id"), "title", s(next, "title"), "pic", s(next, "pic"), "type_name", s(next, "type_name"),
                    "yy_time", s(next, "start_time"), "sy_time", toLong(s(next, "start_time")) - now));
        });
    }
}
