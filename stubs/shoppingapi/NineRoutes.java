package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 corner: goods priced 9.9 or less. Its navigation entries (nine.json) each gather those
 * goods under a tag, by a price cap of its own (max_price) and an order; a tag without an entry
 * gathers none. Its categories are those of categories.json that hold such goods.
 */
final class NineRoutes {

    static final double MAX_PRICE = 9.9;

    static void register(ShoppingApiServer server) {
        JsonArray navigation = server.catalog.read("nine.json").getAsJsonObject().getAsJsonArray("navigation");
        JsonArray allCategories = server.catalog.read("categories.json").getAsJsonArray();
        server.route("nine/index", request -> {
            List<JsonObject> nine = goods(server, "", MAX_PRICE);
            JsonArray categories = new JsonArray();
            for (JsonElement e : allCategories) {
                String id = e.getAsJsonObject().get("id").getAsString();
                if (nine.stream().anyMatch(g -> g.get("cid").getAsString().equals(id))) {
                    JsonObject category = new JsonObject();
                    category.addProperty("id", id);
                    category.add("name", e.getAsJsonObject().get("name"));
                    categories.add(category);
                }
            }
            JsonObject data = new JsonObject();
            data.add("navigation", navigation);
            data.add("categories", categories);
            return data;
        });
        server.route("nine/goods", request -> {
            String tag = request.param("tag", "");
            JsonObject rule = new JsonObject();
            for (JsonElement e : navigation) {
                if (e.getAsJsonObject().get("tag").getAsString().equals(tag)) {
                    rule = e.getAsJsonObject();
                }
            }
            List<JsonObject> list = new ArrayList<>();
            if (tag.isEmpty() || rule.has("tag")) {
                list = goods(server, request.param("cid", ""),
                        rule.has("max_price") ? rule.get("max_price").getAsDouble() : MAX_PRICE);
                Catalog.sort(list, rule.has("order") ? rule.get("order").getAsString() : "general");
            }
            return Catalog.page(list, request.intParam("page", 1), request.intParam("page_size", 10));
        });
    }

    /** The goods priced {@code max} or less, of category {@code cid} when it is given. */
    private static List<JsonObject> goods(ShoppingApiServer server, String cid, double max) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : server.catalog.goods()) {
            if (g.get("price").getAsDouble() <= max && (cid.isEmpty() || g.get("cid").getAsString().equals(cid))) {
                list.add(g);
            }
        }
        return list;
    }
}
