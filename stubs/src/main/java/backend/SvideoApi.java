package backend;

import static backend.Backend.ok;
import static backend.Store.newest;

/** m=svideoApi: short videos. */
class SvideoApi {

    static void register(Backend b) {
        Store st = b.store;
        b.on("svideoApi", "getVlists", r -> ok(HomeApi.show(st, "svideo", r.page(newest(st.all("svideos"))))));
    }
}
