package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.has;
import static backend.Store.s;

/**
 * m=interrogationApi: the labels doctors are picked by (the categories) and the doctors with an
 * account (their id is the doctor's user id, so a chat can be opened with it).
 */
class InterrogationApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("interrogationApi", "label_list", r -> {
            List<JsonObject> rows = st.all("categories");
            rows.replaceAll(c -> obj("id", s(c, "id"), "label_name", s(c, "name")));
            return ok(rows);
        });
        b.on("interrogationApi", "label_doctor", r -> ok(doctors(st, r, r.s("label_id"))));
    }

    /** A page of the doctors with an account labelled with the category, with all their labels. */
    static List<JsonObject> doctors(Store st, Backend.Req r, String label) {
        List<JsonObject> rows = r.page(st.find("doctors", d -> !s(d, "uid").isEmpty() && has(d, "labels", label)));
        rows.replaceAll(d -> {
            JsonArray labels = new JsonArray();
            for (JsonObject c : st.find("categories", c -> has(d, "labels", s(c, "id")))) labels.add(obj("label_name", s(c, "name")));
            return obj("id", s(d, "uid"), "name", s(d, "name"), "info", s(d, "info"), "userpic", s(d, "userpic"),
                    "visitor_num", s(d, "visitor_num").isEmpty() ? "0" : s(d, "visitor_num"), "label_arr", labels);
        });
        return rows;
    }
}
