/*
 * Runs one cloud-game session screen. It asks the game API to start play, polls a server queue
 * every ten seconds while the request is waiting, and, once a session is granted, hands the
 * returned data to the WhaleCloud engine with mListener for callbacks. Engine events drive the
 * rest: frame-size reports resize gameLayout, cursor feedback replaces the pointer image, QoS maps
 * fill the debug text, and listed errors open a dialog that ends the activity. Touch, key and
 * generic motion input reach the engine either directly or through the shared player1 and
 * mouseEvent state, which the on-screen controls mutate before each send. onCreate must run initUI
 * before startGame, and onDestroy notifies the static stop listener, cancels the queue and
 * releases the video view.
 */
package prireria.cloud_game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calnotec.esports.R;
import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.JyFeedBackEvent;
import com.briteto.jyengine.JyGameStatusListener;
import com.briteto.jyengine.JySurfaceView;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.bs.OnApiRequestListener;
import com.briteto.jyengine.eventbus.MouseEvent;
import com.briteto.jyengine.input.handle.GameHandle;
import com.briteto.jyengine.input.tController;
import com.briteto.jyengine.widget.JoystickView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import prireria.cloud_game.entity.playGameEntityResp;
import prireria.coupon.ActivityFactory;

/**
 * 简单游戏
 */

public class CustomGameActivity extends ReactActivity {

    private static final String TAG = "CustomGameActivity";

    //启动游戏监听接口
    private static onStartGameListener startGameListener;
    //停止游戏监听接口
    private static onStopGameListener stopGameListener;

    /**
     * Dialog types for createDialog. DIALOG_QUIT_OK_CANCEL shows the fixed quit prompt and ignores
     * its content text. DIALOG_QUIT_OK shows the given text with a single button that finishes the
     * activity. Any other value shows nothing.
     */
    public static final int DIALOG_QUIT_OK_CANCEL = 0;
    public static final int DIALOG_QUIT_OK = 1;

    /**
     * Set only when playGame answers with body status 200. While it is false the activity is still
     * queuing, so the quit dialog cancels the queue and finishes instead of stopping the engine.
     */
    public boolean bGameStart = false;
    /**
     * Shared gamepad state: button, trigger and stick handlers all write into this one object and
     * resend it whole, so each report carries the latest state of every control.
     */
    tController player1 = new tController((byte) 0);
    /**
     * Shared mouse state: touchListener writes the position and MouseBtnOnTouchListener writes
     * buttons and scroll, and each send includes both.
     */
    MouseEvent mouseEvent = new MouseEvent();

    /**
     * Stream frame size used for the aspect ratio in updateLayoutSize; replaced only when engine
     * event 53100 reports a positive width and height.
     */
    int mFrameWidth = 1280;
    int mFrameHeight = 720;
    /**
     * Normalized in initUI so that SCREEN_WIDTH is the longer side whatever the starting
     * orientation.
     */
    int SCREEN_WIDTH = 1280;
    int SCREEN_HEIGHT = 720;

    /**
     * Starting with unequal values makes the first updateLayoutSize call take the landscape branch
     * and attach the control overlay. Later calls only act after onConfigurationChanged has set a
     * different orientation_now.
     */
    int orientation_now = Configuration.ORIENTATION_LANDSCAPE;
    int orientation_last = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Passed to jySetScaleType in initUI; used only on the non-legacy JySurfaceView path.
     */
    JySurfaceView.ScaleType mScalingType = JySurfaceView.ScaleType.ASPECT_FIT;

    private View statesLayout;
    public TextView statesTextView;
    View handleView;
    View handleContentLayout;
    public RelativeLayout cursorLayout;
    public RelativeLayout cursorMainLayout;

    SurfaceView mVideoViewLegacy;
    JySurfaceView mVideoView;
    ImageView mImageCursor;
    GameFrameLayOut gameLayout;
    /**
     * Last dialog built by createDialog, kept so that onDestroy can cancel it.
     */
    Dialog mDialog;

    //排队定时器
    Timer queTimer = null;
    /**
     * Polling body run by the Timer created in startGame. Each run asks the queue API about the
     * stored GameConfig.play_queue_id, and the response either restarts the playGame request,
     * refreshes the stored queue id and position, or only shows a toast.
     */
    TimerTask queTimerTask = new TimerTask() {
        @Override
        public void run() {
            OpenApiRequest.playQueue(GameConfig.play_queue_id, GameConfig.gamePara.game_key, GameConfig.queue_grade, new OnApiRequestListener() {
                @Override
                public void onResponse(String body, int code, String msg) {
                    Log.w(TAG, "playQueue body: " + body);
                    Log.w(TAG, "playQueue code: " + code);
                    Log.w(TAG, "playQueue msg: " + msg);
                    // code is the HTTP-level result; the status inside the JSON body is checked
                    // separately below.
                    if (code == 200) {
                        //请求成功
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            // Reading msg and data here means a body missing either key fails into
                            // the catch before any status branch runs.
                            jsonObject.getString("msg");
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // Inside the body, 200 starts the game, 201 keeps waiting with
                            // refreshed queue data, and any other status is dropped without a
                            // message.
                            if (status == 200) {
                                showUItoast("排队成功，马上启动游戏");
                                // startGame sends a new playGame request; when that answers 200 it
                                // cancels queTimer, which ends this polling.
                                startGame();
                            } else if (status == 201) {
                                // The refreshed id is stored globally so that the next poll and
                                // cancelQueue both use it.
                                GameConfig.play_queue_id = dataJson.getInt("play_queue_id");
                                GameConfig.queue_pos = dataJson.getInt("queue_pos");
                                String toastMsg = "排队中，排队ID:" + GameConfig.play_queue_id + " 排队位置:" + GameConfig.queue_pos;
                                showUItoast(toastMsg);
                            }
                        } catch (JSONException e) {
                            showUItoast("排队接口解析出错:  " + body);
                            LogUtil.e("排队接口解析出错:  " + body);
                        }
                    } else {
                        String toastMsg = "排队失败！|" + code + "|" + body;
                        showUItoast(toastMsg);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    };

    //游戏状态回调
    JyGameStatusListener mListener = new JyGameStatusListener() {
        //光标图标更新
        @Override
        public void onGameFeedBack(JyFeedBackEvent event) {
            // Only feedback with eventID 1 carries a cursor image; other feedback events are
            // dropped.
            if (event.eventID == 1) {
                updateCursorIcon(event.cursorIcon, event.x_offset, event.y_offset);
            }
        }

        @Override
        public void onEvent(int eventid, String msg) {
            Log.d(TAG, "startGame onEvent: " + eventid + "| " + msg);
            // Events 52000, 53000 and 54000 are accepted without any action. Codes not listed here
            // are only logged by the default branch.
            switch (eventid) {
                case 52000:
                case 53000:
                case 54000:
                    break;
                case 53100: {
                    int width;
                    int height;
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        width = jsonObject.getInt("width");
                        height = jsonObject.getInt("height");
                        // A zero or negative size is ignored, so the ratio arithmetic in
                        // updateLayoutSize never divides by a zero mFrameWidth or mFrameHeight.
                        if (width > 0 && height > 0) {
                            mFrameWidth = width;
                            mFrameHeight = height;
                            LogUtil.i("mFrameWidth " + mFrameWidth);
                            LogUtil.i("mFrameHeight " + mFrameHeight);

                            // Layout params are changed on the UI thread. updateLayoutSize only
                            // resizes when the orientation has changed since its last run, so a
                            // new frame size with an unchanged orientation takes effect at the
                            // next rotation.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateLayoutSize();
                                }
                            });
                        }
                    } catch (JSONException e2) {
                        LogUtil.e("onEvent JyCode.EVENT_RTC_DATA 解析错误   " + msg);
                    }
                    //首帧渲染
                    showUItoast("首帧渲染:" + msg);
                    break;
                }
                case 54001:
                    showUItoast("游戏退出");
                    break;
                case 44101:
                    showUItoast("视频修改失败");
                    break;
                case 54101:
                    showUItoast("视频修改成功");
                    break;
                default:
                    Log.d(TAG, "startGame onEvent default: " + eventid + "| " + msg);
                    break;
            }
        }

        @Override
        public void onError(int error, String msg) {
            // Every error is toasted. Only the four codes below also open a dialog whose OK button
            // finishes the activity; any other error leaves the session screen open.
            final String toastMsg = "Error |" + error + " | " + msg;
            Log.d(TAG, "startGame onError: " + error + "| " + msg);
            showUItoast(toastMsg);

            switch (error) {
                case 43000:
                    // createDialog builds an AlertDialog, which needs the UI thread, so each case
                    // posts it through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createDialog(DIALOG_QUIT_OK, "视频流连接超时");
                        }
                    });
                    break;
                case 43001:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createDialog(DIALOG_QUIT_OK, "当前网络不稳定，请稍后重试！");
                        }
                    });
                    break;
                case 44000:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createDialog(DIALOG_QUIT_OK, "游戏启动失败！");
                        }
                    });
                    break;
                case 42000:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createDialog(DIALOG_QUIT_OK, "登录服务器超时！");
                        }
                    });
                    break;
            }
        }

        @Override
        public void onGameStarting() {
            Log.d(TAG, "onGameStarting: ");
        }

        @Override
        public void onGameBegin() {
            // startGameListener is static and may be null. It receives code 0 only here, after the
            // engine reports that the session has begun, not when playGame succeeds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WhaleCloud.getInstance().isLegcyView();
                    showToast("游戏建立连接，开始游戏");

                    //触发启动游戏监听接口
                    if (startGameListener != null) {
                        startGameListener.OnStartGameListener(0);
                    }
                }
            });
            Log.d(TAG, "onGameBegin: ");
        }

        @Override
        public void onGameStop() {
            Log.d(TAG, "onGameStop: ");
            // An engine-side stop ends the activity, which then runs onDestroy and reports -1 to
            // the stop listener.
            finish();
        }

        private void testgetHandleList() {
            GameHandle[] handles = WhaleCloud.getInstance().getHandleList();
            Log.d(TAG, "[" + handles[0].getDevicedId() + "," + handles[1].getDevicedId()+ "," + handles[2].getDevicedId()+ "," + handles[2].getDevicedId());
        }

        @Override
        public void onGameQos(Map<String, String> map) {
            // Debug text is built only when GameConfig.osd is on; otherwise statesTextView keeps
            // whatever it last showed.
            if(GameConfig.osd == false){
                return;
            }

            StringBuffer sb = new StringBuffer();
            // A missing map key shows up as the text "null", because string concatenation converts
            // a null value that way.
            sb.append("会话ID: "+map.get("sc_id")+"\n");
            sb.append("GS: "+map.get("GS")+"\n");
            sb.append("GS IP: "+map.get("GS IP")+"\n");
            sb.append("解码器: "+map.get("decoder")+"\n");
            sb.append("解码: "+map.get("DecodeMs")+"ms  "+map.get("FrameWidthReceived")+"x"+map.get("FrameHeightReceived")+" "+map.get("FrameRateOutput")+"fps\n");
            sb.append("网络延迟: "+map.get("Rtt")+"ms\n");
            sb.append("网络丢包: "+map.get("packetsLost")+"包 "+map.get("percent")+"\n");
            sb.append("实时网速: "+map.get("RBW_kBps")+"\n");
            sb.append("设备型号:"+android.os.Build.MODEL+"\n");
            sb.append("设备厂家:"+android.os.Build.MANUFACTURER+"\n");
            sb.append("云游戏版本:"+WhaleCloud.getInstance().getVersionName()+"\n");
            sb.append("网络类型:"+map.get("networkType")+"\n");
            // The address line is added only when JyConfig has a local IP, but its values come
            // from the QoS map's localIP and location entries.
            if(JyConfig.getInstance().localIP != null) {
                sb.append("设备地址: " + map.get("localIP") + " " + map.get("location"));
            }

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            sb.append("\n时间: "+str);

            // The finished buffer is handed to the UI thread because setText must run there; the
            // callback thread only builds it.
            final StringBuffer sBuffer = sb;
            CustomGameActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statesTextView.setText(sBuffer);
                }
            });
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only finger touches act here. For a finger, mouseEvent is sent on every action, with
            // down and up reusing the last stored position. Other tool types send nothing but are
            // still consumed by the return true below.
            if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float x_view = motionEvent.getX(0);
                    float y_view = motionEvent.getY(0);
                    Log.w(TAG," onTouch mouse move: "+x_view+","+y_view);
                    Log.w(TAG," onTouch mouse move raw: "+motionEvent.getRawX()+","+motionEvent.getRawY());

                    // The point is shifted 120 pixels up and left and clamped at zero. For
                    // example, a move at (100, 300) becomes (0, 180), and those same values set
                    // mouseEvent and the overlay cursor translation.
                    x_view = x_view - 120;
                    y_view = y_view - 120;
                    if (x_view < 0) x_view = 0;
                    if (y_view < 0) y_view = 0;

                    mouseEvent.x = x_view;
                    mouseEvent.y = y_view;

                    //动态更新光标位置
                    updateCursorPosition(x_view, y_view);
                }
                //上报
                WhaleCloud.getInstance().sendMouseStatus(mouseEvent);
            }
            return true;
        }
    };

    //视频view显示区域大小动态变化
    private View.OnLayoutChangeListener OnVideoViewLayoutChange = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Runs on each layout of the non-legacy video view. It reports the game rectangle to
            // the engine using gameLayout's window position and its layout-param size.
            LogUtil.i("onLayoutChange 游戏区域 videoView " + left + "," + top + "," + right + "," + bottom);
            int arr[] = {0, 0};
            gameLayout.getLocationInWindow(arr);
            LogUtil.i("onLayoutChange gameLayout 游戏区域 " + arr[0] + "," + arr[1] + "," + gameLayout.getLayoutParams().width + "," + gameLayout.getLayoutParams().height);

            //布局宽高有效时使用布局区域，否则使用整屏
            if (gameLayout.getLayoutParams().width > 0 && gameLayout.getLayoutParams().height > 0) {
                // MATCH_PARENT and WRAP_CONTENT layout params are negative, so those cases, and a
                // zero size, fall back to the full normalized screen at origin 0,0.
                WhaleCloud.getInstance().setGameRect(arr[0], arr[1], gameLayout.getLayoutParams().width, gameLayout.getLayoutParams().height);
            } else {
                WhaleCloud.getInstance().setGameRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context, such as an
     * application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The listeners are static, so they outlive any one activity instance; the last one set is
     * used by every later session until it is replaced.
     */
    public static void setOnStartGameListener(onStartGameListener mStartGameListener) {
        startGameListener = mStartGameListener;
    }

    public static void setOnStopGameListener(onStopGameListener mStopGameListener) {
        stopGameListener = mStopGameListener;
    }

    /**
     * Receives 0 from onGameBegin.
     */
    public interface onStartGameListener {
        void OnStartGameListener(int mCode);
    }

    /**
     * Receives -1 from onDestroy, whatever caused the activity to end.
     */
    public interface onStopGameListener {
        void OnStopGameListener(int mCode);
    }

    /**
     * 取消排队
     */
    private void cancelQueue() {
        //取消定时器
        if (queTimer != null) {
            // Cancelling the Timer stops the ten-second poll. The server-side cancel below is sent
            // whether or not a queue was active, using the stored play_queue_id.
            queTimer.cancel();
        }
        //取消排队
        OpenApiRequest.cancelQue(GameConfig.play_queue_id, new OnApiRequestListener() {
            @Override
            public void onResponse(String body, int code, String msg) {
                // The API message is toasted on the UI thread; request failures are dropped
                // silently.
                showUItoast(msg);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Toasts must be shown from the UI thread, so callers that may run off it, such as the queue
     * Timer, go through here rather than showToast.
     */
    private void showUItoast(String msg){
        final String toastMsg = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(toastMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView or the framework throws, so the
        // window setup stays above it.
        super.onCreate(savedInstanceState);

        //去掉屏幕顶部显示区域
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Keeps the screen on and draws full screen without the status bar, with layout
            // allowed outside the screen limits.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        // initUI must follow setContentView because it looks up views from this layout. It must
        // also precede startGame, so the video view is handed to the engine before any start call.
        setContentView(R.layout.activity_custom_game);
        //界面初始化
        initUI();
        //开始游戏
        startGame();

        // Registered globally after startGame; onDestroy clears the reference only if it still
        // points at this instance.
        ActivityFactory.customGameActivity = this;
    }

    private void initUI() {
        //获取画面区域
        gameLayout = findViewById(R.id.video_renderer_layout);
        //SurfaceView 和 JySurfaceView 初始化
        if (WhaleCloud.getInstance().isLegcyView()) {
            // Legacy mode renders into a plain SurfaceView brought in front of its siblings. This
            // path registers no layout listener, so setGameRect is only reported on the
            // JySurfaceView path.
            mVideoViewLegacy = findViewById(R.id.video_render_legacy);
            mVideoViewLegacy.bringToFront();
            WhaleCloud.getInstance().initVideoViewLegacy(mVideoViewLegacy);
        } else {
            mVideoView = findViewById(R.id.video_render);
            mVideoView.jySetScaleType(mScalingType);
            mVideoView.addOnLayoutChangeListener(OnVideoViewLayoutChange);
            WhaleCloud.getInstance().initVideoView(mVideoView);
        }

        // getMetrics fills the sizes for the current orientation; swapping them when in portrait
        // keeps SCREEN_WIDTH as the longer side. For example, a 1080 x 2340 portrait screen gives
        // SCREEN_WIDTH 2340 and SCREEN_HEIGHT 1080.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.widthPixels > metrics.heightPixels) {
            SCREEN_WIDTH = metrics.widthPixels;
            SCREEN_HEIGHT = metrics.heightPixels;
        } else {
            SCREEN_WIDTH = metrics.heightPixels;
            SCREEN_HEIGHT = metrics.widthPixels;
        }

        LogUtil.i("initUI SCREEN_WIDTH x SCREEN_HEIGHT: " + SCREEN_WIDTH + " x " + SCREEN_HEIGHT);

        //切换开关
        Button btSwitch = (Button) findViewById(R.id.bt_switch);
        btSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current configuration, so a press always requests the
                // opposite orientation; the resulting onConfigurationChanged then drives the
                // layout change.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // Shown only while playGame reports status 201, and hidden once it reports 200.
        Button btnCancelQue = (Button) findViewById(R.id.bt_cancel_que);
        btnCancelQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelQueue();
            }
        });


        //qos debug信息
        statesLayout = findViewById(R.id.qosLayout);
        // The QoS area is always visible and cannot take focus in touch mode; its text appears
        // only when onGameQos runs with GameConfig.osd on.
        statesLayout.setFocusableInTouchMode(false);
        statesTextView = (TextView) statesLayout.findViewById(R.id.qosTextView);
        statesTextView.setVisibility(View.VISIBLE);
        statesLayout.setVisibility(View.VISIBLE);

        // Both overlays must be inflated before updateLayoutSize, whose first call attaches one of
        // them to gameLayout.
        initHandle();

        initCursor();

        updateLayoutSize();
    }

    /**
     * 开始游戏
     */
    private void startGame() {

        // An HTTP code other than 200 only toasts. Body status 200 starts the engine, 201 enters
        // the queue, and any other status opens a dialog that finishes the activity. A request
        // failure toasts and finishes immediately.
        OpenApiRequest.playGame(this, GameConfig.gamePara, new OnApiRequestListener() {
            @Override
            public void onResponse(String body, int code, String msg) {
                Log.w(TAG, "playGame body: " + body);
                Log.w(TAG, "playGame code: " + code);
                Log.w(TAG, "playGame msg: " + msg);
                if (code == 200) {
                    //请求成功
                    try {
                        Gson gson = new Gson();
                        playGameEntityResp result = gson.fromJson(body, playGameEntityResp.class);
                        // Gson returns null for an empty body, so that case is logged and ignored,
                        // like a syntax error.
                        if (result == null) {
                            Log.w(TAG, "OpenApiRequest.playGame json 解析错误");
                            return;
                        }
                        int status = result.status;
                        Log.w(TAG, "result.data.getAsString()" + result.data);
                        if (status == 200) {
                            GameConfig.sc_id = result.getSc_id();
                            bGameStart = true;
                            // Both the field task and the Timer are cancelled, so queue polling
                            // stops once a session is granted.
                            if (queTimerTask != null) {
                                queTimerTask.cancel();
                            }
                            if (queTimer != null) {
                                queTimer.cancel();
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Button) findViewById(R.id.bt_cancel_que)).setVisibility(View.GONE);
                                }
                            });
                            // The engine receives the data element as JSON text and reports back
                            // through mListener.
                            WhaleCloud.getInstance().start(result.data.toString(), mListener);
                        } else if (status == 201) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Button) findViewById(R.id.bt_cancel_que)).setVisibility(View.VISIBLE);
                                }
                            });
                            // Any earlier timer is cancelled before a new one is made, so repeated
                            // 201 answers never leave two polls running. The first poll runs 10 s
                            // after this and then every 10 s.
                            if (queTimer != null) {
                                queTimer.cancel();
                            }
                            queTimer = new Timer();
                            queTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    queTimerTask.run();
                                }
                            }, 10 * 1000, 10 * 1000);

                            // The body is parsed again with org.json to read the queue fields from
                            // data. If that fails, the toast below still shows the previously
                            // stored id and position.
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                jsonObject.getInt("status");
                                jsonObject.getString("msg");
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                GameConfig.play_queue_id = dataJson.getInt("play_queue_id");
                                GameConfig.queue_pos = dataJson.getInt("queue_pos");
                            } catch (JSONException e) {
                                showUItoast("开始游戏接口解析出错:  " + body);
                                LogUtil.e("开始游戏接口解析出错:  " + body);
                            }
                            String toastMsg = "排队中，排队ID:" + GameConfig.play_queue_id + " 排队位置:" + GameConfig.queue_pos;
                            showUItoast(toastMsg);
                        } else {
                            // Any other body status is treated as a refusal: the user sees the
                            // status and message, and the OK button ends the activity.
                            String toastMsg = "游戏申请失败：" + status + "|" + result.msg;
                            Log.w(TAG, toastMsg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(toastMsg);
                                    createDialog(DIALOG_QUIT_OK, toastMsg);
                                }
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        Log.w(TAG, "OpenApiRequest.playGame json 解析错误");
                        return;
                    }
                } else {
                    // A non-200 HTTP code leaves the activity open with only a toast, unlike
                    // onFailure, which finishes it.
                    final String toastMsg = "启动游戏失败！|" + code + "|" + msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(toastMsg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Exception e) {
                showUItoast(e.getMessage());
                finish();
            }
        });
    }

    //X360模拟手柄
    public void initHandle() {
        // Builds the on-screen gamepad overlay. It is inflated detached and only shown when
        // updateLayoutSize adds it to gameLayout in landscape with controllMode "0".
        handleView = LayoutInflater.from(this).inflate(R.layout.layout_handle_mode, null);
        Button buttonA = handleView.findViewById(R.id.button_a);
        // Each face button passes its own code to setButton through CustomOnTouchListener. The
        // codes double from 4096 to 16384, and -32768 is the short with only its top bit set,
        // continuing that series.
        buttonA.setOnTouchListener(new CustomOnTouchListener((short) 4096, false));
        Button button_b = handleView.findViewById(R.id.button_b);
        button_b.setOnTouchListener(new CustomOnTouchListener((short) 8192, false));
        Button button_x = handleView.findViewById(R.id.button_x);
        button_x.setOnTouchListener(new CustomOnTouchListener((short) 16384, false));
        Button button_y = handleView.findViewById(R.id.button_y);
        button_y.setOnTouchListener(new CustomOnTouchListener((short) -32768, false));

        final ImageView dpad_up = handleView.findViewById(R.id.dpad_up);
        // The direction pads use codes 1, 2, 4 and 8, and each diagonal below uses the sum of its
        // two neighbours; for example, up-left is 1 + 4 = 5.
        dpad_up.setOnTouchListener(new CustomOnTouchListener((short) 1, false));
        final ImageView dpad_down = handleView.findViewById(R.id.dpad_down);
        dpad_down.setOnTouchListener(new CustomOnTouchListener((short) 2, false));
        final ImageView dpad_left = handleView.findViewById(R.id.dpad_left);
        dpad_left.setOnTouchListener(new CustomOnTouchListener((short) 4, false));
        final ImageView dpad_right = handleView.findViewById(R.id.dpad_right);
        dpad_right.setOnTouchListener(new CustomOnTouchListener((short) 8, false));

        final ImageView dpad_up_left = handleView.findViewById(R.id.dpad_up_left);
        // Diagonals consume the touch and forward the event to the two neighbour views'
        // onTouchEvent. That call runs the neighbours' own view handling but not their listeners,
        // so only the combined code reaches the engine.
        dpad_up_left.setOnTouchListener(new CustomOnTouchListener((short) 5, true) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dpad_up.onTouchEvent(event);
                dpad_left.onTouchEvent(event);
                return super.onTouch(v, event);
            }
        });
        final ImageView dpad_up_right = handleView.findViewById(R.id.dpad_up_right);
        dpad_up_right.setOnTouchListener(new CustomOnTouchListener((short) 9, true) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dpad_up.onTouchEvent(event);
                dpad_right.onTouchEvent(event);
                return super.onTouch(v, event);
            }
        });
        final ImageView dpad_down_left = handleView.findViewById(R.id.dpad_down_left);
        dpad_down_left.setOnTouchListener(new CustomOnTouchListener((short) 6, true) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dpad_down.onTouchEvent(event);
                dpad_left.onTouchEvent(event);
                return super.onTouch(v, event);
            }
        });
        final ImageView dpad_down_right = handleView.findViewById(R.id.dpad_down_right);
        dpad_down_right.setOnTouchListener(new CustomOnTouchListener((short) 10, true) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dpad_down.onTouchEvent(event);
                dpad_right.onTouchEvent(event);
                return super.onTouch(v, event);
            }
        });

        final JoystickView joystickView = handleView.findViewById(R.id.joystick_left);
        joystickView.setOnJoystickListener(new JoystickView.OnJoystickListener() {

            @Override
            public void onPosition(float x, float y) {
                // The boolean selects the stick: true for this left joystick and false for the
                // right one below. Each position change sends the whole player1 state.
                player1.setXY(x, y, true);
                //上报
                WhaleCloud.getInstance().sendGamepadStatus(player1);
            }

            @Override
            public void onVibrator() {

            }
        });

        final JoystickView joystickViewR = handleView.findViewById(R.id.joystick_right);
        joystickViewR.setOnJoystickListener(new JoystickView.OnJoystickListener() {

            @Override
            public void onPosition(float x, float y) {
                player1.setXY(x, y, false);
                //上报
                WhaleCloud.getInstance().sendGamepadStatus(player1);
            }

            @Override
            public void onVibrator() {

            }
        });

        final Button btnStart = handleView.findViewById(com.belnorex.base.R.id.start);
        btnStart.setOnTouchListener(new CustomOnTouchListener((short) 16, false));

        final Button btnSelect = handleView.findViewById(R.id.select);
        btnSelect.setOnTouchListener(new CustomOnTouchListener((short) 32, false));

        final Button btnBack = handleView.findViewById(R.id.back);
        btnBack.setOnTouchListener(new CustomOnTouchListener((short) 32, false));

        // The LT and RT codes 1024 and 2048 are special-cased in CustomOnTouchListener to set the
        // trigger fields instead of a button bit.
        final Button btnLT = handleView.findViewById(R.id.lt);
        btnLT.setOnTouchListener(new CustomOnTouchListener((short) 1024, false));

        final Button btnLB = handleView.findViewById(R.id.lb);
        btnLB.setOnTouchListener(new CustomOnTouchListener((short) 256, false));

        final Button btnRT = handleView.findViewById(R.id.rt);
        btnRT.setOnTouchListener(new CustomOnTouchListener((short) 2048, false));

        final Button btnRB = handleView.findViewById(R.id.rb);
        btnRB.setOnTouchListener(new CustomOnTouchListener((short) 512, false));
        // The overlay's content area moves the cursor the same way cursorMainLayout does, because
        // both share touchListener.
        handleContentLayout = (RelativeLayout) handleView.findViewById(R.id.handle_content_layout);
        handleContentLayout.setOnTouchListener(touchListener);
        Log.w(TAG, "view  " + handleView.getId());
    }

    private void initCursor() {

        LogUtil.d("initCursor()");

        // Builds the cursor-mode overlay, which updateLayoutSize attaches when controllMode is not
        // "0". Finger moves on it position mImageCursor, and its buttons set mouseEvent.
        cursorLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_cursor_mode, null);
        cursorMainLayout = (RelativeLayout) cursorLayout.findViewById(R.id.cursor_main_layout);
        mImageCursor = (ImageView) cursorLayout.findViewById(R.id.imageCursor);


        mImageCursor.setFocusableInTouchMode(false);

        cursorMainLayout.setOnTouchListener(touchListener);

        final Button btnMouseUp = cursorLayout.findViewById(R.id.btn_mouse_up);
        final Button btnMouseDown = cursorLayout.findViewById(R.id.btn_mouse_down);
        final Button btnMouseLeft = cursorLayout.findViewById(R.id.btn_mouse_left);
        final Button btnMouseRight = cursorLayout.findViewById(R.id.btn_mouse_right);
        final Button btnMouseMiddle = cursorLayout.findViewById(R.id.btn_mouse_middle);

        // Scroll up and down are driven like buttons: a press sets a scroll step of 1 or -1, and a
        // release sets it back to 0.
        btnMouseUp.setOnTouchListener(new MouseBtnOnTouchListener(MouseBtnOnTouchListener.BTN_UP, false));
        btnMouseDown.setOnTouchListener(new MouseBtnOnTouchListener(MouseBtnOnTouchListener.BTN_DOWN, false));
        btnMouseLeft.setOnTouchListener(new MouseBtnOnTouchListener(MouseBtnOnTouchListener.BTN_LEFT, false));
        btnMouseRight.setOnTouchListener(new MouseBtnOnTouchListener(MouseBtnOnTouchListener.BTN_RIGHT, false));
        btnMouseMiddle.setOnTouchListener(new MouseBtnOnTouchListener(MouseBtnOnTouchListener.BTN_MIDDLE, false));

    }

    /**
     * 动态更新cursor位置
     */
    public void updateCursorPosition(float xpos, float ypos) {
        // Coordinates are truncated to whole pixels before being posted; nothing happens if
        // initCursor has not run yet.
        final int dstx = (int) xpos;
        final int dsty = (int) ypos;
        if (cursorLayout != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("cursorLayout moveCursor: (" + dstx + " , " + dsty + ")");
                    mImageCursor.setTranslationX(dstx);
                    mImageCursor.setTranslationY(dsty);
                }
            });
        }

    }

    /**
     * Decodes the engine's cursor image and applies it twice: as the system pointer icon on API 24
     * and later, and as the overlay cursor image.
     */
    public void updateCursorIcon(byte[] cursorIcon, byte xOffset, byte yOffset) {
        try {
            final byte x_offset = xOffset;
            final byte y_offset = yOffset;
            final Bitmap bmp;

            bmp = BitmapFactory.decodeByteArray(cursorIcon, 0, cursorIcon.length);

            // PointerIcon exists only from Android N onward; older devices get just the overlay
            // image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When decoding fails, the pointer falls back to the cursor_null drawable
                        // with the same hotspot offsets.
                        if (bmp != null) {
                            PointerIcon icon = PointerIcon.create(bmp, x_offset, y_offset);
                            (CustomGameActivity.this).getWindow().getDecorView().setPointerIcon(icon);
                        } else {
                            LogUtil.d("bmp==null");
                            PointerIcon icon = PointerIcon.create(BitmapFactory.decodeResource(getResources(), R.drawable.cursor_null, null), x_offset, y_offset);
                            (CustomGameActivity.this).getWindow().getDecorView().setPointerIcon(icon);
                        }
                    }
                });
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cursorLayout != null) {
                        // A null bmp clears the overlay image.
                        mImageCursor.setImageBitmap(bmp);
                    }
                }
            });
        } catch (Exception e) {
            // A null array or any other exception is printed, and the cursor stays unchanged.
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    //键盘输入事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //排队中
        if (bGameStart == false) {
            // While queuing, any key press opens the quit prompt, and the key still goes on to the
            // default handling.
            createDialog(DIALOG_QUIT_OK_CANCEL, "是否确认退出？");
            return super.onKeyDown(keyCode, event);
        }

        // During play the engine decides which key means quit. A quit key other than Back is
        // consumed here, while Back also goes on to handleKeyEvent.
        if (WhaleCloud.getInstance().checkoutQuit(keyCode, event, true)) {
            LogUtil.d("key quit");
            createDialog(DIALOG_QUIT_OK_CANCEL, "是否确认退出？");
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return true;
            }

        }

        //上报
        return WhaleCloud.getInstance().handleKeyEvent(keyCode, event, true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases go to the engine first; Back is always consumed on release, even when the
        // engine does not take it.
        if (WhaleCloud.getInstance().handleKeyEvent(keyCode, event, false)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    //鼠标操作
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d("...dispatchGenericMotionEvent:" + event);
        // Generic motion events, such as external mouse movement, go only to the engine and never
        // to the views.
        return WhaleCloud.getInstance().dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The engine sees every touch first; only touches it declines reach the on-screen controls
        // through normal dispatch.
        if (WhaleCloud.getInstance().dispatchGenericMotionEvent(event)) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 退出对话框
     */
    private void createDialog(int dialogType, String content) {
        // Must run on the UI thread. Each call replaces mDialog, and neither dialog can be
        // dismissed by Back or an outside touch, because setCancelable is false.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (dialogType) {
            case DIALOG_QUIT_OK_CANCEL:
                builder.setMessage("是否确认退出？").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // During play, Yes asks the engine to stop, and the activity ends later
                        // through onGameStop. While queuing, it cancels the queue and finishes at
                        // once.
                        if (bGameStart) {
                            dialog.cancel();
                            WhaleCloud.getInstance().stopGame("返回键退出");
                        } else {
                            cancelQueue();
                            finish();
                        }

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                mDialog = builder.create();
                break;
            case DIALOG_QUIT_OK:
                builder.setMessage(content).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
                mDialog = builder.create();
                break;
            default:
                mDialog = null;
                break;
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Maps one on-screen gamepad control to a code in player1 and sends the state on press and
     * release; the return value decides whether the touch is consumed.
     */
    private class CustomOnTouchListener implements View.OnTouchListener {

        private short code = 0;
        private boolean isConsume = false;

        public CustomOnTouchListener(short code, boolean isConsume) {
            this.code = code;
            this.isConsume = isConsume;
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            // getAction without masking matches only the first finger down and the last finger up,
            // so secondary pointer events on the same view send nothing.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                //特殊处理
                if (code == 1024) {
                    // The two trigger codes set a trigger value of -1 on press and 0 on release,
                    // instead of toggling a button bit.
                    player1.bLeftTrigger = -1;
                } else if (code == 2048) {
                    player1.bRightTrigger = -1;
                } else {
                    Log.w(TAG, "key down" + code);
                    player1.setButton(code, true);
                }

                //上报
                WhaleCloud.getInstance().sendGamepadStatus(player1);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (code == 1024) {
                    player1.bLeftTrigger = 0;
                } else if (code == 2048) {
                    player1.bRightTrigger = 0;
                } else {
                    player1.setButton(code, false);
                }

                //上报
                WhaleCloud.getInstance().sendGamepadStatus(player1);
            }
            // With isConsume false, the view's own touch handling continues after the report.
            return isConsume;
        }
    }


    /**
     * Maps on-screen mouse buttons and scroll to mouseEvent. Unlike CustomOnTouchListener, it
     * sends mouseEvent on every touch action, including moves.
     */
    private class MouseBtnOnTouchListener implements View.OnTouchListener {

        /**
         * Local identifiers assigned in initCursor, used only to pick which mouseEvent setter
         * runs.
         */
        public static final short BTN_LEFT = 1;
        public static final short BTN_RIGHT = 2;
        public static final short BTN_MIDDLE = 3;
        public static final short BTN_UP = 4;
        public static final short BTN_DOWN = 5;

        private short keyCode = 0;
        private boolean isConsume = false;

        public MouseBtnOnTouchListener(short keyCode, boolean isConsume) {
            this.keyCode = keyCode;
            this.isConsume = isConsume;
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                if (keyCode == BTN_LEFT) {
                    mouseEvent.set_leftButton(true);
                } else if (keyCode == BTN_RIGHT) {
                    mouseEvent.set_RightButton(true);
                } else if (keyCode == BTN_UP) {
                    mouseEvent.set_scroll((byte) 1);
                } else if (keyCode == BTN_DOWN) {
                    mouseEvent.set_scroll((byte) (-1));
                } else if (keyCode == BTN_MIDDLE) {
                    mouseEvent.set_ScrollButton(true);
                }

            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (keyCode == BTN_LEFT) {
                    mouseEvent.set_leftButton(false);
                } else if (keyCode == BTN_RIGHT) {
                    mouseEvent.set_RightButton(false);
                } else if (keyCode == BTN_UP) {
                    mouseEvent.set_scroll((byte) (0));
                } else if (keyCode == BTN_DOWN) {
                    mouseEvent.set_scroll((byte) (0));
                } else if (keyCode == BTN_MIDDLE) {
                    mouseEvent.set_ScrollButton(false);
                }
            }
            //上报
            WhaleCloud.getInstance().sendMouseStatus(mouseEvent);

            return isConsume;
        }
    }

    /**
     * Recomputes the gameLayout size and swaps the control overlay, but only when orientation_now
     * differs from orientation_last. It then records the new orientation, so repeated calls do
     * nothing.
     */
    private void updateLayoutSize() {
        if (WhaleCloud.getInstance().isLegcyView()) {

            if (orientation_now != orientation_last) {
                LogUtil.i("updateLayoutSize SCREEN_WIDTH: " + orientation_last + "-->" + orientation_now);
                orientation_last = orientation_now;
                //竖屏显示
                if (orientation_last == Configuration.ORIENTATION_PORTRAIT) {
                    // Legacy portrait: the height is a third of the long side and the width
                    // follows the frame ratio. For example, 1920 / 3 = 640, and 640 * 1280 / 720 =
                    // 1137 with integer division.
                    gameLayout.getLayoutParams().height = SCREEN_WIDTH /3;
                    gameLayout.getLayoutParams().width = gameLayout.getLayoutParams().height * mFrameWidth / mFrameHeight;
                    LogUtil.i("updateLayoutSize gameLayout : " + mVideoViewLegacy.getLayoutParams().width + " x " + mVideoViewLegacy.getLayoutParams().height);

                    try {
                        //直接取消视图
                        if(GameConfig.controllMode.equals("0")){
                            // Portrait removes the overlay; removing a view that is not a child
                            // does nothing.
                            gameLayout.removeView(handleView);
                        }else{
                            gameLayout.removeView(cursorLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Landscape fills the short side; for example, SCREEN_HEIGHT 1080 gives a
                    // width of 1080 * 1280 / 720 = 1920. Multiplying before dividing keeps the
                    // integer result close to the exact ratio.
                    gameLayout.getLayoutParams().height = SCREEN_HEIGHT;
                    gameLayout.getLayoutParams().width = gameLayout.getLayoutParams().height * mFrameWidth / mFrameHeight;
                    LogUtil.i("updateLayoutSize gameLayout : " + mVideoViewLegacy.getLayoutParams().width + " x " + mVideoViewLegacy.getLayoutParams().height);
                    try {
                        // Adding a view that already has a parent throws, and so does a null
                        // controllMode; both are caught and printed, and the new size still
                        // stands.
                        if(GameConfig.controllMode.equals("0")) {
                            gameLayout.addView(handleView);
                        }else{
                            gameLayout.addView(cursorLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (orientation_now != orientation_last) {
                LogUtil.i("updateLayoutSize orientation: " + orientation_last + "-->" + orientation_now);
                orientation_last = orientation_now;
                //竖屏显示
                if (orientation_last == Configuration.ORIENTATION_PORTRAIT) {
                    // Non-legacy portrait fits the short screen side as the width; for example,
                    // 1080 gives a height of 1080 * 720 / 1280 = 607 after integer division.
                    gameLayout.getLayoutParams().width = SCREEN_HEIGHT;
                    gameLayout.getLayoutParams().height = gameLayout.getLayoutParams().width * mFrameHeight / mFrameWidth;
                    LogUtil.i("ORIENTATION_PORTRAIT updateLayoutSize gameLayout: " + gameLayout.getLayoutParams().width + " x " + gameLayout.getLayoutParams().height);
                    try {
                        if(GameConfig.controllMode.equals("0")) {
                            gameLayout.removeView(handleView);
                        }else{
                            gameLayout.removeView(cursorLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same landscape sizing as the legacy branch.
                    gameLayout.getLayoutParams().height = SCREEN_HEIGHT;
                    gameLayout.getLayoutParams().width = gameLayout.getLayoutParams().height * mFrameWidth / mFrameHeight;
                    LogUtil.i("ORIENTATION_LAND updateLayoutSize gameLayout: " + gameLayout.getLayoutParams().width + " x " + gameLayout.getLayoutParams().height);
                    try {
                        if(GameConfig.controllMode.equals("0")) {
                            gameLayout.addView(handleView);
                        }else{
                            gameLayout.addView(cursorLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtil.i("onLayoutChange SCREEN_WIDTH: " + SCREEN_WIDTH+" SCREEN_HEIGHT:"+SCREEN_HEIGHT);
        // Any orientation other than portrait, including undefined, is treated as landscape. This
        // callback only arrives when the activity handles orientation changes itself instead of
        // being recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation_now = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation_now = Configuration.ORIENTATION_LANDSCAPE;
        }

        updateLayoutSize();
    }

    @Override
    protected void onDestroy() {

        // The stop listener always receives -1 here, whether the game ended normally or from an
        // error dialog.
        if (stopGameListener != null) {
            stopGameListener.OnStopGameListener(-1);
        }

        if (mDialog != null) {
            mDialog.cancel();
        }

        // Stops polling and asks the server to drop the queue entry, even when the session had
        // already started.
        cancelQueue();

        // Only the JySurfaceView is released here; the legacy SurfaceView path has no release step
        // in this method.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }

        // Clearing only a matching reference keeps a newer instance registered if it has replaced
        // this one.
        if (ActivityFactory.customGameActivity == this) {
            ActivityFactory.customGameActivity = null;
        }

        super.onDestroy();
    }
}
