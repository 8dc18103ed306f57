package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;
import static backend.Store.toLong;

/**
 * m=healthProblemApi: the health questions ("problems": uid, sid = symptom, title, info, views,
 * is_rec, is_ano) and the doctors' answers to them ("answers": pid, doc_id, answer, answer_time).
 * A like of an answer is a "likes" row of kind "answer"; a question I liked an answer of is one
 * of my liked questions.
 */
class HealthProblemApi {

    static void register(Backend b) {
        Store st = b.store;
        registerAsk(b);
        // hot: most read first; rec: the recommended ones, newest first; title: words in the title
        b.on("healthProblemApi", "hotAndRec", r -> {
            List<JsonObject> rows = st.find("problems", titled(r).and(p -> !"rec".equals(r.s("type")) || "1".equals(s(p, "is_rec"))));
            if ("rec".equals(r.s("type"))) Store.newest(rows);
            else rows.sort(Comparator.comparingLong((JsonObject p) -> toLong(s(p, "views"))).reversed());
            return ok(rows(st, r.page(rows)));
        });
        b.on("healthProblemApi", "myDzanProblemList", r -> {
            Set<String> mine = likedProblems(st, r.s("uid"));
            return ok(rows(st, r.page(Store.newest(st.find("problems", titled(r).and(p -> mine.contains(s(p, "id"))))))));
        });
        // opening a question counts as one read
        b.on("healthProblemApi", "problemInfo", r -> {
            String pid = r.s("pid");
            if (st.update("problems", eq("id", pid), p -> p.addProperty("views", String.valueOf(toLong(s(p, "views")) + 1))) == 0) {
                return fail("404", "问题不存在");
            }
            List<JsonObject> answers = st.find("answers", eq("pid", pid));
            answers.sort(Comparator.comparingLong(a -> toLong(s(a, "answer_time"))));
            answers.replaceAll(a -> answer(st, a, r.s("uid")));
            return ok(obj("problemInfo", row(st, st.get("problems", pid)), "answerList", answers));
        });
    }

    /** Asking a doctor: the SMS code for the phone, and the question itself (with the pictures' uploaded URLs). */
    private static void registerAsk(Backend b) {
        Store st = b.store;
        // the code is stored as any SMS code and also handed back: the app checks it itself
        b.on("healthProblemApi", "get_code", r -> {
            JsonObject sent = UserApi.sendCode(st, r.s("phone"));
            if (!"200".equals(s(sent, "code"))) return sent;
            return ok(obj("identifyingCode", s(st.first("sms_codes", eq("phone", r.s("phone"))), "code")));
        });
        // a logged-in account with a bound phone (else 301: bind it first); 12-200 characters of description
        b.on("healthProblemApi", "problemAsk", r -> {
            JsonObject u = st.get("users", r.s("uid"));
            String info = r.s("problem_info");
            if (u == null) return fail("300", "请先登录");
            if (!"1".equals(s(u, "is_auth")) || s(u, "phone").isEmpty()) return fail("301", "请先绑定手机号");
            if (info.length() < 12 || info.length() > 200) return fail("300", "请输入您的详细症状(12-200汉字)");
            if (!r.s("doc_id").isEmpty() && st.get("doctors", r.s("doc_id")) == null) return fail("404", "医生不存在");
            JsonObject sym = st.get("symptoms", r.s("illness_id"));
            String pics = String.join(",", java.util.stream.Stream.of(r.s("pic"), r.s("pic1"), r.s("pic2"))
                    .filter(x -> !x.isEmpty()).collect(Collectors.toList()));
            JsonObject p = st.insert("problems", obj("uid", s(u, "id"), "sid", sym == null ? "" : s(sym, "id"),
                    "illness_name", sym == null ? r.s("illness_name") : s(sym, "illname"),
                    "title", info.length() > 30 ? info.substring(0, 30) : info, "info", info, "pic", pics, "views", "0",
                    "is_rec", "0", "is_ano", "1".equals(r.s("is_ano")) ? "1" : "0", "status", "1", "doc_id", r.s("doc_id"),
                    "phone", r.s("phone"), "city", s(u, "city")));
            return ok(s(p, "id"));
        });
    }

    /** A question as the lists show it: with the asker's name and picture (none when anonymous) and comm_num, its answers. */
    static JsonObject row(Store st, JsonObject p) {
        JsonObject u = "1".equals(s(p, "is_ano")) ? null : st.get("users", s(p, "uid"));
        p.addProperty("uname", u == null ? "匿名用户" : s(u, "name"));
        p.addProperty("upic", u == null ? "" : s(u, "userpic"));
        p.addProperty("comm_num", String.valueOf(st.count("answers", eq("pid", s(p, "id")))));
        JsonObject sym = st.get("symptoms", s(p, "sid"));
        p.addProperty("sname", s(sym, "illname"));
        return p;
    }

    static List<JsonObject> rows(Store st, List<JsonObject> problems) {
        problems.replaceAll(p -> row(st, p));
        return problems;
    }

    /** An answer with its doctor (name, title, picture, department, hospital), its likes and whether uid liked it. */
    private static JsonObject answer(Store st, JsonObject a, String uid) {
        JsonObject d = st.get("doctors", s(a, "doc_id"));
        a.addProperty("dname", s(d, "name"));
        a.addProperty("djob", s(d, "info"));
        a.addProperty("dpic", s(d, "userpic"));
        a.addProperty("department_name", s(d, "department"));
        a.addProperty("hospital_name", s(st.get("hospitals", s(d, "hospital_id")), "name"));
        a.addProperty("zan", String.valueOf(st.count("likes", eq("kind", "answer", "target_id", s(a, "id"), "type", "1"))));
        a.addProperty("is_zan", st.liked("answer", s(a, "id"), uid, "1") ? "1" : "0");
        return a;
    }

    /** The ids of the questions with an answer the user liked. */
    static Set<String> likedProblems(Store st, String uid) {
        Set<String> answers = st.find("likes", eq("kind", "answer", "uid", uid, "type", "1")).stream()
                .map(l -> s(l, "target_id")).collect(Collectors.toSet());
        return st.find("answers", a -> answers.contains(s(a, "id"))).stream().map(a -> s(a, "pid")).collect(Collectors.toSet());
    }

    private static Predicate<JsonObject> titled(Backend.Req r) {
        return p -> s(p, "title").contains(r.s("title"));
    }
}
