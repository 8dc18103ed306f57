/*
 * Serves the dialogApi actions from the store's messages and users tables. Sending inserts a row
 * with status "0". request_dialog returns a conversation's newer rows through talk and then marks
 * those from send_id to receive_id as read. history_dialog returns up to 20 older rows.
 * dialog_list groups a user's messages by the other person, keeping only the newest message for
 * each.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.has;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/** m=dialogApi: private messages between two users (send_id / receive_id; status 0 unread). */
class DialogApi {

    static void register(Backend b) {
        Store st = b.store;
        // message "success" means the user has unread messages; content is their number
        b.on("dialogApi", "is_news", r -> {
            int unread = r.s("uid").isEmpty() ? 0 : st.count("messages", eq("receive_id", r.s("uid"), "status", "0"));
            return envelope("200", unread > 0 ? "success" : "no news", unread);
        });
        // a visitor account for chatting without logging in
        b.on("dialogApi", "get_send_user", r -> {
            JsonObject v = st.insert("users", obj("username", "", "passwd", "", "phone", "", "unionid", "", "name", "游客",
                    "userpic", "", "usertype", "0", "info", "", "is_auth", "0", "money", "0"));
            return ok(obj("visitor_id", s(v, "id")));
        });
        // send_id's card as receive_id sees it: works, chats, fans, whether followed, a doctor's labels
        b.on("dialogApi", "get_info", r -> {
            JsonObject u = st.get("users", r.s("send_id"));
            if (u == null) return fail("404", "用户不存在");
            String id = s(u, "id");
            JsonObject doctor = st.first("doctors", eq("uid", id));
            JsonArray labels = new JsonArray();
            if (doctor != null) for (JsonObject c : st.find("categories", c -> has(doctor, "labels", s(c, "id"))))
                labels.add(obj("label_name", s(c, "name")));
            return ok(obj("usertype", s(u, "usertype"), "name", s(u, "name"), "userpic", s(u, "userpic"), "info", s(u, "info"),
                    "visitor_num", doctor == null || s(doctor, "visitor_num").isEmpty() ? "0" : s(doctor, "visitor_num"),
                    "count_dia", String.valueOf(st.count("messages", x -> id.equals(s(x, "send_id")) || id.equals(s(x, "receive_id")))),
                    "count_curr", String.valueOf(st.count("curriculums", eq("uid", id))),
                    "count_fo", String.valueOf(st.count("follows", eq("fid", id))),
                    "is_fo", HomeApi.follows(st, r.s("receive_id"), id) ? "1" : "0", "labels", labels));
        });
        b.on("dialogApi", "add_dialog", r -> {
            if (r.s("send_id").isEmpty() || st.get("users", r.s("receive_id")) == null) return fail("300", "参数错误");
            if (r.s("content").isEmpty()) return fail("300", "内容不能为空");
            return ok(s(st.insert("messages", obj("send_id", r.s("send_id"), "receive_id", r.s("receive_id"),
                    "content", r.s("content"), "status", "0")), "id"));
        });
        // the talk's messages after talk_id, oldest first; those to receive_id are read now
        b.on("dialogApi", "request_dialog", r -> {
            long after = toLong(r.s("talk_id"));
            List<JsonObject> rows = talk(st, r, x -> toLong(s(x, "id")) > after);
            st.update("messages", eq("send_id", r.s("send_id"), "receive_id", r.s("receive_id"), "status", "0"),
                    x -> x.addProperty("status", "1"));
            return ok(rows);
        });
        // up to 20 messages before talk_id, newest first (the caller puts each on top)
        b.on("dialogApi", "history_dialog", r -> {
            long before = toLong(r.s("talk_id"));
            List<JsonObject> rows = talk(st, r, x -> toLong(s(x, "id")) < before);
            java.util.Collections.reverse(rows);
            return ok(Backend.take(rows, 20));
        });
        // a page of the user's conversations, latest first: the other person, last message, status 0 if unread
        b.on("dialogApi", "dialog_list", r -> {
            String uid = r.s("uid");
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : newest(st.find("messages", x -> !uid.isEmpty() && (uid.equals(s(x, "send_id")) || uid.equals(s(x, "receive_id")))))) {
                String other = uid.equals(s(m, "send_id")) ? s(m, "receive_id") : s(m, "send_id");
                if (!last.containsKey(other)) last.put(other, m);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject u = st.get("users", e.getKey());
                if (u == null) continue;
                boolean unread = st.count("messages", eq("send_id", e.getKey(), "receive_id", uid, "status", "0")) > 0;
                rows.add(obj("send_id", e.getKey(), "name", s(u, "name"), "userpic", s(u, "userpic"),
                        "last_news", s(e.getValue(), "content"), "last_time", s(e.getValue(), "add_time"), "status", unread ? "0" : "1"));
            }
            return ok(r.page(rows));
        });
    }

    /** Messages between send_id and receive_id (both ways) that pass the filter, oldest first, as the chat reads them. */
    private static List<JsonObject> talk(Store st, Backend.Req r, Predicate<JsonObject> filter) {
        String a = r.s("send_id"), b = r.s("receive_id");
        List<JsonObject> rows = newest(st.find("messages", x -> filter.test(x)
                && (a.equals(s(x, "send_id")) && b.equals(s(x, "receive_id")) || b.equals(s(x, "send_id")) && a.equals(s(x, "receive_id")))));
        java.util.Collections.reverse(rows);
        rows.replaceAll(x -> obj("id", s(x, "id"), "send_client_id", s(x, "send_id"), "content", s(x, "content")));
        return rows;
    }
}
