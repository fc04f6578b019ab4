/*
 * Decodes each request body as a URL-encoded form and checks it against the field list for its
 * path, whatever the HTTP method.
 */
package alertsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the alerts server (it commands door openers, so it is not rebuilt): takes the
 * form posts of RegisterToken (/register) and OpenConfirm (/auth_opening) on a loopback port,
 * prints each request, and answers 200 when every field of that request is there and not empty,
 * 400 naming the first one that is missing, 404 for any other path.
 *
 * Run: java stubs/server/alertsserver/AlertsServer.java [port, 8080 when none]
 */
public class AlertsServer {

    private static final Map<String, String[]> FIELDS = new HashMap<String, String[]>();

    static {
        FIELDS.put("/register", new String[]{"name", "user", "password", "token"});
        FIELDS.put("/auth_opening", new String[]{"door_key", "ID_ref"});
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body = read(exchange.getRequestBody());
                System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
                Map<String, String> form = new HashMap<String, String>();
                // An empty body splits into one empty pair, so the first listed field is reported
                // missing; a repeated key keeps its last value.
                for (String pair : body.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    form.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
                }
                int status = 200;
                String answer = "{\"success\":true}";
                if (!FIELDS.containsKey(path)) {
                    status = 404;
                    answer = "{\"success\":false,\"error\":\"unknown path\"}";
                } else {
                    for (String field : FIELDS.get(path)) {
                        if (form.get(field) == null || form.get(field).isEmpty()) {
                            status = 400;
                            answer = "{\"success\":false,\"error\":\"missing " + field + "\"}";
                            break;
                        }
                    }
                }
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        // A port argument of 0 lets the system pick a port, so the message reads the bound port
        // back from the server.
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Alerts server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
