// Small working replacement for the api.example server, which can't be reached here. It listens on
// 127.0.0.1:80 (the hosts file beside it points api.example there) and serves, from a data folder:
//   GET  /api.php                        -> api.json (promoted apps)
//   GET  /nativeapi.php                  -> nativeapi.json (promo image and link)
//   GET  /files/NAME                     -> NAME (icons and images)
//   POST /reward_data/appinstall_count.php with form field packagename -> that package's install count
// Anything missing is answered 404 with a plain text body.
// Start: java -cp target/classes apiexample.ApiServer [data folder, default stubs/apiexample/files]
package apiexample;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();
    private volatile Path data;

    public ApiServer(Path data) throws IOException {
        this.data = data;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/api.php", exchange -> sendFile(exchange, "api.json"));
        server.createContext("/nativeapi.php", exchange -> sendFile(exchange, "nativeapi.json"));
        server.createContext("/files/", exchange ->
                sendFile(exchange, exchange.getRequestURI().getPath().substring("/files/".length())));
        server.createContext("/reward_data/appinstall_count.php", this::countInstall);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Paths.get(args.length > 0 ? args[0] : "stubs/apiexample/files"));
        System.out.println("api.example stand-in listening on 127.0.0.1:80");
    }

    /** Serves later requests from another data folder. */
    public void setData(Path data) {
        this.data = data;
    }

    public int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    private void countInstall(HttpExchange exchange) throws IOException {
        String packageName = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("packagename")) {
                packageName = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null) {
            send(exchange, 400, "text/plain", "packagename is required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int count = installs.merge(packageName, 1, Integer::sum);
        send(exchange, 200, "text/plain", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, name.endsWith(".json") ? "application/json" : "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
