// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local stand-in for the app's API server on the loopback address. It serves the API under
 * /api/3.1/ (see baseUrl(), the value the app's api_base_url setting points at), the TV featured
 * feed under /feeds/1.0/ and placeholder files under /files/. Sign-in is by an SMS code that it
 * prints to its log; purchases are always answered unpaid.
 *
 * Start in-process with StandInServer.start(port) (0 picks a free port), or from the command line:
 * java standin.StandInServer [port] [data folder]. The data folder defaults to the system property
 * standin.data, else stubs/server/data under the working folder or one of its parents.
 */
public final class StandInServer {

    static final String API = "/api/3.1/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final CatalogueHandler catalogue;
    private final UserHandler user;
    private final LibraryHandler library;
    private final SupportHandler support;
    private final RbtSelfcareHandler rbt;

    private StandInServer(int port, Path dataDir) throws IOException {
        store = new Store(dataDir);
        catalogue = new CatalogueHandler(store);
        user = new UserHandler(store);
        library = new LibraryHandler(store);
        support = new SupportHandler(store);
        rbt = new RbtSelfcareHandler(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public static StandInServer start(int port) {
        return start(port, defaultDataDir());
    }

    public static StandInServer start(int port, Path dataDir) {
        try {
            return new StandInServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * One server per JVM on the given port (the port of the app's api_base_url), started on first
     * use and kept for the next test class; its accounts and sessions carry over between callers.
     * Robolectric loads this class once per sandbox, so the running server is kept in the JVM-wide
     * system properties: a caller from another sandbox stops that one and starts its own, whose
     * store its test hooks then read.
     */
    public static synchronized StandInServer shared(int port) {
        Object running = System.getProperties().get(SHARED_KEY);
        if (running instanceof StandInServer && ((StandInServer) running).port() == port) {
            return (StandInServer) running;
        }
        if (running != null) {
            try {
                running.getClass().getMethod("stop").invoke(running);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot stop the running stand-in", e);
            }
        }
        StandInServer server = start(port);
        System.getProperties().put(SHARED_KEY, server);
        return server;
    }

    private static final String SHARED_KEY = "standin.shared.server";

    static Path defaultDataDir() {
        String property = System.getProperty("standin.data");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isRegularFile(candidate.resolve("catalogue.json"))) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstandin.data");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base, e.g. http://127.0.0.1:8080/api/3.1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // Hooks for tests. They are Java calls, not HTTP paths, so the app itself can never reach them.

    /** The code last sent by SMS to the number (any form user/login accepts), or null. */
    public String smsCode(String msisdn) {
        synchronized (store) {
            Store.SmsCode code = store.smsCodes.get(Store.normalizeMsisdn(msisdn));
            return code == null ? null : code.code;
        }
    }

    /** Marks an item paid for the number's account, as a completed payment would. */
    public void markPaid(String msisdn, String itemId, int czk) {
        Store.Account account = store.account(Store.normalizeMsisdn(msisdn));
        synchronized (account) {
            store.markPaid(account, itemId, czk);
            if (store.item(itemId).get("type").getAsString().equals("rbt")) {
                account.rbtServiceActive = true;
            }
        }
    }

    /** Lets the session run out, so the next call that sends it is answered 401. */
    public void expireSession(String sessionId) {
        synchronized (store) {
            Store.Session session = store.sessions.get(sessionId);
            if (session != null) {
                session.expires = Instant.now().minusSeconds(1);
            }
        }
    }

    /** What the app sent to its remote log (POST logging/), oldest first. */
    public List<JsonObject> logs() {
        synchronized (store) {
            return new ArrayList<>(store.logs);
        }
    }

    /** The login token a confirmed pairing would push to the TV, or null before confirmation. */
    public String pairingLoginToken(String pairingId) {
        synchronized (store) {
            Store.Pairing pairing = store.pairings.get(pairingId);
            return pairing == null ? null : pairing.loginToken;
        }
    }

    private volatile boolean offline;

    /** Test hook: while offline, each request's connection is closed unanswered, as a stopped server's would be. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (offline) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getRawPath();
        String prefix = path.startsWith(API) ? API : path.startsWith("/feeds/1.0/") ? "/feeds/1.0/"
                : path.startsWith("/files/") ? "/files/" : "/";
        Call call = null;
        try {
            call = new Call(exchange, prefix, store);
            if (prefix.equals(API)) {
                api(call);
            } else if (prefix.equals("/files/")) {
                catalogue.file(call);
            } else if (prefix.equals("/feeds/1.0/") && "featured".equals(call.segment(0))) {
                catalogue.feed(call);
            } else {
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
            }
        } catch (Call.Failure failure) {
            call.error(failure.status, failure.code, failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (call != null) {
                call.error(500, "ERR_SERVER", String.valueOf(e));
            } else {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        }
    }

    private void api(Call call) throws IOException {
        String area = call.segment(0);
        if (area == null) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
        switch (area) {
            case "user":
                user.user(call);
                break;
            case "messaging":
                user.messaging(call);
                break;
            case "pairing":
                user.pairing(call);
                break;
            case "library":
                library.library(call);
                break;
            case "sync":
                library.sync(call);
                break;
            case "help":
                support.help(call);
                break;
            case "logging":
                support.logging(call);
                break;
            case "application":
                catalogue.version(call);
                break;
            case "rbtselfcare":
                rbt.handle(call);
                break;
            case "books":
                if (call.segment(1) != null && call.segment(1).startsWith("send-to-")) {
                    library.sendToReader(call);
                    break;
                }
                catalogue.handle(call);
                break;
            default:
                catalogue.handle(call);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataDir();
        StandInServer server = start(port, data);
        System.out.println("[stand-in] API at " + server.baseUrl() + " (data " + data.toAbsolutePath() + ")");
    }
}
