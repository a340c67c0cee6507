// Stand-in for the app's backend and the game platform's order service (JDK only): answers each
// path with the reply its data file holds for it and prints each request (path and body).
// Run: java stubs/server/StubServer.java [port] [data.json]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final HttpServer server;
    /** Path to reply: raw JSON, or a JSON string served as the text it holds (a page, a file). */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each request seen, as "path body". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Loads every reply from the data text first, then binds to the loopback address only; the
     * context "/" matches every path, so this one handler answers all requests. The server is
     * started before the constructor returns, so a caller can send requests at once.
     */
    public StubServer(int port, String data) throws IOException {
        replies.putAll(parseObject(data));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // Reads the whole request body in 4096-byte chunks until read reports end of stream
            // (-1), so bodies of any size are kept.
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    received.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the request declares.
            String body = new String(received.toByteArray(), StandardCharsets.UTF_8);
            System.out.println("StubServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // Only the path is recorded, without the query: a request to "/api/order/query?id=1"
            // with body "x" is kept as "/api/order/query x".
            requests.add(path + " " + body);
            String reply = replies.get(path);
            String type = "application/json; charset=utf-8";
            // A reply stored as a JSON string (its raw text starts with a quote) is unquoted and
            // served as HTML. Objects, arrays and numbers are served as JSON text unchanged.
            if (reply != null && reply.startsWith("\"")) {
                reply = decodeString(reply);
                type = "text/html; charset=utf-8";
            }
            // An unknown path still gets an answer: status 404 with the text "no reply for /path",
            // under the JSON content type.
            byte[] bytes = (reply == null ? "no reply for " + path : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            // The length comes from the encoded bytes rather than the characters, so replies with
            // multi-byte characters such as Chinese text are not cut short.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** Replaces the reply for a path (raw JSON, as in the data file). */
    public void put(String path, String reply) {
        // Takes effect for the next request, since the handler reads the same concurrent map; a
        // value that starts with a quote will be served as HTML.
        replies.put(path, reply);
    }

    public void stop() {
        server.stop(0);
    }

    /** The top-level members of a JSON object, each value as its raw JSON text. */
    static Map<String, String> parseObject(String json) {
        Map<String, String> members = new ConcurrentHashMap<>();
        int i = skipSpace(json, json.indexOf('{') + 1);
        while (i < json.length() && json.charAt(i) != '}') {
            int keyEnd = skipValue(json, i);
            String key = decodeString(json.substring(i, keyEnd));
            int valueStart = skipSpace(json, json.indexOf(':', keyEnd) + 1);
            int valueEnd = skipValue(json, valueStart);
            members.put(key, json.substring(valueStart, valueEnd).trim());
            i = skipSpace(json, valueEnd);
            // When no comma follows, the loop expects the closing '}' next and stops there.
            if (json.charAt(i) == ',') {
                i = skipSpace(json, i + 1);
            }
        }
        return members;
    }

    private static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** The index just past the JSON value that starts at i. */
    private static int skipValue(String s, int i) {
        int depth = 0;
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                for (i++; s.charAt(i) != '"'; i++) {
                    if (s.charAt(i) == '\\') {
                        i++;
                    }
                }
                if (depth == 0) {
                    return i + 1;
                }
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                // A closing bracket at depth 0 belongs to the enclosing object, so a scalar that
                // is the last member ends just before it.
                if (depth == 0) {
                    return i;
                }
                if (--depth == 0) {
                    return i + 1;
                }
            } else if (c == ',' && depth == 0) {
                return i;
            }
        }
        return i;
    }

    private static String decodeString(String quoted) {
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < quoted.length() - 1; i++) {
            char c = quoted.charAt(i);
            if (c == '\\') {
                c = quoted.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(quoted.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    public static void main(String[] args) throws IOException {
        // Defaults to port 18080 and to the data file at stubs/server/data.json, which is resolved
        // against the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        // The server keeps running after main returns, because the dispatcher thread of the JDK's
        // HttpServer keeps the JVM alive.
        new StubServer(port, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        System.out.println("StubServer: listening on 127.0.0.1:" + port + " with " + file);
    }
}
