package shoppingapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a category (cid; 0 or none for all goods), a page at a time.
 */
final class GoodsRoutes {

    static void register(ShoppingApiServer server) {
        server.route("goods/list", request -> {
            String cid = request.param("cid", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : server.catalog.goods()) {
                if (cid.equals("0") || g.get("cid").getAsString().equals(cid)) {
                    list.add(g);
                }
            }
            return Catalog.page(list, request.intParam("page", 1), request.intParam("page_size", 10));
        });
    }
}
