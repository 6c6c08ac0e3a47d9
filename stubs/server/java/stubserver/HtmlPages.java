/*
 * Stand-in for the app's REST API server, for tests and the start command: the HTML pages the app shows in WebViews,
 * built from the data set. /api-v2/article_html?id= (the article page, see ArticleMapperProvider), /api-v2/tv_guide
 * (TvProgramFragment) and /page/<key> (custom pages and partner links the data set points to).
 * Links inside use the app's own kurir:// routes (article, gallery, comments, image viewer).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.OffsetDateTime;

/**
 * Builds the HTML that ApiStandIn serves for the article page, the TV guide and custom pages,
 * reading the shared ApiData while holding its lock. Every page starts from head(), which adds the
 * escaped title and the fixed style. An unknown article id or page key gives null, and
 * ApiStandIn's sendHtml turns that into a 404 page. Article text paragraphs and page text are
 * appended as stored, without escaping.
 */
final class HtmlPages {
    private static final String STYLE = "<style>body{font-family:sans-serif;margin:12px;color:#212121}"
            + "img{max-width:100%}.pre{color:#d0021b;font-weight:bold}.lead{font-weight:bold}"
            + ".meta{color:#757575;font-size:80%}.now{background:#ffe0e0}td{padding:4px 8px}</style>";

    private final ApiData data;

    HtmlPages(ApiData data) {
        this.data = data;
    }

    /** The article page; null when the id is unknown. */
    String article(String idParam) {
        synchronized (data) {
            JsonObject a;
            try {
                a = data.articleOut(data.article(Long.parseLong(idParam), false));
            } catch (RuntimeException e) {
                return null;
            }
            long id = a.get("id").getAsLong();
            StringBuilder b = head(ApiData.str(a, "heading"));
            b.append("<div class=\"pre\">").append(esc(ApiData.str(a, "preheading"))).append("</div>")
                    .append("<h1>").append(esc(ApiData.str(a, "heading"))).append("</h1>")
                    .append("<div class=\"meta\">").append(OffsetDateTime.parse(a.get("date").getAsString(), ApiData.DATE)
                            .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy. HH:mm"))).append("</div>");
            if (a.has("image_ls")) {
                String img = a.get("image_ls").getAsString();
                b.append("<a href=\"kurir://image-viewer/").append(img).append("\"><img src=\"").append(img).append("\"></a>");
            }
            b.append("<p class=\"lead\">").append(esc(ApiData.str(a, "lead"))).append("</p>");
            if (a.has("text")) for (JsonElement p : a.getAsJsonArray("text")) b.append(p.getAsString());
            JsonObject raw = data.article(id, false);
            if (raw.has("_gallery_id")) b.append("<p><a href=\"kurir://gallery/").append(raw.get("_gallery_id").getAsLong())
                    .append("\">Galerija (").append(a.get("num_gallery").getAsInt()).append(" fotografija)</a></p>");
            if (!ApiData.tagIds(raw).isEmpty()) {
                b.append("<p class=\"meta\">Tagovi:");
                for (long t : ApiData.tagIds(raw)) b.append(" #").append(esc(data.tagName(t)));
                b.append("</p>");
            }
            if (ApiData.bool(a, "comments")) b.append("<p><a href=\"kurir://comments/list/").append(id).append("\">Komentari (")
                    .append(a.get("num_comments").getAsLong()).append(")</a> · <a href=\"kurir://comments/send/").append(id)
                    .append("\">Ostavi komentar</a></p>");
            return b.append("</body></html>").toString();
        }
    }

    /** Today's programme per channel; the show on air now (machine time) is marked. */
    String tvGuide() {
        synchronized (data) {
            StringBuilder b = head(ApiData.str(data.tvGuide, "title"));
            b.append("<h1>").append(esc(ApiData.str(data.tvGuide, "title"))).append("</h1>");
            LocalTime now = LocalTime.now();
            for (JsonElement ch : data.tvGuide.getAsJsonArray("channels")) {
                JsonObject c = ch.getAsJsonObject();
                b.append("<h2>").append(esc(ApiData.str(c, "name"))).append("</h2><table>");
                var items = c.getAsJsonArray("items");
                for (int i = 0; i < items.size(); i++) {
                    LocalTime start = LocalTime.parse(items.get(i).getAsJsonArray().get(0).getAsString());
                    LocalTime end = i + 1 < items.size() ? LocalTime.parse(items.get(i + 1).getAsJsonArray().get(0).getAsString()) : LocalTime.MAX;
                    boolean onAir = !now.isBefore(start) && now.isBefore(end);
                    b.append(onAir ? "<tr class=\"now\">" : "<tr>").append("<td>").append(start).append("</td><td>")
                            .append(esc(items.get(i).getAsJsonArray().get(1).getAsString())).append(onAir ? " (uživo)" : "")
                            .append("</td></tr>");
                }
                b.append("</table>");
            }
            return b.append("</body></html>").toString();
        }
    }

    /** A custom page as HTML; null when the key is unknown. */
    String page(String key) {
        synchronized (data) {
            if (!data.pages.has(key)) return null;
            JsonObject p = data.pages.getAsJsonObject(key);
            return head(ApiData.str(p, "title")).append(ApiData.str(p, "text")).append("</body></html>").toString();
        }
    }

    static String notFound(String what) {
        return head("404").append("<h1>404</h1><p>").append(esc(what)).append("</p></body></html>").toString();
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(title)).append("</title>").append(STYLE).append("</head><body>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
