package shoppingapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: its pages (the pick page, a page per level-1 category, the web columns of
 * home.json), the hot search words, the picked goods (those with a coupon, best sellers first) and
 * a category's goods (cid 0: all goods), sorted and paged.
 */
final class HomeRoutes {

    static void register(ShoppingApiServer server) {
        JsonObject home = server.catalog.read("home.json").getAsJsonObject();
        server.route("home/tabs", request -> {
            List<Map<String, String>> tabs = new ArrayList<>();
            tabs.add(tab("pick", "精选", "id", "0"));
            for (JsonElement c : server.catalog.read("categories.json").getAsJsonArray()) {
                JsonObject category = c.getAsJsonObject();
                tabs.add(tab("category", category.get("name").getAsString(), "id", category.get("id").getAsString()));
            }
            for (JsonElement c : home.getAsJsonArray("columns")) {
                JsonObject column = c.getAsJsonObject();
                tabs.add(tab("web", column.get("name").getAsString(), "url",
                        server.catalog.baseUrl + column.get("url").getAsString()));
            }
            return tabs;
        });
        server.route("home/hot_words", request -> home.get("hot_words"));
        server.route("home/pick", request -> {
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject g : server.catalog.goods()) {
                if (g.get("coupon").getAsDouble() > 0) {
                    picked.add(g);
                }
            }
            Catalog.sort(picked, "sales");
            return Catalog.page(picked, 1, picked.size());
        });
        server.route("home/category_goods", request -> {
            String cid = request.param("cid", "");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : server.catalog.goods()) {
                if (cid.equals("0") || g.get("cid").getAsString().equals(cid)) {
                    goods.add(g);
                }
            }
            Catalog.sort(goods, request.param("sort", "general"));
            return Catalog.page(goods, request.intParam("page", 1), request.intParam("size", 10));
        });
    }

    private static Map<String, String> tab(String type, String name, String key, String value) {
        Map<String, String> tab = new LinkedHashMap<>();
        tab.put("type", type);
        tab.put("name", name);
        tab.put(key, value);
        return tab;
    }
}
