package stub.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend (the real server can't be had): an HTTP server on
 * 127.0.0.1 that answers the app's JSON calls from an in-memory store seeded from seed.json.
 * Run {@link #main} (port from server.properties), or from a test {@link #start(int)} /
 * {@link #stop()}; each start begins with a fresh store.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final boolean verbose;

    private BackendServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        store = Store.load("/seed.json");
        LoginApi.register(router);
        HomeApi.register(router);
        MessageApi.register(router);
        CommonApi.register(router);
        QuickPurchaseApi.register(router);
        ProjectApi.register(router);
        FileApi.register(router);
        AccountApi.register(router);
        OrderApi.register(router);
        PickerApi.register(router);
        EnquiryApi.register(router);
        AuctionApi.register(router);
        QualityApi.register(router);
        ServiceApi.register(router);
        EmployeeApi.register(router);
        IdleApi.register(router);
        AgreementApi.register(router);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, false);
    }

    /** The port of server.properties, the one the app's base.url names. */
    public static int configuredPort() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/server.properties")) {
            properties.load(in);
        }
        return Integer.parseInt(properties.getProperty("port").trim());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Ends every session, as when they time out; the app then restores one with its token. */
    public void expireSessions() {
        synchronized (store) {
            store.expireSessions();
        }
    }

    /** The SMS code last sent to the phone (the stand-in's gateway prints it), or null. */
    public String smsCode(String mobilePhone) {
        synchronized (store) {
            List<JSONObject> sent = store.findAll("smsCodes", "mobilePhone", mobilePhone);
            return sent.isEmpty() ? null : sent.get(sent.size() - 1).getString("code");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] request = readAll(exchange.getRequestBody());
            Router.Answer answer;
            synchronized (store) {
                answer = router.dispatch(store, path, contentType, request);
            }
            if (verbose) {
                System.out.println(exchange.getRequestMethod() + " /" + path + " " + shown(contentType, request)
                        + "\n  -> " + answer.status + " " + shown(answer.contentType, answer.bytes));
            }
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, answer.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** JSON as text, anything else (an upload, a file) as its size. */
    private static String shown(String contentType, byte[] bytes) {
        return contentType == null || contentType.startsWith("application/json") || bytes.length == 0
                ? new String(bytes, StandardCharsets.UTF_8) : "<" + contentType + ", " + bytes.length + " bytes>";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on the port of server.properties (or the first argument), logging each call. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        new BackendServer(port, true);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (Ctrl-C stops it)");
    }
}
