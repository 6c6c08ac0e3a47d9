/*
 * Stand-in for the older app version's server API (its ServiceApi), for its tests and start command; the real
 * server can't be reached. Registered on ApiStandIn under /api/mobile/<method>: the method-style names the old code
 * names (app_category, app_image, app_ugc, show_mobile_ad) and the others named after the ServiceApi methods
 * (app_menu, app_article, app_stil_widget, app_exchange_rates, app_joke, app_search, app_photo_gallery,
 * app_comments_of_the_day, app_flash_news, app_weather_list, app_weather_poi, app_gcm). Each answer
 * ({"status": "OK"|"ERROR", "data": ...}) is computed from the request and the data set in
 * stubs/server/data/legacy; times are counted back from now ("age_minutes"), dates forward from today.
 * It also answers the front page "/" (ApiStandIn.setHome), where the setting routes the old app's Stil addresses
 * (the Stil tab, the Stil header link): the Stil items of the data set, with their images on the request's host.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Loads the legacy data set once, in the constructor, and indexes the menu's categories and
 * sub-categories by alias, mapping each sub-category to its parent. Every /api/mobile/ call goes
 * through handle, which dispatches by method name in answer. A bad request throws
 * IllegalArgumentException, which handle sends as status ERROR with HTTP 200; an unknown method
 * gives a 404, and banner_page is answered with HTML instead of JSON. Category lists show three
 * featured items, then pages of eight, taken from sorted copies of the data. Publish times are now
 * minus age_minutes. Image addresses use ApiStandIn's /img/ route on the request's Host, with the
 * width and shape in the file name. Only app_gcm and app_ugc change state, namely the push tokens
 * and the uploads.
 */
public final class LegacyApi {
    /** One news item sent through app_ugc: the form fields and, per multipart part, its file's size in bytes. */
    public record Upload(String title, String text, String contact, Map<String, Integer> files) {}

    static final String PATH = "/api/mobile/";
    private static final int PAGE = 8, FEATURED = 3;
    private static final String[] WIND = {"S", "SI", "I", "JI", "J", "JZ", "Z", "SZ"};
    private static final Gson GSON = new Gson();

    private final JsonObject menu, banners;
    private final List<JsonObject> articles, flashNews, rates, weather, stil;
    private final List<String> jokes = new ArrayList<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> parents = new LinkedHashMap<>();
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    private final LinkedHashSet<String> pushTokens = new LinkedHashSet<>();

    private LegacyApi(Path dir) throws IOException {
        menu = read(dir, "menu.json").getAsJsonObject();
        menu.remove("_note");
        banners = read(dir, "banners.json").getAsJsonObject();
        articles = list(read(dir, "articles.json"));
        flashNews = list(read(dir, "flash_news.json"));
        rates = list(read(dir, "rates.json"));
        weather = list(read(dir, "weather.json"));
        stil = list(read(dir, "stil.json"));
        read(dir, "jokes.json").getAsJsonArray().forEach(j -> jokes.add(j.getAsString()));
        for (Map.Entry<String, JsonElement> main : menu.entrySet()) {
            JsonObject c = main.getValue().getAsJsonObject();
            categories.put(c.get("alias").getAsString(), c);
            if (c.has("arr_items")) {
                for (Map.Entry<String, JsonElement> sub : c.getAsJsonObject("arr_items").entrySet()) {
                    JsonObject s = sub.getValue().getAsJsonObject();
                    categories.put(s.get("alias").getAsString(), s);
                    parents.put(s.get("alias").getAsString(), c.get("alias").getAsString());
                }
            }
        }
    }

    /** Reads the data set (stubs/server/data/legacy) and adds the old API's handlers to the server. */
    public static LegacyApi register(ApiStandIn server) throws IOException {
        LegacyApi api = new LegacyApi(dataDir().resolve("legacy"));
        server.addContext(PATH, api::handle);
        server.setHome(api::stilHome);
        return api;
    }

    /** News items received through app_ugc, in order. */
    public List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Push registration ids registered through app_gcm now. */
    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> q = ApiStandIn.params(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        if (method.equals("banner_page")) {
            ApiStandIn.sendText(ex, 200, "text/html; charset=utf-8", "<html><body style=\"margin:0;background:#fff3e0;font:bold 16px sans-serif;"
                    + "text-align:center\">Oglas " + escape(q.getOrDefault("size", "")) + "</body></html>");
            return;
        }
        JsonElement data;
        try {
            data = answer(method, q, ex, base);
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "ERROR");
            error.addProperty("data", e.getMessage());
            ApiStandIn.sendText(ex, 200, "application/json; charset=utf-8", GSON.toJson(error));
            return;
        }
        if (data == null) {
            ApiStandIn.sendText(ex, 404, "application/json; charset=utf-8", "{\"status\":\"ERROR\",\"data\":\"Unknown method " + method + "\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.add("data", data);
        ApiStandIn.sendText(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    /** The "data" of a method's answer; null for an unknown method; IllegalArgumentException for a bad request. */
    private JsonElement answer(String method, Map<String, String> q, HttpExchange ex, String base) throws IOException {
        switch (method) {
            case "app_menu":
                return menu;
            case "app_category":
                return category(q, base);
            case "app_article":
                return article(find(q.get("id")), base);
            case "app_image":
                return new com.google.gson.JsonPrimitive(imageUrl(base, required(q, "id"), number(q, "w", 640), "ls"));
            case "show_mobile_ad":
                return banner(q, base);
            case "app_stil_widget":
                return stilWidgets(base);
            case "app_exchange_rates":
                return exchangeRates();
            case "app_joke":
                return jokes(number(q, "year", -1), number(q, "month", -1));
            case "app_search":
                return search(q, base);
            case "app_photo_gallery":
                return items(sorted(articles.stream().filter(a -> a.getAsJsonArray("gallery").size() > 1).collect(Collectors.toList()),
                        "age_minutes", false), q, base);
            case "app_comments_of_the_day":
                return items(slice(sorted(articles.stream().filter(a -> a.get("num_comments").getAsInt() > 0)
                        .collect(Collectors.toList()), "num_comments", true), 0, 5), q, base);
            case "app_flash_news":
                return flashNews();
            case "app_weather_list":
                return weatherList(q.getOrDefault("region", ""));
            case "app_weather_poi":
                return weatherPoi(number(q, "id", -1));
            case "app_gcm":
                return gcm(q);
            case "app_ugc":
                return ugc(q, ex);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------- articles

    private JsonElement category(Map<String, String> q, String base) {
        String alias = q.getOrDefault("id", "home");
        List<JsonObject> inCategory;
        if (alias.equals("home") || alias.equals("naslovna") || alias.equals("najnovije")) {
            inCategory = articles;
        } else if (categories.containsKey(alias)) {
            inCategory = articles.stream().filter(a -> alias.equals(a.get("category").getAsString())
                    || alias.equals(parents.get(a.get("category").getAsString()))).collect(Collectors.toList());
        } else {
            throw new IllegalArgumentException("Unknown category " + alias);
        }
        List<JsonObject> newest = sorted(inCategory, "age_minutes", false);
        int page = number(q, "page", 0);
        String type = q.getOrDefault("type", "all");
        switch (type) {
            case "all":
                JsonObject all = new JsonObject();
                all.add("main", items(slice(newest, 0, FEATURED), q, base));
                all.add("slider", items(slice(newest, FEATURED, FEATURED + PAGE), q, base));
                all.add("views", items(slice(sorted(inCategory, "views", true), 0, PAGE), q, base));
                all.add("comments", items(slice(sorted(inCategory, "num_comments", true), 0, PAGE), q, base));
                return all;
            case "main":
                return items(slice(newest, 0, FEATURED), q, base);
            case "slider":
                return items(slice(newest, FEATURED + page * PAGE, FEATURED + (page + 1) * PAGE), q, base);
            case "views":
            case "comments":
            case "facebook":
                String key = type.equals("views") ? "views" : type.equals("comments") ? "num_comments" : "num_fb";
                return items(slice(sorted(inCategory, key, true), page * PAGE, (page + 1) * PAGE), q, base);
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    /** List entries; the image widths are the request's w (its first value) and tw. */
    private JsonArray items(List<JsonObject> list, Map<String, String> q, String base) {
        int width = number(q.getOrDefault("w", "640").split(",")[0], 640);
        int thumb = number(q.getOrDefault("tw", "128"), 128);
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject item = new JsonObject();
            item.add("article_id", a.get("article_id"));
            item.add("title", a.get("title"));
            JsonObject c = categories.get(a.get("category").getAsString());
            item.add("category_short_name", c.get("category_name"));
            item.add("category_alias", a.get("category"));
            item.addProperty("publish_ts", publishTs(a));
            item.add("image_id", a.get("image_id"));
            item.add("num_comments", a.get("num_comments"));
            item.add("num_fb", a.get("num_fb"));
            item.add("color_id", c.get("color_id"));
            item.addProperty("image_url", imageUrl(base, a.get("image_id").getAsString(), width, "ls"));
            item.addProperty("thumb_url", imageUrl(base, a.get("image_id").getAsString(), thumb, "sq"));
            out.add(item);
        }
        return out;
    }

    private JsonObject article(JsonObject a, String base) {
        JsonObject c = categories.get(a.get("category").getAsString());
        JsonObject out = new JsonObject();
        for (String key : new String[]{"article_id", "title", "supertitle", "intro", "seo_url", "image_id", "image_caption",
                "num_comments", "num_fb"}) {
            out.add(key, a.get(key));
        }
        out.addProperty("html_modified", "<p>" + escape(a.get("intro").getAsString()) + "</p><p>" + escape(a.get("title").getAsString())
                + ": opširnije u nastavku teksta.</p>");
        out.addProperty("publish_ts", publishTs(a));
        out.add("category_alias", a.get("category"));
        out.add("color_id", c.get("color_id"));
        JsonArray entities = new JsonArray();
        for (JsonElement image : a.getAsJsonArray("gallery")) {
            JsonObject entity = new JsonObject();
            entity.addProperty("entity_type", 1);
            entity.add("entity_id", image);
            entities.add(entity);
        }
        out.add("arr_entities", entities);
        out.add("arr_videos", a.get("videos"));
        out.add("arr_article_related", new JsonArray());
        return out;
    }

    private JsonArray search(Map<String, String> q, String base) {
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int titleLength = number(q, "tl", Integer.MAX_VALUE);
        List<JsonObject> found = text.isEmpty() ? List.of() : sorted(articles.stream()
                .filter(a -> (a.get("title").getAsString() + " " + a.get("intro").getAsString()).toLowerCase(Locale.ROOT).contains(text))
                .collect(Collectors.toList()), "age_minutes", false);
        JsonArray out = items(found, Map.of("w", q.getOrDefault("w", "640")), base);
        for (JsonElement e : out) {
            String title = e.getAsJsonObject().get("title").getAsString();
            if (title.length() > titleLength) {
                e.getAsJsonObject().addProperty("title", title.substring(0, titleLength));
            }
        }
        return out;
    }

    private JsonArray flashNews() {
        JsonArray out = new JsonArray();
        for (JsonObject f : sorted(flashNews, "age_minutes", false)) {
            JsonObject item = new JsonObject();
            item.add("article_id", f.get("article_id"));
            item.add("title", f.get("title"));
            item.add("category_short_name", categories.get(f.get("category").getAsString()).get("category_name"));
            item.add("category_alias", f.get("category"));
            item.addProperty("input_ts", publishTs(f));
            item.add("html_modified", f.get("html"));
            out.add(item);
        }
        return out;
    }

    private JsonObject banner(Map<String, String> q, String base) {
        String size = required(q, "size");
        JsonObject out = new JsonObject();
        boolean active = banners.has(size) && banners.getAsJsonObject(size).get("active").getAsBoolean();
        out.addProperty("active", active);
        out.addProperty("url", active ? base + PATH + "banner_page?size=" + size : "");
        return out;
    }

    private void stilHome(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Stil</title></head>"
                + "<body style=\"font-family:sans-serif;margin:12px\"><h1 style=\"color:#c88d38\">Stil</h1>");
        for (JsonObject s : stil) {
            page.append("<p><img style=\"width:100%\" src=\"").append(imageUrl(base, s.get("image_id").getAsString(), 320, "ls"))
                    .append("\"><br><small>").append(escape(s.get("category_short_name").getAsString())).append("</small><br><b>")
                    .append(escape(s.get("title").getAsString())).append("</b></p>");
        }
        ApiStandIn.sendText(ex, 200, "text/html; charset=utf-8", page.append("</body></html>").toString());
    }

    private JsonArray stilWidgets(String base) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stil) {
            JsonObject image = new JsonObject();
            String id = s.get("image_id").getAsString();
            image.add("normal", urlObject(imageUrl(base, id, 320, "ls")));
            image.add("original", urlObject(imageUrl(base, id, 1024, "ls")));
            image.add("thumb", urlObject(imageUrl(base, id, 128, "sq")));
            JsonObject item = new JsonObject();
            item.add("hexColor", s.get("hexColor"));
            item.add("lead_image", image);
            item.add("title", s.get("title"));
            item.add("category_short_name", s.get("category_short_name"));
            item.addProperty("url", base + "/stil/" + s.get("path").getAsString());
            out.add(item);
        }
        return out;
    }

    // ---------------------------------------------------------------------------- rates, jokes, weather

    private JsonArray exchangeRates() {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JsonArray out = new JsonArray();
        for (JsonObject r : rates) {
            JsonObject item = r.deepCopy();
            item.addProperty("date_ts", today);
            out.add(item);
        }
        return out;
    }

    /** Jokes of the month asked for: one every five days from the 1st, up to today; which jokes depends on the month. */
    private JsonArray jokes(int year, int month) {
        if (year < 1 || month < 1 || month > 12) {
            throw new IllegalArgumentException("Bad year or month");
        }
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (int day = 26; day >= 1; day -= 5) {
            LocalDate date = LocalDate.of(year, month, day);
            if (date.isAfter(today)) {
                continue;
            }
            JsonObject joke = new JsonObject();
            joke.addProperty("text", jokes.get(Math.floorMod(year * 12 + month + day / 5, jokes.size())));
            joke.addProperty("publish_ts", date.atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
            out.add(joke);
        }
        return out;
    }

    /** The cities of one group ("" Serbia, "regija", "evropa", "svet"), by region in data order. */
    private JsonArray weatherList(String group) {
        Map<String, JsonArray> regions = new LinkedHashMap<>();
        for (JsonObject city : weather) {
            if (city.get("group").getAsString().equals(group)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"city_id", "name", "temperature", "windspeed", "pressure", "humidity", "symbol"}) {
                    item.add(key, city.get(key));
                }
                regions.computeIfAbsent(city.get("region").getAsString(), r -> new JsonArray()).add(item);
            }
        }
        JsonArray out = new JsonArray();
        regions.forEach((region, cities) -> {
            JsonObject r = new JsonObject();
            r.addProperty("region", region);
            r.add("data", cities);
            out.add(r);
        });
        return out;
    }

    /** A city's observation and a five-day forecast from today, worked out from its current weather. */
    private JsonObject weatherPoi(int cityId) {
        JsonObject city = weather.stream().filter(c -> c.get("city_id").getAsInt() == cityId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown city " + cityId));
        JsonObject observation = new JsonObject();
        for (String key : new String[]{"name", "temperature", "windspeed", "humidity", "pressure", "symbol"}) {
            observation.add(key, city.get(key));
        }
        JsonArray observations = new JsonArray();
        observations.add(observation);
        int temperature = city.get("temperature").getAsInt(), symbol = city.get("symbol").getAsInt();
        JsonArray forecast = new JsonArray();
        for (int i = 0; i < 5; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("date", LocalDate.now().plusDays(i).toString());
            day.addProperty("temp_min", temperature - 7 + i % 3);
            day.addProperty("temp_max", temperature + (i * 2) % 5);
            day.addProperty("pressure", city.get("pressure").getAsInt() + i - 2);
            day.addProperty("windspeed", city.get("windspeed").getAsInt() + i % 2);
            day.addProperty("winddir", WIND[(cityId + i) % WIND.length]);
            day.addProperty("symbol", (symbol - 1 + i) % 6 + 1);
            forecast.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("observations", observations);
        out.add("forecast", forecast);
        return out;
    }

    // ---------------------------------------------------------------------------- push and send-news

    private synchronized JsonObject gcm(Map<String, String> q) {
        String id = required(q, "reg_id");
        String action = q.getOrDefault("action", "register");
        if (action.equals("register")) {
            pushTokens.add(id);
        } else if (action.equals("unregister")) {
            pushTokens.remove(id);
        } else {
            throw new IllegalArgumentException("Unknown action " + action);
        }
        JsonObject out = new JsonObject();
        out.addProperty("device_id", new ArrayList<>(pushTokens).indexOf(id) + 1);
        out.addProperty("os_type", q.getOrDefault("os", "android"));
        out.addProperty("registration_id", id);
        out.addProperty("active", action.equals("register") ? 1 : 0);
        out.addProperty("status", 1);
        out.addProperty("test_device", 0);
        out.addProperty("companies", "");
        return out;
    }

    /** The form fields come URL-encoded in the query, the photos as multipart parts of the POST body. */
    private JsonElement ugc(Map<String, String> q, HttpExchange ex) throws IOException {
        String title = q.getOrDefault("title", "").trim(), text = q.getOrDefault("text", "").trim();
        if (title.isEmpty() || text.isEmpty()) {
            throw new IllegalArgumentException(title.isEmpty() ? "Missing title" : "Missing text");
        }
        Map<String, Integer> files = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                files.put(name, part.length() - headerEnd - 4 - 2);
            }
        }
        uploads.add(new Upload(title, text, q.getOrDefault("contact", ""), files));
        return new com.google.gson.JsonPrimitive("News submitted with " + files.size() + " photo(s)");
    }

    // ---------------------------------------------------------------------------- plumbing

    private JsonObject find(String id) {
        return articles.stream().filter(a -> a.get("article_id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown article " + id));
    }

    private static long publishTs(JsonObject item) {
        return System.currentTimeMillis() / 1000 - item.get("age_minutes").getAsLong() * 60;
    }

    private static String imageUrl(String base, String imageId, int width, String shape) {
        return base + "/img/legacy-" + imageId + "-w" + width + "-" + shape + ".png";
    }

    private static JsonObject urlObject(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparingLong(a -> a.get(key).getAsLong());
        return list.stream().sorted(descending ? order.reversed() : order).collect(Collectors.toList());
    }

    private static List<JsonObject> slice(List<JsonObject> list, int from, int to) {
        return from >= list.size() ? List.of() : list.subList(from, Math.min(to, list.size()));
    }

    private static String required(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return value;
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        return q.containsKey(key) ? number(q.get(key), fallback) : fallback;
    }

    private static int number(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + value);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** As ApiStandIn finds it: the system property stubserver.data, else stubs/server/data here or in the parent. */
    private static Path dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Path.of(prop);
        Path cwd = Path.of("").toAbsolutePath();
        for (Path p : new Path[]{cwd.resolve("stubs/server/data"), cwd.resolveSibling("stubs/server/data")})
            if (Files.isDirectory(p)) return p;
        throw new IllegalStateException("No stubs/server/data under " + cwd + " or its parent; set -Dstubserver.data");
    }
}
