// A stand-in for the app's backend (the real one cannot be had), used by the tests and by the start.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import server.actions.AppActions;
import server.actions.BuildingActions;
import server.actions.ChatActions;
import server.actions.EvalActions;
import server.actions.MineActions;
import server.actions.NoticeActions;
import server.actions.ProfileActions;
import server.actions.QaActions;
import server.actions.SearchActions;

/**
 * One HTTP handler for every path on 127.0.0.1. Requests naming an {@code action} (query,
 * urlencoded body or multipart body) go to the registered Action, whose return value becomes
 * {@code data} of the envelope {@code {"status":true,"errorMsg":"","data":...}}. GET
 * /download/daidaixiong.apk and /files/NAME serve bytes; anything else gets a small HTML page.
 */
public class StandInServer {

    /** One action of the backend; the returned object (Gson-serialized) is the reply's data, null → {}. */
    public interface Action {
        Object handle(Request r);
    }

    /** Thrown by an action to answer status false with this message. */
    public static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Refusal(String msg) {
            super(msg);
        }
    }

    /** The params of one request (a key sent twice keeps the last value) and its uploaded files. */
    public static class Request {
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        private final String url;

        Request(Map<String, String> params, Map<String, byte[]> files, String url) {
            this.params = params;
            this.files = files;
            this.url = url;
        }

        public String p(String key) {
            return params.get(key);
        }

        public String p(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        public byte[] file(String key) {
            return files.get(key);
        }

        /** The server's base URL, "http://127.0.0.1:PORT/". */
        public String url() {
            return url;
        }
    }

    private Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    /** Starts on 127.0.0.1:port (0 = any free port) with a freshly seeded Store. */
    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        s.reset();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    /** Forgets everything: a freshly seeded Store, as after a new start. */
    public synchronized void reset() {
        store = new Store();
        actions.clear();
        AppActions.register(actions, store);
        QaActions.register(actions, store);
        ChatActions.register(actions, store);
        SearchActions.register(actions, store);
        BuildingActions.register(actions, store);
        EvalActions.register(actions, store);
        MineActions.register(actions, store);
        ProfileActions.register(actions, store);
        NoticeActions.register(actions, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), params, files);
            }
            String path = ex.getRequestURI().getPath();
            String action = params.get("action");
            if (action == null) {
                if (path.equals("/download/daidaixiong.apk")) {
                    byte[] apk;
                    synchronized (store) {
                        apk = store.apk();
                    }
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                } else if (path.startsWith("/files/")) {
                    byte[] f;
                    synchronized (store) {
                        f = store.files.get(path.substring("/files/".length()));
                    }
                    if (f == null) send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f);
                } else {
                    String page = "<html><head><meta charset=\"utf-8\"><title>" + esc(path) + "</title></head><body><p>"
                            + esc(path) + "</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject reply = new JsonObject();
            Action a = actions.get(action);
            try {
                if (a == null) throw new Refusal("unknown action " + action);
                Object data;
                synchronized (store) {
                    data = a.handle(new Request(params, files, url()));
                }
                reply.addProperty("status", true);
                reply.addProperty("errorMsg", "");
                reply.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
            } catch (Refusal r) {
                reply.addProperty("status", false);
                reply.addProperty("errorMsg", r.getMessage());
                reply.add("data", new JsonObject());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("status", false);
                reply.addProperty("errorMsg", "stand-in error: " + e);
                reply.add("data", new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** k=v&k=v, URL-decoded; a value that is not valid percent-encoding is kept as sent. */
    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts go to params, parts with a filename to files, both by their form name. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the next delimiter
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                if (name != null) {
                    if (filename != null) files.put(name, content);
                    else params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String piece : head.split("[;\r\n]")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
