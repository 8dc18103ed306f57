package backend;

import static backend.Backend.ok;
import static backend.Store.eq;

/** m=xinge_api: the push token a user's device is reached by; logging out deletes it. */
class XingeApi {

    static void register(Backend b) {
        b.on("xinge_api", "del_token", r -> {
            b.store.update("users", eq("id", r.s("uid")), u -> u.addProperty("unique_code", ""));
            return ok("");
        });
    }
}
