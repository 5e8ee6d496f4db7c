// Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 answering the app's API from stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's API at the root (GET /poetry/finaAuth?...), parameters as query or form fields, and
 * the static files under /resources/ with Range support. Users, collections and orders live in
 * memory for the life of the instance.
 */
public final class PoemServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Pattern STATIC = Pattern.compile("(font|fontimg|img|ad)/[\\w.-]+|default\\.png");

    private final PoemStore store = new PoemStore();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private PoemServer(int port) throws IOException {
        routes.put("GET /poetry/finaAuth", store::finaAuth);
        routes.put("GET /poetry/findAll", store::findAll);
        routes.put("GET /poetry/findAllLike", store::findAllLike);
        routes.put("GET /poetry/randPoetryByType", store::randPoetryByType);
        routes.put("GET /theme/findAll", store::themes);
        routes.put("GET /fonts/findAll", store::fonts);
        routes.put("GET /color/findAll", store::colors);
        routes.put("GET /ad/findList", store::ads);
        routes.put("POST /collect/save", store::collectSave);
        routes.put("DELETE /collect/delete", store::collectDelete);
        routes.put("GET /collect/findOne", store::collectFindOne);
        routes.put("GET /collect/findAllPage", store::collectPage);
        routes.put("POST /user/alipay", store::alipay);
        routes.put("POST /user/AliPaySuccess", store::aliPaySuccess);
        routes.put("GET /pay/findList", store::payList);
        routes.put("POST /user/login", store::login);
        routes.put("POST /user/thirdLogin", store::thirdLogin);
        routes.put("POST /user/checkPhone", store::checkPhone);
        routes.put("POST /sms/send", store::sendCode);
        routes.put("POST /sms/verify", store::verifyCode);
        routes.put("POST /user/register", store::register);
        routes.put("POST /user/updatePassword", store::updatePassword);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "poem-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port from the first argument, else system property poems.server.port, else 8080. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("poems.server.port", 8080);
        PoemServer s = start(port);
        System.out.println("Poem server listening on http://127.0.0.1:" + s.port());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static PoemServer start(int port) {
        try {
            return new PoemServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to that phone (also printed as "SMS code for phone: code"), or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** Whether ad/findList answers its ads (the default) or an empty list. */
    public void serveAds(boolean served) {
        store.serveAds(served);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/resources/")) {
                serveFile(ex, path.substring("/resources/".length()));
                return;
            }
            Function<Map<String, String>, Object> route = routes.get(method + " " + path);
            if (route == null) {
                sendJson(ex, 404, PoemStore.bean(-1, "没有这个接口", null));
                return;
            }
            Object body;
            try {
                body = route.apply(params(ex));
            } catch (NumberFormatException e) {
                sendJson(ex, 400, PoemStore.bean(-1, "参数错误", null));
                return;
            }
            sendJson(ex, 200, body);
        } catch (IOException e) {
            // the client went away before the answer was written (e.g. a length probe)
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseInto(p, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseInto(p, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void parseInto(Map<String, String> p, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            p.putIfAbsent(key, value);
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file of the data folder; "Range: bytes=a-b" (b optional, clamped) answers 206. */
    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = STATIC.matcher(name).matches() ? PoemStore.resource(name) : null;
        if (data == null) {
            sendJson(ex, 404, PoemStore.bean(-1, "文件不存在", null));
            return;
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream");
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        int from = 0, to = data.length - 1, status = 200;
        if (m != null && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
            if (start > end) {
                h.set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            from = (int) start;
            to = (int) end;
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, from, to - from + 1);
        }
    }
}
