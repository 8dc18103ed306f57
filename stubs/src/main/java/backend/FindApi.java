package backend;

import static backend.Backend.ok;

/** m=findApi: which discover tiles are open ("1") and the web pages of the shop, games and cartoons. */
class FindApi {

    static void register(Backend b) {
        for (String tile : new String[]{"is_healthy", "is_buy", "is_game", "is_cartoon"}) b.on("findApi", tile, r -> ok("1"));
        b.on("findApi", "buyapi", r -> ok("http://shop.app.example/?channel=android"));
        b.on("findApi", "gameapi", r -> ok("http://game.app.example/?channel=android"));
        b.on("findApi", "cartoonapi", r -> ok("http://cartoon.app.example/?channel=android"));
    }
}
