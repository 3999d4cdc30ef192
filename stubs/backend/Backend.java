// Stand-in backend: a small HTTP server on this machine for the app's hosts (api.example, core.example,
// mall.example, the app.example hosts). The app reaches it through the JVM's HTTP proxy setting, so the URLs
// in the code stay as written. Every answer is the app's envelope {code, msg, data}, computed from the state below.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** A broken rule: answered with its code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(1, msg);
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    /** One request: its host, path, query and form fields, files and token. */
    public class Req {
        public final String host;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;
        public com.sun.net.httpserver.Headers headers;

        Req(String host, String path, String token) {
            this.host = host;
            this.path = path;
            this.token = token;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public long num(String name, long def) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of the token; an unknown token ends the session (code 8888). */
        public State.User user() {
            State.User u = state.byToken(token);
            if (u == null) throw new Fail(8888, "登录已失效，请重新登录");
            return u;
        }
    }

    private static Backend instance;
    public final State state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastServed;
    /** The URI of each request served, query included, as a server's access log keeps it. */
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    private Backend(State state) {
        this.state = state;
    }

    /** Starts the stand-in once, on a free port of this machine, and points the JVM's HTTP proxy at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                Backend b = new Backend(State.load(new File("stubs/backend/data.json")));
                Routes.register(b);
                b.server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
                b.server.createContext("/", b::serve);
                b.server.start();
                instance = b;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** path is host + "/" + path, e.g. "api.example/api/user/info". A handler that returns bytes answers them as they are (an image). */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public Handler route(String path) {
        return routes.get(path);
    }

    /** Milliseconds since the last answer; 0 while a request is being answered. */
    public long quietFor() {
        return inFlight.get() > 0 ? 0 : System.currentTimeMillis() - lastServed;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        served.add(uri.toString());
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        String path = uri.getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        Req req = new Req(host, path, ex.getRequestHeaders().getFirst("token"));
        req.headers = ex.getRequestHeaders();
        parseQuery(uri.getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=", ""), req);
        } else if (type != null && type.contains("json") && body.length > 0) {
            JsonObject o = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            o.entrySet().forEach(e -> req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
        Map<String, Object> envelope = new HashMap<>();
        Handler handler = routes.get(host + "/" + path);
        int status = 200;
        if (req.token != null && !req.token.isEmpty() && state.byToken(req.token) == null) {
            envelope.put("code", 8888);
            envelope.put("msg", "登录已失效，请重新登录");
        } else if (handler == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no such endpoint: " + host + "/" + path);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = handler.handle(req);
                }
                if (data instanceof byte[]) {
                    send(ex, 200, URLConnection.guessContentTypeFromStream(new ByteArrayInputStream((byte[]) data)), (byte[]) data);
                    return;
                }
                envelope.put("code", 0);
                envelope.put("msg", "成功");
                envelope.put("data", data);
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
            }
        }
        send(ex, status, "application/json; charset=utf-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                req.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String readFile(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
