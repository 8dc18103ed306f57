/*
 * Serves the hospitalApi actions by filtering the store's hospitals, doctors and diseases with two
 * shared predicates: inCity and treats. A doctor is placed in a city through his hospital, so a
 * doctor whose hospital_id finds no hospital never matches a city filter. The chat links append
 * uid, channel_type and the URL-encoded channel to the hospital's swt_url.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.fail;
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
        registerSearch(b);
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

    /** Searches by name (hospitals; doctors by name or skill), the chat URL of a doctor or hospital, the city. */
    private static void registerSearch(Backend b) {
        Store st = b.store;
        b.on("hospitalApi", "search_hospital", r -> {
            List<JsonObject> rows = r.page(st.find("hospitals", inCity(r).and(h -> s(h, "name").contains(r.s("name")))));
            rows.replaceAll(h -> obj("id", s(h, "id"), "name", s(h, "name"), "info", s(h, "info"), "pic", s(h, "pic")));
            return ok(rows);
        });
        b.on("hospitalApi", "search_doctor", r -> {
            Predicate<JsonObject> inCity = inCity(r);
            List<JsonObject> rows = r.page(st.find("doctors", d -> (s(d, "name").contains(r.s("name")) || s(d, "skill").contains(r.s("name")))
                    && inCity.test(st.get("hospitals", s(d, "hospital_id")))));
            for (JsonObject d : rows) d.addProperty("hospital_name", s(st.get("hospitals", s(d, "hospital_id")), "name"));
            return ok(rows);
        });
        // content: the chat page of the doctor's hospital, naming the doctor and the channel
        b.on("hospitalApi", "get_swturl", r -> {
            JsonObject d = st.get("doctors", r.s("doctor_id"));
            JsonObject h = d == null ? null : st.get("hospitals", s(d, "hospital_id"));
            return h == null ? fail("404", "医生不存在") : ok(chat(h, r) + "&doctor_id=" + s(d, "id"));
        });
        b.on("hospitalApi", "hospital_swt", r -> {
            JsonObject h = st.get("hospitals", r.s("hid"));
            return h == null ? fail("404", "医院不存在") : ok(chat(h, r));
        });
        // the city with the most hospitals
        b.on("hospitalApi", "get_city", r -> {
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject h : st.all("hospitals")) n.merge(s(h, "city"), 1, Integer::sum);
            return ok(n.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(""));
        });
    }

    private static String chat(JsonObject h, Backend.Req r) {
        String url = s(h, "swt_url");
        try {
            return url + (url.contains("?") ? "&" : "?") + "uid=" + r.s("uid") + "&channel_type=" + r.s("channel_type")
                    + "&channel=" + URLEncoder.encode(r.s("channel"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Predicate<JsonObject> inCity(Backend.Req r) {
        String city = r.s("city").replaceAll("市$", "");
        return h -> h != null && (city.isEmpty() || city.equals(s(h, "city")));
    }

    private static Predicate<JsonObject> treats(Backend.Req r) {
        return x -> r.s("did").isEmpty() || has(x, "diseases", r.s("did"));
    }
}
