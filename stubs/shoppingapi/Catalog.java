package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The server's data: the catalogue files of the data folder, read once, and the list operations
 * the routes share (sort, page).
 */
final class Catalog {

    final File dir;
    private final List<JsonObject> goods = new ArrayList<>();
    String baseUrl = "";

    Catalog(File dir) {
        this.dir = dir;
        for (JsonElement e : read("goods.json").getAsJsonArray()) {
            goods.add(e.getAsJsonObject());
        }
    }

    JsonElement read(String name) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    /** Every good, as the app sees it: pictures as full URLs of this server. */
    List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) {
            list.add(present(g));
        }
        return list;
    }

    JsonObject goods(String id) {
        for (JsonObject g : goods) {
            if (g.get("id").getAsString().equals(id)) {
                return present(g);
            }
        }
        return null;
    }

    private JsonObject present(JsonObject g) {
        JsonObject copy = g.deepCopy();
        copy.addProperty("pic", baseUrl + g.get("pic").getAsString());
        return copy;
    }

    /** general (catalogue order), new, sales, price_asc or price_desc. */
    static void sort(List<JsonObject> list, String order) {
        Comparator<JsonObject> by;
        switch (order) {
            case "new":
                by = Comparator.comparingLong((JsonObject g) -> g.get("created").getAsLong()).reversed();
                break;
            case "sales":
                by = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
                break;
            case "price_asc":
                by = Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble());
                break;
            case "price_desc":
                by = Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed();
                break;
            default:
                return;
        }
        list.sort(by);
    }

    /** Page {@code page} (from 1) of {@code size} items, with the total: {"list":[…],"total":n}. */
    static JsonObject page(List<JsonObject> list, int page, int size) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            items.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", items);
        result.addProperty("total", list.size());
        return result;
    }
}
