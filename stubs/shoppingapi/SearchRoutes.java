package shoppingapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The super category and the search: the level-1 categories with their level-2 lists (level-1 images
 * as full URLs), the goods whose title or description holds a keyword, and the words related to a
 * keyword (category names and goods titles that hold it).
 */
final class SearchRoutes {

    static void register(ShoppingApiServer server) {
        server.route("list/cates", request -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement e : server.catalog.read("categories.json").getAsJsonArray()) {
                JsonObject category = e.getAsJsonObject();
                String image = category.get("image").getAsString();
                category.addProperty("image", image.isEmpty() ? "" : server.catalog.baseUrl + image);
                categories.add(category);
            }
            return categories;
        });
        server.route("search/goods", request -> {
            String keyword = request.param("keyword", "");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : server.catalog.goods()) {
                if (!keyword.isEmpty() && (g.get("title").getAsString().contains(keyword)
                        || g.get("desc").getAsString().contains(keyword))) {
                    goods.add(g);
                }
            }
            Catalog.sort(goods, request.param("sort", "general"));
            return Catalog.page(goods, request.intParam("page", 1), request.intParam("size", 20));
        });
        server.route("search/words", request -> {
            String keyword = request.param("keyword", "");
            Set<String> words = new LinkedHashSet<>();
            for (JsonElement e : server.catalog.read("categories.json").getAsJsonArray()) {
                addIfHolds(words, e.getAsJsonObject().get("name").getAsString(), keyword);
                for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("sub")) {
                    addIfHolds(words, sub.getAsJsonObject().get("name").getAsString(), keyword);
                }
            }
            for (JsonObject g : server.catalog.goods()) {
                addIfHolds(words, g.get("title").getAsString(), keyword);
            }
            return new ArrayList<>(words).subList(0, Math.min(10, words.size()));
        });
    }

    private static void addIfHolds(Set<String> words, String word, String keyword) {
        if (!keyword.isEmpty() && word.contains(keyword)) {
            words.add(word);
        }
    }
}
