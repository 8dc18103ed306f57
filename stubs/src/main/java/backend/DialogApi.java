package backend;

import static backend.Backend.envelope;
import static backend.Store.eq;

/** m=dialogApi: private messages. */
class DialogApi {

    static void register(Backend b) {
        Store st = b.store;
        // message "success" means the user has unread messages; content is their number
        b.on("dialogApi", "is_news", r -> {
            int unread = r.s("uid").isEmpty() ? 0 : st.count("messages", eq("receive_id", r.s("uid"), "status", "0"));
            return envelope("200", unread > 0 ? "success" : "no news", unread);
        });
    }
}
