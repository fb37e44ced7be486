// Stand-in for the app's servers (stubs/server): an in-memory HTTP server the app reaches through the JVM proxy settings.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app sets http.proxyHost=127.0.0.1 / http.proxyPort=port(), so every request line carries the absolute URI of
 * the app's own host; routing uses its path: "auth/login" at the root, "api/&lt;version&gt;/..." (needs the
 * X-Authorization token) and "noapi/&lt;version&gt;/..." (no token).
 */
public class StubServer {

    /** Handles one endpoint. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean needsUser;

        Route(Handler handler, boolean needsUser) {
            this.handler = handler;
            this.needsUser = needsUser;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    /** "METHOD path" for paths at the root, e.g. "POST auth/login". */
    private final Map<String, Route> rootRoutes = new HashMap<>();
    /** "METHOD path" for paths after "api/<version>/" or "noapi/<version>/", e.g. "POST crm/user/myCard". */
    private final Map<String, Route> versionedRoutes = new HashMap<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        AccountApi accountApi = new AccountApi(store);
        rootRoute("POST", "auth/login", accountApi::login);
        route("POST", "crm/user/myCard", true, accountApi::myCard);
        route("GET", "message/sms/send", false, accountApi::sendSms);
        route("POST", "crm/user/reset", false, accountApi::resetPassword);
        AppApi appApi = new AppApi(store);
        route("GET", "app/version/getVersionUpdate", false, appApi::versionUpdate);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on this port (0 = any free port) with the seed from stubs/server/seed.json. */
    public static StubServer start(int port) {
        try {
            return new StubServer(Store.load(findSeed()), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone (as its owner would read it), or null. */
    public String smsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Server stand-in listening on 127.0.0.1:" + server.port());
    }

    private void route(String method, String path, boolean needsUser, Handler handler) {
        versionedRoutes.put(method + " " + path, new Route(handler, needsUser));
    }

    private void rootRoute(String method, String path, Handler handler) {
        rootRoutes.put(method + " " + path, new Route(handler, false));
    }

    /** The seed file: the stubserver.seed property, else stubs/server/seed.json in the working directory or above. */
    private static Path findSeed() {
        String property = System.getProperty("stubserver.seed");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(seed)) {
                return seed;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath()
                + "; set -Dstubserver.seed=<file>");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器内部错误: " + e);
        }
        byte[] bytes = reply.body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        if (path == null) {
            path = "";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String[] segments = path.split("/", 3);
        boolean api = "api".equals(segments[0]);
        if (api || "noapi".equals(segments[0])) {
            if (segments.length < 3 || segments[1].isEmpty()) {
                return notFound(method, path);
            }
            Route route = versionedRoutes.get(method + " " + segments[2]);
            if (route == null) {
                return notFound(method, path);
            }
            Req req = new Req(exchange, segments[2]);
            if (api) {
                req.user = store.userByToken(req.header("X-Authorization"));
                if (req.user == null) {
                    return Reply.notLoggedIn();
                }
            } else if (route.needsUser) {
                return Reply.notLoggedIn();
            }
            return route.handler.handle(req);
        }
        Route route = rootRoutes.get(method + " " + path);
        if (route == null) {
            return notFound(method, path);
        }
        return route.handler.handle(new Req(exchange, path));
    }

    private static Reply notFound(String method, String path) {
        return Reply.error(404, "接口不存在: " + method + " /" + path);
    }
}
