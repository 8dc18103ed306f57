package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The backend's data: named tables of JSON rows (ids are strings, times unix seconds as strings),
 * filled from backend/seed.json. Every method is thread-safe and hands out copies, so a caller
 * can shape its answer without holding the lock; changes go through insert/update/delete.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();
    private static final List<String> ONE_ID_SPACE = Arrays.asList("videos", "curriculums");

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
            tables.put(t.getKey(), rows);
        }
    }

    public static Store fromSeed() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
    }

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (where.test(row)) out.add(row.deepCopy());
        return out;
    }

    public List<JsonObject> all(String table) {
        return find(table, row -> true);
    }

    /** The first matching row (a copy), or null. */
    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        for (JsonObject row : table(table)) if (where.test(row)) return row.deepCopy();
        return null;
    }

    public JsonObject get(String table, String id) {
        return id == null || id.isEmpty() ? null : first(table, eq("id", id));
    }

    public synchronized int count(String table, Predicate<JsonObject> where) {
        int n = 0;
        for (JsonObject row : table(table)) if (where.test(row)) n++;
        return n;
    }

    /**
     * Adds the row with a new id (and add_time, when it has none); returns a copy. Videos and
     * curriculums share one id sequence: the video player opens either by its id.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        List<String> space = ONE_ID_SPACE.contains(table) ? ONE_ID_SPACE : Collections.singletonList(table);
        long id = lastId.getOrDefault(space.get(0), 0L);
        for (String t : space) for (JsonObject r : table(t)) id = Math.max(id, toLong(s(r, "id")));
        lastId.put(space.get(0), ++id);
        JsonObject copy = row.deepCopy();
        copy.addProperty("id", String.valueOf(id));
        if (!copy.has("add_time")) copy.addProperty("add_time", now());
        rows.add(copy);
        return copy.deepCopy();
    }

    /** Applies the change to every matching row; returns how many changed. */
    public synchronized int update(String table, Predicate<JsonObject> where, Consumer<JsonObject> change) {
        int n = 0;
        for (JsonObject row : table(table)) if (where.test(row)) { change.accept(row); n++; }
        return n;
    }

    public synchronized int delete(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    /** Adds the author's uname, userpic and sex (from users, by the row's uid) to a row copy. */
    public JsonObject withUser(JsonObject row) {
        JsonObject u = get("users", s(row, "uid"));
        row.addProperty("uname", u == null ? "" : s(u, "name"));
        if (!row.has("userpic")) row.addProperty("userpic", u == null ? "" : s(u, "userpic"));
        if (!row.has("sex")) row.addProperty("sex", u == null ? "0" : s(u, "sex"));
        return row;
    }

    /**
     * Adds comment_num, zan_num (likes of type 1) and buy_num (paid orders) of a row of the given
     * kind (article, video, audio, svideo, square...) to a row copy.
     */
    public JsonObject withCounts(JsonObject row, String kind) {
        String id = s(row, "id");
        row.addProperty("comment_num", String.valueOf(count("comments", eq("kind", kind, "target_id", id))));
        row.addProperty("zan_num", String.valueOf(count("likes", eq("kind", kind, "target_id", id, "type", "1"))));
        row.addProperty("buy_num", String.valueOf(count("orders", eq("kind", kind, "target_id", id, "status", "1"))));
        return row;
    }

    /** True when the user has a like (type 1) or collection (type 2) of the kind's row. */
    public boolean liked(String kind, String id, String uid, String type) {
        return !uid.isEmpty() && count("likes", eq("kind", kind, "target_id", id, "uid", uid, "type", type)) > 0;
    }

    /** Adds the like/collection, or removes it when it is there; returns whether it is there now. */
    public synchronized boolean toggle(String kind, String id, String uid, String type) {
        if (delete("likes", eq("kind", kind, "target_id", id, "uid", uid, "type", type)) > 0) return false;
        insert("likes", Backend.obj("kind", kind, "target_id", id, "uid", uid, "type", type));
        return true;
    }

    // ---- row helpers ----

    /** Rows whose fields equal the given strings: eq("uid", "1", "type", "2"). */
    public static Predicate<JsonObject> eq(String... kv) {
        return row -> {
            for (int k = 0; k + 1 < kv.length; k += 2) if (!kv[k + 1].equals(s(row, kv[k]))) return false;
            return true;
        };
    }

    /** True when the row's array field holds the value. */
    public static boolean has(JsonObject row, String arrayField, String value) {
        JsonElement a = row.get(arrayField);
        return a instanceof JsonArray && ((JsonArray) a).contains(new JsonPrimitive(value));
    }

    public static String s(JsonObject row, String key) {
        JsonElement v = row == null ? null : row.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static long toLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Newest first: by add_time, then by id. */
    public static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> toLong(s(r, "add_time")))
                .thenComparingLong(r -> toLong(s(r, "id"))).reversed());
        return rows;
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
