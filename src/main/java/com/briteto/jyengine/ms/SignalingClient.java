package com.briteto.jyengine.ms;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 与信令服务器（MS，地址为会话下发的 msUrl）的 WebSocket 通道。消息为 JSON 文本，以 "cmd" 区分：
 * 上行 sign_in / play_start / play_stop / offer / candidate / set_level，
 * 下行 sign_in / game_start / game_pause / game_resume / game_stop / answer / candidate / remove_candidates / event。
 */
public class SignalingClient {
    private final SignalingEvents events;
    private WebSocket webSocket;
    private volatile boolean closed = false;

    public SignalingClient(SignalingEvents events) {
        this.events = events;
    }

    public void connectToMS() {
        String url = JyConfig.getInstance().msUrl;
        LogUtil.d("connectToMS: " + url);
        if (url == null || url.isEmpty()) {
            events.onChannelError("no ms url");
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build();
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                events.onConnectedToMS();
                signIn();
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                onMsMessage(text);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                events.onChannelClose();
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                // 主动关闭后的异常不再上报
                if (!closed) {
                    events.onChannelError(String.valueOf(t.getMessage()));
                }
            }
        });
        client.dispatcher().executorService().shutdown();
    }

    public void close() {
        closed = true;
        if (webSocket != null) {
            webSocket.close(1000, "close");
        }
    }

    private void signIn() {
        JyConfig cfg = JyConfig.getInstance();
        send(cmd("sign_in").put("token", cfg.msToken).put("sc_id", cfg.sc_id).put("sn", JyConfig.sn)
                .put("device_id", JyConfig.device_id).put("os", JyConfig.os_type_ms).put("version", JyConfig.version_name));
    }

    public void sendPlayStart() {
        send(playStart());
    }

    public void sendPlayStart_V1() {
        send(playStart().put("protocol", "V1"));
    }

    private Msg playStart() {
        JyConfig cfg = JyConfig.getInstance();
        return cmd("play_start").put("game_key", cfg.game_key).put("play_config", cfg.play_config)
                .put("game_args", cfg.game_args).put("resolution", cfg.start_resolution)
                .put("display_grade", cfg.display_grade).put("client_sid", cfg.client_sid)
                .put("room_name", cfg.room_name).put("gs_name", cfg.gs_name)
                .put("record_game_time", cfg.record_game_time).put("pixel", JyConfig.pixel);
    }

    public void sendPlayStop() {
        send(cmd("play_stop"));
    }

    public void sendCodeRateLevel(String level) {
        send(cmd("set_level").put("level", level));
    }

    public void sendCodeRateLevel_V1(String pixel) {
        send(cmd("set_level").put("pixel", pixel));
    }

    public void sendOfferSdp(SessionDescription sdp) {
        send(cmd(sdp.type.canonicalForm()).put("sdp", sdp.description));
    }

    public void sendLocalIceCandidate(IceCandidate candidate) {
        send(cmd("candidate").put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex)
                .put("candidate", candidate.sdp));
    }

    private void send(Msg msg) {
        if (webSocket == null) {
            LogUtil.w("ms not connected, drop " + msg.json);
            return;
        }
        webSocket.send(msg.json.toString());
    }

    private void onMsMessage(String text) {
        LogUtil.d("ms <- " + text);
        try {
            JSONObject json = new JSONObject(text);
            switch (json.optString("cmd")) {
                case "sign_in":
                    if (json.optInt("code", -1) == 0) {
                        events.onSignInToMS();
                    } else {
                        LogUtil.e("ms sign in refused: " + text);
                    }
                    break;
                case "game_start":
                    events.onGameStart();
                    break;
                case "game_pause":
                    events.onGamePause();
                    break;
                case "game_resume":
                    events.onGameResume();
                    break;
                case "game_stop":
                    events.onGameStop();
                    break;
                case "answer":
                    events.onRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, json.getString("sdp")));
                    break;
                case "candidate":
                    events.onRemoteIceCandidate(toCandidate(json));
                    break;
                case "remove_candidates": {
                    JSONArray arr = json.getJSONArray("candidates");
                    IceCandidate[] candidates = new IceCandidate[arr.length()];
                    for (int i = 0; i < arr.length(); i++) {
                        candidates[i] = toCandidate(arr.getJSONObject(i));
                    }
                    events.onRemoteIceCandidatesRemoved(candidates);
                    break;
                }
                case "event":
                    events.onGsEventCode(json.getInt("code"), json.optString("msg"));
                    break;
                default:
                    LogUtil.w("ms unknown message: " + text);
            }
        } catch (JSONException e) {
            LogUtil.e("ms message error: " + text);
        }
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("sdpMid"), json.getInt("sdpMLineIndex"), json.getString("candidate"));
    }

    private static Msg cmd(String cmd) {
        return new Msg().put("cmd", cmd);
    }

    /**
     * JSONObject.put 会抛受检异常，这里包一层便于链式调用
     */
    private static class Msg {
        final JSONObject json = new JSONObject();

        Msg put(String key, Object value) {
            try {
                json.put(key, value == null ? "" : value);
            } catch (JSONException e) {
                LogUtil.e("ms json " + key);
            }
            return this;
        }
    }
}
