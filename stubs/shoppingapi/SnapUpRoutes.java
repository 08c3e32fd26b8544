/*
 * Registers snapup/cates, which lists category "0" before those in categories.json, and
 * snapup/list, which keeps goods of the given cid (all for "0"), sets image from pic and sorts by
 * sales.
 */
package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The snap-up ranking: its categories (all goods, then each level-1 category) and a category's goods,
 * most sold first.
 */
final class SnapUpRoutes {

    static void register(ShoppingApiServer server) {
        server.route("snapup/cates", request -> {
            JsonArray cates = new JsonArray();
            cates.add(category("0", "全部"));
            for (JsonElement e : server.catalog.read("categories.json").getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                cates.add(category(c.get("id").getAsString(), c.get("name").getAsString()));
            }
            return cates;
        });
        server.route("snapup/list", request -> {
            String cid = request.param("cid", "0");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : server.catalog.goods()) {
                if (cid.equals("0") || g.get("cid").getAsString().equals(cid)) {
                    g.add("image", g.get("pic"));
                    goods.add(g);
                }
            }
            Catalog.sort(goods, "sales");
            JsonArray data = new JsonArray();
            goods.forEach(data::add);
            JsonObject ranking = new JsonObject();
            ranking.addProperty("server_time", System.currentTimeMillis() / 1000);
            ranking.add("data", data);
            return ranking;
        });
    }

    private static JsonObject category(String id, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        return c;
    }
}
