package backend;

import com.google.gson.JsonObject;

import static backend.Backend.envelope;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/** m=advertisementApi: the ad card of a placement (type_id); the shop ad (type_id "shop"). */
class AdvertisementApi {

    static void register(Backend b) {
        b.on("advertisementApi", "details_adv", r -> {
            JsonObject ad = b.store.first("ads", eq("type_id", r.s("type_id")));
            return ad == null ? envelope("404", "no ad", null) : ok(ad);
        });
        // content is null when no shop ad is open
        b.on("advertisementApi", "getshopadvert", r -> {
            JsonObject ad = b.store.first("ads", x -> "shop".equals(s(x, "type_id")) && "1".equals(s(x, "is_open")));
            return ok(ad == null ? null : obj("add_title", s(ad, "name"), "add_url", s(ad, "url"),
                    "add_desc", s(ad, "desc"), "add_pic", s(ad, "pic")));
        });
    }
}
