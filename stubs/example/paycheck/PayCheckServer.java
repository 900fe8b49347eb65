package example.paycheck;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Plain billing stand-in for the pay-status server, which can't be had here: a small HTTP server on
 * this machine's loopback address that answers the pay check's path with {"status": ...}. It
 * answers unpaid; only a test's own call to setPayed makes it answer "payed". The app reaches it as
 * its HTTP proxy (http.proxyHost and http.proxyPort), so the request keeps the app's own URL.
 */
public final class PayCheckServer {
    public static final String PATH = "/panduanzhifu/biaoge.php";

    private final HttpServer server;

    private volatile String status = "unpaid";

    public PayCheckServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = ("{\"status\": \"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setPayed() {
        status = "payed";
    }

    public void stop() {
        server.stop(0);
    }
}
