package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/**
 * m=healthApi: the symptom labels (type 1 men's, 2 women's), the questions by symptom and those
 * with answers, and likes of answers (see {@link HealthProblemApi}).
 */
class HealthApi {

    /** dianzan's type: the kind of row liked. */
    private static final Map<String, String> LIKED = new HashMap<>();

    static {
        LIKED.put("21", "answer");
    }

    static void register(Backend b) {
        Store st = b.store;
        b.on("healthApi", "symptomLables", r -> {
            List<JsonObject> rows = st.find("symptoms", x -> r.s("type").isEmpty() || r.s("type").equals(s(x, "type")));
            return ok(rows);
        });
        // the answered questions, newest first
        b.on("healthApi", "answerAndQuestion", r -> ok(HealthProblemApi.rows(st,
                r.page(Store.newest(st.find("problems", p -> st.count("answers", eq("pid", s(p, "id"))) > 0))))));
        b.on("healthApi", "illQa", r -> ok(HealthProblemApi.rows(st, r.page(Store.newest(st.find("problems", eq("sid", r.s("tid"))))))));
        // likes the row, or takes the like back when it is there
        b.on("healthApi", "dianzan", r -> {
            String kind = LIKED.get(r.s("type"));
            if (kind == null || r.s("uid").isEmpty() || st.get(kind + "s", r.s("aid")) == null) return fail("400", "参数错误");
            boolean on = st.toggle(kind, r.s("aid"), r.s("uid"), "1");
            return ok(obj("is_zan", on ? "1" : "0"));
        });
        // doctors: select_search by sex (1 men's, 2 women's: treats a symptom of that type), city of
        // the hospital and illid (comma list: treats any of them); input_search by name, skill,
        // department or hospital
        b.on("healthApi", "doctorListWhere", r -> {
            List<String> ill = Arrays.asList(r.s("illid").split(","));
            String city = r.s("city").replaceAll("市$", ""), text = r.s("search_content");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : st.all("doctors")) {
                JsonObject row = doctor(st, d);
                boolean hit = "input_search".equals(r.s("search"))
                        ? !text.isEmpty() && (s(row, "name") + s(row, "goods") + s(row, "dname") + s(row, "hname")).contains(text)
                        : (city.isEmpty() || city.equals(s(row, "city")))
                        && st.count("symptoms", x -> Store.has(d, "symptoms", s(x, "id")) && r.s("sex").equals(s(x, "type"))
                        && (r.s("illid").isEmpty() || ill.contains(s(x, "id")))) > 0;
                if (hit) rows.add(row);
            }
            return ok(r.page(rows));
        });
        b.on("healthApi", "doctorInfo", r -> {
            JsonObject d = st.get("doctors", r.s("did"));
            return d == null ? fail("404", "医生不存在") : ok(doctor(st, d));
        });
        // takes back the user's likes of the question's answers: it leaves my liked questions
        b.on("healthApi", "cancelZan", r -> {
            List<JsonObject> answers = st.find("answers", eq("pid", r.s("pid")));
            int n = 0;
            for (JsonObject a : answers) n += st.delete("likes", eq("kind", "answer", "target_id", s(a, "id"), "uid", r.s("uid")));
            return n == 0 ? fail("400", "未收藏") : ok("");
        });
    }

    /** A doctor as doctorListWhere lists him: department, hospital and its city, labels (category names), phone. */
    private static JsonObject doctor(Store st, JsonObject d) {
        JsonObject h = st.get("hospitals", s(d, "hospital_id"));
        JsonArray labels = new JsonArray();
        for (JsonObject c : st.find("categories", c -> Store.has(d, "labels", s(c, "id")))) labels.add(s(c, "name"));
        return obj("id", s(d, "id"), "name", s(d, "name"), "pic", s(d, "userpic"), "dname", s(d, "department"),
                "hid", s(d, "hospital_id"), "hname", s(h, "name"), "city", s(h, "city"), "goods", s(d, "skill"),
                "label", labels, "info", s(d, "info"), "phone", s(st.get("users", s(d, "uid")), "phone"), "swt_url", s(h, "swt_url"));
    }
}
