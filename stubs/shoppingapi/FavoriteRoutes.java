package shoppingapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each user's favourites, seeded from favorites.json on the user's first request. A favourite whose
 * coupon has ended (end_time before now) is invalid.
 */
final class FavoriteRoutes {

    static void register(ShoppingApiServer server) {
        Map<String, List<String>> favourites = new ConcurrentHashMap<>();
        List<String> seed = new ArrayList<>();
        for (JsonElement id : server.catalog.read("favorites.json").getAsJsonObject().getAsJsonArray("seed")) {
            seed.add(id.getAsString());
        }
        server.route("collect/list", request -> {
            List<String> ids = favourites.computeIfAbsent(request.user(), u -> new ArrayList<>(seed));
            List<JsonObject> list = new ArrayList<>();
            int invalid = 0;
            long now = System.currentTimeMillis() / 1000;
            synchronized (ids) {
                for (String id : ids) {
                    JsonObject g = server.catalog.goods(id);
                    boolean ended = g.get("end_time").getAsLong() < now;
                    g.addProperty("invalid", ended);
                    invalid += ended ? 1 : 0;
                    list.add(g);
                }
            }
            JsonObject page = Catalog.page(list, 1, list.size());
            page.addProperty("invalid_num", invalid);
            return page;
        });
        server.route("collect/delete", request -> {
            List<String> ids = favourites.computeIfAbsent(request.user(), u -> new ArrayList<>(seed));
            List<String> gone = Arrays.asList(request.param("ids", "").split(","));
            synchronized (ids) {
                int before = ids.size();
                ids.removeAll(gone);
                return java.util.Collections.singletonMap("deleted", before - ids.size());
            }
        });
    }
}
