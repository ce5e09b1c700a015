/*
 * Stand-in for the app's backend, the *.php endpoints of RestApi, which can't be had: a small HTTP
 * server from the JDK on this machine's loopback, working from backend.json and keeping its users
 * and sessions in memory. Times in backend.json are seconds from the server's start. The start and
 * the tests run it in-process on BASE_URL's port.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static final String SESSION_COOKIE = "PHPSESSID";
    private static final int ACTION_KREDI_YETERSIZ = 0, ACTION_USER_BAN = 1, ACTION_NONE = -1;
    private static JsonObject data;
    private static Backend running;

    private final HttpServer server;
    private final String base;
    private final int started = (int) (System.currentTimeMillis() / 1000L);
    private final Map<String, JsonObject> usersByUid = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();

    public static synchronized JsonObject data() {
        if (data == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
                data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running. */
    public static synchronized Backend start(int port) throws IOException {
        if (running == null) {
            running = new Backend(port);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private Backend(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) {
            p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonElement answer;
        synchronized (this) {
            JsonObject user = sessions.get(sessionId(exchange));
            switch (path) {
                case "App.php":
                    answer = app(user);
                    break;
                case "action/Login.php":
                    answer = "true".equals(p.get("updateAbonelik")) ? updateAbonelik(user, p) : login(exchange, p);
                    break;
                case "list/Tahminler.php":
                    answer = list("tahminler", p);
                    break;
                case "list/Kuponlar.php":
                    answer = list("kuponlar", p);
                    break;
                case "action/BuyItem.php":
                    answer = buyItem(user, p);
                    break;
                case "action/InAppBilling.php":
                    answer = inAppBilling(user, p);
                    break;
                case "list/Duyurular.php":
                    answer = duyurular(p.get("dil"));
                    break;
                default:
                    file(exchange, path);
                    return;
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject app(JsonObject user) {
        JsonObject app = new JsonObject();
        app.addProperty("kullaniciSozlesmesi", base + data().get("kullaniciSozlesmesi").getAsString());
        app.addProperty("gizlilikPolitikasi", base + data().get("gizlilikPolitikasi").getAsString());
        JsonArray abonelikler = new JsonArray(), krediler = new JsonArray();
        for (JsonElement product : data().getAsJsonArray("urunler")) {
            JsonObject item = product.getAsJsonObject();
            (item.get("type").getAsString().equals("subs") ? abonelikler : krediler).add(item.get("productId"));
        }
        app.add("abonelikler", abonelikler);
        app.add("krediler", krediler);
        app.add("zamanAsimi", data().get("zamanAsimi"));
        app.addProperty("userLogin", user != null);
        if (user != null) {
            app.add("user", user);
        }
        return app;
    }

    /** Finds or creates the user by uid, takes the sign-in's name, e-mail and avatar, starts a session. */
    private JsonObject login(HttpExchange exchange, Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            return status(false, ACTION_NONE);
        }
        JsonObject user = usersByUid.get(uid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", usersByUid.size() + 1);
            user.add("kredi", data().get("yeniKullaniciKredi"));
            user.addProperty("ban", 0);
            user.addProperty("abonelik", false);
            user.addProperty("status", true);
            usersByUid.put(uid, user);
        }
        user.addProperty("adSoyad", p.get("adSoyad"));
        user.addProperty("email", p.get("email"));
        user.addProperty("avatarUrl", p.get("avatarUrl"));
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        return user;
    }

    private JsonObject updateAbonelik(JsonObject user, Map<String, String> p) {
        if (user == null) {
            return status(false, ACTION_NONE);
        }
        user.addProperty("abonelik", "true".equals(p.get("abonelik")));
        return status(true, ACTION_NONE);
    }

    /**
     * listing: tahminler/ucretsiz-kuponlar/ucretli-kuponlar (no result yet), gecmis (with a result),
     * son_kazananlar (latest won), select_id (the ids of a comma list). An empty answer is one item
     * with id 0.
     */
    private JsonArray list(String table, Map<String, String> p) {
        String listing = String.valueOf(p.get("listing"));
        int type = p.containsKey("type") ? Integer.parseInt(p.get("type")) : -1;
        String spor = p.containsKey("spor") ? p.get("spor") : "-1";
        List<String> ids = Arrays.asList(String.valueOf(p.get("select_id")).split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray(table)) {
            JsonObject item = element.getAsJsonObject();
            int sonuc = item.get("sonuc").getAsInt(), kredi = item.get("kredi").getAsInt();
            boolean typeOk = type == -1 || (type == -23 ? item.get("type").getAsInt() == 2 || item.get("type").getAsInt() == 3
                    : item.has("type") && item.get("type").getAsInt() == type);
            boolean filterOk = typeOk && (spor.equals("-1") || spor.equals(item.get("spor").getAsString()));
            boolean match;
            switch (listing) {
                case "tahminler":
                    match = filterOk && sonuc == 0;
                    break;
                case "ucretsiz-kuponlar":
                    match = sonuc == 0 && kredi == 0;
                    break;
                case "ucretli-kuponlar":
                    match = sonuc == 0 && kredi > 0;
                    break;
                case "gecmis":
                    match = filterOk && sonuc != 0;
                    break;
                case "son_kazananlar":
                    match = filterOk && sonuc == 1;
                    break;
                case "select_id":
                    match = ids.contains(item.get("id").getAsString());
                    break;
                default:
                    match = false;
            }
            if (match) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("stime", started + item.get("stime").getAsInt());
                copy.addProperty("date", started + item.get("stime").getAsInt());
                found.add(copy);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(a.get("stime").getAsInt(), b.get("stime").getAsInt());
            }
        });
        if (listing.equals("gecmis") || listing.equals("son_kazananlar")) {
            Collections.reverse(found);
        }
        return array(found);
    }

    private JsonObject buyItem(JsonObject user, Map<String, String> p) {
        JsonObject item = null;
        for (JsonElement element : data().getAsJsonArray("kuponlar".equals(p.get("target_type")) ? "kuponlar" : "tahminler")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(p.get("target_id"))) {
                item = element.getAsJsonObject();
            }
        }
        if (user == null || item == null) {
            return status(false, ACTION_NONE);
        }
        int kredi = user.get("kredi").getAsInt(), fiyat = item.get("kredi").getAsInt();
        if (kredi < fiyat) {
            return status(false, ACTION_KREDI_YETERSIZ);
        }
        user.addProperty("kredi", kredi - fiyat);
        JsonObject status = status(true, ACTION_NONE);
        status.addProperty("kredi", kredi - fiyat);
        return status;
    }

    /**
     * A subscription sets the user's subscription, a credit pack adds its credits; the answer's
     * kredi is what was added. The report "1","1","1","0" (a forged purchase) bans the user.
     */
    private JsonObject inAppBilling(JsonObject user, Map<String, String> p) {
        if (user == null) {
            return status(false, ACTION_NONE);
        }
        if ("1".equals(p.get("type")) && "1".equals(p.get("orderId")) && "1".equals(p.get("productId")) && "0".equals(p.get("priceText"))) {
            user.addProperty("ban", 1);
            return status(false, ACTION_USER_BAN);
        }
        for (JsonElement element : data().getAsJsonArray("urunler")) {
            JsonObject product = element.getAsJsonObject();
            if (!product.get("productId").getAsString().equals(p.get("productId"))) {
                continue;
            }
            boolean subs = product.get("type").getAsString().equals("subs");
            if (subs && "abonelik".equals(p.get("type"))) {
                user.addProperty("abonelik", true);
            } else if (!subs && "kredi".equals(p.get("type"))) {
                user.addProperty("kredi", user.get("kredi").getAsInt() + product.get("kredi").getAsInt());
            } else {
                break;
            }
            JsonObject status = status(true, ACTION_NONE);
            status.add("abonelik", user.get("abonelik"));
            status.addProperty("kredi", subs ? 0 : product.get("kredi").getAsInt());
            return status;
        }
        return status(false, ACTION_NONE);
    }

    private JsonArray duyurular(String dil) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("duyurular")) {
            JsonObject duyuru = element.getAsJsonObject().deepCopy();
            if (duyuru.get("dil").getAsString().equals(dil)) {
                if (!duyuru.get("image").getAsString().isEmpty()) {
                    duyuru.addProperty("image", base + duyuru.get("image").getAsString());
                }
                found.add(0, duyuru);
            }
        }
        return array(found);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        if (items.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            array.add(none);
        }
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject status(boolean ok, int action) {
        JsonObject status = new JsonObject();
        status.addProperty("status", ok);
        status.addProperty("action", action);
        return status;
    }

    private static String sessionId(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        for (String header : headers == null ? Collections.<String>emptyList() : headers) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith(SESSION_COOKIE + "=")) {
                    return cookie.trim().substring(SESSION_COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** Files under www/ in stubs/data: the announcement images and the terms pages. */
    private static void file(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/www/" + path)) {
            if (in == null || path.contains("..")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
