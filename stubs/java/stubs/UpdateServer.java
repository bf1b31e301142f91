// Stand-in for the app's update server (the code names https://updates.example, which these machines cannot
// reach). A small HTTP server on 127.0.0.1 that serves the files of the folder it is given, as they are:
// GET /manifest.json is that folder's manifest.json, GET /<path> the file at <path>; anything else is 404.
// Point the app at it with the system property calvotra.update.url=http://127.0.0.1:<port>.
// Run by hand: java stubs/java/stubs/UpdateServer.java <folder> [port]   (port 0 or none = any free port)
// Tests start it in-process with start(folder, 0).
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateServer {
    private final HttpServer server;

    private UpdateServer(HttpServer server) {
        this.server = server;
    }

    public static UpdateServer start(File folder, int port) throws IOException {
        File root = folder.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean inside = file.toPath().startsWith(root.toPath());
            if (!"GET".equals(exchange.getRequestMethod()) || !inside || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                String type = file.getName().endsWith(".json") ? "application/json"
                        : file.getName().endsWith(".apk") ? "application/vnd.android.package-archive"
                        : "application/octet-stream";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return new UpdateServer(server);
    }

    /** The address to give the app as calvotra.update.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/java/stubs/UpdateServer.java <folder> [port]");
            System.exit(2);
        }
        UpdateServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at " + s.baseUrl());
    }
}
