package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders: the status tabs, and the signed-in user's orders by tab (status 0 = all) or by number.
 * Every account has the orders of orders.json's seed; an order shows its good's title and picture
 * and its status's name.
 */
final class OrderRoutes {

    static void register(ShoppingApiServer server) {
        JsonObject data = server.catalog.read("orders.json").getAsJsonObject();
        JsonArray tabs = data.getAsJsonArray("tabs");
        server.route("order/tabs", request -> tabs);
        server.route("order/list", request -> {
            request.user();
            int status = request.intParam("status", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("seed")) {
                if (status == 0 || e.getAsJsonObject().get("status").getAsInt() == status) {
                    list.add(present(server, tabs, e.getAsJsonObject()));
                }
            }
            return list;
        });
        server.route("order/detail", request -> {
            request.user();
            String orderNo = request.param("order_no", "");
            for (JsonElement e : data.getAsJsonArray("seed")) {
                if (e.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) {
                    return present(server, tabs, e.getAsJsonObject());
                }
            }
            throw new ShoppingApiServer.ApiException(1, "未查询到该订单");
        });
    }

    private static JsonObject present(ShoppingApiServer server, JsonArray tabs, JsonObject order) {
        JsonObject copy = order.deepCopy();
        JsonObject goods = server.catalog.goods(order.get("goods_id").getAsString());
        copy.add("title", goods.get("title"));
        copy.add("pic", goods.get("pic"));
        for (JsonElement tab : tabs) {
            if (tab.getAsJsonObject().get("id").getAsInt() == order.get("status").getAsInt()) {
                copy.add("status_name", tab.getAsJsonObject().get("tabName"));
            }
        }
        return copy;
    }
}
