package backend;

import static backend.Backend.envelope;
import static backend.Store.eq;

/** m=visionApi: whether an account is a store-review account (code 300: an ordinary one). */
class VisionApi {

    static void register(Backend b) {
        b.on("visionApi", "checkip", r -> b.store.count("reviewers", eq("username", r.s("username"))) > 0
                ? envelope("200", "review", "") : envelope("300", "normal", ""));
    }
}
