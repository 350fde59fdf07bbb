/*
 * Stand-in for the app's PHP web API under http://api.example/api/sarthi_api/, which can't be had
 * here. It answers the seven spec endpoints and select_sliders.php from the data file
 * (bikes.properties beside it, or the file given second) and serves the slide images beside that
 * file. The app reaches it through the JVM's http.proxyHost and http.proxyPort, so requests carry
 * absolute URLs and are routed by their path's last part.
 *
 * Run: java stubs/ApiStub.java <port> [data file]   (port 0 takes a free one; the first line
 * printed names it)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class ApiStub {
    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/bikes.properties").toAbsolutePath();
        Properties bikes = new Properties();
        try (Reader reader = Files.newBufferedReader(data)) {
            bikes.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            Path image = data.resolveSibling(name);
            if (name.endsWith(".png") && Files.isRegularFile(image)) {
                reply(exchange, 200, "image/png", Files.readAllBytes(image));
            } else if (name.equals("select_sliders.php")) {
                StringBuilder json = new StringBuilder("[");
                for (String slide : bikes.getProperty("slides").split(",", -1)) {
                    json.append(json.length() > 1 ? "," : "").append(slide.isEmpty() ? "{}"
                            : "{\"image_url\":" + quote(exchange.getRequestURI().resolve(slide).toString()) + "}");
                }
                reply(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
            } else if (bikes.containsKey(name)) {
                // The endpoint's entry names its reply key, then the fields of each bike it answers.
                String[] keyAndFields = bikes.getProperty(name).split(",");
                String id = null;
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("id")) {
                        id = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                    }
                }
                StringBuilder json = new StringBuilder("{" + quote(keyAndFields[0]) + ":[");
                if (id != null && bikes.containsKey(id + "." + keyAndFields[1])) {
                    for (int i = 1; i < keyAndFields.length; i++) {
                        json.append(i > 1 ? "," : "{").append(quote(keyAndFields[i])).append(':')
                                .append(quote(bikes.getProperty(id + "." + keyAndFields[i], "")));
                    }
                    json.append('}');
                }
                reply(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
