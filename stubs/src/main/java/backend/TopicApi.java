package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;

/** m=topicApi: the course categories as topics (type_id), which users follow (topic_follows). */
class TopicApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("topicApi", "topic_list", r -> {
            List<JsonObject> rows = st.all("categories");
            rows.replaceAll(c -> obj("id", s(c, "id"), "name", s(c, "name")));
            return ok(rows);
        });
        b.on("topicApi", "topic_info", r -> {
            JsonObject c = st.get("categories", r.s("type_id"));
            if (c == null) return fail("404", "话题不存在");
            return ok(obj("id", s(c, "id"), "name", s(c, "name"), "info", s(c, "info"),
                    "is_follow", st.count("topic_follows", eq("uid", r.s("uid"), "type_id", s(c, "id"))) > 0 ? "1" : "0"));
        });
        // follows the topic, or unfollows it when followed
        b.on("topicApi", "follow_topic", r -> {
            if (r.s("uid").isEmpty() || st.get("categories", r.s("type_id")) == null) return fail("300", "参数错误");
            if (st.delete("topic_follows", eq("uid", r.s("uid"), "type_id", r.s("type_id"))) > 0) return ok("0");
            st.insert("topic_follows", obj("uid", r.s("uid"), "type_id", r.s("type_id")));
            return ok("1");
        });
        b.on("topicApi", "my_followtopic", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newest(st.find("topic_follows", eq("uid", r.s("uid"))))) {
                JsonObject c = st.get("categories", s(f, "type_id"));
                if (c != null) rows.add(obj("follow_id", s(c, "id"), "name", s(c, "name")));
            }
            return ok(rows);
        });
        // the topic's courses; type_id 0 is the recommended ones
        b.on("topicApi", "topic_curr", r -> {
            List<JsonObject> rows = r.page(newest(st.find("curriculums", "0".equals(r.s("type_id")) ? eq("is_rec", "1") : eq("type_id", r.s("type_id")))));
            rows.replaceAll(c -> obj("id", s(c, "id"), "title", s(c, "title"), "pic", s(c, "pic"), "info", s(c, "info")));
            return ok(rows);
        });
    }
}
