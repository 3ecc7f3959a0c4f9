/*
 * Each public method builds a JSON body for one endpoint and hands it to post. post reads the
 * server address, adds the shared identity fields from GameConfig and adapts the HTTP callback to
 * the caller's OnApiRequestListener. The three token-bearing calls read JyConfig's token at call
 * time, so it has to be stored there before they run. Only playGame fills an empty GameConfig.sn,
 * so a getToken sent first carries whatever sn already holds.
 */
package prireria.cloud_game;

import android.content.Context;
import android.text.TextUtils;

import com.belnorex.base.utils.Stash;
import com.briteto.common.util.CommonUtil;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.bs.OnApiRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import prireria.cloud_game.HttpUtils.HttpResultListener;
import prireria.cloud_game.HttpUtils.HttpTool;

/**
 * 云游戏开放接口：取 token、开始游戏、排队、取消排队。请求体为 JSON，带公共字段 channel_id、sn、client_sid；
 * 地址取自设置 GameConfig.KEY_ADDRESS。结果异步回调到 OkHttp 的线程。
 */
public class OpenApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 取 token，data.token 交给 SDK 初始化与后续请求
     */
    public static void getToken(OnApiRequestListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("ip", GameConfig.ip);
        // This body has no token field, since this call is the one that obtains the token.
        post("/open/get_token", body, listener);
    }

    /**
     * 开始游戏：status 200 data 为会话（交给 WhaleCloud.start），201 为排队中（data.play_queue_id、queue_pos）
     */
    public static void playGame(Context context, GameConfig.GamePara gamePara, OnApiRequestListener listener) {
        // The serial is generated once and kept in the static field for every later request.
        if (TextUtils.isEmpty(GameConfig.sn)) {
            GameConfig.sn = CommonUtil.generateSN(context.getApplicationContext());
        }
        // Gson writes each GamePara field under its own name. int fields always appear, while null
        // strings such as an unset gs_name are left out under Gson's default settings.
        JsonObject body = new Gson().toJsonTree(gamePara).getAsJsonObject();
        body.addProperty("token", JyConfig.getInstance().token);
        post("/open/play_game", body, listener);
    }

    /**
     * 查询排队：status 200 可以开始游戏，201 仍在排队
     */
    public static void playQueue(int playQueueId, String gameKey, int queueGrade, OnApiRequestListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("token", JyConfig.getInstance().token);
        body.addProperty("play_queue_id", playQueueId);
        body.addProperty("game_key", gameKey);
        body.addProperty("queue_grade", queueGrade);
        post("/open/play_queue", body, listener);
    }

    public static void cancelQue(int playQueueId, OnApiRequestListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("token", JyConfig.getInstance().token);
        body.addProperty("play_queue_id", playQueueId);
        post("/open/cancel_queue", body, listener);
    }

    private static void post(String path, JsonObject body, final OnApiRequestListener listener) {
        // 地址随设置变化，每次请求时读取
        GameConfig.BsUrl = Stash.getString(GameConfig.KEY_ADDRESS, "");
        if (TextUtils.isEmpty(GameConfig.BsUrl)) {
            if (listener != null) {
                // This failure is reported on the calling thread, before any request is made.
                listener.onFailure(new IOException("cloud game address not set"));
            }
            return;
        }
        // These are added after the endpoint fields, and addProperty replaces any member with the
        // same name.
        body.addProperty("channel_id", GameConfig.channel_id);
        body.addProperty("sn", GameConfig.sn);
        body.addProperty("client_sid", GameConfig.client_sid);
        // The path is appended to the address as is, so the address setting is expected without a
        // trailing slash. A null listener is passed on as null rather than wrapped, because the
        // wrapper would dereference it.
        HttpTool.httpPost(GameConfig.BsUrl + path, RequestBody.create(JSON, body.toString()), listener == null ? null : new HttpResultListener() {
            @Override
            public void onResponse(String data, int code, String message) {
                listener.onResponse(data, code, message);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }
}
