package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.has;
import static backend.Store.s;

/**
 * m=hospitalApi: diseases, and the hospitals and doctors of a city ("深圳市" or "深圳") that treat
 * a disease (did, empty = any).
 */
class HospitalApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("hospitalApi", "disease_list", r -> {
            List<JsonObject> hospitals = st.find("hospitals", inCity(r));
            return ok(st.find("diseases", d -> hospitals.stream().anyMatch(h -> has(h, "diseases", s(d, "id")))));
        });
        b.on("hospitalApi", "nearby_hospital", r -> {
            List<JsonObject> rows = r.page(st.find("hospitals", inCity(r).and(treats(r))));
            rows.replaceAll(h -> obj("id", s(h, "id"), "name", s(h, "name"), "info", s(h, "info"), "pic", s(h, "pic")));
            return ok(rows);
        });
        b.on("hospitalApi", "nearby_doctor", r -> {
            Predicate<JsonObject> inCity = inCity(r);
            List<JsonObject> rows = r.page(st.find("doctors", treats(r).and(d -> inCity.test(st.get("hospitals", s(d, "hospital_id"))))));
            for (JsonObject d : rows) d.addProperty("hospital_name", s(st.get("hospitals", s(d, "hospital_id")), "name"));
            return ok(rows);
        });
    }

    private static Predicate<JsonObject> inCity(Backend.Req r) {
        String city = r.s("city").replaceAll("市$", "");
        return h -> h != null && (city.isEmpty() || city.equals(s(h, "city")));
    }

    private static Predicate<JsonObject> treats(Backend.Req r) {
        return x -> r.s("did").isEmpty() || has(x, "diseases", r.s("did"));
    }
}
