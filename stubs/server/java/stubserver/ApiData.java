/*
 * Stand-in for the app's REST API server, for tests and the start command: the data set (JSON files in
 * stubs/server/data) and the JSON answers of the /api-v2/<endpoint> paths, each computed from the request and the
 * data set. Replaces the unreachable API behind https://www.newsportal.example/api-v2/ (and the other API hosts).
 * Keys starting with "_" in the data files are the stand-in's own (tags, views, links) and are never sent.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Reads every data file once, in the constructor, into mutable lists, and answer() then sends each
 * endpoint name to a builder that filters, sorts and pages those lists. Each builder wraps its
 * result with obj(), status() and analytics(). Refusals are thrown as ApiError with an HTTP code:
 * 400 for missing, unparsable or unknown parameters, 403 for closed comments, and 404 for unknown
 * ids or endpoints. answer() is synchronized because comment sends and votes change the shared
 * comments list and nextCommentId, while pushTokens, sentComments and votes record what clients
 * sent. Pages count from 0: page(list, 1, 20) returns items 20 to 39, and 45 items at 20 per page
 * give last_page 2.
 */
final class ApiData {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** An answer other than 200, with the message the ApiResponse models carry. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject setup;
    final List<JsonObject> articles, home, tags, galleries, comments, shows, episodes, liveTv, liveTvBreaking, breaking;
    final JsonObject pages, tvGuide;
    final LinkedHashSet<String> pushTokens = new LinkedHashSet<>();
    final List<JsonObject> sentComments = new ArrayList<>();
    final List<ApiStandIn.Vote> votes = new ArrayList<>();
    private long nextCommentId;

    ApiData(Path dir) throws IOException {
        setup = read(dir, "setup.json").getAsJsonObject();
        articles = list(read(dir, "articles.json"));
        home = list(read(dir, "home.json"));
        tags = list(read(dir, "tags.json"));
        galleries = list(read(dir, "galleries.json"));
        comments = list(read(dir, "comments.json"));
        breaking = list(read(dir, "breaking_news.json"));
        JsonObject video = read(dir, "video.json").getAsJsonObject();
        shows = list(video.get("shows"));
        episodes = list(video.get("episodes"));
        liveTv = list(video.get("live_tv"));
        liveTvBreaking = list(video.get("live_tv_breaking"));
        pages = read(dir, "pages.json").getAsJsonObject();
        tvGuide = read(dir, "tv_guide.json").getAsJsonObject();
        nextCommentId = comments.stream().mapToLong(c -> c.get("id").getAsLong()).max().orElse(0) + 1;
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        array.getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The JSON answer of /api-v2/{endpoint}. */
    synchronized JsonObject answer(String endpoint, Map<String, String> q, Map<String, String> form,
                                   Map<String, String> headers) {
        switch (endpoint) {
            case "setup": return setup();
            case "custom_page": return customPage(q);
            case "article_list": return articleList(q);
            case "article": return single(q, false);
            case "flashnews": return single(q, true);
            case "article_analytics": return obj("analytics", articleAnalytics(article(longParam(q, "id", null), false), "article"));
            case "gallery": return gallery(q);
            case "notification_list": return notification();
            case "comments_list": return commentsList(q);
            case "comments_send": return commentsSend(form);
            case "comments_vote": return commentsVote(q, headers);
            case "push_notification_register": return pushRegister(q);
            case "push_notification_unregister": return pushUnregister(q);
            case "live_tv": return liveTv();
            case "show_list": return showList(q);
            case "episode_list": return episodeList(q);
            case "amtv_list": return amtvList(q);
            case "live_tv_breaking": return obj("status", status("live_tv_breaking", "Uživo", 0, 25, liveTvBreaking.size()),
                    "live_tv_breaking", array(liveTvBreaking));
            default: throw new ApiError(404, "Unknown endpoint " + endpoint);
        }
    }

    // ------------------------------------------------------------------------------------------ common

    private JsonObject setup() {
        JsonObject s = clean(setup).getAsJsonObject();
        if (!liveTvBreaking.isEmpty()) s.add("live_tv_breaking", clean(liveTvBreaking.get(0)));
        return s;
    }

    private JsonObject customPage(Map<String, String> q) {
        String key = required(q, "page");
        if (!pages.has(key)) throw new ApiError(404, "Unknown page " + key);
        JsonObject page = pages.getAsJsonObject(key);
        return obj("text", page.get("text"), "analytics", analytics("custom_page", str(page, "title")));
    }

    private JsonObject notification() {
        JsonObject last = breaking.stream().max(Comparator.comparingLong(b -> time(b, "time_sent"))).orElse(null);
        return obj("notification", last == null ? JsonNull.INSTANCE : clean(last),
                "status", status("notification_list", "Obaveštenja", 0, 1, last == null ? 0 : 1));
    }

    // ------------------------------------------------------------------------------------------ articles

    private JsonObject articleList(Map<String, String> q) {
        String type = q.getOrDefault("type", "newest"); // no type (an article opened from a link): the newest
        Long typeId = longParam(q, "type_id", null);
        int page = Math.max(0, intParam(q, "page", 0)), perPage = perPage(q, 20);
        Predicate<JsonObject> regular = a -> !bool(a, "_flash");
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject a) -> time(a, "date")).reversed();
        List<JsonObject> found;
        String pageName;
        JsonObject category = null;
        switch (type) {
            case "home":
                found = home.stream().map(h -> h.has("item") ? h.getAsJsonObject("item")
                        : article(h.get("article").getAsLong(), false)).collect(Collectors.toList());
                pageName = "Početna";
                break;
            case "newest": found = filter(regular, newest); pageName = "Najnovije"; break;
            case "mostread": found = filter(regular, byLong("_views")); pageName = "Najčitanije"; break;
            case "mostshared": found = filter(regular, byLong("num_social")); pageName = "Popularno"; break;
            case "gallery": found = filter(a -> a.has("_gallery_id"), newest); pageName = "Galerije"; break;
            case "flashnews": found = filter(a -> bool(a, "_flash"), newest); pageName = "Brze vesti"; break;
            case "category":
            case "stil":
                long cid = "stil".equals(type) ? setup.get("_stil_category_id").getAsLong() : need(typeId, "type_id");
                category = category(cid);
                found = filter(regular.and(a -> a.get("category_id").getAsLong() == cid), newest);
                pageName = str(category, "name");
                break;
            case "subcategory":
                long sid = need(typeId, "type_id");
                pageName = str(subcategory(sid), "name");
                found = filter(regular.and(a -> a.has("subcategory_id") && a.get("subcategory_id").getAsLong() == sid), newest);
                break;
            case "tag":
                long tid = need(typeId, "type_id");
                pageName = str(find(tags, tid, "tag"), "tag");
                found = filter(regular.and(a -> tagIds(a).contains(tid)), newest);
                break;
            case "search":
                String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
                pageName = q.getOrDefault("query", "");
                found = query.isEmpty() ? List.of() : filter(regular.and(a -> searchText(a).contains(query)), newest);
                break;
            default:
                throw new ApiError(400, "Unknown article list type " + type);
        }
        JsonObject out = obj("articles", array(page(found, page, perPage).stream().map(this::articleOut).collect(Collectors.toList())),
                "status", status(type, pageName, page, perPage, found.size()),
                "analytics", analytics(type, pageName));
        if (page == 0 && "home".equals(type)) out.add("kurir_tv_widget", tvWidget());
        if (page == 0 && category != null && category.has("_tv_show_id")) {
            JsonObject show = find(shows, category.get("_tv_show_id").getAsLong(), "show");
            out.add("tv_show_widget", obj("title", show.get("title"), "route", "show", "image", show.get("image_wd-s"),
                    "show_after_article", 3, "show_id", show.get("id"),
                    "episodes", episodesOut(page(showEpisodes(show.get("id").getAsLong()), 0, 5), null)));
        }
        return out;
    }

    private JsonObject single(Map<String, String> q, boolean flash) {
        JsonObject a = article(longParam(q, "id", null), flash);
        long id = a.get("id").getAsLong();
        List<JsonObject> articleTags = new ArrayList<>();
        tagIds(a).forEach(t -> articleTags.add(find(tags, t, "tag")));
        List<JsonObject> related = flash ? List.of() : page(filter(o -> !bool(o, "_flash") && o.get("id").getAsLong() != id
                && o.get("category_id").getAsLong() == a.get("category_id").getAsLong(),
                Comparator.comparing((JsonObject o) -> !o.get("subcategory_id").equals(a.get("subcategory_id")))
                        .thenComparing(Comparator.comparingLong((JsonObject o) -> time(o, "date")).reversed())), 0, 4);
        return obj("article", articleOut(a), "tags", array(articleTags),
                "related", array(related.stream().map(this::articleOut).collect(Collectors.toList())));
    }

    private JsonObject gallery(Map<String, String> q) {
        JsonObject g = find(galleries, longParam(q, "id", null), "gallery");
        JsonObject a = article(g.get("_article_id").getAsLong(), false);
        return obj("images", clean(g.get("images")), "analytics", articleAnalytics(a, "gallery"));
    }

    /** An article of the data set as the app reads it: own keys dropped, counts computed. */
    JsonObject articleOut(JsonObject a) {
        JsonObject o = clean(a).getAsJsonObject();
        if (!o.has("id") || o.get("type") == null || !"article".equals(o.get("type").getAsString())) return o;
        long id = o.get("id").getAsLong();
        o.addProperty("num_comments", comments.stream().filter(c -> c.get("_article_id").getAsLong() == id).count());
        if (a.has("_gallery_id")) {
            o.addProperty("has_gallery", true);
            o.addProperty("num_gallery", find(galleries, a.get("_gallery_id").getAsLong(), "gallery").getAsJsonArray("images").size());
        }
        if (!o.has("url")) o.addProperty("url", "{base}/api-v2/article_html?id=" + id);
        if (!o.has("short_url")) o.addProperty("short_url", o.get("url").getAsString());
        o.addProperty("base_url", "{base}/");
        return o;
    }

    JsonObject article(Long id, boolean flashOnly) {
        JsonObject a = find(articles, need(id, "id"), "article");
        if (flashOnly && !bool(a, "_flash")) throw new ApiError(404, "No flash news " + id);
        return a;
    }

    JsonObject category(long id) {
        for (JsonElement c : setup.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        throw new ApiError(404, "No category " + id);
    }

    JsonObject subcategory(long id) {
        for (JsonElement c : setup.getAsJsonArray("categories"))
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategories"))
                if (s.getAsJsonObject().get("id").getAsLong() == id) return s.getAsJsonObject();
        throw new ApiError(404, "No subcategory " + id);
    }

    String tagName(long id) {
        return str(find(tags, id, "tag"), "tag");
    }

    private String searchText(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"preheading", "heading", "lead", "text"}) if (a.has(k)) sb.append(a.get(k)).append(' ');
        tagIds(a).forEach(t -> sb.append(tagName(t)).append(' '));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    static List<Long> tagIds(JsonObject a) {
        List<Long> ids = new ArrayList<>();
        if (a.has("_tags")) a.getAsJsonArray("_tags").forEach(t -> ids.add(t.getAsLong()));
        return ids;
    }

    private JsonObject articleAnalytics(JsonObject a, String pageType) {
        JsonObject an = analytics(pageType, str(a, "heading"));
        OffsetDateTime date = OffsetDateTime.parse(a.get("date").getAsString(), DATE);
        an.addProperty("article_id_dl", a.get("id").getAsString());
        an.addProperty("date_dl", date.toLocalDate().toString());
        an.addProperty("time_dl", date.toLocalTime().toString());
        an.addProperty("author_dl", "Redakcija");
        an.addProperty("category_dl", str(category(a.get("category_id").getAsLong()), "name"));
        if (a.has("subcategory_id")) an.addProperty("subcategory_dl", str(subcategory(a.get("subcategory_id").getAsLong()), "name"));
        an.addProperty("locked_dl", "false");
        return an;
    }

    // ------------------------------------------------------------------------------------------ comments

    private JsonObject commentsList(Map<String, String> q) {
        JsonObject a = article(longParam(q, "id", null), false);
        long id = a.get("id").getAsLong();
        String sort = q.getOrDefault("sort", "threaded"), order = q.getOrDefault("order", "desc");
        int page = Math.max(0, intParam(q, "page", 0)), perPage = perPage(q, 25);
        if (!order.equals("asc") && !order.equals("desc")) throw new ApiError(400, "Unknown order " + order);
        List<JsonObject> mine = comments.stream().filter(c -> c.get("_article_id").getAsLong() == id).collect(Collectors.toList());
        Comparator<JsonObject> byTime = Comparator.comparingLong((JsonObject c) -> time(c, "date"))
                .thenComparingLong(c -> c.get("id").getAsLong());
        Comparator<JsonObject> cmp;
        switch (sort) {
            case "time": case "threaded": cmp = byTime; break;
            case "plus": cmp = Comparator.comparingLong((JsonObject c) -> c.get("vote_p").getAsLong()).thenComparing(byTime); break;
            case "minus": cmp = Comparator.comparingLong((JsonObject c) -> c.get("vote_n").getAsLong()).thenComparing(byTime); break;
            default: throw new ApiError(400, "Unknown sort " + sort);
        }
        if (order.equals("desc")) cmp = cmp.reversed();
        List<JsonObject> sorted;
        if (sort.equals("threaded")) {
            // Threads in the asked order; inside a thread the replies follow their root oldest first.
            sorted = new ArrayList<>();
            for (JsonObject root : mine.stream().filter(c -> c.get("rrid").getAsLong() == 0).sorted(cmp).collect(Collectors.toList())) {
                sorted.add(root);
                long rootId = root.get("id").getAsLong();
                mine.stream().filter(c -> c.get("rrid").getAsLong() == rootId).sorted(byTime).forEach(sorted::add);
            }
        } else {
            sorted = mine.stream().sorted(cmp).collect(Collectors.toList());
        }
        return obj("status", status("comments", str(a, "heading"), page, perPage, sorted.size()),
                "analytics", analytics("comments", str(a, "heading")),
                "comments", clean(array(page(sorted, page, perPage))),
                "article", articleOut(a));
    }

    private JsonObject commentsSend(Map<String, String> form) {
        JsonObject a = article(longParam(form, "id", null), false);
        if (!bool(a, "comments")) throw new ApiError(403, "Komentari su isključeni za ovaj članak");
        String name = form.getOrDefault("name", "").trim(), text = form.getOrDefault("text", "").trim();
        if (name.isEmpty() || text.isEmpty()) throw new ApiError(400, "Ime i tekst komentara su obavezni");
        long rid = longParam(form, "rid", 0L), rrid = 0L;
        if (rid != 0) {
            JsonObject parent = find(comments, rid, "comment");
            if (parent.get("_article_id").getAsLong() != a.get("id").getAsLong()) throw new ApiError(400, "Comment " + rid + " is not on this article");
            // Filed under the answered comment's thread root (the sent rrid is the answered comment itself).
            rrid = parent.get("rrid").getAsLong() != 0 ? parent.get("rrid").getAsLong() : rid;
        }
        JsonObject c = obj("id", nextCommentId++, "_article_id", a.get("id"), "name", name,
                "date", OffsetDateTime.now().format(DATE), "text", text, "vote_p", 0, "vote_n", 0,
                "reply", rid != 0, "rid", rid, "rrid", rrid, "device", "android");
        comments.add(c);
        sentComments.add(c);
        return obj("message", "Komentar je poslat.", "comment_id", c.get("id"));
    }

    private JsonObject commentsVote(Map<String, String> q, Map<String, String> headers) {
        JsonObject c = find(comments, longParam(q, "id", null), "comment");
        String type = required(q, "type");
        if (!type.equals("plus") && !type.equals("minus")) throw new ApiError(400, "Unknown vote type " + type);
        String key = type.equals("plus") ? "vote_p" : "vote_n";
        c.addProperty(key, c.get(key).getAsLong() + 1);
        votes.add(new ApiStandIn.Vote(c.get("id").getAsLong(), type, headers.get("secretsauce"),
                headers.get("secretformula"), headers.get("secretkey")));
        return obj("vote_p", c.get("vote_p"), "vote_n", c.get("vote_n"), "message", "ok");
    }

    // ------------------------------------------------------------------------------------------ push

    private JsonObject pushRegister(Map<String, String> q) {
        if (q.containsKey("new_token") || q.containsKey("old_token")) {
            String newToken = required(q, "new_token");
            pushTokens.remove(required(q, "old_token"));
            pushTokens.add(newToken);
            return obj("message", "updated");
        }
        pushTokens.add(required(q, "token"));
        return obj("message", "saved");
    }

    private JsonObject pushUnregister(Map<String, String> q) {
        pushTokens.remove(required(q, "token"));
        return obj("message", "unregistred");
    }

    // ------------------------------------------------------------------------------------------ video

    private JsonObject liveTv() {
        List<JsonObject> widgetShows = new ArrayList<>();
        for (JsonObject s : shows) {
            JsonObject w = clean(s).getAsJsonObject();
            w.add("episodes", episodesOut(page(showEpisodes(s.get("id").getAsLong()), 0, 3), null));
            widgetShows.add(w);
        }
        return obj("live_tv", clean(array(liveTv)), "shows", clean(array(shows)), "kurir_tv_widget", tvWidget(),
                "shows_widget", array(widgetShows), "status", status("live_tv", "Uživo", 0, 25, liveTv.size()),
                "analytics", analytics("live_tv", "TV uživo"));
    }

    private JsonObject tvWidget() {
        return obj("amtv_newest", episodesOut(page(amtv("newest"), 0, 10), "newest"),
                "amtv_most_viewed", episodesOut(page(amtv("most_viewed"), 0, 10), "most_viewed"));
    }

    private JsonObject showList(Map<String, String> q) {
        int page = Math.max(0, intParam(q, "page", 0)), perPage = perPage(q, 25);
        return obj("shows", clean(array(page(shows, page, perPage))), "status", status("show_list", "Emisije", page, perPage, shows.size()),
                "analytics", analytics("show_list", "Emisije"));
    }

    private JsonObject episodeList(Map<String, String> q) {
        Long showId = longParam(q, "show_id", null), id = longParam(q, "id", null);
        int page = Math.max(0, intParam(q, "page", 0)), perPage = perPage(q, 25);
        if (showId == null && id != null) showId = find(episodes, id, "episode").get("show_id").getAsLong();
        JsonObject show = showId == null ? null : find(shows, showId, "show");
        List<JsonObject> found = show == null ? amtv("newest") : showEpisodes(showId);
        String title = show == null ? "Epizode" : str(show, "title");
        JsonObject out = obj("episodes", episodesOut(page(found, page, perPage), null),
                "status", status("episode_list", title, page, perPage, found.size()), "analytics", analytics("episode_list", title));
        if (show != null) out.add("show", clean(show));
        return out;
    }

    private JsonObject amtvList(Map<String, String> q) {
        String type = required(q, "amtv_type");
        int page = Math.max(0, intParam(q, "page", 0)), perPage = perPage(q, 25);
        List<JsonObject> found = amtv(type);
        String title = type.equals("newest") ? "Najnovije" : "Najgledanije";
        return obj("amtv_episodes", episodesOut(page(found, page, perPage), type),
                "status", status("amtv_list", title, page, perPage, found.size()), "analytics", analytics("amtv_list", title));
    }

    private List<JsonObject> amtv(String type) {
        switch (type) {
            case "newest": return filter(episodes, e -> true, Comparator.comparingLong((JsonObject e) -> time(e, "_date")).reversed());
            case "most_viewed": return filter(episodes, e -> true, byLong("_views"));
            default: throw new ApiError(404, "Unknown amtv_type " + type);
        }
    }

    private List<JsonObject> showEpisodes(long showId) {
        return filter(episodes, e -> e.get("show_id").getAsLong() == showId,
                Comparator.comparingLong((JsonObject e) -> time(e, "_date")).reversed().thenComparing(byLong("id")));
    }

    /** Episodes as sent; show_type names the list (newest / most_viewed) an episode came from. */
    private JsonArray episodesOut(List<JsonObject> list, String showType) {
        JsonArray out = new JsonArray();
        for (JsonObject e : list) {
            JsonObject o = clean(e).getAsJsonObject();
            if (showType != null) o.addProperty("show_type", showType);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------ helpers

    /** The paging block: pages count from 0; next_page is 0 when there is none, as the app's models expect. */
    private JsonObject status(String type, String pageName, int page, int perPage, int total) {
        int lastPage = total == 0 ? 0 : (total - 1) / perPage;
        boolean hasNext = page < lastPage;
        return obj("page", type, "page_name", pageName, "per_page", perPage, "current_page", page,
                "next_page", hasNext ? page + 1 : 0, "has_next_page", hasNext, "setup_version", setup.get("setup_version"),
                "article_number", total, "last_page", lastPage);
    }

    private JsonObject analytics(String pageType, String title) {
        return obj("page_type_dl", pageType, "page_title", title, "hostname", "127.0.0.1", "firebaseScreenClass", pageType);
    }

    static <T> List<T> page(List<T> list, int page, int perPage) {
        int from = (int) Math.min((long) page * perPage, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + perPage, list.size())));
    }

    private List<JsonObject> filter(Predicate<JsonObject> p, Comparator<JsonObject> order) {
        return filter(articles, p, order);
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p, Comparator<JsonObject> order) {
        return list.stream().filter(p).sorted(order).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> byLong(String key) {
        return Comparator.comparingLong((JsonObject o) -> o.has(key) ? o.get(key).getAsLong() : 0).reversed()
                .thenComparingLong(o -> o.get("id").getAsLong());
    }

    static JsonObject find(List<JsonObject> list, Long id, String what) {
        for (JsonObject o : list) if (o.get("id").getAsLong() == need(id, "id")) return o;
        throw new ApiError(404, "No " + what + " " + id);
    }

    static long time(JsonObject o, String key) {
        return OffsetDateTime.parse(o.get(key).getAsString(), DATE).toInstant().toEpochMilli();
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long need(Long value, String name) {
        if (value == null) throw new ApiError(400, "Missing " + name);
        return value;
    }

    private static String required(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, "Missing " + name);
        return v;
    }

    private static int perPage(Map<String, String> q, int def) {
        int n = intParam(q, "per_page", def);
        return n <= 0 ? def : Math.min(n, 100);
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        Long v = longParam(q, name, null);
        return v == null ? def : v.intValue();
    }

    private static Long longParam(Map<String, String> q, String name, Long def) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Bad " + name + ": " + v);
        }
    }

    /** A deep copy without the stand-in's own "_" keys. */
    static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), clean(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(clean(x)));
            return a;
        }
        return e;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static final Gson GSON = new Gson();

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
