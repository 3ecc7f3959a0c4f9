/*
 * Hosts the React Native screen and hands it state through statics: RN_TYPE before launch, the
 * foreground instance in ActivityFactory.rnActivity, and payCall for activity results.
 */
package prireria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactActivity;

import prireria.coupon.ActivityFactory;
import prireria.module.AppModule;

/**
 * 承载 React Native 页面。JS 通过 AppModule.getAppInfo 读到 RN_TYPE，据此显示页面：
 * 0 比赛详情（AppModule.matchId），1 发起比赛，2 抽奖，3 我的优惠券，5 选择优惠券（CouponEntity）
 */
public class RNActivity extends ReactActivity {

    /**
     * JS 里注册的组件名
     */
    private static final String MAIN_COMPONENT = "esports";

    /**
     * 本页发起的 startActivityForResult 的结果回调（AppModule.onPay 设置），静态，用完由调用方清空
     */
    private static IRNResultCall payCall;

    public static void startActivity(Context context, int rnType) {
        // RN_TYPE is static, so it is written before the launch, and the most recent call wins.
        AppModule.RN_TYPE = rnType;
        Intent intent = new Intent(context, RNActivity.class);
        // 也会从 Application 启动（支付页选优惠券）
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setPayCall(IRNResultCall call) {
        payCall = call;
    }

    @Override
    protected String getMainComponentName() {
        return MAIN_COMPONENT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AppModule.onShare 以前台的这一页为对话框的 Context
        ActivityFactory.rnActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only when it still points here, so destroying an older instance
        // does not wipe a newer one that has already resumed.
        if (ActivityFactory.rnActivity == this) {
            ActivityFactory.rnActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, and payCall itself decides which
        // ones matter.
        if (payCall != null) {
            payCall.call(requestCode, resultCode, data);
        }
    }
}
