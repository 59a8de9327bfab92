// Stand-in for the app's server at http://www.appserver.example/Adminpanel/, which can't be had here.
// Serves CategoryJson.php?adz as DIR/apps.json and image/NAME as DIR/image/NAME; anything else is 404.
// Start: java stubs/server/appserver/AppServer.java PORT [DIR], DIR being stubs/server (the sample data)
// by default; the app reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Adminpanel/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().substring("/Adminpanel/".length());
            Path file = path.equals("CategoryJson.php") && "adz".equals(uri.getQuery()) ? dir.resolve("apps.json")
                    : path.startsWith("image/") ? dir.resolve(path) : null;
            byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server"));
    }
}
