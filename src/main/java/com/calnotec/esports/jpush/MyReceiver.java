/*
 * Receives JPush broadcasts, logs every action together with a readable dump of its extras, and
 * handles a few actions. Custom messages are forwarded as a local broadcast. An opened
 * notification goes to the message screen if a user is signed in, or otherwise relaunches the app.
 * Any exception thrown during handling is swallowed, so a failure just stops processing that
 * intent. Two static-style helpers check process liveness and whether the app's task is on top.
 */
package com.calnotec.esports.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnorex.base.utils.LogUtils;
import com.calnotec.esports.activity.MessageActivity;
import com.calnotec.esports.manager.UserManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, android.content.Intent intent) {

        // Everything below runs inside one try, so a null extras bundle, which would fail in
        // printBundle, ends handling without a crash.
        try {

            Bundle bundle = intent.getExtras();
            LogUtils.showLog("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.showLog("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.showLog("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.showLog("[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.showLog("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.showLog("[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                if (UserManager.getInstance().getUserBean() == null) {
                    // Starting from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
                    // REORDER_TO_FRONT brings an existing launch activity forward instead of
                    // stacking a new one.
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(i);
                }  else {
                    MessageActivity.startActivity2(context);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.showLog("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean isConnected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.showLog("[MyReceiver]" + intent.getAction() + " connected state change to " + isConnected);

            } else {
                LogUtils.showLog("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key. The notification id and connection flag are read with their
        // real types; the EXTRA JSON is expanded one line per field; every other key uses its
        // default string form.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds nothing to the dump; it only logs a note and moves on to the
                // next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.showLog("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged and skipped, and the other keys are still
                    // printed.
                    LogUtils.showLog("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 将自定义消息转发为本地广播
    private void processCustomMessage(Context context, Bundle bundle) {
        // Re-sends the message under the local action "MESSAGE_RECEIVED_ACTION", seen only inside
        // this app.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent("MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);
        // Extras are attached as the raw string only when they parse as a non-empty JSON object.
        // For example, {"a":1} is attached, while {} or invalid JSON leaves the extra out and the
        // message is still sent.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {

            }

        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }

    /**
     * 判断指定进程是否在运行
     *
     * @param context      上下文
     * @param processName  整个应用的进程名称
     * @return             true：存活，false：未运行
     */
    public static boolean isAppAlive(Context context, String processName) {
        // Returns true on the first running process whose name matches exactly; otherwise false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断应用是在前台还是后台
     */
    public boolean IsForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the single top task and compares its top activity's package with this
        // app's. An empty or null list counts as background.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list == null || list.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo info = list.get(0);
        if (info.topActivity.getPackageName().equals(context.getPackageName())) {
            return true;
        }
        return false;
    }
}
