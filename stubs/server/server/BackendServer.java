package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which cannot be had: a small working replacement written
 * from what the app sends and parses (form POSTs and multipart uploads answering JSON, the pictures,
 * voice clips and APK it serves back). It listens on 127.0.0.1 port 80; stubs/hosts points the
 * app's host names there. The state and the answers are in {@link Backend}.
 */
public final class BackendServer {

    public static final int PORT = 80;
    private static final String DATA_FILE = "stubs/server/backend-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer running;

    /** A file part of a multipart upload. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The parameters of a request: query, form body or multipart parts; keys may repeat. */
    static final class Request {
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        /** The first value of a key that is not empty or "null", else "". */
        String get(String key) {
            for (String value : all(key)) {
                if (!value.isEmpty() && !value.equals("null")) {
                    return value;
                }
            }
            return "";
        }

        List<String> all(String key) {
            return params.getOrDefault(key, Collections.<String>emptyList());
        }

        void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        void addForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                add(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        void addMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
                if (next < 0) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name"), filename = attribute(headers, "filename");
                if (filename != null) {
                    files.put(name, new Upload(filename, content));
                } else if (name != null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attribute(String headers, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = from; i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM (tests call this). When port 80 is already taken, another
     * class loader of this JVM (a second Robolectric sandbox) is taken to serve it already.
     */
    public static synchronized void ensureStarted() throws IOException {
        if (running == null) {
            try {
                running = start();
            } catch (BindException alreadyServing) {
                // served by the copy of this class that bound the port first
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in backend server listening on http://127.0.0.1:" + PORT
                + "/ (stubs/hosts points the app's host names here)");
    }

    static HttpServer start() throws IOException {
        Backend backend = new Backend(Paths.get(DATA_FILE));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        for (Map.Entry<String, Function<Request, Object>> route : backend.routes().entrySet()) {
            server.createContext(route.getKey(), exchange -> answer(exchange, route.getValue()));
        }
        server.createContext("/files/", exchange -> serve(exchange, backend.files.get(exchange.getRequestURI().getPath())));
        server.createContext("/app/client", exchange -> serve(exchange, backend.apk()));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Function<Request, Object> handler) throws IOException {
        try {
            Request request = new Request();
            request.addForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                request.addMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                request.addForm(new String(body, StandardCharsets.UTF_8));
            }
            byte[] json = GSON.toJson(handler.apply(request)).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=UTF-8", json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET of a stored file (picture, voice clip, APK), with its length. */
    private static void serve(HttpExchange exchange, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String type = path.equals("/app/client") ? "application/vnd.android.package-archive"
                : URLConnection.guessContentTypeFromName(path);
        send(exchange, 200, type != null ? type : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
