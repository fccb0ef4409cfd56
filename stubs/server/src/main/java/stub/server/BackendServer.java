package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
        OrderApi.register(router);
        PickerApi.register(router);
        AgreementApi.register(router);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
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

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Router.Answer answer;
            synchronized (store) {
                answer = router.dispatch(store, path, text);
            }
            if (verbose) {
                System.out.println(exchange.getRequestMethod() + " /" + path + " " + text + "\n  -> " + answer.status + " " + answer.json);
            }
            byte[] bytes = answer.json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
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
