// Stand-in for the app's server (the "sportapi/api/" host named by the app's host_address setting), for local runs and tests only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * 应用服务端的替身：监听 127.0.0.1，接收 App 的表单 POST（header + body 两个 JSON 字段），
 * 按 header 里的 service/method 查表作答，回 {code, message, sessionId, sign, resultJson}。
 * resultJson 是 JSON 文本（BaseModelCallback 会把字符串直接按目标类型解析）；分页答 PageCallBack 的
 * pageId/pageSize/data/recordCount/pageCount。数据在内存里，启动时从同目录的 seed.json 读入。
 * 另外：multipart 上传 uploadUserFace / uploadImage / addAppForum，GET /files/名字 取回上传的文件，
 * GET /sportapi/vbox?deviceNo= 与 /sportapi/match?deviceNo=（扫码地址），GET /sportapi/vbox/start 与 /stop（在 VBox 上启停游戏）。
 * 启动：StubServer.start(port) / stop()，或命令行 java stubserver.StubServer [port]（默认 8085）。
 */
public final class StubServer {

    public static final int OK = 0, FAIL = 1, NOT_FOUND = 404, RELOGIN = 5050;
    public static final int RODEO_NOT_ENOUGH = 300, POINT_NOT_ENOUGH = 301, GUESS_NOT_ENOUGH = 109;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer http;
    private static java.util.concurrent.ExecutorService pool;
    private static int boundPort;
    static Store db;
    static Path files;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("stub server on http://127.0.0.1:" + port + "/sportapi/api/");
    }

    /** 启动并返回实际端口（port 为 0 时由系统分配）。 */
    public static synchronized int start(int port) throws IOException {
        if (http != null) {
            return boundPort;
        }
        db = new Store(loadSeed());
        files = Files.createTempDirectory("stubserver-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", StubServer::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        boundPort = http.getAddress().getPort();
        return boundPort;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** App 的 host_address 应取的地址。 */
    public static String hostAddress() {
        return "http://127.0.0.1:" + boundPort + "/sportapi/api/";
    }

    /** 表里现有的行（从外面查看服务器收下了什么）。 */
    public static List<JsonObject> table(String name) {
        synchronized (db) {
            return new ArrayList<>(db.t(name));
        }
    }

    private static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            return JsonParser.parseString(Files.readString(Paths.get(prop))).getAsJsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        for (String p : new String[]{"stubs/stubserver/seed.json", "../stubs/stubserver/seed.json"}) {
            if (Files.exists(Paths.get(p))) {
                return JsonParser.parseString(Files.readString(Paths.get(p))).getAsJsonObject();
            }
        }
        throw new IOException("seed.json not found (set -Dstubserver.seed=path)");
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/files/")) {
                    Path f = files.resolve(Paths.get(path.substring(7)).getFileName());
                    if (Files.exists(f)) {
                        send(ex, 200, Files.readAllBytes(f), "application/octet-stream");
                        return;
                    }
                } else if (path.endsWith("/sportapi/vbox/start") || path.endsWith("/sportapi/vbox/stop")) {
                    // VBoxStartDialog 的 GET：查询参数当 body，交给 Api 的 "vbox.start" / "vbox.stop"
                    Map<String, String> form = new HashMap<>();
                    form.put("header", GSON.toJson(Map.of("service", "vbox", "method", path.substring(path.lastIndexOf('/') + 1))));
                    form.put("body", GSON.toJson(parseQuery(ex.getRequestURI().getRawQuery())));
                    send(ex, 200, Api.call(form).toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                    return;
                } else if (path.endsWith("/sportapi/vbox") || path.endsWith("/sportapi/match")) {
                    Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
                    JsonObject o = new JsonObject();
                    o.addProperty("deviceNo", q.get("deviceNo"));
                    send(ex, 200, o.toString().getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = parseQuery(ex.getRequestURI().getRawQuery());
            List<String> saved = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, type, form, saved, ex);
            } else {
                form.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
            }
            JsonObject answer;
            String last = path.substring(path.lastIndexOf('/') + 1);
            if ("uploadUserFace".equals(last) || "uploadImage".equals(last) || "addAppForum".equals(last)) {
                answer = Api.upload(last, form, saved);
            } else {
                answer = Api.call(form);
            }
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Map<String, String> parseQuery(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** 拆 multipart：文字段进 form，文件存进临时目录，saved 收下载地址。 */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> form, List<String> saved, HttpExchange ex) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String host = "http://127.0.0.1:" + boundPort;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                String stored = UUID.randomUUID().toString().replace("-", "") + ext;
                Files.write(files.resolve(stored), content.getBytes(StandardCharsets.ISO_8859_1));
                saved.add(host + "/files/" + stored);
            } else if (name != null) {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- store

    /** 内存里的表：每张表是一列 JsonObject；seed.json 的顶层数组各成一张表。 */
    static final class Store {
        final Map<String, List<JsonObject>> tables = new HashMap<>();
        final JsonObject config;
        final Map<String, Integer> seq = new HashMap<>();
        final Map<String, Integer> sessions = new HashMap<>();
        final Map<String, String> signs = new HashMap<>();
        final Map<String, String> codes = new HashMap<>();

        Store(JsonObject seed) {
            config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        rows.add(r.getAsJsonObject());
                    }
                    tables.put(e.getKey(), rows);
                }
            }
        }

        synchronized List<JsonObject> t(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** 下一个 id：取表里该键的最大值加一。 */
        synchronized int nextId(String table, String key) {
            int max = seq.getOrDefault(table + "." + key, 0);
            for (JsonObject o : t(table)) {
                if (o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, o.get(key).getAsInt());
                }
            }
            seq.put(table + "." + key, max + 1);
            return max + 1;
        }

        synchronized JsonObject insert(String table, String key, JsonObject row) {
            if (key != null && !row.has(key)) {
                row.addProperty(key, nextId(table, key));
            }
            t(table).add(row);
            return row;
        }

        synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : t(table)) {
                if (p.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }

        synchronized JsonObject first(String table, String key, Object value) {
            for (JsonObject o : t(table)) {
                if (same(o.get(key), value)) {
                    return o;
                }
            }
            return null;
        }

        synchronized boolean remove(String table, Predicate<JsonObject> p) {
            return t(table).removeIf(p);
        }
    }

    static boolean same(JsonElement e, Object v) {
        if (e == null || e.isJsonNull() || v == null) {
            return false;
        }
        String a = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        String b = v instanceof JsonElement ? (((JsonElement) v).isJsonPrimitive() ? ((JsonElement) v).getAsString() : v.toString()) : String.valueOf(v);
        return a.equals(b) || (isNum(a) && isNum(b) && Double.parseDouble(a) == Double.parseDouble(b));
    }

    static boolean isNum(String s) {
        return s.matches("-?\\d+(\\.\\d+)?");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String code6() {
        return String.format("%06d", new Random().nextInt(1000000));
    }

    /** 组装应答。 */
    static JsonObject answer(int code, String message, Object result, String sessionId, String sign) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (sessionId != null) {
            o.addProperty("sessionId", sessionId);
            o.addProperty("sign", sign);
        }
        if (result != null) {
            JsonElement tree = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            o.addProperty("resultJson", GSON.toJson(tree));
        }
        return o;
    }

    /** 业务失败：带 code 与 message 回给 App。 */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    static JsonElement nul() {
        return JsonNull.INSTANCE;
    }

    static JsonPrimitive prim(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }
}
