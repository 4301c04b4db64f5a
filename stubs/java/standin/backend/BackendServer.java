/*
 * STAND-IN for the app's backend, which is not available: a small HTTP server on 127.0.0.1 that answers the
 * calls the app makes under /zjcc/ (as Const.BASE_URL names them) from the seed data
 * stubs/resources/standin/seed.json, and keeps what the app writes in memory. It is not the real server.
 * The calls are registered by the *Calls classes beside it. Start: see the README ("Backend stand-in").
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The backend stand-in. start(0) binds a free port on 127.0.0.1; getBaseUrl() is the value for the
 * "zjcj.baseUrl" setting. Every JSON reply is {"isSuccess":bool,"message":String,"result":...}.
 */
public final class BackendServer {

    /** One call of the app. */
    interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final List<String> prefixes = new ArrayList<String>();
    private final Map<String, Handler> prefixRoutes = new HashMap<String, Handler>();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        store = new Store();
        UserCalls.register(this, store);
        InspectionCalls.register(this, store);
        RectificationCalls.register(this, store);
        SiteCalls.register(this, store);
        FileCalls.register(this, store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/zjcc/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/zjcc/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/zjcc/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed data (logins stay valid). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** Runs the stand-in until killed; port from system property "backend.port" (default 8080). */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println("Backend stand-in serving " + backend.getBaseUrl());
        Thread.currentThread().join();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A call whose path starts with the prefix (e.g. "app/notice/input/" + id). */
    void routePrefix(String prefix, Handler handler) {
        prefixes.add(prefix);
        prefixRoutes.put(prefix, handler);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler == null) {
            for (String prefix : prefixes) {
                if (path.startsWith(prefix)) {
                    return prefixRoutes.get(prefix);
                }
            }
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/zjcc/".length());
            Handler handler = find(path);
            if (handler == null) {
                reply = Reply.notFound(path);
            } else {
                Request request = Request.read(exchange, path, store);
                synchronized (store) {
                    try {
                        reply = handler.handle(request);
                    } catch (Failure failure) {
                        reply = Reply.failure(failure.getMessage());
                    }
                }
            }
        } catch (Failure failure) {
            reply = Reply.failure(failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.contentRange != null) {
            exchange.getResponseHeaders().set("Content-Range", reply.contentRange);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }
}
