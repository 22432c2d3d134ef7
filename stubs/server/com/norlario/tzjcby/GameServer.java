/*
 * Stand-in for the game's servers (login check, avatar upload and download, online config), which
 * are not part of this project: one JDK HttpServer on 127.0.0.1:5555, and the same handler over TLS
 * on port 5555 of the address that login-check.example resolves to. stubs/hosts points the host
 * names that the app uses at this machine; the build makes the TLS key pair (javax.net.ssl.keyStore),
 * which the test JVM also trusts. Compiled with the tests and started by them and Start.
 */
package com.norlario.tzjcby;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class GameServer {
    public static final int PORT = 5555;
    private static final String AVATAR_PREFIX = "/avatar/image/";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static GameServer running;

    /** Path and query of every request, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Uploaded avatars by user id. */
    public final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** The JSON object served as the online config. */
    public volatile File onlineConfig = new File("stubs/onlineconfig.json");

    public static synchronized GameServer start() throws IOException {
        if (running == null) {
            GameServer server = new GameServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            http.createContext("/", server::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("login-check.example"), PORT), 0);
            try {
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            https.createContext("/", server::handle);
            https.start();
            running = server;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        try {
            if (path.equals("/cp/user/paylog/checkLoginP")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getQuery());
                boolean ok = !query.getOrDefault("app", "").isEmpty() && !query.getOrDefault("sdk", "").isEmpty()
                        && !query.getOrDefault("uin", "").isEmpty() && !query.getOrDefault("sess", "").isEmpty();
                reply(exchange, 200, (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/avatar/upload") && exchange.getRequestMethod().equals("POST")) {
                reply(exchange, 200, upload(exchange).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(AVATAR_PREFIX) && path.endsWith("_avatar_large")) {
                String uid = path.substring(AVATAR_PREFIX.length(), path.length() - "_avatar_large".length())
                        .replace("/", "").replaceFirst("^0+(?!$)", "");
                byte[] avatar = avatars.get(uid);
                reply(exchange, avatar == null ? 404 : 200, avatar == null ? new byte[0] : avatar);
            } else if (path.equals("/config/online") && onlineConfig.exists()) {
                reply(exchange, 200, Files.readAllBytes(onlineConfig.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        } catch (RuntimeException | NoSuchAlgorithmException e) {
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Parses the multipart body; the file is stored under the "uid" form field. */
    private String upload(HttpExchange exchange) throws IOException, NoSuchAlgorithmException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 maps each byte to one char, so the file's bytes survive the string split.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (headers.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String uid = fields.get("uid");
        if (uid == null || file == null) {
            return "{\"code\":\"1001\"}";
        }
        avatars.put(uid, file);
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(file));
        return "{\"code\":\"1000\",\"userid\":\"" + uid + "\",\"avatar_md5\":\"" + md5 + "\"}";
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
