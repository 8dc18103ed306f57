package backend;

import com.google.gson.JsonObject;

import static backend.Backend.envelope;
import static backend.Backend.ok;
import static backend.Store.eq;

/** m=advertisementApi: the ad card of a placement (type_id). */
class AdvertisementApi {

    static void register(Backend b) {
        b.on("advertisementApi", "details_adv", r -> {
            JsonObject ad = b.store.first("ads", eq("type_id", r.s("type_id")));
            return ad == null ? envelope("404", "no ad", null) : ok(ad);
        });
    }
}
