// Stand-in for the cloud-game servers: the open API that hands out tokens and game sessions, the SDK's business
// server (BS, ApiRequest) and the signalling server (MS, SignalingClient's WebSocket), all on one local port.
package cloudgame.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on the loopback address, port from the system property cloudgame.stub.port (0 = any free port).
 * HTTP (POST, JSON body, JSON answer {"status","msg","data"}):
 *   /open/get_token, /open/play_game, /open/play_queue, /open/cancel_queue   (token and session API)
 *   /sdk/init, /sdk/report, /sdk/service_quality, /sdk/service_info        (BS, needs a token from get_token)
 * WebSocket /ms: JSON text messages with "cmd": sign_in (needs the session's ms_token) → sign_in code 0,
 *   play_start → game_start, offer → answer, set_level → event 1500; candidate and play_stop are only recorded.
 * The session's ms_url is built from the Host header of the play_game request, so no address is fixed here.
 */
public class CloudGameServer {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> msTokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger scIds = new AtomicInteger(1000);
    /** "path body" of each HTTP request and "ms cmd-json" of each signalling message, in arrival order */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public CloudGameServer() throws IOException {
        server = new ServerSocket(Integer.getInteger("cloudgame.stub.port", 0), 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "cloudgame-stub");
        t.setDaemon(true);
        t.start();
    }

    public String baseUrl() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("cloud-game stand-in at " + new CloudGameServer().baseUrl());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                new Thread(() -> serve(s), "cloudgame-stub-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                Map<String, String> headers = new HashMap<>();
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    int i = line.indexOf(':');
                    if (i > 0) headers.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
                }
                String path = requestLine.split(" ")[1];
                if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.startsWith("/ms")) {
                    webSocket(in, out, headers.get("sec-websocket-key"));
                    return;
                }
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8);
                received.add(path + " " + text);
                byte[] answer = handleHttp(path, text, headers.get("host")).getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + answer.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(answer);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // connection ends
        }
    }

    private String handleHttp(String path, String body, String host) {
        JsonObject req = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        JsonObject data = new JsonObject();
        switch (path) {
            case "/open/get_token": {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                data.addProperty("token", token);
                data.addProperty("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
                return answer(200, "ok", data);
            }
            case "/open/play_game":
            case "/open/play_queue": {
                if (!tokens.contains(str(req, "token"))) return answer(401, "token invalid", null);
                String msToken = UUID.randomUUID().toString().replace("-", "");
                msTokens.add(msToken);
                data.addProperty("sc_id", scIds.incrementAndGet());
                data.addProperty("ms_url", "ws://" + host + "/ms");
                data.addProperty("ms_token", msToken);
                data.addProperty("gl_key", "stub-gs");
                data.addProperty("gl_ip", host.replaceAll(":\\d+$", ""));
                data.addProperty("game_key", str(req, "game_key"));
                data.add("turns", new JsonArray());
                return answer(200, "ok", data);
            }
            case "/open/cancel_queue":
                return answer(200, "ok", null);
            default:
                if (!path.startsWith("/sdk/")) return answer(404, "not found", null);
                if (!tokens.contains(str(req, "token"))) return answer(401, "token invalid", null);
                if (path.equals("/sdk/init")) {
                    data.addProperty("decode_type", 2);
                    data.addProperty("render_type", 1);
                    data.add("handle_black_list", new JsonArray());
                    data.add("decoder_black_list", new JsonArray());
                }
                return answer(200, "ok", data);
        }
    }

    private static String answer(int status, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return new Gson().toJson(o);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- signalling (WebSocket, RFC 6455: client frames masked, server frames not) ----

    private void webSocket(DataInputStream in, OutputStream out, String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        while (true) {
            int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
            long len = b1 & 0x7f;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = b0 & 0x0f;
            if (opcode == 8) {
                sendFrame(out, 8, payload);
                return;
            } else if (opcode == 9) {
                sendFrame(out, 10, payload);
            } else if (opcode == 1) {
                String reply = handleMs(new String(payload, StandardCharsets.UTF_8));
                if (reply != null) sendFrame(out, 1, reply.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private String handleMs(String text) {
        received.add("ms " + text);
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        JsonObject r = new JsonObject();
        switch (str(msg, "cmd")) {
            case "sign_in":
                r.addProperty("cmd", "sign_in");
                r.addProperty("code", msTokens.contains(str(msg, "token")) ? 0 : 1);
                return r.toString();
            case "play_start":
                r.addProperty("cmd", "game_start");
                return r.toString();
            case "offer":
                r.addProperty("cmd", "answer");
                r.addProperty("sdp", str(msg, "sdp").replace("a=setup:actpass", "a=setup:active"));
                return r.toString();
            case "set_level":
                r.addProperty("cmd", "event");
                r.addProperty("code", 1500);
                r.addProperty("msg", "ok");
                return r.toString();
            default:
                return null;
        }
    }

    private static synchronized void sendFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') return sb.toString().replace("\r", "");
            sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
