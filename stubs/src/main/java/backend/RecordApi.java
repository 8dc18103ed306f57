/*
 * Phone binding runs first: binding_phone spends the SMS code and, when another account holds the
 * number, leaves a phone_merges row that merge_phone must delete before it moves that account's
 * phone, username and passwd to uid. Lives carry state strings "1" on now, "2" scheduled and "3"
 * recorded. current() takes an anchor's lives newest first and stably sorts them by state, so a
 * live on now wins, then the latest-added scheduled one, then the latest recorded. anchors() keeps
 * one such live per anchor in a TreeMap ordered by uid, and live() shapes each row for the lists,
 * adding follower counts and two pull URLs built from the live's id. The push URL that enroll_open
 * and open_record return is the RTMP pull URL with its play host prefix swapped for push.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.newest;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=recordApi: lives (log_id is a lives row; state "1" on now, "2" scheduled for start_time,
 * "3" recorded, with its file_url), their reservations, danmaku (barrages) and types.
 */
class RecordApi {

    /** Binding a phone number to the account (SMS code); a number of another account can be merged into it. */
    private static void registerPhone(Backend b) {
        Store st = b.store;
        b.on("recordApi", "phone_code", r -> UserApi.sendCode(st, r.s("phone")));
        b.on("recordApi", "binding_phone", r -> {
            String uid = r.s("uid"), phone = r.s("phone");
            if (st.get("users", uid) == null) return fail("300", "请先登录");
            if (!UserApi.useCode(st, phone, r.s("code"))) return fail("300", "验证码错误");
            if (UserApi.taken(st, phone, uid)) {
                // the code is used up: merge_phone trusts this row
                st.insert("phone_merges", obj("uid", uid, "phone", phone));
                return fail("300", "该手机账户已经存在，是否合并？");
            }
            st.update("users", eq("id", uid), u -> {
                u.addProperty("phone", phone);
                u.addProperty("is_auth", "1");
            });
            return envelope("200", "绑定成功", "");
        });
        // the phone's account hands its phone, login name and password to uid's account
        b.on("recordApi", "merge_phone", r -> {
            String uid = r.s("uid"), phone = r.s("phone");
            if (st.delete("phone_merges", eq("uid", uid, "phone", phone)) == 0) return fail("300", "请先验证手机号");
            JsonObject other = st.first("users", u -> phone.equals(s(u, "phone")) && !uid.equals(s(u, "id")));
            if (other != null) st.update("users", eq("id", s(other, "id")), u -> {
                u.addProperty("phone", "");
                u.addProperty("username", "");
            });
            st.update("users", eq("id", uid), u -> {
                u.addProperty("phone", phone);
                u.addProperty("is_auth", "1");
                if (other != null) {
                    u.addProperty("username", s(other, "username"));
                    u.addProperty("passwd", s(other, "passwd"));
                }
            });
            return envelope("200", "合并成功", "");
        });
    }

    static void register(Backend b) {
        Store st = b.store;
        registerPhone(b);
        // the user's next scheduled live (state 2; a started one is no longer an appointment), its own or reserved;
        // sy_time = seconds until it starts (0 or less once its time has come)
        b.on("recordApi", "my_yy_record", r -> {
            long now = toLong(Store.now());
            String uid = r.s("uid");
            JsonObject next = null;
            for (JsonObject live : st.all("lives")) {
                if (!"2".equals(s(live, "state"))) continue;
                if (!uid.equals(s(live, "uid")) && st.count("reservations", eq("uid", uid, "live_id", s(live, "id"))) == 0) continue;
                if (next == null || toLong(s(live, "start_time")) < toLong(s(next, "start_time"))) next = live;
            }
            if (next == null) return envelope("200", "暂无预约", obj());
            return ok(obj("id", s(next, "id"), "title", s(next, "title"), "pic", s(next, "pic"), "type_name", s(next, "type_name"),
                    "yy_time", s(next, "start_time"), "sy_time", toLong(s(next, "start_time")) - now));
        });
        // code: the state of the anchor's live that lists show ("0": none)
        b.on("recordApi", "record_type", r -> {
            JsonObject l = current(st, r.s("uid"));
            return l == null ? envelope("0", "暂无直播", "") : envelope(s(l, "state"), "success", "");
        });
        b.on("recordApi", "record_list", r -> ok(anchors(st, r.s("uid"))));
        // live_id is the anchor's uid: the live lists show of that anchor, with its play URLs
        b.on("recordApi", "live_address", r -> {
            JsonObject l = current(st, r.s("live_id"));
            return l == null ? fail("404", "暂无直播") : ok(live(st, l, r.s("uid")));
        });
        b.on("recordApi", "recom_live", r -> ok(lives(st, r, newest(st.find("lives", eq("state", "3"))))));
        b.on("recordApi", "my_record", r -> ok(lives(st, r, newest(st.find("lives", eq("state", "3", "uid", r.s("uid")))))));
        b.on("recordApi", "about_record", r -> ok(lives(st, r, r.page(newest(st.find("lives", eq("state", "3", "type_name", r.s("type_name"))))))));
        b.on("recordApi", "livelog_info", r -> {
            JsonObject l = st.get("lives", r.s("log_id"));
            if (l == null) return fail("404", "直播不存在");
            List<JsonObject> enrolled = newest(st.find("reservations", eq("live_id", s(l, "id"))));
            JsonArray list = new JsonArray();
            for (JsonObject e : enrolled) {
                JsonObject u = st.get("users", s(e, "uid"));
                list.add(obj("uname", s(u, "name"), "userpic", s(u, "userpic")));
            }
            List<JsonObject> others = anchors(st, r.s("uid"));
            others.removeIf(x -> s(x, "uid").equals(s(l, "uid")));
            JsonObject info = live(st, l, r.s("uid"));
            return ok(obj("sy_time", Math.max(0, toLong(s(l, "start_time")) - toLong(Store.now())),
                    "is_enroll", st.count("reservations", eq("live_id", s(l, "id"), "uid", r.s("uid"))),
                    "enroll_num", String.valueOf(enrolled.size()), "enroll_list", list, "tjzb_list", others, "log_info", info));
        });
        b.on("recordApi", "yy_record", r -> {
            JsonObject l = st.get("lives", r.s("log_id"));
            if (st.get("users", r.s("uid")) == null) return fail("300", "请先登录");
            if (l == null || !"2".equals(s(l, "state"))) return fail("300", "该直播不可报名");
            if (st.count("reservations", eq("uid", r.s("uid"), "live_id", s(l, "id"))) == 0)
                st.insert("reservations", obj("uid", r.s("uid"), "live_id", s(l, "id")));
            return ok("报名成功");
        });
        // the anchor starts the scheduled live; content is the push URL
        b.on("recordApi", "enroll_open", r -> {
            JsonObject l = st.get("lives", r.s("log_id"));
            if (l == null || !s(l, "uid").equals(r.s("uid"))) return fail("300", "只有主播可以开播");
            st.update("lives", eq("id", s(l, "id")), x -> {
                x.addProperty("state", "1");
                x.addProperty("start_time", Store.now());
            });
            return ok(urls(l).get(0).getAsString().replace("rtmp://play.", "rtmp://push."));
        });
        b.on("recordApi", "get_live", r -> {
            JsonObject l = st.get("lives", r.s("log_id"));
            if (l == null || !"1".equals(s(l, "state"))) return fail("300", "直播尚未开始");
            JsonObject x = live(st, l, r.s("look_id"));
            return ok(obj("uid", s(x, "uid"), "uname", s(x, "uname"), "userpic", s(x, "userpic"), "url", urls(l).get(1),
                    "is_follow", s(x, "is_follow"), "live_id", s(x, "live_id"), "log_id", s(x, "log_id")));
        });
        // the owner deletes the live; anyone else cancels a reservation of it
        b.on("recordApi", "del_record", r -> {
            if (st.delete("lives", eq("id", r.s("log_id"), "uid", r.s("uid"))) > 0) {
                st.delete("reservations", eq("live_id", r.s("log_id")));
                return ok("");
            }
            return st.delete("reservations", eq("live_id", r.s("log_id"), "uid", r.s("uid"))) > 0 ? ok("") : fail("300", "删除失败");
        });
        b.on("recordApi", "record_num_plus", r -> st.update("lives", eq("id", r.s("item")),
                l -> l.addProperty("play", String.valueOf(toLong(s(l, "play")) + 1))) > 0 ? ok("") : fail("404", "直播不存在"));
        b.on("recordApi", "live_barrage", r -> {
            List<JsonObject> rows = st.find("barrages", eq("log_id", r.s("log_id")));
            rows.sort(Comparator.comparingLong(x -> toLong(s(x, "id"))));
            return ok(rows);
        });
        b.on("recordApi", "get_type_list", r -> ok(st.all("live_types")));
        b.on("recordApi", "record_cover", r -> {
            try {
                String img = r.s("image").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
                return img.isEmpty() ? fail("300", "没有图片") : ok(ArticleApi.upload(st, Base64.getDecoder().decode(img)));
            } catch (IllegalArgumentException e) {
                return fail("300", "图片格式错误");
            }
        });
        // type 0 starts a live now; type 2 schedules it for yy_time ("yyyy-MM-dd HH:mm", in the future)
        b.on("recordApi", "open_record", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            if (u == null) return fail("300", "请先登录");
            if (r.s("title").isEmpty()) return fail("300", "请填写标题");
            long at;
            try {
                at = "0".equals(r.s("type")) ? toLong(Store.now()) : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.s("yy_time")).getTime() / 1000;
            } catch (ParseException e) {
                return fail("300", "时间格式错误");
            }
            if (!"0".equals(r.s("type")) && at <= toLong(Store.now())) return envelope("300", "报名已暂停", "");
            JsonObject l = st.insert("lives", obj("uid", r.s("uid"), "title", r.s("title"), "pic", r.s("pic"), "type_id", r.s("type_id"),
                    "type_name", r.s("type_name"), "content", r.s("content"), "is_circle", r.s("is_circle"),
                    "state", "0".equals(r.s("type")) ? "1" : "2", "start_time", String.valueOf(at), "file_url", "", "play", "0"));
            if (!"0".equals(r.s("type"))) return ok(s(l, "id"));
            return ok(obj("getPushUrl", urls(l).get(0).getAsString().replace("rtmp://play.", "rtmp://push."),
                    "userpic", s(u, "userpic"), "name", s(u, "name"), "log_id", s(l, "id")));
        });
    }

    /** The live lists show for an anchor: on now, else the next scheduled, else the latest recorded. */
    private static JsonObject current(Store st, String uid) {
        List<JsonObject> rows = newest(st.find("lives", eq("uid", uid)));
        rows.sort(Comparator.comparing(l -> s(l, "state")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every anchor's current live, as seen by uid. */
    static List<JsonObject> anchors(Store st, String uid) {
        Map<String, JsonObject> by = new TreeMap<>();
        for (JsonObject l : st.all("lives")) by.computeIfAbsent(s(l, "uid"), a -> current(st, a));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : by.values()) out.add(live(st, l, uid));
        return out;
    }

    private static List<JsonObject> lives(Store st, Backend.Req r, List<JsonObject> rows) {
        rows.replaceAll(l -> live(st, l, r.s("uid")));
        return rows;
    }

    /** The pull URLs of a live: RTMP, then FLV. */
    private static JsonArray urls(JsonObject l) {
        JsonArray a = new JsonArray();
        a.add("rtmp://play.app-backend.example/live/live" + s(l, "id"));
        a.add("http://play.app-backend.example/live/live" + s(l, "id") + ".flv");
        return a;
    }

    /** A live as every list reads it: anchor, fans (follow), play URLs, ids and state (status). */
    static JsonObject live(Store st, JsonObject l, String uid) {
        JsonObject u = st.get("users", s(l, "uid"));
        String id = s(l, "id");
        return obj("id", id, "log_id", id, "scan_id", id, "live_id", "live" + id, "uid", s(l, "uid"), "uname", s(u, "name"),
                "userpic", s(u, "userpic"), "pic", s(l, "pic"), "title", s(l, "title"), "content", s(l, "content"),
                "type_name", s(l, "type_name"), "play", s(l, "play").isEmpty() ? "0" : s(l, "play"), "status", s(l, "state"),
                "yy_time", s(l, "start_time"), "end_time", s(l, "end_time").isEmpty() ? s(l, "start_time") : s(l, "end_time"),
                "file_url", s(l, "file_url"), "follow", String.valueOf(st.count("follows", eq("fid", s(l, "uid")))),
                "is_follow", HomeApi.follows(st, uid, s(l, "uid")) ? "1" : "0", "ur1", urls(l), "getPlayUrl", urls(l));
    }
}
