package replacement;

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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the app maker's servers (they can't be had): answers the paths the app asks for
 * from stubs/server/data.txt. A line there is "path body" or "path?name=value body"; a request
 * gets the body of the first line naming its path and one of its query parameters, else the line
 * naming its path alone, else 404. A path files/NAME gets the file NAME of stubs/server/files (the
 * policy pages that api/getPolicyInfo names are there, under privacy/).
 * Start: java stubs/server/replacement/ReplacementServer.java [port]   (default 8866, as res/values/config.xml)
 */
public class ReplacementServer {

    private final HttpServer server;
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final Path files;

    public ReplacementServer(int port, Path data) throws IOException {
        files = data.toAbsolutePath().resolveSibling("files");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (!line.startsWith("#") && space > 0) {
                answers.put(line.substring(0, space), line.substring(space + 1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            sendFile(exchange, files.resolve(path.substring(6)).normalize());
            return;
        }
        String body = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String key = path + "?" + URLDecoder.decode(pair, StandardCharsets.UTF_8.name());
            if (body == null && answers.containsKey(key)) {
                body = answers.get(key);
            }
        }
        if (body == null) {
            body = answers.get(path);
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, Path file) throws IOException {
        boolean found = file.startsWith(files) && Files.isRegularFile(file);
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".html")
                ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? Files.size(file) : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (found) {
                Files.copy(file, out);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        ReplacementServer server = new ReplacementServer(port, Paths.get("stubs/server/data.txt"));
        server.start();
        System.out.println("Replacement server on " + server.url());
    }
}
