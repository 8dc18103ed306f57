package backend;

import com.google.gson.JsonObject;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;

/** m=visionApi: whether an account is a store-review account (code 300: an ordinary one). */
class VisionApi {

    static void register(Backend b) {
        b.on("visionApi", "checkip", r -> b.store.count("reviewers", eq("username", r.s("username"))) > 0
                ? envelope("200", "review", "") : envelope("300", "normal", ""));
        // the newest published version of the named app: vision is its version code, url its apk
        b.on("visionApi", "get_vision_android", r -> {
            JsonObject v = null;
            for (JsonObject x : b.store.find("app_versions", eq("name", r.s("name"))))
                if (v == null || Store.toLong(Store.s(x, "vision")) > Store.toLong(Store.s(v, "vision"))) v = x;
            return v == null ? fail("300", "没有版本信息") : ok(obj("vision", Store.s(v, "vision"), "url", Store.s(v, "url")));
        });
    }
}
