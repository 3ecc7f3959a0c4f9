/*
 * Native module that JS uses to read app and session data, the coupon context and the match id, to
 * open the payment, recharge and share screens, and to start or stop a cloud game. A game starts
 * in order: onGame fills the static GameConfig and requests a token, the parsed token goes to
 * initSdk, and once the SDK loads, CustomGameActivity opens and its start listener resolves the
 * promise. Screens are reached through the static ActivityFactory slots. gameStatus is written by
 * the game's start and stop listeners and read by getGameStatus.
 */
package prireria.module;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.activity.GoldRechargeActivity;
import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.weiget.dialog.ShareDialog;
import com.briteto.common.util.CommonUtil;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.bs.OnApiRequestListener;

import java.util.HashMap;

import prireria.IRNResultCall;
import prireria.RNActivity;
import prireria.RnMapUtil;
import prireria.cloud_game.CustomGameActivity;
import prireria.cloud_game.GameConfig;
import prireria.cloud_game.OpenApiRequest;
import prireria.cloud_game.entity.getTokenEntity;
import prireria.coupon.ActivityFactory;
import prireria.coupon.CouponEntity;

public class AppModule extends ReactContextBaseJavaModule {

    /**
     * Starts false, turns true when the game reports it has started and false when it stops, and
     * getGameStatus returns it.
     */
    private boolean gameStatus = false;

    ReactApplicationContext mContext;

    /**
     * It is static, so any class can set it before JS reads it through getAppInfo.
     */
    public static int RN_TYPE = 0;

    /**
     * getMatchId returns it to JS, and it is an empty string until it is assigned.
     */
    public static String matchId = "";

    public AppModule(ReactApplicationContext reactContext) {
        this.mContext = reactContext;
    }


    @Override
    public String getName() {
        // JS reaches this module under the name AppInfo.
        return "AppInfo";
    }

    @ReactMethod
    public void getAppInfo(Promise promise) {
        WritableMap map = Arguments.createMap();
        // Session values are read from Stash on each call, so JS gets whatever is stored at that
        // moment.
        String sessionId = Stash.getString("session_id");
        String sign = Stash.getString("sign");
        UserBean userBean = Stash.getObject("user_info", UserBean.class);

        map.putString("host_url", Stash.getString("host_address"));
        map.putString("host_name", Stash.getString("host_name"));
        map.putString("sessionId", sessionId);
        map.putString("sign", sign);
        map.putInt("userId", userBean.getId());
        map.putInt("RN_TYPE", RN_TYPE);

        PackageInfo info = AppUtils.getPackageInfo(mContext);
        // version falls back to 0 when package info is unavailable and goes to JS as a string,
        // e.g. versionCode 12 becomes "12".
        int version = 0;
        if (info != null) {
            version = info.versionCode;
        }
        map.putString("version", version + "");

        promise.resolve(map);
    }

    @ReactMethod
    public void getMatchId(Promise promise) {
        WritableMap map = Arguments.createMap();
        map.putString("matchId", matchId);
        promise.resolve(map);
    }

    /**
     * 获取优惠卷的支付类型，和支付时使用的价格
     */
    @ReactMethod
    public void getOrderAmount(Promise promise) {
        WritableMap map = Arguments.createMap();
        // Passes whatever the static CouponEntity fields hold at call time.
        map.putString("type", CouponEntity.type);
        map.putString("orderAmount", CouponEntity.orderAmount);
        promise.resolve(map);
    }

    /**
     * 在优惠卷列表点击选择优惠卷之后的回调
     */
    @ReactMethod
    public void onCouponResult(String type, Integer ActivityRuleId, Double discountGoldCoin) {
        // Types other than store and activity are ignored, and so is a result whose screen is
        // gone.
        if (type.equals("store")) {
            if (ActivityFactory.gameOrderConfirmActivity != null)
                ActivityFactory.gameOrderConfirmActivity.couponResult(ActivityRuleId, discountGoldCoin);
        } else if (type.equals("activity")) {
            if (ActivityFactory.payActivity != null)
                ActivityFactory.payActivity.couponResult(ActivityRuleId, discountGoldCoin);
        }
    }



    @ReactMethod
    public void back() {
        // Finishes whichever activity is current when JS calls this.
        mContext.getCurrentActivity().finish();
    }

    @ReactMethod
    public void onPay(ReadableMap map, Promise promise) {
        HashMap<String, Object> hasMap = RnMapUtil.getHasMap("onPay", map, promise);
        if (hasMap != null) {
            HashMap<String, String> hashMap1 = RnMapUtil.getHashMap(hasMap);
            String orderId = hashMap1.get("orderId");
            String price = hashMap1.get("price");
            // Pays with gold under request code 203, taking orderId and price as strings from the
            // JS map.
            PayActivity.startActivity(mContext.getCurrentActivity(), orderId, price, StateConst.PayMethod.GOLD, 203);
        }
        // The result callback is one-shot: it resolves 1 when the request code is 203 and an
        // Intent came back, otherwise 2, and then clears itself so a later result is not delivered
        // to this promise.
        RNActivity.setPayCall(new IRNResultCall() {
            @Override
            public void call(int requestCode, int resultCode, Intent data) {
                if (promise != null) {
                    try {
                        if (requestCode == 203 && data != null) {
                            promise.resolve(1);
                        } else {
                            promise.resolve(2);
                        }
                    } catch (Exception e) {
                        promise.reject("支付失败");
                    }
                }
                RNActivity.setPayCall(null);
            }
        });
    }

    @ReactMethod
    public void onGame(ReadableMap map, Promise promise) {

        try {
            HashMap<String, Object> hasMap = RnMapUtil.getHasMap("onGame", map, promise);
            if (hasMap != null) {
                HashMap<String, String> hashMap = RnMapUtil.getHashMap(hasMap);
                // The token and SDK callbacks capture game_key, and it ends up in
                // GameConfig.gamePara.
                String game_key = hashMap.get("game_key");

                // sn is passed on to initSdk later, and client_sid is the stored user's id as
                // text.
                GameConfig.sn = CommonUtil.generateSN(mContext.getCurrentActivity().getApplication());
                GameConfig.client_sid = Stash.getObject("user_info", UserBean.class).getId().toString();
                GameConfig.ip = "127.0.0.1";

                // The promise is settled inside these callbacks or later in initSdk, not on this
                // line.
                OpenApiRequest.getToken(new OnApiRequestListener() {
                    @Override
                    public void onResponse(String data, int code, String message) {
                        // Two checks must pass: the HTTP code must be 200 and the parsed status
                        // must be 200, e.g. HTTP 200 with status 401 still rejects, with the raw
                        // body appended.
                        if (code == 200) {
                            getTokenEntity token = null;
                            Gson gson = new Gson();
                            try {
                                // Malformed JSON throws JsonSyntaxException, which rejects the
                                // promise with that exception.
                                token = gson.fromJson(data, getTokenEntity.class);

                                if (token.status == 200) {
                                    Log.w("", "result token received");

                                    initSdk(GameConfig.BsUrl, GameConfig.channel_id, token.data.token, GameConfig.sn, game_key, promise);
                                } else {
                                    if (promise != null)
                                        promise.reject("获取token失败|" + data);
                                }
                            } catch (JsonSyntaxException e) {
                                if (promise != null)
                                    promise.reject(e);
                            }
                        } else {
                            if (promise != null)
                                promise.reject("获取token失败！|" + code + "|" + message);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (promise != null)
                            promise.reject("获取token失败！|通讯失败|" + e.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown directly inside this block rejects with an empty message.
            if (promise != null)
                promise.reject("");
        }
    }

    @ReactMethod
    public void onGameStop() {
        // Does nothing once the game screen is gone.
        if (ActivityFactory.customGameActivity != null)
            ActivityFactory.customGameActivity.finish();
    }

    /**
     * 开始游戏
     *
     * @param bsUrl   服务器连接
     * @param cid     游戏渠道号
     * @param token   标识
     * @param sn      序列号
     * @param game_key 游戏key
     */
    void initSdk(String bsUrl, String cid, String token, String sn, String game_key, Promise promise) {
        //初始化SDK 参数：application, channelId, bsUrl,token,sn,回调接口
        WhaleCloud.getInstance().sdkLoading(mContext.getCurrentActivity().getApplication(), cid, bsUrl, token, sn, new WhaleCloud.OnSdkListener() {
            @Override
            public void onSdkSucc() {
                Log.w("", "鲸云 SDK 初始化成功");
                // On success the shared gamePara gets game_key and fixed values before
                // CustomGameActivity starts.
                GameConfig.gamePara.game_key = game_key;
                GameConfig.gamePara.record_game_time = 5;
                GameConfig.gamePara.room_name = "";
                GameConfig.gamePara.start_resolution = "720P";
                GameConfig.gamePara.gs_name = "";
                GameConfig.gamePara.display_grade = 1;
                GameConfig.gamePara.able_queue = 1;
                CustomGameActivity.startActivity(mContext);
                // Game start marks gameStatus true and resolves the promise with a map whose code
                // is the value the listener reports.
                CustomGameActivity.setOnStartGameListener(new CustomGameActivity.onStartGameListener() {
                    @Override
                    public void OnStartGameListener(int s) {
                        gameStatus = true;
                        WritableMap map = Arguments.createMap();
                        map.putInt("code", s);
                        promise.resolve(map);
                    }
                });
                // Stop only clears gameStatus and leaves the promise alone.
                CustomGameActivity.setOnStopGameListener(new CustomGameActivity.onStopGameListener() {
                    @Override
                    public void OnStopGameListener(int i) {
                        gameStatus = false;
                    }
                });
            }

            // Logs and rejects the promise with the failure code and message.
            @Override
            public void onSdkFail(int i, String s) {
                Log.w("", "鲸云 SDK 初始化失败|" + i + "|" + s);
                if (promise != null)
                    promise.reject("鲸云 SDK 初始化失败|" + i + "|" + s);
            }
        });
    }

    @ReactMethod
    public void startNative() {
        //启动原生充值页面
        GoldRechargeActivity.startActivity(mContext.getCurrentActivity());
    }

    @ReactMethod
    public void getGameStatus(Promise promise) {
        //返回rn游戏进行状态
        promise.resolve(gameStatus);
    }

    @ReactMethod
    public void onShare(ReadableMap map) {
        ShareDialog shareDialog = null;
        // The title is passed as it is, while url and content go through AppUtils.getString.
        HashMap<String, String> hashMap = RnMapUtil.getHashMap(map.toHashMap());
        // The dialog needs the RN screen as its host, and without one the call returns without
        // showing anything.
        if (ActivityFactory.rnActivity == null)
            return;
        shareDialog = new ShareDialog(ActivityFactory.rnActivity);
        shareDialog.setTitle(hashMap.get("title"));
        shareDialog.setText(AppUtils.getString(hashMap.get("url")));
        shareDialog.setContent(AppUtils.getString(hashMap.get("content")));
        // The copy is effectively final, so the anonymous ShareInterface can capture it.
        ShareDialog finalShareDialog = shareDialog;
        shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
            @Override
            public void doShare() {
                // Sharing only closes the dialog here.
                finalShareDialog.dismiss();
            }
        });
        shareDialog.show();
    }
}
