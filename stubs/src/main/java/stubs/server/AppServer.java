// Stands in for the app's own server (the host network.api.HttpApiService talks to): a small HTTP
// server on loopback serving the same paths. Sign-in and billing are plain: SMS codes are printed to
// its log, one-key login is unavailable, users are never VIP, orders stay unpaid, and the VIP/piracy
// check always refuses. Runs on the JVM (JDK HttpServer + Gson), not on Android.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Start with {@link #start(int)} (port 0 picks a free one) or {@code main [port]}; point the app's
 * server URL setting (SettingsStore.setServerUrl) at {@link #getUrl()}. Uploads go to a data
 * directory; the rest of the state lives in memory. Tests read SMS codes with
 * {@link #lastCode(String)} and may mark an order paid with {@link #markPaid(String)}.
 */
public final class AppServer {

    private static final String TOKEN_HEADER = "access_token";
    private static final long CODE_TTL_MS = TimeUnit.MINUTES.toMillis(5);
    private static final long CODE_RESEND_MS = TimeUnit.SECONDS.toMillis(60);
    private static final String CODE_CHARS = "0123456789";
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int INVITE_CODE_LENGTH = 6;
    /** Grid step of the computed LBS cells, in degrees (about 1 km). */
    private static final double CELL_STEP = 0.01;

    private final HttpServer http;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Integer> eventCounts = new HashMap<>();

    private AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir.resolve("uploads"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on the given loopback port (0 = a free one), keeping uploads in a new temp dir. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port, Files.createTempDirectory("app-server"));
        server.http.start();
        log("listening on " + server.getUrl() + ", data in " + server.dataDir);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AppServer server = start(port);
        System.out.println(server.getUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** Base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String getUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public Path getDataDir() {
        return dataDir;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.value;
    }

    /** Marks an order paid; only a test's own call does this, never a request. */
    public synchronized boolean markPaid(String traderNo) {
        Order order = orders.get(traderNo);
        if (order == null) {
            return false;
        }
        order.paid = true;
        return true;
    }

    /** How many reports arrived under name (an event's page name, "active", "huawei", ...). */
    public synchronized int eventCount(String name) {
        return eventCounts.getOrDefault(name, 0);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/") && "GET".equals(exchange.getRequestMethod())) {
                serveUpload(exchange, path.substring("/uploads/".length()));
                return;
            }
            Reply reply;
            synchronized (this) {
                reply = route(exchange, path);
            }
            send(exchange, reply.status, gson.toJson(reply.body));
        } catch (RuntimeException e) {
            log("bad request: " + e);
            send(exchange, 400, gson.toJson(error(400, "bad request")));
        } catch (IOException e) {
            log("error: " + e);
            send(exchange, 500, gson.toJson(error(500, "server error")));
        } finally {
            exchange.close();
        }
    }

    private Reply route(HttpExchange exchange, String path) throws IOException {
        Account account = accountsByToken.get(header(exchange, TOKEN_HEADER));
        if ("GET".equals(exchange.getRequestMethod())) {
            switch (path) {
                case "/api/privacy/version":
                    return ok(dataFile("privacy_version.json"));
                case "/api/invite/info":
                    return account == null ? loginRequired() : inviteInfo(account);
                case "/api/praise/images":
                    return account == null ? loginRequired() : praiseImage(account);
                case "/api/market/ads":
                    return ok(resolveUrls(dataFile("market_package_ads.json")));
                default:
                    return new Reply(404, error(404, "not found"));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            return new Reply(405, error(405, "method not allowed"));
        }
        if ("/api/praise/upload".equals(path)) {
            return account == null ? loginRequired() : upload(exchange, account);
        }
        JsonObject body = readJson(exchange);
        switch (path) {
            case "/api/user/code":
                return sendCode(str(body, "phone"));
            case "/api/user/login":
                return login(str(body, "phone"), str(body, "code"));
            case "/api/user/flash_login":
                return new Reply(503, error(503, "one-key login is unavailable"));
            case "/api/user/auto_login":
                return autoLogin(account);
            case "/api/user/logout":
                return logout(account != null ? account : accountsByToken.get(str(body, "token")), false);
            case "/api/user/cancel":
                return logout(account != null ? account : accountsByToken.get(str(body, "token")), true);
            case "/api/config":
                return ok(dataFile("config.json"));
            case "/api/report/event":
                JsonObject data = body.has("data") && body.get("data").isJsonObject()
                        ? body.getAsJsonObject("data") : new JsonObject();
                return count(str(data, "page_name") != null ? str(data, "page_name") : "event");
            case "/api/report/active":
                return count("active");
            case "/api/report/huawei":
                return count("huawei");
            case "/api/report/security":
                return count("security");
            case "/api/vip/check":
                // The licence check stays in force: it always answers "check failed".
                return ok(status(201, "check failed"));
            case "/api/vip/info":
                return ok(dataFile("vip_info.json"));
            case "/api/order/create":
            case "/api/order/create_wx":
                return account == null ? loginRequired()
                        : createOrder(account, body, path.endsWith("_wx"));
            case "/api/order/ack":
                return ackOrder(str(body, "trader_no"));
            case "/api/invite/bind":
                return account == null ? loginRequired() : bindInvite(account, str(body, "invite_code"));
            case "/api/lbs":
                return lbs(num(body, "lat"), num(body, "lon"));
            case "/api/market/package":
                return marketPackage(str(body, "packageName"));
            case "/api/market/report":
                count("market:" + str(body, "apiPath"));
                return ok(status(200, "ok"));
            case "/user/report":
                // The piracy notice's report form: {account, device_id, type, text}.
                log("report from " + str(body, "account") + " (" + str(body, "type") + "): " + str(body, "text"));
                return count("report:" + str(body, "type"));
            default:
                return new Reply(404, error(404, "not found"));
        }
    }

    // ---------------------------------------------------------------- sign-in

    private Reply sendCode(String phone) {
        if (!isPhone(phone)) {
            return ok(status(413, "invalid phone number"));
        }
        long now = System.currentTimeMillis();
        Code last = codes.get(phone);
        if (last != null && !last.used && now - last.sentAt < CODE_RESEND_MS) {
            // A code sent within the last minute is still the one to enter.
            return ok(status(201, "code already sent"));
        }
        Code code = new Code(randomString(CODE_CHARS, 6), now);
        codes.put(phone, code);
        log("SMS code for " + phone + ": " + code.value);
        return ok(status(200, "code sent"));
    }

    private Reply login(String phone, String value) {
        if (!isPhone(phone)) {
            return ok(status(413, "invalid phone number"));
        }
        Code code = codes.get(phone);
        if (code == null || !code.value.equals(value)) {
            return ok(status(410, "wrong code"));
        }
        if (code.used) {
            return ok(status(412, "code already used"));
        }
        if (System.currentTimeMillis() - code.sentAt > CODE_TTL_MS) {
            return ok(status(411, "code expired"));
        }
        code.used = true;
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account(phone, newInviteCode());
            accounts.put(phone, account);
        }
        if (account.token != null) {
            accountsByToken.remove(account.token);
        }
        account.token = randomString(INVITE_CHARS, 32);
        accountsByToken.put(account.token, account);
        log("login " + phone);
        return ok(loginBody(account, 200, "ok"));
    }

    private Reply autoLogin(Account account) {
        if (account == null) {
            // The app reads status 401 in the body as an expired sign-in.
            return ok(status(401, "token expired"));
        }
        return ok(loginBody(account, 200, "ok"));
    }

    private Reply logout(Account account, boolean cancel) {
        if (account == null) {
            return loginRequired();
        }
        accountsByToken.remove(account.token);
        account.token = null;
        if (cancel) {
            accounts.remove(account.phone);
            codes.remove(account.phone);
            for (Account other : accounts.values()) {
                if (account.phone.equals(other.invitedBy)) {
                    other.invitedBy = null;
                }
            }
            log("account cancelled " + account.phone);
        }
        return ok(status(200, "ok"));
    }

    private JsonObject loginBody(Account account, int status, String message) {
        JsonObject user = new JsonObject();
        user.addProperty("token", account.token);
        user.addProperty("phone", account.phone);
        user.addProperty("invite_code", account.inviteCode);
        // Never VIP here: no VIP mode, start or end time, no welcome membership.
        user.addProperty("vip_mode", 0);
        user.addProperty("vip_start_time", 0);
        user.addProperty("vip_end_time", 0);
        // Whether an invite code is bound to this account.
        user.addProperty("phone_bound", account.invitedBy != null);
        user.addProperty("vip_device_id", false);
        user.addProperty("show_binding_device_id", false);
        user.addProperty("welfare_free_vip", false);
        JsonObject body = status(status, message);
        body.add("data", user);
        return body;
    }

    // ---------------------------------------------------------------- billing

    private Reply createOrder(Account account, JsonObject request, boolean wx) throws IOException {
        int vipId = (int) num(request, "vip_id");
        JsonObject price = findPrice(vipId);
        if (price == null) {
            return ok(status(404, "no such VIP product"));
        }
        String traderNo = "T" + System.currentTimeMillis() + randomString(CODE_CHARS, 6);
        orders.put(traderNo, new Order(account.phone));
        log("order " + traderNo + " for " + account.phone + " (vip " + vipId + ", "
                + price.get("Money") + "), unpaid");
        JsonObject body = status(200, "ok");
        body.addProperty("trader_no", traderNo);
        if (!wx) {
            // The order string handed to the payment SDK.
            body.addProperty("data", "trader_no=" + traderNo + "&vip_id=" + vipId + "&money=" + price.get("Money"));
        }
        return ok(body);
    }

    private JsonObject findPrice(int vipId) throws IOException {
        JsonObject info = dataFile("vip_info.json");
        for (String list : new String[]{"data", "forever_data"}) {
            if (info.has(list)) {
                for (JsonElement e : info.getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("ID").getAsInt() == vipId) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private Reply ackOrder(String traderNo) {
        Order order = orders.get(traderNo);
        if (order == null) {
            return ok(status(404, "no such order"));
        }
        Account account = accounts.get(order.phone);
        JsonObject body = account != null ? loginBody(account, 200, "ok") : status(200, "ok");
        body.addProperty("order_pay", order.paid);
        return ok(body);
    }

    // ---------------------------------------------------------------- invite

    private Reply bindInvite(Account account, String inviteCode) {
        if (account.invitedBy != null) {
            return ok(status(201, "an invite code is already bound"));
        }
        Account owner = null;
        for (Account a : accounts.values()) {
            if (a.inviteCode.equalsIgnoreCase(String.valueOf(inviteCode))) {
                owner = a;
            }
        }
        if (owner == null) {
            // Refusals come back as HTTP errors, so the app takes them as failed binds.
            return new Reply(404, error(404, "invite code not found"));
        }
        if (owner == account) {
            return new Reply(400, error(400, "this is your own invite code"));
        }
        account.invitedBy = owner.phone;
        log(account.phone + " bound invite code " + owner.inviteCode);
        return ok(status(200, "invite code bound"));
    }

    private Reply inviteInfo(Account account) throws IOException {
        int total = 0;
        for (Account a : accounts.values()) {
            if (account.phone.equals(a.invitedBy)) {
                total++;
            }
        }
        JsonObject body = status(200, "ok");
        body.addProperty("invite_code", account.inviteCode);
        body.addProperty("total_count", total);
        body.add("vip_time_day", dataFile("invite.json").get("vip_time_day"));
        return ok(body);
    }

    // ---------------------------------------------------------------- praise

    private Reply upload(HttpExchange exchange, Account account) throws IOException {
        byte[] file = multipartFile(exchange);
        if (file == null) {
            return new Reply(400, error(400, "no file"));
        }
        String name = account.phone + "-" + System.currentTimeMillis() + ".img";
        Files.write(dataDir.resolve("uploads").resolve(name), file);
        account.praiseUpload = name;
        log("praise image from " + account.phone + " stored as " + name + " (" + file.length + " bytes)");
        return ok(status(200, "image received, waiting for review"));
    }

    /** The user's last uploaded praise screenshot; status 404 when there is none. */
    private Reply praiseImage(Account account) {
        if (account.praiseUpload == null) {
            return ok(status(404, "no image"));
        }
        JsonObject body = status(200, "ok");
        body.addProperty("image_url", getUrl() + "/uploads/" + account.praiseUpload);
        // No review happens here: the upload stays unverified.
        body.addProperty("verity_success", false);
        return ok(body);
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        Path file = dataDir.resolve("uploads").resolve(name).normalize();
        if (!file.startsWith(dataDir.resolve("uploads")) || !Files.isRegularFile(file)) {
            send(exchange, 404, gson.toJson(error(404, "not found")));
        } else {
            byte[] bytes = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- LBS and market

    /**
     * The cells around a point: the grid square holding it and its nearest neighbours north/south
     * and east/west. Each square's area (LAC) comes from its 20x20-square block, its cell id from
     * the square itself, so nearby points share areas and one point always gives the same cells.
     */
    private Reply lbs(double latitude, double longitude) {
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return ok(status(400, "coordinates out of range"));
        }
        long row = (long) Math.floor((latitude + 90) / CELL_STEP);
        long col = (long) Math.floor((longitude + 180) / CELL_STEP);
        double rowFraction = (latitude + 90) / CELL_STEP - row;
        double colFraction = (longitude + 180) / CELL_STEP - col;
        long[][] squares = {
                {row, col},
                {rowFraction < 0.5 ? row - 1 : row + 1, col},
                {row, colFraction < 0.5 ? col - 1 : col + 1}};
        JsonArray list = new JsonArray();
        for (long[] square : squares) {
            JsonObject cell = new JsonObject();
            cell.addProperty("mcc", 460);
            cell.addProperty("net", 0);
            cell.addProperty("radio", "GSM");
            cell.addProperty("area", 1 + ((square[0] / 20) * 907 + square[1] / 20) % 65533);
            cell.addProperty("cell", 1 + (square[0] * 36000 + square[1]) % 268435454);
            // The square's centre.
            cell.addProperty("lat", (square[0] + 0.5) * CELL_STEP - 90);
            cell.addProperty("lon", (square[1] + 0.5) * CELL_STEP - 180);
            cell.addProperty("range", 1000);
            list.add(cell);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject body = status(200, "ok");
        body.add("data", data);
        return ok(body);
    }

    /** The market's download entry for packageName; status 404 when it lists no such app. */
    private Reply marketPackage(String packageName) throws IOException {
        for (JsonElement app : resolveUrls(dataFile("market_package_info.json")).getAsJsonArray("data")) {
            if (app.getAsJsonObject().get("pName").getAsString().equals(packageName)) {
                JsonObject body = status(200, "ok");
                body.add("data", app);
                return ok(body);
            }
        }
        return ok(status(404, "no such app in the market"));
    }

    /** Makes the relative links ("/...") of a market list's entries absolute on this server. */
    private JsonObject resolveUrls(JsonObject list) {
        for (JsonElement e : list.getAsJsonArray("data")) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        && value.getAsString().startsWith("/")) {
                    field.setValue(new JsonPrimitive(getUrl() + value.getAsString()));
                }
            }
        }
        return list;
    }

    private Reply count(String name) {
        eventCounts.merge(name, 1, Integer::sum);
        return ok(status(200, "ok"));
    }

    // ---------------------------------------------------------------- helpers

    private Reply loginRequired() {
        return new Reply(401, error(401, "please log in"));
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    private static JsonObject status(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }

    /** An error body in the app's ApiError form. */
    private static JsonObject error(int status, String message) {
        return status(status, message);
    }

    private JsonObject dataFile(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The bytes of the first file part of a multipart/form-data body, or null. */
    private static byte[] multipartFile(HttpExchange exchange) throws IOException {
        String type = header(exchange, "Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersAt = start + boundary.length;
            int dataAt = indexOf(body, headerEnd, headersAt);
            if (dataAt < 0) {
                return null;
            }
            String headers = new String(body, headersAt, dataAt - headersAt, StandardCharsets.ISO_8859_1);
            dataAt += headerEnd.length;
            int next = indexOf(body, boundary, dataAt);
            if (next < 0) {
                return null;
            }
            if (headers.contains("filename=")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The part ends with CRLF before the next boundary.
                out.write(body, dataAt, next - 2 - dataAt);
                return out.toByteArray();
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private String newInviteCode() {
        String code;
        do {
            code = randomString(INVITE_CHARS, INVITE_CODE_LENGTH);
        } while (inviteCodeTaken(code));
        return code;
    }

    private boolean inviteCodeTaken(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private String randomString(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static void log(String message) {
        System.out.println("[app-server] " + message);
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Code {
        final String value;
        final long sentAt;
        boolean used;

        Code(String value, long sentAt) {
            this.value = value;
            this.sentAt = sentAt;
        }
    }

    private static final class Account {
        final String phone;
        final String inviteCode;
        String token;
        String invitedBy;
        String praiseUpload;

        Account(String phone, String inviteCode) {
            this.phone = phone;
            this.inviteCode = inviteCode;
        }
    }

    private static final class Order {
        final String phone;
        boolean paid;

        Order(String phone) {
            this.phone = phone;
        }
    }
}
