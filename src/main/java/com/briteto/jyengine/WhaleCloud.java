package com.briteto.jyengine;

import android.app.Application;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.bs.ApiRequest;
import com.briteto.jyengine.bs.OnApiRequestListener;
import com.briteto.jyengine.bs.httpEntity.TurnEntity;
import com.briteto.jyengine.bs.httpEntity.decoderBlackListEntity;
import com.briteto.jyengine.eventbus.MouseEvent;
import com.briteto.jyengine.input.handle.GameHandle;
import com.briteto.jyengine.input.handle.HandleBlack;
import com.briteto.jyengine.input.tController;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

/**
 * 云游戏 SDK 入口：sdkLoading 初始化（向 BS 取配置），start 用开始游戏接口返回的会话数据启动一局游戏，
 * 其余为画面和输入的转发。
 */
public class WhaleCloud {
    /**
     * 手柄调试暗码（方向键 上上下下），见 Game.sendController
     */
    public static short[] secretCodePad = {1, 1, 2, 2};

    private static volatile WhaleCloud sInstance;
    private Game game;
    private JyGameStatusListener statusListener;

    public interface OnSdkListener {
        void onSdkSucc();

        void onSdkFail(int code, String msg);
    }

    public static WhaleCloud getInstance() {
        if (sInstance == null) {
            synchronized (WhaleCloud.class) {
                if (sInstance == null) {
                    sInstance = new WhaleCloud();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化 SDK：记下渠道、BS 地址、token、序列号，再向 BS 取解码方式与黑名单
     */
    public void sdkLoading(Application app, String channelId, String bsUrl, String token, String sn, final OnSdkListener listener) {
        final JyConfig cfg = JyConfig.getInstance();
        cfg.init(app);
        JyConfig.channel_id = channelId;
        JyConfig.bsUrl = bsUrl;
        cfg.token = token;
        if (sn != null && !sn.isEmpty()) {
            JyConfig.sn = sn;
        }
        ApiRequest.sdkInit(new OnApiRequestListener() {
            @Override
            public void onResponse(String response, int statusCode, String msg) {
                try {
                    JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                    int status = json.get("status").getAsInt();
                    if (statusCode != 200 || status != 200) {
                        listener.onSdkFail(JyCode.ERR_BS_FAIL, statusCode + "|" + response);
                        return;
                    }
                    applySdkConfig(cfg, json.getAsJsonObject("data"));
                    listener.onSdkSucc();
                } catch (RuntimeException e) {
                    listener.onSdkFail(JyCode.ERR_BS_FAIL, "sdk init parse error|" + response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onSdkFail(JyCode.ERR_BS_CONNECT, String.valueOf(e.getMessage()));
            }
        });
    }

    private static void applySdkConfig(JyConfig cfg, JsonObject data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        if (data.has("decode_type")) cfg.bs_decode_type = data.get("decode_type").getAsInt();
        if (data.has("render_type")) cfg.bs_render_type = data.get("render_type").getAsInt();
        if (data.has("handle_black_list")) {
            cfg.handle_black_list = gson.fromJson(data.get("handle_black_list"), new TypeToken<ArrayList<HandleBlack>>() {
            }.getType());
        }
        if (data.has("decoder_black_list")) {
            cfg.decoder_black_list = gson.fromJson(data.get("decoder_black_list"), new TypeToken<ArrayList<decoderBlackListEntity>>() {
            }.getType());
        }
        // 硬解黑名单里的机型改用软解
        for (decoderBlackListEntity black : cfg.decoder_black_list) {
            if (black.model != null && black.model.equalsIgnoreCase(Build.MODEL)) {
                cfg.bs_decode_type = 1;
            }
        }
    }

    /**
     * 用开始游戏接口的 data（JSON 字符串）启动游戏，状态回调到 listener
     */
    public void start(String sessionJson, JyGameStatusListener listener) {
        statusListener = listener;
        JyConfig cfg = JyConfig.getInstance();
        try {
            JsonObject data = JsonParser.parseString(sessionJson).getAsJsonObject();
            cfg.sc_id = str(data, "sc_id");
            cfg.msUrl = str(data, "ms_url");
            cfg.msToken = str(data, "ms_token");
            cfg.gl_key = str(data, "gl_key");
            cfg.gl_ip = str(data, "gl_ip");
            cfg.game_key = str(data, "game_key");
            cfg.game_name = str(data, "game_name");
            if (data.has("protocol_version")) cfg.ProtocolVersion = str(data, "protocol_version");
            if (data.has("game_start_max_timeout")) cfg.game_start_max_timeout = data.get("game_start_max_timeout").getAsInt();
            List<TurnEntity> turns = data.has("turns") ? new Gson().<List<TurnEntity>>fromJson(data.get("turns"),
                    new TypeToken<List<TurnEntity>>() {
                    }.getType()) : null;
            cfg.turns = turns == null ? new ArrayList<TurnEntity>() : new ArrayList<>(turns);
        } catch (RuntimeException e) {
            LogUtil.e("start: bad session data " + sessionJson);
            listener.onError(JyCode.ERR_BS_FAIL, "会话数据错误");
            return;
        }
        game = new Game(gameListener);
        game.init();
        game.startGame_V1();
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private final OnGameListener gameListener = new OnGameListener() {
        @Override
        public void onGameStarting() {
            if (statusListener != null) statusListener.onGameStarting();
        }

        @Override
        public void onGameBegin() {
            if (statusListener != null) statusListener.onGameBegin();
        }

        @Override
        public void onGameStop() {
            // 画面随本局结束，下一局重新 initVideoView
            JyConfig.getInstance().mEglBase = null;
            JyConfig.getInstance().mRemoteRenderer = null;
            JyConfig.getInstance().mRemoteRendererLegacy = null;
            if (statusListener != null) statusListener.onGameStop();
        }

        @Override
        public void onEvent(int eventCode, String msg) {
            if (statusListener != null) statusListener.onEvent(eventCode, msg);
        }

        @Override
        public void onError(int errorCode, String msg) {
            if (statusListener != null) statusListener.onError(errorCode, msg);
        }

        @Override
        public void onGameQos(Map<String, String> gameQosMap) {
            if (statusListener != null) statusListener.onGameQos(gameQosMap);
        }

        @Override
        public void onGameFeedBack(JyFeedBackEvent jyFeedBackEvent) {
            if (statusListener != null) statusListener.onGameFeedBack(jyFeedBackEvent);
        }
    };

    public void stopGame(String msg) {
        if (game != null) {
            game.stopGame(msg);
        }
    }

    /**
     * 画面视图就绪：建 EGL 上下文，首帧尺寸变化以 EVENT_RTC_DATA 上报
     */
    public void initVideoView(JySurfaceView view) {
        EglBase eglBase = EglBase.create();
        view.init(eglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                LogUtil.d("onFirstFrameRendered");
            }

            @Override
            public void onFrameResolutionChanged(int width, int height, int rotation) {
                if (statusListener != null) {
                    statusListener.onEvent(JyCode.EVENT_RTC_DATA, "{\"width\":" + width + ",\"height\":" + height + "}");
                }
            }
        });
        JyConfig.getInstance().mRemoteRenderer = view;
        JyConfig.getInstance().mEglBase = eglBase;
    }

    public void initVideoViewLegacy(SurfaceView view) {
        JyConfig.getInstance().mRemoteRendererLegacy = view;
        JyConfig.getInstance().mEglBase = EglBase.create();
    }

    public boolean isLegcyView() {
        return JyConfig.getInstance().isRenderLegacy();
    }

    public void isShowLog(boolean show) {
        LogUtil.setShowLog(show);
    }

    public String getVersionName() {
        return JyConfig.version_name;
    }

    public GameHandle[] getHandleList() {
        return JyConfig.getInstance().gameHandleManage.handles;
    }

    public boolean sendGamepadStatus(tController controller) {
        return game != null && game.sendController(controller);
    }

    public boolean sendMouseStatus(MouseEvent mouseEvent) {
        return game != null && game.sendMouseEvent(mouseEvent);
    }

    public boolean setGameRect(int left, int top, int right, int bottom) {
        return game != null && game.setGameRect(left, top, right, bottom);
    }

    public boolean checkoutQuit(int keyCode, KeyEvent event, boolean bDown) {
        return game != null && game.checkoutQuit(keyCode, event, bDown);
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event, boolean bDown) {
        return game != null && game.processKeyEvent(keyCode, event, bDown);
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return game != null && game.processMotionEvent(event);
    }
}
