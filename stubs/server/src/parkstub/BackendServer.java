// Stand-in for the park's HTTP backend: the server the app's HttpApi talks to, on the loopback address.
package parkstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import parkstub.routes.ActivationRoutes;
import parkstub.routes.CheckRoutes;
import parkstub.routes.HomeRoutes;
import parkstub.routes.RepairsRoutes;
import parkstub.routes.StartRoutes;
import parkstub.routes.TrailRoutes;
import parkstub.routes.UploadRoutes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Serves the park API on http://127.0.0.1:port/: every request's parameters are read into one map ({@link Requests}),
 * the path goes to the {@link Router}, and the handler's answer is written as JSON (or as bytes for a {@link Raw}).
 * A path no handler answers gets 404 with Code "404" and the path in Mess, and is logged to stderr.
 * <p>
 * The starting data is read from the file named by the system property parkstub.data, by default
 * stubs/server/data.json under the working directory (the project folder, for Maven).
 */
public class BackendServer {

    /** Every area's routes; an area adds its register method here. */
    private static final List<Consumer<Router>> AREAS = Arrays.asList(
            StartRoutes::register,
            parkstub.routes.BackupRoutes::register,
            parkstub.routes.ProblemRoutes::register,
            parkstub.routes.SafetyRoutes::register,
            UploadRoutes::register,
            CheckRoutes::register,
            RepairsRoutes::register,
            HomeRoutes::register,
            TrailRoutes::register,
            ActivationRoutes::register
    );

    public static final int DEFAULT_PORT = 18080;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(dataFile(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        for (Consumer<Router> area : AREAS) {
            area.accept(router);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "parkstub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Binds 127.0.0.1:port (0 picks a free port) with a fresh copy of the starting data, and starts serving. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the starting data: what was posted and uploaded is gone. */
    public void reset() throws IOException {
        store.reset();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return store.baseUrl();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("Park backend stand-in serving " + s.baseUrl() + " with " + dataFile().toAbsolutePath());
        Thread.currentThread().join();
    }

    static Path dataFile() {
        return Paths.get(System.getProperty("parkstub.data", "stubs/server/data.json"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        List<String> uploads = new ArrayList<>();
        Object answer;
        int status = 200;
        try {
            byte[] body = Requests.readAll(exchange.getRequestBody());
            Requests.parseQuery(exchange.getRequestURI().getRawQuery(), params);
            Requests.parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body, store, params, uploads);
            answer = router.dispatch(path, store, params, uploads);
            if (answer == null) {
                status = 404;
                System.err.println("parkstub: no route answered " + exchange.getRequestMethod() + " " + path + " " + params);
                answer = Reply.fail("404", "no route: " + path.replaceFirst("^/+", ""));
            }
        } catch (Exception e) {
            status = 500;
            System.err.println("parkstub: " + exchange.getRequestMethod() + " " + path + " " + params + " failed");
            e.printStackTrace();
            answer = Reply.fail("500", e.toString());
        }
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).contentType;
        } else {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
