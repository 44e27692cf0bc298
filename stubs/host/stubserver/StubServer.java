/*
 * Stand-in for the app's API server, which cannot be had: http on port 80 and https on 443
 * (the hosts the app calls over https), every host name the app calls mapped to this machine by stubs/hosts.
 * It serves only the endpoints the app calls, computing answers from the requests and one
 * in-memory Store. It does not check "sign". Any *.png path is a generated placeholder picture.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class StubServer {

    /** One endpoint: the answer to a request, or null for 404. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /** A request: its path, its query and form parameters, and the caller's token. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final String token;
        final Map<String, String> setCookies = new LinkedHashMap<String, String>();

        Req(String path, String token) {
            this.path = path;
            this.token = token;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A number parameter, or the default when it is not sent. */
        public int getInt(String name, int otherwise) {
            String value = get(name);
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** The logged-in user, or null. */
        public Store.User user() {
            return token == null ? null : Store.userByToken(token);
        }

        /** Sets the token cookie for every *.example host, as a login does. */
        public void setToken(String value) {
            setCookies.put("token", value);
        }
    }

    private static final Map<String, Api> apis = new HashMap<String, Api>();
    /** Every path a request reached over plain http, not TLS. */
    public static final Set<String> plainPaths = ConcurrentHashMap.newKeySet();
    private static boolean started;

    public static void register(String path, Api api) {
        apis.put(path, api);
    }

    /** Starts the listeners once per JVM; later calls only return. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        MainApi.register();
        TakeoutApi.register();
        AccountApi.register();
        AddressApi.register();
        OrderConfirmApi.register();
        OrderListApi.register();
        RechargeApi.register();
        PayApi.register();

        HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 80), 50);
        http.createContext("/", StubServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", StubServer::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!(exchange instanceof HttpsExchange)) {
                plainPaths.add(path);
            }
            Req req = new Req(path, cookie(exchange, "token"));
            parse(exchange.getRequestURI().getRawQuery(), req.params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req.params);
            Object answer;
            Api api = apis.get(path);
            if (api != null) {
                synchronized (Store.class) {
                    answer = api.handle(req);
                }
            } else if (path.endsWith(".png")) {
                answer = png(path);
            } else {
                answer = null;
            }
            for (Map.Entry<String, String> c : req.setCookies.entrySet()) {
                exchange.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Domain=.example; Path=/");
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    /** {"ret":"0","msg":"",data} */
    public static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("ret", "0").put("msg", "").put("data", data == null ? new JSONObject() : data);
    }

    /** A refused request: ret other than 0 with its message. */
    public static JSONObject fail(String ret, String msg) throws Exception {
        return new JSONObject().put("ret", ret).put("msg", msg);
    }

    /** ret 2000: log in first. */
    public static JSONObject needLogin() throws Exception {
        return fail("2000", "请先登录");
    }

    /** The RGB colour of the placeholder picture at this path. */
    public static int colour(String name) {
        return name.hashCode() & 0xFFFFFF;
    }

    /** A 40x40 solid placeholder PNG whose colour follows the file name. */
    static byte[] png(String name) throws IOException {
        int size = 40;
        int rgb = colour(name);
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
