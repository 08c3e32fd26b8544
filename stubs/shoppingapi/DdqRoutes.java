package shoppingapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The flash-sale rounds: they start every day at the hours of ddq.json and each lasts until the next
 * one starts. The rounds of the day are those starting from 12 hours before now to 12 hours after;
 * a round's goods (ddq.json, per hour, with the catalogue's name, picture, price and sales) carry
 * its start and end, from which the app counts down.
 */
final class DdqRoutes {

    private static final long HALF_DAY = 12 * 3600;

    static void register(ShoppingApiServer server) {
        JsonObject data = server.catalog.read("ddq.json").getAsJsonObject();
        List<Integer> hours = new ArrayList<>();
        for (JsonElement hour : data.getAsJsonArray("hours")) {
            hours.add(hour.getAsInt());
        }
        JsonObject goods = data.getAsJsonObject("goods");
        server.route("ddq/rounds", request -> {
            long now = System.currentTimeMillis() / 1000;
            JsonArray rounds = new JsonArray();
            for (long start = next(hours, now - HALF_DAY - 1); start < now + HALF_DAY; start = next(hours, start)) {
                long end = next(hours, start);
                JsonObject round = new JsonObject();
                round.addProperty("start_time", start);
                round.addProperty("round_show", show(start, now));
                round.addProperty("round_status", end <= now ? "已结束" : start <= now ? "抢购中" : "即将开始");
                round.addProperty("is_current", start <= now && now < end ? 1 : 0);
                rounds.add(round);
            }
            return rounds;
        });
        server.route("ddq/goods", request -> {
            long now = System.currentTimeMillis() / 1000;
            long start;
            try {
                start = Long.parseLong(request.param("round", ""));
            } catch (NumberFormatException e) {
                throw new ShoppingApiServer.ApiException(404, "没有这个场次");
            }
            ZonedDateTime time = Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault());
            if (!hours.contains(time.getHour()) || time.getMinute() != 0 || time.getSecond() != 0) {
                throw new ShoppingApiServer.ApiException(404, "没有这个场次");
            }
            long end = next(hours, start);
            JsonArray list = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray(String.valueOf(time.getHour()))) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject good = server.catalog.goods(item.get("id").getAsString());
                int coupon = good.get("coupon").getAsInt();
                item.addProperty("name", good.get("title").getAsString());
                item.addProperty("pic_url", good.get("pic").getAsString());
                item.addProperty("substract", coupon > 0 ? "券" + coupon + "元" : "");
                item.addProperty("sale_price", good.get("price").getAsString());
                item.addProperty("item_sold_num", good.get("sales").getAsString());
                item.addProperty("rushRoundTag", show(start, now));
                item.addProperty("start_time", start);
                item.addProperty("end_time", end);
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("current_round", show(start, now));
            result.addProperty("is_started", start <= now ? 1 : 0);
            result.add("list", list);
            result.add("banner", new JsonArray());
            return result;
        });
    }

    /** The first round start after {@code time}. */
    private static long next(List<Integer> hours, long time) {
        LocalDate day = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate();
        while (true) {
            for (int hour : hours) {
                long start = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
                if (start > time) {
                    return start;
                }
            }
            day = day.plusDays(1);
        }
    }

    /** "10:00", with 昨日 or 明日 before a round of another day. */
    private static String show(long start, long now) {
        ZonedDateTime time = Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault());
        long days = ChronoUnit.DAYS.between(Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()).toLocalDate(),
                time.toLocalDate());
        return (days < 0 ? "昨日" : days > 0 ? "明日" : "") + String.format("%02d:00", time.getHour());
    }
}
