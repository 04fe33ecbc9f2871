/**
 * Stand-in for the app's real backend (not available here): a small working server that keeps
 * users, tokens, verification codes, payment orders, photo-repair orders and uploaded files in memory
 * (files in a temp dir) and reads config and products from data.json. Payment always stays unpaid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private static final byte[] NOT_FOUND = "Not Found".getBytes(StandardCharsets.UTF_8);
    private static final String[] LIST_FIELDS = {"id", "orderType", "price", "imageUrlOne", "imageUrlTwo", "createTime", "photoImageId"};

    /** 已加载的 data.json，每次请求实时读取 */
    public final JsonObject data;

    private final HttpServer server;
    private final Path fileDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, Integer> payOrders = new HashMap<>();
    private final List<JsonObject> repairOrders = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextUserId = 1, nextPayOrder = 1, nextRepairId = 1, nextFileId = 1;

    private record User(String userid, String password) {}

    private record Upload(String name, String url) {}

    /** 业务失败，以 code/message 返回给客户端 */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer(int port) throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        data = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
        JsonObject admin = data.getAsJsonObject("admin");
        users.put(admin.get("username").getAsString(), new User(String.valueOf(nextUserId++), admin.get("password").getAsString()));
        fileDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** 测试用：把支付订单标记为已支付 */
    public synchronized void markPaid(long orderNo) {
        payOrders.replace(orderNo, 1);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject res;
            try {
                res = route(ex.getRequestMethod() + " " + path, ex, body);
            } catch (Fail f) {
                res = obj("code", f.code, "message", f.getMessage(), "data", null);
            }
            if (res == null) send(ex, 404, "text/plain", NOT_FOUND);
            else send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject route(String route, HttpExchange ex, byte[] body) throws IOException {
        JsonObject req = json(body);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        return switch (route) {
            case "POST /api/config/find" -> ok(obj("isVerification", data.get("isVerification")));
            case "POST /api/user/verification" -> verification(req);
            case "POST /api/user/register" -> register(req);
            case "POST /api/user/login" -> login(req);
            case "POST /api/user/logout" -> logout(ex);
            case "GET /api/product" -> products(query.get("type"));
            case "POST /api/pay/create" -> {
                user(ex);
                // New payment orders start at status 0, and only the markPaid test hook ever
                // changes that; nothing here talks to a payment provider, so a payment made in the
                // app never reaches the paid state in this stub.
                payOrders.put(nextPayOrder, 0);
                yield ok(obj("orderNo", nextPayOrder++));
            }
            case "GET /api/pay/status" -> {
                user(ex);
                long orderNo = toLong(query.get("orderNo"));
                Integer status = payOrders.get(orderNo);
                if (status == null) throw new Fail(404, "订单不存在");
                yield ok(obj("orderNo", orderNo, "status", status));
            }
            case "POST /api/file/upload" -> upload(ex, body);
            case "POST /api/repair/create" -> createRepair(ex, req);
            case "POST /api/repair/query" -> queryRepair(ex, req);
            case "POST /api/repair/update" -> updateRepair(ex, req);
            default -> null;
        };
    }

    private JsonObject verification(JsonObject req) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(str(req, "username"), code);
        System.out.println("verification code for " + str(req, "username") + ": " + code);
        return ok(obj("expireTime", System.currentTimeMillis() + 5 * 60 * 1000));
    }

    private JsonObject register(JsonObject req) {
        String username = str(req, "username"), password = str(req, "password");
        if (username.isEmpty() || password.isEmpty()) throw new Fail(400, "账号或密码不能为空");
        boolean needCode = data.get("isVerification").getAsInt() == 1;
        if (needCode && !str(req, "verifyCode").equals(codes.get(username))) throw new Fail(400, "验证码错误");
        if (users.containsKey(username)) throw new Fail(400, "账号已存在");
        if (needCode) codes.remove(username);
        users.put(username, new User(String.valueOf(nextUserId++), password));
        return ok(obj("username", username));
    }

    private JsonObject login(JsonObject req) {
        User user = users.get(str(req, "username"));
        if (user == null || !user.password().equals(str(req, "password"))) throw new Fail(400, "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(req, "username"));
        JsonObject feature = obj("expireTime", 0, "userid", user.userid());
        return ok(obj("userVo", obj("token", token, "map", data.get("map"), "config", data.get("config"), "productFeature", feature)));
    }

    private JsonObject logout(HttpExchange ex) {
        String username = user(ex);
        users.remove(username);
        tokens.values().removeIf(username::equals);
        return obj("code", 200, "message", "账号注销成功", "data", null);
    }

    private JsonObject products(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (type == null || type.isEmpty() || type.equals(str(p.getAsJsonObject(), "type"))) list.add(p);
        }
        return ok(obj("list", list));
    }

    private JsonObject upload(HttpExchange ex, byte[] body) throws IOException {
        user(ex);
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!m.find()) throw new Fail(400, "请选择文件");
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        // 逐个 part 查找 name="file" 的文件内容
        for (int pos = indexOf(b, delim, 0); pos >= 0; ) {
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos + delim.length);
            int next = headerEnd < 0 ? -1 : indexOf(b, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(b, pos + delim.length, headerEnd - pos - delim.length, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("; filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file") && fileName.find()) {
                String id = String.valueOf(nextFileId++);
                Files.write(fileDir.resolve(id), Arrays.copyOfRange(b, headerEnd + 4, next));
                String host = ex.getRequestHeaders().getFirst("Host");
                String url = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/files/" + id + "/" + fileName.group(1);
                uploads.put(id, new Upload(fileName.group(1), url));
                return ok(obj("id", id, "url", url));
            }
            pos = next;
        }
        throw new Fail(400, "请选择文件");
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/", 4);
        Upload upload;
        synchronized (this) {
            upload = seg.length == 4 ? uploads.get(seg[2]) : null;
        }
        if (upload == null || !upload.name().equals(seg[3])) {
            send(ex, 404, "text/plain", NOT_FOUND);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(upload.name());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(fileDir.resolve(seg[2])));
    }

    private JsonObject createRepair(HttpExchange ex, JsonObject req) {
        String username = user(ex);
        String files = str(req, "files");
        if (files.isEmpty()) throw new Fail(400, "请先上传图片");
        String imageId = "";
        for (Map.Entry<String, Upload> e : uploads.entrySet()) {
            if (e.getValue().url().equals(files)) imageId = e.getKey();
        }
        long id = nextRepairId++;
        repairOrders.add(0, obj("id", String.valueOf(id), "orderType", (int) toLong(str(req, "orderType")),
                "price", num(req, "orderPrice"), "imageType", (int) num(req, "imageType"),
                "orderLabelName", str(req, "orderLabelName"), "imageUrlOne", files, "imageUrlTwo", "",
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "photoImageId", imageId, "userid", users.get(username).userid(),
                "consigneeName", str(req, "consigneeName"), "consigneeAddr", str(req, "consigneeAddr")));
        return ok(obj("orderNo", id));
    }

    private JsonObject queryRepair(HttpExchange ex, JsonObject req) {
        String username = user(ex);
        String userid = users.get(username).userid();
        int pageNum = (int) num(req, "pageNum"), pageSize = (int) num(req, "pageSize");
        JsonArray list = new JsonArray();
        repairOrders.stream()
                .filter(o -> isAdmin(username) || userid.equals(str(o, "userid")))
                .skip((long) Math.max(pageNum - 1, 0) * Math.max(pageSize, 0))
                .limit(Math.max(pageSize, 0))
                .forEach(o -> {
                    JsonObject item = new JsonObject();
                    for (String k : LIST_FIELDS) item.add(k, o.get(k));
                    list.add(item);
                });
        return ok(obj("list", list));
    }

    private JsonObject updateRepair(HttpExchange ex, JsonObject req) {
        String username = user(ex);
        JsonObject order = repairOrders.stream().filter(o -> str(o, "id").equals(str(req, "orderId"))).findFirst().orElse(null);
        if (order == null) throw new Fail(404, "订单不存在");
        boolean admin = isAdmin(username);
        if ((int) num(req, "updateType") == 2) {
            if (!admin) throw new Fail(403, "无权限");
            order.addProperty("imageUrlTwo", str(req, "consigneeAddr"));
        } else {
            if (!admin && !users.get(username).userid().equals(str(order, "userid"))) throw new Fail(403, "无权限");
            order.addProperty("consigneeName", str(req, "consigneeName"));
            order.addProperty("consigneeAddr", str(req, "consigneeAddr"));
        }
        return ok(obj("id", str(order, "id"), "imageUrlTwo", str(order, "imageUrlTwo")));
    }

    /** 按请求头 token 找到登录用户名，找不到时返回 401 */
    private String user(HttpExchange ex) {
        String username = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        if (username == null) throw new Fail(401, "登录已失效，请重新登录");
        return username;
    }

    private boolean isAdmin(String username) {
        return username.equals(str(data.getAsJsonObject("admin"), "username"));
    }

    private static JsonObject ok(JsonObject data) {
        return obj("code", 200, "message", "成功", "data", data);
    }

    /** 由 key, value, key, value... 组成 JsonObject */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static int indexOf(byte[] b, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (b[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.getInteger("backend.port", 8082));
        server.start();
        String url = "http://127.0.0.1:" + server.getPort();
        System.out.println("Backend serving " + url);
        System.out.println("Point the app at it with -Dphoto.server=" + url);
    }
}
