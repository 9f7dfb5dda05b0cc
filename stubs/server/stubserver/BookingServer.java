/*
 * Stand-in for the booking server ("sherbook") the app talks to, which is not available here.
 * A small working server on the JDK's com.sun.net.httpserver, listening on 127.0.0.1 only, that
 * keeps its state in memory (ServerState) and computes every answer from the request and that
 * state. Point the app at getUrl() through its WORKING_SERVER_URI setting; the app appends
 * "/sherbook" and the Retrofit paths of its *RestService interfaces.
 *
 * API for handler writers:
 *  - each area is a class with `static void register(Router r, ServerState s)` that calls
 *    r.post("/area/method", call -> ...) (or r.get("/prefix/", call -> new Router.Raw(...)));
 *  - a handler gets a Router.Call: call.body (the parsed JSON body, {} when empty), call.query,
 *    call.headers (lower-case names), call.session (JSESSIONID cookie session), call.state,
 *    call.customer() / customer(type) / customers() / retail() resolve who is calling (the
 *    "token" header for retail, the session for corporate and anonymous logins);
 *  - it returns a JsonObject built with Json.ok() / Json.status("NAME", message) plus fields;
 *    Json.obj(...) and Json.date(...) write dates as "dd/MM/yyyy HH:mm", UUIDs as strings;
 *  - handlers run one at a time (synchronised on the ServerState); HTTP is always 200 for a
 *    known path (business errors go in "status"), 404 for an unknown one, 500 if a handler throws,
 *    and the status ServerState.refuseOnce holds for a path, once.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookingServer {

    /** The app's endpoint suffix (ClientRestManager: working server URI + "/sherbook"). */
    public static final String PREFIX = "/sherbook";
    public static final String SESSION_COOKIE = "JSESSIONID";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final ServerState state;
    private volatile boolean logging = Boolean.getBoolean("stubserver.log");

    private BookingServer(int port) throws IOException {
        state = new ServerState();
        state.logSms = logging;
        AccountHandlers.register(router, state);
        AddressHandlers.register(router, state);
        BookingHandlers.register(router, state);
        PaymentHandlers.register(router, state);
        CustomerCareHandlers.register(router, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static BookingServer start(int port) {
        try {
            BookingServer s = new BookingServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the booking server on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's server setting (WORKING_SERVER_URI), e.g. "http://127.0.0.1:41234". */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public ServerState getState() {
        return state;
    }

    public Router getRouter() {
        return router;
    }

    /** Prints each request path and reply status to stderr. */
    public void setLogging(boolean logging) {
        this.logging = logging;
        state.logSms = logging;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BookingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.setLogging(true);
        System.out.println(s.getUrl());
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(PREFIX + "/")) {
                send(ex, 404, "text/plain", ("unknown path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = URLDecoder.decode(path.substring(PREFIX.length()), "UTF-8");
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            synchronized (state) {
                ServerState.Session session = session(ex);
                Integer refused = state.refuseOnce.remove(path);
                if (refused != null) {
                    log(method, path, body, String.valueOf(refused));
                    send(ex, refused, "text/plain", ("refused " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Router.Call call = new Router.Call(state, Json.parse(body), path,
                        query(ex.getRequestURI()), headers, session);
                if ("POST".equals(method) && router.posts.containsKey(path)) {
                    JsonObject reply = router.posts.get(path).handle(call);
                    log(method, path, body, reply == null ? "null" : Json.str(reply, "status"));
                    send(ex, 200, "application/json; charset=UTF-8",
                            Json.GSON.toJson(reply == null ? Json.ok() : reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if ("GET".equals(method)) {
                    for (Map.Entry<String, Router.RawHandler> e : router.gets.entrySet()) {
                        if (path.startsWith(e.getKey())) {
                            call.pathRest = path.substring(e.getKey().length());
                            Router.Raw raw = e.getValue().handle(call);
                            log(method, path, "", raw == null || raw.bytes == null ? "404" : raw.contentType);
                            if (raw == null || raw.bytes == null) {
                                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                            } else {
                                send(ex, 200, raw.contentType, raw.bytes);
                            }
                            return;
                        }
                    }
                }
                log(method, path, body, "404");
                send(ex, 404, "text/plain", ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The session of the JSESSIONID cookie; a new one (and its Set-Cookie) when absent or unknown. */
    private ServerState.Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                        ServerState.Session s = state.sessions.get(kv[1]);
                        if (s != null) return s;
                    }
                }
            }
        }
        ServerState.Session s = new ServerState.Session();
        state.sessions.put(s.id, s);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            try {
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private void log(String method, String path, String body, String result) {
        if (logging) System.err.println("[stubserver] " + method + " " + path + " " + body + " -> " + result);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
