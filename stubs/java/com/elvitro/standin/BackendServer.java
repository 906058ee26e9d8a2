// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 with its state in memory.
package com.elvitro.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each path to a Handler registered with on(path, handler); a path ending in "/" matches as a prefix.
 * Handlers run one at a time against the Store and return a JSON envelope (answer/ok/fail) or a Raw body.
 */
public class BackendServer {

    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = Store.seeded();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        Accounts.register(this);
        Cities.register(this);
        Profiles.register(this);
        Posts.register(this);
        Hosts.register(this);
        Identities.register(this);
        Demands.register(this);
        Services.register(this);
        Orders.register(this);
        Tabs.register(this);
        Costumes.register(this);
        Styles.register(this);
        Payments.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static JsonObject answer(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(String msg, Object data) {
        return answer(1, msg, data);
    }

    public static JsonObject fail(String msg) {
        return answer(0, msg, null);
    }

    public static Raw raw(int status, String type, byte[] body) {
        return new Raw(status, type, body);
    }

    public static Raw html(int status, String html) {
        return raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Handler route(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Request req = Request.read(ex);
            Handler h = route(req.path);
            Object result;
            if (h == null) {
                result = html(404, "<h3>404 " + req.path + "</h3>");
            } else {
                synchronized (store) {
                    result = h.handle(req);
                }
            }
            out = result instanceof Raw ? (Raw) result
                    : raw(200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            out = raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on " + s.baseUrl());
    }
}
