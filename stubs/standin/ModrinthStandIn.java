// Stand-in for the Modrinth API, which can't be reached here: an HTTP server on 127.0.0.1 that lists
// one project's versions, newest first, at GET /v2/project/<id>/version, with only version_number.
// Usage: ModrinthStandIn <port> <project id> <versions, oldest first...>
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

public final class ModrinthStandIn {

    public static HttpServer start(int port, String projectId, List<String> versions) throws IOException {
        List<Map<String, String>> listed = new ArrayList<>();
        for (String version : versions) {
            listed.add(0, Map.of("version_number", version));
        }
        byte[] body = new Gson().toJson(listed).getBytes(StandardCharsets.UTF_8);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // Query parameters are ignored; Modrinth filters by loaders and game_versions.
            if (exchange.getRequestURI().getPath().equals("/v2/project/" + projectId + "/version")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Arrays.asList(args).subList(2, args.length));
    }
}
