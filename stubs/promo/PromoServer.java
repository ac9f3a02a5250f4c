// Stand-in for the promo server that the app's NetworkClient talks to (the real one can't be had).
// Plain JDK, started with:  java stubs/promo/PromoServer.java [port] [data dir]   (defaults: 8080, stubs/promo)
// Serves, from the data dir:
//   GET  /<list>/<appId>          the list <list>.json (splash_35 for Splash_Activity1, exit_35 for BackActivity)
//   GET  /privacy_policy.html     the privacy policy page
//   POST /install                 records an install (form field app_name) sent by StartupTask; GET /install shows the tally
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

public class PromoServer {

    static final Map<String, Integer> installs = new TreeMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/promo");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        server.start();
        System.out.println("PromoServer listening on http://localhost:" + server.getAddress().getPort() + "/ with data from " + dir.toAbsolutePath());
    }

    static void handle(HttpExchange exchange, Path dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        System.out.println(method + " " + exchange.getRequestURI());
        if (path.equals("/install")) {
            if (method.equals("POST")) {
                String appName = "";
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    if (pair.startsWith("app_name=")) {
                        appName = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                    }
                }
                int count;
                synchronized (installs) {
                    count = installs.merge(appName, 1, Integer::sum);
                }
                send(exchange, 200, "application/json", "{\"status\":1,\"installs\":" + count + "}");
            } else {
                StringBuilder json = new StringBuilder("{");
                synchronized (installs) {
                    for (Map.Entry<String, Integer> e : installs.entrySet()) {
                        json.append(json.length() > 1 ? "," : "").append('"').append(e.getKey().replace("\"", "\\\"")).append("\":").append(e.getValue());
                    }
                }
                send(exchange, 200, "application/json", json.append('}').toString());
            }
            return;
        }
        if (path.equals("/privacy_policy.html")) {
            send(exchange, 200, "text/html; charset=utf-8", Files.readString(dir.resolve("privacy_policy.html")));
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].matches("[a-z0-9_]+") && !parts[2].isEmpty() && Files.isRegularFile(dir.resolve(parts[1] + ".json"))) {
            send(exchange, 200, "application/json", Files.readString(dir.resolve(parts[1] + ".json")));
            return;
        }
        send(exchange, 404, "text/plain", "not found: " + path);
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
