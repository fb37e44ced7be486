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

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    /**
     * By "METHOD path": the path after "api/<version>/" or "noapi/<version>/" (e.g. "POST crm/user/myCard"), or
     * the whole path for those at the root ("POST auth/login").
     */
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        AccountApi accountApi = new AccountApi(store);
        routes.put("POST auth/login", accountApi::login);
        routes.put("POST crm/user/myCard", accountApi::myCard);
        routes.put("GET message/sms/send", accountApi::sendSms);
        routes.put("POST crm/user/reset", accountApi::resetPassword);
        AppApi appApi = new AppApi(store);
        routes.put("GET app/version/getVersionUpdate", appApi::versionUpdate);
        HomeApi homeApi = new HomeApi(store);
        routes.put("GET app/banner/queryListByModuleType", homeApi::banners);
        routes.put("GET product/myProductMapList", homeApi::myProducts);
        routes.put("GET product/template", homeApi::template);
        routes.put("GET app/h5/staticH5", homeApi::staticPage);
        routes.put("POST crm/user/updateMyCard", homeApi::updateMyCard);
        routes.put("POST crm/uploadHeadImg", homeApi::uploadHeadImage);
        routes.put("GET media/headImg", homeApi::headImage);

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

    /** stubs/server/seed.json in the working directory or above. */
    private static Path findSeed() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(seed)) {
                return seed;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器内部错误: " + e);
        }
        byte[] bytes = reply.content != null ? reply.content : reply.body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** api/ paths need the X-Authorization token of a logged-in user (else 401); noapi/ and root paths don't. */
    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath().substring(1);
        String[] segments = path.split("/", 3);
        boolean api = "api".equals(segments[0]);
        boolean versioned = api || "noapi".equals(segments[0]);
        if (versioned && segments.length < 3) {
            return notFound(method, path);
        }
        Handler handler = routes.get(method + " " + (versioned ? segments[2] : path));
        if (handler == null) {
            return notFound(method, path);
        }
        Req req = new Req(exchange);
        if (api) {
            req.user = store.userByToken(req.header("X-Authorization"));
            if (req.user == null) {
                return Reply.notLoggedIn();
            }
        }
        return handler.handle(req);
    }

    private static Reply notFound(String method, String path) {
        return Reply.error(404, "接口不存在: " + method + " /" + path);
    }
}
