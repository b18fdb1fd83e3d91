// Stand-in for the app's HTTP backend: a loopback server answering the app's endpoints (state in Backend, data in catalog.json).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves the app's form POSTs (and the same parameters as a query string or GET) on 127.0.0.1.
 * Paths are matched with repeated slashes collapsed and letter case ignored; the host part of the
 * app's URLs is replaced by the system property tianxing.host, so only the path arrives here.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static Backend backend;
    private static String base;

    /** Starts the server once per class loader (again on its first port after stop()) and returns its base URL, "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        return start(base == null ? 0 : java.net.URI.create(base).getPort());
    }

    private static synchronized String start(int port) {
        if (server != null) return base;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            base = "http://127.0.0.1:" + s.getAddress().getPort();
            backend = new Backend(catalog(), base);
            s.createContext("/", BackendServer::handle);
            s.start();
            server = s;
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Forgets every change the app made: the state is built again from the data file, on the same port. */
    public static synchronized void reset() {
        try {
            backend = new Backend(catalog(), base);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in data file unreadable", e);
        }
    }

    private static JsonObject catalog() throws IOException {
        String file = System.getProperty("tianxing.catalog", "stubs/backend/catalog.json");
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The last SMS code sent to the phone for the type ("reg", "reg2", "pwd"), as the user's phone shows it; null if none. */
    public static synchronized String sms(String phone, String type) {
        return backend.sms(phone, type);
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        backend = null;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            String key = path.toLowerCase();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                form(body, p);
            }
            if (key.startsWith("img/")) {
                send(ex, 200, "image/png", png(key));
            } else if (key.startsWith("download/")) {
                send(ex, 200, "application/vnd.android.package-archive", ("tianxing update package " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject json;
                String html;
                synchronized (BackendServer.class) {
                    json = backend.call(key, p);
                    html = json == null ? backend.page(path, p) : null;
                }
                if (json != null) send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
                else if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "application/json; charset=utf-8", GSON.toJson(Backend.fail("404", "接口不存在")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Backend.fail("500", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A solid placeholder picture whose colour follows its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 | (name.hashCode() & 0x3f3f3f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
