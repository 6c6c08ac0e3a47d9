/*
 * Stand-in for the app's REST API server (the real one can't be reached), for tests and the start command.
 * Replaces the API hosts the app's code names (newsportal/portal/api-host .../api-v2/ and the video analytics host):
 * a setting rewrites their scheme+host+port to baseUrl() and keeps the path. Binds 127.0.0.1 only.
 *   /api-v2/<endpoint>        JSON answers computed from the data set (ApiData)
 *   /api-v2/article_html, /api-v2/tv_guide, /page/<key>   HTML (HtmlPages)
 *   /                         the site's front page, where a module sets one (setHome), else 404
 *   /img/<name>.png           a small solid-colour PNG made in memory, colour and shape from the name
 *   /video/<name>.mp4         a short silent clip (16-bit PCM WAV) made in memory, for the video players
 *   /video/<n>.m3u8           a live HLS stream of silence whose window moves on with time (LiveStream), and its
 *                             segments /video/<n>-init.m4s, /video/<n>-<seq>.m4s
 *   /analytics/..., /moa/..., /event (the video player's MOA events)  any call recorded (method, path, query, body)
 *                             and answered 200 {}
 * Every request is kept in the request log. The data set is read from the folder given by the system property
 * stubserver.data, else stubs/server/data under the working directory or its parent.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class ApiStandIn {
    /** One request as received: headers have lower-case names, query and body are raw. */
    public record Call(String method, String path, String query, String body, Map<String, String> headers) {}

    /** One comment vote with the three secret headers the app sends. */
    public record Vote(long commentId, String type, String secretSauce, String secretFormula, String secretKey) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final ApiData data;
    private final HtmlPages html;
    private final List<Call> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final List<Call> analytics = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private volatile HttpHandler home;
    private final Filter logFilter = new Filter() {
        @Override
        public void doFilter(HttpExchange ex, Chain chain) throws IOException {
            byte[] body = ex.getRequestBody().readAllBytes();
            ex.setStreams(new ByteArrayInputStream(body), null);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
            requestLog.add(new Call(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    new String(body, StandardCharsets.UTF_8), Collections.unmodifiableMap(headers)));
            chain.doFilter(ex);
        }

        @Override
        public String description() {
            return "request log";
        }
    };

    private ApiStandIn(int port) throws IOException {
        data = new ApiData(dataDir());
        html = new HtmlPages(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        addContext("/", ex -> {
            if (home != null && ex.getRequestURI().getPath().equals("/")) home.handle(ex);
            else send(ex, 404, "application/json", "{\"message\":\"Not found\"}");
        });
        addContext("/api-v2/", this::api);
        addContext("/page/", ex -> sendHtml(ex, html.page(ex.getRequestURI().getPath().substring("/page/".length()))));
        addContext("/img/", this::image);
        addContext("/video/", this::video);
        addContext("/analytics/", this::analytics);
        addContext("/moa/", this::analytics);
        addContext("/event", this::analytics);
    }

    /** Starts the server on 127.0.0.1 at the port (0 = any free port). */
    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn s = new ApiStandIn(port);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets the handler of the front page, "/" alone (the code's site addresses keep their path there). */
    public void setHome(HttpHandler h) {
        home = h;
    }

    /** Adds a handler for a path prefix (the request log covers it too); a longer prefix wins over /api-v2/. */
    public void addContext(String path, HttpHandler h) {
        HttpContext c = server.createContext(path, ex -> {
            try {
                h.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 500, "application/json", "{\"message\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
            } finally {
                ex.close();
            }
        });
        c.getFilters().add(logFilter);
    }

    public static void main(String[] args) throws Exception {
        ApiStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------- what the server recorded

    /** Push tokens registered now, in order of registration. */
    public List<String> pushTokens() {
        synchronized (data) {
            return new ArrayList<>(data.pushTokens);
        }
    }

    /** Comments received through comments_send, as stored (the "_article_id" key names the article). */
    public List<JsonObject> sentComments() {
        synchronized (data) {
            return data.sentComments.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** All comments of an article (data set and sent ones), as stored. */
    public List<JsonObject> comments(long articleId) {
        synchronized (data) {
            return data.comments.stream().filter(c -> c.get("_article_id").getAsLong() == articleId)
                    .map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** {vote_p, vote_n} of a comment now; null when there is no such comment. */
    public long[] voteCount(long commentId) {
        synchronized (data) {
            return data.comments.stream().filter(c -> c.get("id").getAsLong() == commentId).findFirst()
                    .map(c -> new long[]{c.get("vote_p").getAsLong(), c.get("vote_n").getAsLong()}).orElse(null);
        }
    }

    /** Votes received, in order. */
    public List<Vote> votes() {
        synchronized (data) {
            return new ArrayList<>(data.votes);
        }
    }

    /** Calls received under /analytics/, /moa/ and /event. */
    public List<Call> analyticsEvents() {
        return new ArrayList<>(analytics);
    }

    /** Every request received, in order. */
    public List<Call> requestLog() {
        return new ArrayList<>(requestLog);
    }

    // ---------------------------------------------------------------------------- handlers

    private void api(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring("/api-v2/".length());
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        if (endpoint.equals("article_html")) {
            String id = query.get("id");
            sendHtml(ex, id == null ? null : html.article(id));
            return;
        }
        if (endpoint.equals("tv_guide")) {
            sendHtml(ex, html.tvGuide());
            return;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                ? params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        JsonObject answer;
        int code = 200;
        try {
            answer = data.answer(endpoint, query, form, headers);
        } catch (ApiData.ApiError e) {
            code = e.code;
            answer = ApiData.obj("message", e.getMessage());
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private void analytics(HttpExchange ex) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        analytics.add(new Call(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Collections.unmodifiableMap(headers)));
        send(ex, 200, "application/json", "{}");
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] png = images.computeIfAbsent(name, ApiStandIn::solidPng);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        ex.getResponseBody().write(png);
    }

    private void video(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/video/".length());
        if (name.endsWith(".m3u8")) {
            send(ex, 200, "application/vnd.apple.mpegurl", LiveStream.playlist(name.substring(0, name.length() - ".m3u8".length()), System.currentTimeMillis()));
            return;
        }
        if (name.endsWith(".m4s")) {
            byte[] segment = LiveStream.segment(name);
            ex.getResponseHeaders().set("Content-Type", "audio/mp4");
            ex.sendResponseHeaders(200, segment.length);
            ex.getResponseBody().write(segment);
            return;
        }
        if (!name.endsWith(".mp4")) {
            send(ex, 404, "application/json", "{\"message\":\"Not found\"}");
            return;
        }
        byte[] wav = silentWav(8000, 2);
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, wav.length);
        ex.getResponseBody().write(wav);
    }

    /** A WAV file of silence: mono, 16-bit PCM, the given rate and length. */
    static byte[] silentWav(int sampleRate, int seconds) {
        int dataLength = sampleRate * 2 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + dataLength).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        return b.array();
    }

    /** One colour per name; the shape follows the image keys: wide (ls/wd), portrait (po), square otherwise. */
    static byte[] solidPng(String name) {
        int w = 96, h = 96;
        if (name.contains("-ls") || name.contains("-wd") || name.startsWith("gallery") || name.startsWith("header")) h = 54;
        else if (name.contains("-po")) w = 54;
        float hue = (name.hashCode() & 0xffff) / 65536f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.8f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------- plumbing

    private void sendHtml(HttpExchange ex, String page) throws IOException {
        send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? HtmlPages.notFound(ex.getRequestURI().toString()) : page);
    }

    private void send(HttpExchange ex, int code, String contentType, String text) throws IOException {
        sendText(ex, code, contentType, text.replace("{base}", baseUrl()));
    }

    static void sendText(HttpExchange ex, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Path dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return Path.of(prop);
        Path cwd = Path.of("").toAbsolutePath();
        for (Path p : new Path[]{cwd.resolve("stubs/server/data"), cwd.resolveSibling("stubs/server/data")})
            if (Files.isDirectory(p)) return p;
        throw new IllegalStateException("No stubs/server/data under " + cwd + " or its parent; set -Dstubserver.data");
    }
}
