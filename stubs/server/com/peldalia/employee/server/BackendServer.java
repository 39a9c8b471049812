/*
 * Stand-in for the app's backend (the property-management staff API behind ApiConfig.URL), which
 * can't be had. A small loopback HTTP server (JDK HttpServer + Gson) that serves every
 * RetrofitService endpoint with real in-memory state loaded from seed.json. Envelope
 * {"code":200,"msg":"...","data":...}; code 666 = missing or unknown token on a staff endpoint.
 */
package com.peldalia.employee.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One endpoint: returns the envelope's data (a JsonElement, a String, a number or null). */
    interface Handler {
        Object handle(Req r);
    }

    /** An answer with a code other than 200. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** A request as RequestInterceptor sends it: POST, JSON body, query in the URL, or multipart. */
    static class Req {
        String path;
        String base;
        Map<String, String> query = new HashMap<>();
        JsonElement body = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject user;

        String str(String key) {
            if (body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(key);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return query.get(key);
        }

        int num(String key, int def) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String key, String msg) {
            String s = str(key);
            if (s == null || s.trim().isEmpty()) {
                throw fail(msg);
            }
            return s;
        }

        JsonArray arr(String key) {
            JsonElement e = key == null ? body : body.isJsonObject() ? body.getAsJsonObject().get(key) : null;
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    private BackendServer() {
        store.register(routes);
        new Orders(store).register(routes);
    }

    /** Starts one server listening on every given port (0 = any free port) of the loopback address. */
    public static BackendServer start(int... ports) {
        BackendServer b = new BackendServer();
        try {
            for (int p : ports) {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p), 0);
                s.createContext("/", b::exchange);
                s.start();
                b.servers.add(s);
            }
        } catch (IOException e) {
            b.stop();
            throw new UncheckedIOException(e);
        }
        return b;
    }

    /** The port of the first listener. */
    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    /** A copy of state that no endpoint reads back (tests): the store's list of this name, e.g. "acsLogs". */
    public JsonArray state(String name) {
        synchronized (store) {
            try {
                return ((JsonArray) Store.class.getDeclaredField(name).get(store)).deepCopy();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(name, e);
            }
        }
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    public static void main(String[] args) {
        BackendServer b = start(1000, 32700);
        System.out.println("BackendServer listening on 127.0.0.1:1000 and 127.0.0.1:32700 ("
                + b.routes.size() + " endpoints)");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(6));
                }
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, contentType(path));
                return;
            }
            if (path.matches("app/\\w+\\.html")) { // the web pages the app opens: user agreement, privacy policy
                byte[] page;
                try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
                    page = in == null ? new byte[0] : in.readAllBytes();
                }
                send(ex, page.length == 0 ? 404 : 200, page, "text/html;charset=UTF-8");
                return;
            }
            JsonObject env = new JsonObject();
            JsonElement data;
            try {
                Req r = parse(ex, path);
                Handler h = routes.get(path);
                if (h == null) {
                    throw new Fail(404, "接口不存在: " + path);
                }
                synchronized (store) {
                    r.user = store.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
                    if (r.user == null && path.startsWith("app/api/staff/")) {
                        throw new Fail(666, "登录已过期，请重新登录");
                    }
                    data = GSON.toJsonTree(h.handle(r));
                }
                env.addProperty("code", 200);
                env.addProperty("msg", "操作成功");
                env.add("data", data);
            } catch (Fail f) {
                env = new JsonObject();
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                env = new JsonObject();
                env.addProperty("code", 500);
                env.addProperty("msg", "服务器异常: " + e);
            }
            send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                r.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && m.find()) {
            r.files = multipart(raw, m.group(1));
        } else if (raw.length > 0) {
            try {
                r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Fail(400, "请求数据格式错误");
            }
        }
        return r;
    }

    /** File parts of a multipart/form-data body: file name -> content. */
    private static Map<String, byte[]> multipart(byte[] b, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                String name = fn.group(1);
                while (parts.containsKey(name)) {
                    name = "1" + name;
                }
                parts.put(name, Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2)));
            }
            i = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
