// Stand-in for the app's cloud server (CommonNetConstants.SERVER_ADDRESS), on 127.0.0.1 only. It serves
// the device and firmware lists as JSON from its data files (stubs/cloud/devices.json, firmwares.json),
// with "{base}" in them replaced by its own address, and the logo and firmware files under /files/.
// Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lanvitor.stubs.CloudServer [-Dexec.args="PORT"]
package com.lanvitor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CloudServer {
    public static final int DEFAULT_PORT = 18080;
    private final HttpServer server;
    private final Path dataDir;
    private final String base;

    public CloudServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/product/device/mobile/list", e -> list(e, "devices.json"));
        server.createContext("/api/product/firmware/mobile/list", e -> list(e, "firmwares.json"));
        server.createContext("/files/", this::file);
    }

    public CloudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataDir.resolve(dataFile)), StandardCharsets.UTF_8).replace("{base}", base);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = dataDir.resolve("files").resolve(name).normalize();
        if (name.contains("/") || !Files.isRegularFile(file)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new CloudServer(port, Paths.get("stubs/cloud")).start();
        System.out.println("cloud stand-in on http://127.0.0.1:" + port);
    }
}
