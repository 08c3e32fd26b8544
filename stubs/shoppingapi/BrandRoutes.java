package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand categories and their brands (brands.json); a brand comes with its goods from the
 * catalogue (brand_id), best sellers first.
 */
final class BrandRoutes {

    static void register(ShoppingApiServer server) {
        JsonObject data = server.catalog.read("brands.json").getAsJsonObject();
        server.route("brand/cates", request -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("cates")) {
                cates.add(withPic(server, e.getAsJsonObject()));
            }
            return cates;
        });
        server.route("brand/list", request -> {
            String cate = request.param("cate_id", "");
            List<JsonObject> brands = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("brands")) {
                JsonObject brand = e.getAsJsonObject();
                if (brand.get("cate_id").getAsString().equals(cate)) {
                    brands.add(brand);
                }
            }
            JsonObject page = Catalog.page(brands, request.intParam("page", 1), request.intParam("size", 10));
            JsonArray list = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject brand = withPic(server, e.getAsJsonObject());
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : server.catalog.goods()) {
                    if (g.get("brand_id").getAsString().equals(brand.get("id").getAsString())) {
                        goods.add(g);
                    }
                }
                Catalog.sort(goods, "sales");
                JsonArray items = new JsonArray();
                goods.forEach(items::add);
                brand.add("goods", items);
                list.add(brand);
            }
            page.add("list", list);
            return page;
        });
    }

    private static JsonObject withPic(ShoppingApiServer server, JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("pic", server.catalog.baseUrl + item.get("pic").getAsString());
        return copy;
    }
}
