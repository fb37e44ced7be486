// Stand-in for the app's servers (stubs/server): an in-memory HTTP server the app reaches through the JVM proxy settings.
package stubserver;

import com.alibaba.fastjson.JSONObject;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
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
    /** Routes whose next request a gateway in front of the servers answers itself (see gatewayErrorOnce). */
    private final Set<String> gatewayErrors = ConcurrentHashMap.newKeySet();

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        AccountApi accountApi = new AccountApi(store);
        routes.put("POST auth/login", accountApi::login);
        routes.put("POST crm/user/myCard", accountApi::myCard);
        routes.put("GET message/sms/send", accountApi::sendSms);
        routes.put("POST crm/user/reset", accountApi::resetPassword);
        AppApi appApi = new AppApi(store);
        routes.put("GET app/version/getVersionUpdate", appApi::versionUpdate);
        PolicyApi policyApi = new PolicyApi(store);
        routes.put("POST policy/order/modify/history", policyApi::modifyHistory);
        routes.put("POST policy/order/myPolicy", policyApi::myPolicies);
        routes.put("GET policy/common/getPolicyUrl", policyApi::policyUrl);
        routes.put("GET files/policy", policyApi::policyFile);
        routes.put("GET policy/order/cancleOrder", policyApi::cancelOrder);
        for (String apk : appApi.apkFiles()) {
            routes.put("GET download/" + apk, req -> appApi.apk(apk));
        }
        ClaimApi claimApi = new ClaimApi(store);
        routes.put("POST policy/claim/save", claimApi::save);
        routes.put("POST policy/claim/list", claimApi::list);
        routes.put("POST policy/claim/claimProgress", claimApi::claimProgress);
        PayApi payApi = new PayApi(store);
        routes.put("GET payment/info", payApi::info);
        routes.put("GET payment/balance", payApi::balance);
        routes.put("POST payment/wallet/pay", payApi::walletPay);
        routes.put("POST payment/pre", payApi::pre);
        routes.put("POST payment/wallet/pre", payApi::walletPre);
        routes.put("POST payment/lightSpeedPay", payApi::lightSpeedPay);
        routes.put("POST payment/wallet/lightSpeedPay", payApi::walletLightSpeedPay);
        routes.put("POST payment/quickPay", payApi::quickPay);
        routes.put("POST payment/wallet/quickPay", payApi::walletQuickPay);
        routes.put("POST payment/client/result", payApi::clientResult);
        routes.put("GET juhe/result", payApi::juheResult);
        routes.put("GET payment/bindCards", payApi::bindCards);
        routes.put("POST payment/removeBind", payApi::removeBind);
        routes.put("GET payment/cardBin", payApi::cardBin);
        routes.put("POST crm/validateFirstPay", payApi::validateFirstPay);
        routes.put("POST crm/paypwd", payApi::setPayPassword);
        routes.put("POST crm/inputpaypwd", payApi::checkPayPassword);
        routes.put("POST crm/validatePaypwdSmsCode", payApi::checkResetCode);
        routes.put("POST crm/updatepaypwd", payApi::resetPayPassword);
        IncomeApi incomeApi = new IncomeApi(store);
        routes.put("GET policy/profit/statistic", incomeApi::statistic);
        routes.put("POST policy/profit/list", incomeApi::profitList);
        routes.put("GET policy/bill/queryBillList", incomeApi::billList);
        routes.put("GET policy/profit/withdrawals/config", incomeApi::withdrawalsConfig);
        routes.put("POST policy/profit/withdrawals/list", incomeApi::withdrawableList);
        routes.put("GET policy/profit/withdrawals/send/sms", incomeApi::withdrawalsSms);
        routes.put("POST policy/profit/withdrawals/submit", incomeApi::submitWithdrawal);
        routes.put("POST policy/withdrawals/findWithdrawalsAccountList", incomeApi::accountList);
        routes.put("POST policy/withdrawals/saveWithdrawalsAccount", incomeApi::saveAccount);
        routes.put("POST policy/withdrawals/deleteWithdrawalsAccount", incomeApi::deleteAccount);
        routes.put("POST policy/withdrawals/findWithdrawalsList", incomeApi::withdrawalsList);
        routes.put("POST policy/withdrawals/findWithdrawalsProcessList", incomeApi::withdrawalsProgress);
        CustomerApi customerApi = new CustomerApi(store);
        routes.put("GET policy/common/querySystem", customerApi::querySystem);
        routes.put("POST crm/user/queryPage", customerApi::queryPage);
        routes.put("POST crm/user/save", customerApi::save);
        routes.put("GET product/myProductMapList", customerApi::myProductMapList);
        routes.put("GET product/newProductMapList", customerApi::newProductMapList);
        routes.put("GET product/userProductMap/configValidate", customerApi::configValidate);
        routes.put("GET product/userProductMap/config", customerApi::config);
        routes.put("GET product/userProductMap/update", customerApi::update);
        routes.put("GET product/userProductMap/delete", customerApi::delete);
        AnnualApi annualApi = new AnnualApi(store);
        routes.put("POST policy/order/declareList", annualApi::declareList);
        routes.put("GET policy/order/openDecalreDetail", annualApi::declareDetail);
        routes.put("POST policy/order/submitOpDeclare", annualApi::submitDeclare);
        routes.put("GET policy/common/createAndDownPolicy", annualApi::downloadDeclare);
        routes.put("GET product/newGroupJobTypeList", annualApi::groupJobTypes);
        routes.put("GET policy/order/groupUserList", annualApi::groupUsers);
        routes.put("POST policy/order/updateGroupUserList", annualApi::updateGroupUsers);
        OrderApi orderApi = new OrderApi(store);
        routes.put("GET product/template", orderApi::template);
        routes.put("GET policy/order/getCityInfo", orderApi::cityInfo);
        routes.put("POST policy/order/createValidate", orderApi::createValidate);
        routes.put("POST policy/order/create", orderApi::create);
        routes.put("POST policy/order/createPolicyTask", orderApi::createPolicyTask);
        routes.put("POST policy/order/queryOrderAndProductTemplate", orderApi::orderTemplate);
        routes.put("POST policy/order/update", orderApi::update);
        routes.put("GET policy/order/updatePolicy", orderApi::updatePolicy);
        CustomerOrderApi customerOrderApi = new CustomerOrderApi(store);
        routes.put("POST policy/order/list", customerOrderApi::list);
        routes.put("POST policy/order/oneDetail", customerOrderApi::oneDetail);
        routes.put("GET product/findInsurer", customerOrderApi::findInsurer);
        HomeApi homeApi = new HomeApi(store);
        routes.put("GET app/banner/queryListByModuleType", homeApi::banners);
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

    /** The server's data, for tests to read what it now holds. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Server stand-in listening on 127.0.0.1:" + server.port());
    }

    /**
     * Test-only: the server now holds a newer version of the app (moduleType 1) whose url names this APK of
     * stubs/server/download.
     */
    public void publishVersion(int versionCode, String versionName, String apk) {
        JSONObject version = new JSONObject(true);
        version.put("id", versionCode);
        version.put("moduleType", 1);
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("url", "http://www.app-server.example/download/" + apk);
        version.put("content", "新版本 " + versionName);
        version.put("forceUpdate", "0");
        version.put("createTime", Store.now());
        store.seed.getJSONArray("appVersions").add(version);
    }

    /** Test-only: takes back a version published by publishVersion. */
    public void withdrawVersion(int versionCode) {
        store.seed.getJSONArray("appVersions").removeIf(v -> ((JSONObject) v).getIntValue("versionCode") == versionCode);
    }

    /**
     * Test-only: the next request on this route ("METHOD path", as routes are keyed) gets the HTML error page of a
     * gateway in front of the servers (HTTP 502), as when the server behind it is down.
     */
    public void gatewayErrorOnce(String route) {
        gatewayErrors.add(route);
    }

    /** stubs/server/seed.json in the working directory or above. */
    static Path findSeed() {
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
        byte[] bytes = reply.fileBytes != null ? reply.fileBytes : reply.body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.fileBytes != null ? reply.fileType : "application/json;charset=UTF-8");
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
        String route = method + " " + (versioned ? segments[2] : path);
        if (gatewayErrors.remove(route)) {
            Reply page = new Reply(502, null);
            page.fileBytes = "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            page.fileType = "text/html";
            return page;
        }
        Handler handler = routes.get(route);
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
