/*
 * Drives one cloud game session from start to stop: it opens a signaling connection, signs in,
 * asks the server to start the game, builds a WebRTC peer connection, then forwards local input
 * over the data channel and reports quality stats. A one-second TickTimerTask reads the shared
 * gameState field and enforces a timeout for each stage. Signaling callbacks and RTC callbacks
 * move gameState forward through INIT, SIGNIN, START and CONNECTED, and the slow work runs on the
 * shared executor. Any error goes through handleError into _stopGame, which runs the shutdown
 * sequence once and then calls back onGameStop.
 */
package com.briteto.jyengine;

import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.bs.ApiRequest;
import com.briteto.jyengine.bs.OnApiRequestListener;
import com.briteto.jyengine.eventbus.MouseEvent;
import com.briteto.jyengine.input.InputController;
import com.briteto.jyengine.input.InputHandler;
import com.briteto.jyengine.input.tController;
import com.briteto.jyengine.ms.SignalingClient;
import com.briteto.jyengine.ms.SignalingEvents;
import com.briteto.jyengine.rtc.RtcClient;
import com.briteto.jyengine.rtc.RtcEvents;
import com.briteto.jyengine.utils.CpuMonitor;
import com.briteto.jyengine.utils.ThreadManager;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public class Game {
    /**
     * Points at this same instance and is set once in the constructor.
     */
    private Game mInstance = null;
    private String TAG = "[Game]: ";

    /**
     * Each tick counter below grows by one per TickTimerTask run, so its value is in seconds and
     * is compared with the matching MAX constant.
     */
    private int bsTimeout = 0;       // 30 second
    private static final int BS_MAX_TIMEOUT = 30;       // 30 second
    private int msTimeout = 0;
    private static final int MS_SIGNIN_MAX_TIMEOUT = 15;       // 15 second

    /**
     * Allows one signaling reconnect when sign-in times out in STAT_GAME_INIT; the tick task
     * decrements it, and once it reaches 0 the next timeout becomes error 42000.
     */
    private int msTryCnt = 1;        // once get MS but signIn timeout try again
    private int startGameTimeOut = 0;
    // default  120 second
    private static final int MS_GAME_START_MAX_TIMEOUT = 120;

    private int connectTimeOut = 0;         // 40 second
    private static final int CONNECT_MAX_TIMEOUT = 40;

    /**
     * Wall-clock time of the last "gaming" heartbeat report; 0 makes the first CONNECTED tick send
     * one at once.
     */
    private long lastHeartBeatReportTimestamp = 0;
    private static final long HEARTBEAT_REPORT_DELAY_MS = 25 * 1000;

    private int queueQueryCnt = 0;
    private int heartBeatCnt = 0;
    /**
     * Idle counters that clearIdel resets to zero whenever any input is sent.
     */
    private int timeoutPreAlarmCnt = 0;
    private int timeOutAlarmCnt = 0;
    /**
     * Position reached so far in the secret pad sequence that sendController matches against
     * incoming button codes.
     */
    private int secretCodePadIndex = 0;

    private long timeStampQosReport = 0;

    OnGameListener callback;

    /**
     * Session lifecycle states. STOPING, STOP and FAIL are terminal: handleError ignores them, and
     * _stopGame ignores STOPING and STOP.
     */
    enum GAME_STATE {
        STAT_GAME_NULL, STAT_GAME_NEW, STAT_GAME_INIT, STAT_GAME_SIGNIN,
        STAT_GAME_START, STAT_GAME_CONNECTED,
        STAT_GAME_STOPING, STAT_GAME_STOP, STAT_GAME_FAIL, STAT_GAME_IN_QUEUE
    }

    /**
     * Shared by the tick thread, the executor and the callback threads; transitions that race are
     * changed inside synchronized (this).
     */
    GAME_STATE gameState = GAME_STATE.STAT_GAME_NULL;

    private CpuMonitor cpuMonitor;
    private String cpuUsage = "0";

    /**
     * Replaced by the tick task on a sign-in retry and by reConnectMS, so code that uses it checks
     * for null or copies it to a local first.
     */
    private SignalingClient signalClient = null;   // sokcet
    private RtcClient rtcClient = null;     // dc
    Timer queueTimer;

    private InputHandler inputHandler = null;

    /**
     * Shared pool that runs blocking work: connecting, the sign-in wait loop, offer creation and
     * the stop sequence.
     */
    private final ThreadPoolExecutor executorGame;

    /**
     * Starts CPU sampling only when CpuMonitor reports support, so cpuUsage stays "0" otherwise;
     * the input handler gets this Game so it can reach the session.
     */
    public Game(OnGameListener callback) {

        if (CpuMonitor.isSupported()) {
            cpuMonitor = new CpuMonitor(JyConfig.getInstance().mApplication);
            cpuMonitor.resume();
        }

        this.callback = callback;
        mInstance = this;

        inputHandler = new InputHandler(this);
        executorGame = ThreadManager.getPool();
    }

    /**
     * Must run before startGame_V1, because that method connects only when signalClient is
     * non-null.
     */
    public void init() {
        // WebSocket
        signalClient = new SignalingClient(mSignalingListener);
    }

    // 设置码率等级
    public boolean setServiceLevel_V1(String pixel) {
        // Returns false and sends nothing when init has not created the signaling client yet.
        if (signalClient != null) {
            signalClient.sendCodeRateLevel_V1(pixel);
            return true;
        }
        return false;
    }

    // 设置码率等级 V2
    public boolean setServiceLevel(int level) {
        if (signalClient != null) {
            // The level is sent as its decimal string, for example 3 becomes "3".
            signalClient.sendCodeRateLevel("" + level);
            return true;
        }
        return false;
    }

    /**
     * Puts the session in STAT_GAME_INIT before the timer starts, so the first tick already counts
     * the sign-in timeout.
     */
    public void startGame_V1() {
        gameState = GAME_STATE.STAT_GAME_INIT;

        // Cancels a timer left from an earlier call so that only one tick task runs at a time.
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimerTask.cancel();
        }

        // A cancelled Timer cannot take new tasks, so a fresh Timer and task are created each
        // time.
        tickTimer = new Timer();
        tickTimerTask = new TickTimerTask();

        // tick once per second
        tickTimer.schedule(tickTimerTask, 1000, 1000);

        // Connecting may block, so it runs on the executor and the caller returns at once.
        executorGame.execute(new Runnable() {
            @Override
            public void run() {
                if (signalClient != null) {
                    signalClient.connectToMS();
                }
            }
        });
    }

    /**
     * Stops without any extra delay before the onGameStop callback.
     */
    public void stopGame(String msg) {
        LogUtil.d("stopGame() gameState=" + gameState + " msg=" + msg);
        _stopGame(msg, 0);
    }

    /**
     * delay is how many extra milliseconds to wait after the RTC close and before onGameStop;
     * handleError uses it to hold the session a few seconds before the stop callback.
     */
    private void _stopGame(final String msg, int delay) {
        LogUtil.d("_stop gameState=" + gameState);

        // The check and the set to STOPING happen together under the lock, so when stops race only
        // the first one schedules the shutdown.
        synchronized (this) {
            if (gameState == GAME_STATE.STAT_GAME_STOPING || gameState == GAME_STATE.STAT_GAME_STOP) {
                return;
            }

            gameState = GAME_STATE.STAT_GAME_STOPING;
        }
        // The shutdown sleeps, so it runs on the executor and does not block the caller.
        executorGame.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("_stop()");
                ApiRequest.report("game_quit", msg, "", null);

                // Cancelling the tick timer stops the per-second timeout checks so they cannot
                // call handleError again while shutdown runs.
                if (queueTimer != null) {
                    queueTimer.cancel();
                    queueTimer = null;
                }
                if (tickTimer != null) {
                    tickTimer.cancel();
                }

                // order     request stop game -> sleep 500 -> close socket -> close rtc -> set state & give callback
                if (rtcClient != null) {
                    // Detaches the RTC callbacks first so that ICE state changes caused by closing
                    // do not report a disconnect error.
                    rtcClient.removeCallback();
                }

                // Copied to a local so that the stop request and the close go to the same client
                // even if the field is replaced meanwhile.
                final SignalingClient signal = signalClient;
                if (signal != null) {
                    signal.sendPlayStop();
                }

                // Gives the play-stop message 500 ms to go out before the socket is closed.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    LogUtil.d("sleep 500");
                }

                // 3. close signal channel
                if (signal != null) {
                    signal.close();
                }

                // 4. close rtc
                if (rtcClient != null) {
                    rtcClient.close();
                }

                // A delay of 0 goes on at once; a handleError call with 3000 holds the stop
                // callback about three seconds after the RTC close.
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ex) {
                    LogUtil.e("sleep fail");
                }

                // STOP is set only after both channels are closed, just before the listener hears
                // onGameStop.
                gameState = GAME_STATE.STAT_GAME_STOP;

                if (callback != null) {
                    callback.onGameStop();
                }
            }
        });
    }

    /**
     * Reports the error (when bReport is true), marks FAIL, notifies onError, then starts
     * _stopGame with the delay; in a terminal state it does nothing.
     */
    public void handleError(final int code, final String msg, int delayMs, boolean bReport) {
        LogUtil.e(" handleError gameState=" + gameState + "code = " + code + "msg =" + msg);

        // These three early returns keep one failure from being reported and stopped more than
        // once.
        if (gameState == GAME_STATE.STAT_GAME_STOP) {
            return;
        }

        if (gameState == GAME_STATE.STAT_GAME_FAIL) {
            return;
        }

        if (gameState == GAME_STATE.STAT_GAME_STOPING) {
            return;
        }

        if (bReport) {
            ApiRequest.report("game_exception", code + "| " + msg, "", null);
        }

        // FAIL is not one of the states _stopGame skips, so the stop below still runs after this.
        synchronized (this) {
            gameState = GAME_STATE.STAT_GAME_FAIL;
        }

        // onError is always delivered before the stop sequence starts, so the listener sees the
        // cause before onGameStop.
        if (callback != null) {
            callback.onError(code, msg);
        }

        // The stop reason logged for the quit reads like "Error:43000| ..." followed by the
        // message.
        _stopGame("Error:" + code + "| " + msg, delayMs);
    }

    public void handleError(final int code, final String msg, int delayMs) {
        handleError(code, msg, delayMs, true);
    }

    /**
     * Events are informational only: they are reported when bReport is true and passed to onEvent,
     * and gameState is not changed.
     */
    public void handleEvent(int code, String msg, boolean bReport) {
        if (bReport) {
            ApiRequest.report("game_event", code + "| " + msg, "", null);
        }

        LogUtil.d(" handleEvent gameState=" + gameState + "code = " + code + "msg =" + msg);
        if (callback != null) {
            callback.onEvent(code, msg);
        }
    }

    public void handleEvent(int code, String msg) {
        handleEvent(code, msg, true);
    }

    /**
     * Any outgoing input counts as user activity and resets both idle counters.
     */
    public void clearIdel() {
        timeOutAlarmCnt = 0;
        timeoutPreAlarmCnt = 0;
    }

    /**
     * Always returns true, even when there is no RTC client and nothing was sent.
     */
    public boolean sendRawInput(byte[] input) {
        if (rtcClient != null) {
            rtcClient.sendDataChannel(input);
        }
        return true;
    }

    /**
     * Flips on every sendController call, so only every other call is checked against the secret
     * sequence.
     */
    private boolean isFirstKeyEvent = true;

    /**
     * Checks the button code for the secret sequence on every other call, resets idle counters,
     * and while CONNECTED packs the controller state with InputController and sends it over the
     * data channel.
     */
    public boolean sendController(tController tController) {
        // 检查秘钥
        short keyCode = tController.wButtons;

        if (isFirstKeyEvent) {
            isFirstKeyEvent = false;

            // A matching code advances the index; for example, after matches at index 0 and 1 the
            // index is 2 and the next checked code must equal entry 2.
            if (keyCode == WhaleCloud.secretCodePad[secretCodePadIndex]) {
                LogUtil.d("checkSecretCodePad: " + secretCodePadIndex + "-" + keyCode);
                secretCodePadIndex++;

                // The sequence counts as done once index + 1 reaches the table length; that turns
                // on logging and RTC debug and starts matching again from index 0.
                if (secretCodePadIndex + 1 >= WhaleCloud.secretCodePad.length) {
                    WhaleCloud.getInstance().isShowLog(true);
                    JyConfig.getInstance().RtcDebug = true;
                    secretCodePadIndex = 0;
                }
            } else {
                // error, init seq
                secretCodePadIndex = 0;
            }

        } else {
            // The skipped call resets the flag so the next call is checked again.
            isFirstKeyEvent = true;
        }

        // Idle counters are cleared even when the input is then dropped because the session is not
        // connected.
        clearIdel();
        if (gameState != GAME_STATE.STAT_GAME_CONNECTED) {
            return false;
        }

        InputController objController = new InputController();
        objController.setAction(tController);
        ByteBuffer buffer = objController.gen_packet();
        // Uses the array that backs the packet buffer as the payload.
        rtcClient.sendDataChannel(buffer.array());
        return true;
    }

    /**
     * Returns false without sending when the session is not CONNECTED or there is no input
     * handler.
     */
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        clearIdel();
        if (gameState != GAME_STATE.STAT_GAME_CONNECTED) {
            return false;
        }

        if (inputHandler != null) {
            inputHandler.sendKeyBoardStatus(keyEvent);
            return true;
        }

        return false;
    }

    public boolean setGameRect(int left, int top, int right, int bottom) {
        if (inputHandler != null) {
            // Coordinates are cast to short, so values outside -32768..32767 wrap around.
            inputHandler.mouse_abs.set_rect((short) left, (short) top, (short) right, (short) bottom);
            return true;
        }
        return false;
    }

    /**
     * Same gating as sendKeyEvent: idle counters reset, and the event is forwarded only while
     * CONNECTED.
     */
    public boolean sendMouseEvent(MouseEvent mouseEvent) {
        clearIdel();

        if (gameState != GAME_STATE.STAT_GAME_CONNECTED) {
            return false;
        }

        if (inputHandler != null) {
            inputHandler.sendMouseStatus(mouseEvent);
            return true;
        }

        return false;
    }

    public boolean checkoutQuit(int keyCode, KeyEvent event, boolean bDown) {
        // Lets the input handler decide whether this key means quit; the result is only logged and
        // returned.
        boolean rst = inputHandler.checkQuit(keyCode, event, bDown);
        LogUtil.d("checkoutQuit:" + rst);
        return rst;
    }

    public boolean processKeyEvent(int keyCode, KeyEvent event, boolean bDown) {// dispatch key event
        return inputHandler.handleKeyEvent(keyCode, event, bDown);
    }


    public boolean processMotionEvent(MotionEvent motionEvent) {

        // Mouse handling gets the event first; only if it does not consume it is the event offered
        // to the generic motion handler.
        if (inputHandler.handleMouseEvent(motionEvent)) {
            return true;
        }

        return inputHandler.handleMotionEvent(motionEvent);
    }

    /**
     * Only counts as activity; nothing is sent from here.
     */
    public void sendKeyBoardStatus(KeyEvent keyEvent) {
        clearIdel();
    }

    public void sendMouseStatus(MouseEvent mouseEvent) {
        clearIdel();
    }

    /**
     * These initial instances are never scheduled; startGame_V1 cancels and replaces them.
     */
    Timer tickTimer = new Timer();
    TimerTask tickTimerTask = new TickTimerTask();

    // 每秒执行一次，检查各阶段超时
    private class TickTimerTask extends TimerTask {
        /**
         * Runs once a second on the Timer thread and checks the timeout for whichever stage
         * gameState is in; each branch returns so only one stage is checked per tick.
         */
        @Override
        public void run() {
            if (cpuMonitor != null) {
                cpuMonitor.getCpuUsageAverage();
                // Refreshes the CPU average string that the 30-second quality report sends.
                cpuUsage = cpuMonitor != null ? "" + cpuMonitor.getCpuUsageAverage() : "0";
            }

            if (gameState == GAME_STATE.STAT_GAME_NULL) {
                return;
            }

            // With MS_SIGNIN_MAX_TIMEOUT at 15, the retry fires on the 16th tick in INIT: ticks 1
            // to 15 raise msTimeout from 0 to 15, and the next tick sees 15 >= 15.
            if (gameState == GAME_STATE.STAT_GAME_INIT) {
                if (msTimeout >= MS_SIGNIN_MAX_TIMEOUT) {
                    // sign-in timed out, reconnect to MS while retries remain
                    if (msTryCnt > 0) {
                        // A retry clears the counter, closes the old client, waits 500 ms and
                        // connects a new one, all on the timer thread.
                        LogUtil.d("MS重连：" + msTryCnt);
                        msTryCnt--;
                        msTimeout = 0;
                        signalClient.close();

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        // A new client is built instead of reusing the closed one, with the same
                        // signaling listener.
                        signalClient = new SignalingClient(mSignalingListener);
                        signalClient.connectToMS();
                    } else {
                        // Runs once msTryCnt is 0, so with the default of 1 sign-in fails after
                        // about 32 seconds.
                        handleError(42000, "登录MS超时！", 3000);
                    }
                } else {
                    msTimeout += 1;
                }
                return;
            }

            if (gameState == GAME_STATE.STAT_GAME_SIGNIN) {
                // This stage uses the configured game start limit from JyConfig rather than
                // MS_GAME_START_MAX_TIMEOUT.
                if (startGameTimeOut >= JyConfig.getInstance().game_start_max_timeout) {
                    handleError(44000, "启动游戏超时！", 3000);
                } else {
                    startGameTimeOut += 1;
                }
                return;
            }

            if (gameState == GAME_STATE.STAT_GAME_START) {
                // Counts from START, which is entered when the server reports the game started,
                // until ICE connects; after 40 ticks the stream counts as failed.
                if (connectTimeOut >= CONNECT_MAX_TIMEOUT) {
                    handleError(43000, "视频流连接超时", 3000);
                    return;
                } else {
                    connectTimeOut += 1;
                }
                return;
            }

            if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
                // Each connected tick asks for stats, and the results come back through onRtcQos.
                rtcClient.getStats();

                // Sends a "gaming" heartbeat at most every 25 seconds; the 1 s tick means the
                // actual gap is 25 to 26 seconds.
                if (System.currentTimeMillis() - lastHeartBeatReportTimestamp >= HEARTBEAT_REPORT_DELAY_MS) {
                    lastHeartBeatReportTimestamp = System.currentTimeMillis();

                    ApiRequest.report("gaming", "", "", new OnApiRequestListener() {
                        @Override
                        public void onResponse(String response, int statusCode, String pubId) {
                            LogUtil.d("心跳连接回复: " + response);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            LogUtil.e("心跳连接失败");
                        }
                    });
                }
                return;
            }

            // Terminal states need no checks; the stop sequence cancels this timer anyway.
            if (gameState == GAME_STATE.STAT_GAME_STOPING) {
                return;
            }

            if (gameState == GAME_STATE.STAT_GAME_STOP) {
                return;
            }

            if (gameState == GAME_STATE.STAT_GAME_FAIL) {
                return;
            }
        }
    }

    // 游戏操作广播回调
    private SignalingEvents mSignalingListener = new SignalingEvents() {
        @Override
        public void onConnectedToMS() {
            LogUtil.d("onConnectedToMS: ");
        }

        @Override
        public void onSignInToMS() {
            LogUtil.d("onSignInToMS: " + gameState);

            // A sign-in outside INIT comes from a signaling reconnect during play, so it is only
            // reported and the start sequence is not repeated.
            if (gameState != GAME_STATE.STAT_GAME_INIT) {
                LogUtil.d("game already start ,just reconnect MS");
                handleEvent(52000, "MS重连登录成功");
                return;
            }

            handleEvent(52000, "MS登录成功| " + JyConfig.getInstance().getBoardinfo());

            // Moves to SIGNIN and then waits on the executor, so the callback thread is not
            // blocked.
            executorGame.execute(new Runnable() {
                @Override
                public void run() {           // signed in
                    gameState = GAME_STATE.STAT_GAME_SIGNIN;
                    if (callback != null) {
                        callback.onGameStarting();
                    }

                    // 为了避免游戏启动太快的情况，等待UI初始化完毕
                    for (int i = 0; i < 100; ++i) {
                        // Polls every 100 ms up to 100 times, about 10 seconds, until the EGL
                        // context used for rendering exists.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        // The RTC client is created only once the EGL context is ready, and
                        // play-start is sent right after it.
                        if (JyConfig.getInstance().mEglBase != null) {
                            rtcClient = new RtcClient(mRtcListener);

                            if (signalClient != null) {
                                // The protocol version in JyConfig picks which play-start message
                                // is sent.
                                if (JyConfig.getInstance().ProtocolVersion.equals("V1")) {
                                    signalClient.sendPlayStart_V1();
                                } else {
                                    signalClient.sendPlayStart();
                                }
                            }
                            return;
                        }

                    }

                    // Reached only if the EGL context never appeared during the polling window.
                    handleError(49000, "游戏界面未能正常初始化", 0);
                }
            });
        }

        @Override
        public void onGameStart() {
            // Ignored unless signed in, so a duplicate or late start notice cannot restart the
            // connection setup.
            if (gameState != GAME_STATE.STAT_GAME_SIGNIN) {
                return;
            }
            LogUtil.d("游戏已启动,开始建联");
            gameState = GAME_STATE.STAT_GAME_START;
            handleEvent(54000, "游戏已启动");

            // The offer is created off the callback thread; its SDP comes back through
            // onLocalDescription.
            executorGame.execute(new Runnable() {
                @Override
                public void run() {
                    rtcClient.createOffer();
                }
            });
        }

        @Override
        public void onGamePause() {

        }

        @Override
        public void onGameResume() {

        }

        @Override
        public void onGameStop() {
            // A stop notice from the server runs the normal stop without extra delay.
            stopGame("game stop");
        }

        @Override
        public void onRemoteDescription(final SessionDescription sdp) {
            LogUtil.d("onRemoteDescription answer: ");
            // The answer is applied on the executor, where the offer was also created.
            executorGame.execute(new Runnable() {
                @Override
                public void run() {
                    if (rtcClient != null) {
                        rtcClient.setRemoteDescription(sdp);
                    }
                }
            });
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
            // Candidates that arrive before the RTC client exists are dropped.
            if (rtcClient != null) {
                rtcClient.addRemoteIceCandidate(candidate);
            }
        }

        @Override
        public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        }

        @Override
        public void onChannelClose() {
            LogUtil.d("ms onChannelClose");
        }

        @Override
        public void onChannelError(final String description) {
            // A channel error reconnects only while CONNECTED; in earlier stages the tick timeouts
            // handle it.
            reConnectMS();
            LogUtil.d("ms onChannelError: " + description);
        }

        @Override
        public void onGsEventCode(int code, String msg) {
            // Maps server event codes to listener codes. Failures from 501 to 509 end the session
            // only while signing in, and quit notices from 511 to 513 act only while connected; in
            // other states they are just reported.
            switch (code) {
                case 301:
                    handleEvent(30001, msg);
                    break;
                case 302:
                    handleEvent(30002, msg);
                    break;
                case 303:
                    handleEvent(30003, msg);
                    break;
                case 304:
                    handleEvent(30004, msg);
                    break;
                // 1500 and 1501 answer a change of video settings, as requested by
                // setServiceLevel.
                case 1500:
                    handleEvent(54101, "视频修改成功");
                    break;
                case 1501:
                    handleEvent(44101, "视频修改失败");
                    break;
                case 501:
                case 502:
                case 503:
                case 504:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509:
                    // During SIGNIN a start failure becomes error 44000 with a 3 s delay; in any
                    // other state it is only reported as unexpected.
                    if (gameState == GAME_STATE.STAT_GAME_SIGNIN) {
                        handleError(44000, code + " | 启动游戏失败: GS ", 3000);
                    } else {
                        ApiRequest.report("game_event", "意外|启动游戏失败|" + gameState + "|" + code + " | " + msg, "", null);
                    }
                    break;
                case 510:
                    handleEvent(41002, code + " | ERR_GAME_NOT_START");
                    break;
                case 511:    // 游戏内退出
                    // An in-game quit is a normal stop, not an error, so onError is not called.
                    if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
                        handleEvent(54001, "游戏内退出");
                        _stopGame("游戏内退出", 0);
                    } else {
                        ApiRequest.report("game_event", "意外|游戏退出|" + gameState + "|" + code + " | " + msg, "", null);
                    }
                    break;
                case 512:
                    // 中途修改游戏配置参数
                    if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
                        handleError(44002, "游戏配置被修改", 0);
                    } else {
                        ApiRequest.report("game_event", "意外|游戏配置被修改|" + gameState + "|" + code + " | " + msg, "", null);
                    }
                    break;
                case 513:    // BS通知游戏退出
                    if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
                        handleError(44001, "BS强制退出游戏", 0);
                    } else {
                        ApiRequest.report("game_event", "意外|BS强制退出游戏|" + gameState + "|" + code + " | " + msg, "", null);
                    }
                    break;
                // Unknown codes are logged and reported but do not change the session.
                default:
                    LogUtil.w(" SignalClient onEvent other " + code + "| " + msg);
                    ApiRequest.report("game_event", "未识别的GS事件码|" + code + "| " + msg, "", null);
                    break;
            }
        }
    };


    /**
     * Receives peer connection events: it forwards local SDP and ICE candidates to signaling,
     * moves the session to CONNECTED, feeds rendering and turns stats into quality reports.
     */
    private RtcEvents mRtcListener = new RtcEvents() {
        @Override
        public void onLocalDescription(SessionDescription sdp) {
            LogUtil.d("onLocalDescription: ");

            if (signalClient != null) {
                // 设置编码
                String preferredVideoCodec = JyConfig.getInstance().preferredVideoCodec();
                // With a preferred codec, the SDP is rewritten to favour it and rebuilt with the
                // same OFFER or ANSWER type before it is sent.
                if (preferredVideoCodec != "") {
                    final String sdpDescription = RtcClient.preferCodec(sdp.description, preferredVideoCodec, false);
                    SessionDescription sdpLocal = sdp.type == SessionDescription.Type.OFFER ? new SessionDescription(SessionDescription.Type.OFFER, sdpDescription) : new SessionDescription(SessionDescription.Type.ANSWER, sdpDescription);
                    signalClient.sendOfferSdp(sdpLocal);

                } else {
                    signalClient.sendOfferSdp(sdp);
                }
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            LogUtil.d("onIceCandidate: ");
            // Each local candidate is sent through signaling as soon as it is gathered.
            if (signalClient != null) {
                signalClient.sendLocalIceCandidate(candidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            LogUtil.d("onIceCandidatesRemoved: ");
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            // CONNECTED and COMPLETED both count as connected; the lock makes sure only a move out
            // of START starts the game, so onGameBegin fires once.
            if (newState == PeerConnection.IceConnectionState.CONNECTED ||
                    newState == PeerConnection.IceConnectionState.COMPLETED) {
                LogUtil.d("onIceConnected: " + "开始游戏");

                boolean begin = false;
                synchronized (Game.this) {
                    if (gameState == GAME_STATE.STAT_GAME_START) {
                        gameState = GAME_STATE.STAT_GAME_CONNECTED;
                        begin = true;
                    }
                }
                // onGameBegin runs on the executor, and the event that reports controller and
                // device ids is sent from this thread.
                if (begin) {

                    executorGame.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onGameBegin();
                            }
                        }
                    });
                    handleEvent(53000, "视频流已建立连接 | " + getGameControllerIds());

                }
            } else if (newState == PeerConnection.IceConnectionState.FAILED ||
                    newState == PeerConnection.IceConnectionState.CLOSED) {
                LogUtil.e("onIceConnectionChange: stream fail/closed");
                // Failure or close ends the session only while CONNECTED; before that the START
                // timeout covers it.
                if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
                    handleError(43001, "视频流连接断开", 3000);
                }
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                LogUtil.d("onIceConnectionChange: stream disconnected");
            } else {
                LogUtil.e("stream black or unkown message: " + newState);
            }
        }

        @Override
        public void onAddStream(final VideoTrack videoTrack) {
            LogUtil.d("onAddStream: ");

            // In legacy render mode the track is not added to the renderer here.
            if (!JyConfig.getInstance().isRenderLegacy()) {
                if (JyConfig.getInstance().mRemoteRenderer != null) {
                    LogUtil.d("onAddStream: " + JyConfig.getInstance().mRemoteRenderer);
                    videoTrack.addSink(JyConfig.getInstance().mRemoteRenderer);
                }
            }

        }

        // Builds a summary of the four handle slots and of every Android input device; for example
        // "a,b,c,d|||D=5,N=...,V=...,P=...,K=...,S=..." for one device.
        private String getGameControllerIds() {
            StringBuffer sb = new StringBuffer();

            try {
                // The four slots are read by fixed index, so any exception here leaves the text
                // built so far with "error" appended.
                sb.append(JyConfig.getInstance().gameHandleManage.handles[0].getDevicedId() + ","
                        + JyConfig.getInstance().gameHandleManage.handles[1].getDevicedId() + ","
                        + JyConfig.getInstance().gameHandleManage.handles[2].getDevicedId() + ","
                        + JyConfig.getInstance().gameHandleManage.handles[3].getDevicedId() + "||");

                // Each device adds its id, name, vendor id, product id, keyboard type and source
                // flags.
                final int[] deviceIds = InputDevice.getDeviceIds();
                for (int deviceId : deviceIds) {
                    final InputDevice dev = InputDevice.getDevice(deviceId);
                    sb.append("|D=" + deviceId + ",N=" + dev.getName() + ",V=" + dev.getVendorId()
                            + ",P=" + dev.getProductId()
                            + ",K=" + dev.getKeyboardType()
                            + ",S=" + dev.getSources());
                }
                LogUtil.d(sb.toString());
            } catch (Exception ex) {
                sb.append("error");
            }

            return sb.toString();
        }

        @Override
        public void onPeerConnectionError(String s) {
        }

        // Message type values found in byte 1 of a data channel message.
        private static final byte D_MSG_TOUCH = 0;   //触屏触点坐标
        private static final byte D_MSG_KEY_BUTTON = 1;   //虚拟按键坐标
        private static final byte D_MSG_GAMEPAD = 2;   //游戏手柄
        private static final byte D_MSG_MS_ABS = 3;   //鼠标绝对坐标
        private static final byte D_MSG_GAMEPAD_MOTOR = 4;   //手柄震动数据
        private static final byte D_MSG_MS_REL = 5;   //鼠标相对坐标
        private static final byte D_MSG_MS_ICON = 6;   //鼠标图标变换
        private static final byte D_MSG_MS_POS = 7;   //当前鼠标位置

        @Override
        public void onDataChannelMsg(byte[] buffer) {
            // A message needs at least the header byte and the type byte.
            if (buffer == null || buffer.length < 2) {
                LogUtil.d("DCObserver onDataChannelMsg 解析错误 len=" + (buffer == null ? 0 : buffer.length));
                return;
            }
            // Messages whose first byte is not this header value are dropped.
            if ((byte) buffer[0] != -93) { // 0xa3
                LogUtil.d("DCObserver onDataChannelMsg 解析错误 " + buffer[0]);
                return;
            }
            // Only the mouse icon and mouse position types carry data that is read; the other
            // types are logged or ignored.
            byte byteMsg = (byte) buffer[1];
            switch (byteMsg) {
                case D_MSG_TOUCH:
                    break;
                case D_MSG_KEY_BUTTON:
                    break;
                case D_MSG_GAMEPAD:
                    break;
                case D_MSG_MS_ABS: // 3
                    LogUtil.d("DCObserver 反馈：绝对坐标");
                    break;
                case D_MSG_MS_REL: // 5
                    LogUtil.d("DCObserver 反馈：相对坐标");
                    break;
                case D_MSG_MS_ICON: //6
                    // type x_offset y_offset data
                    if (buffer.length < 5) {
                        LogUtil.d("DCObserver onDataChannelMsg 解析错误 len=" + buffer.length);
                        break;
                    }
                    // Icon layout: byte 2 is the type, bytes 3 and 4 are the signed hot-spot
                    // offsets, and the rest is icon data; the values are stored in JyConfig for
                    // the renderer to read.
                    JyConfig.getInstance().MimeType = (byte) buffer[2];
                    JyConfig.getInstance().x_offset = (byte) buffer[3];
                    JyConfig.getInstance().y_offset = (byte) buffer[4];
                    LogUtil.d("DCObserver 反馈：鼠标图标变换 len=" + buffer.length + " mime=" + JyConfig.getInstance().MimeType + " x_offset:" + JyConfig.getInstance().x_offset + " y_offset:" + JyConfig.getInstance().y_offset);

                    // Only type 2 carries icon bytes; they are copied from byte 5 on and sent to
                    // the listener as feedback event 1.
                    if (JyConfig.getInstance().MimeType == 2) {
                        JyFeedBackEvent msEvent = new JyFeedBackEvent();
                        msEvent.eventID = 1;

                        // A message of exactly 5 bytes gives an empty icon array.
                        msEvent.cursorIcon = new byte[buffer.length - 5];
                        System.arraycopy(buffer, 5, msEvent.cursorIcon, 0, buffer.length - 5);

                        if (callback != null) {
                            callback.onGameFeedBack(msEvent);
                        }
                    }
                    break;

                case D_MSG_MS_POS: // 7
                    // Needs six bytes: two for X and two for Y.
                    if (buffer.length < 6) {
                        LogUtil.d("DCObserver onDataChannelMsg 解析错误 len=" + buffer.length);
                        break;
                    }
                    // Each coordinate is big-endian and signed, since only the low byte is masked;
                    // for example bytes 0x01,0x2C give 1*256+44 = 300, and 0xFF,0xFE give -256+254
                    // = -2.
                    int AbsXlen = buffer[2] * 256 + (buffer[3] & 0xff);
                    int AbsYLen = buffer[4] * 256 + (buffer[5] & 0xff);
                    LogUtil.d("DCObserver 反馈：鼠标位置" + AbsXlen + " " + AbsYLen);
                    break;
                case D_MSG_GAMEPAD_MOTOR:
                    break;
                default:
            }
        }

        // 网络状态
        long bytesReceivedLast = 0;
        // Totals from the previous stats sample, used to turn running totals into rates; they are
        // updated only when a rate is computed.
        long framesReceivedLast = 0;
        long framesDecodedLast = 0;
        long framesDroppedLast = 0;
        float totalFramesDurationLast = 0;

        // 30 second report qos
        private long lastReportTimestamp = 0;
        // The full quality report goes to the backend at most every 30 seconds, while onGameQos
        // gets a summary on every sample.
        private long REPORT_DELAY_MS = 1000 * 30;
        // Makes the service info report go out only once per session.
        private boolean hasSendServiceInfo = false;

        ProxyVideoSink videoSink = new ProxyVideoSink();

        @Override
        public void onRtcQos(final Map<String, String> qosReport) {
            // Filled in so that the keys read below are present even when the stats do not contain
            // them.
            qosReport.put("connectTime", "0");

            if (qosReport.get("FrameWidthReceived") == null) {
                qosReport.put("FrameWidthReceived", "0");
                qosReport.put("FrameHeightReceived", "0");
            }

            Float totalFramesDuration = 0.0F;
            long framesReceived = 0;
            long framesDecoded = 0;
            long framesDropped = 0;
            // If any counter fails to parse, all four become 0, so the frame duration difference
            // is usually not positive and this sample is skipped.
            try {
                totalFramesDuration = Float.parseFloat(qosReport.get("totalFramesDuration"));
                framesReceived = Long.parseLong(qosReport.get("framesReceived"));
                framesDecoded = Long.parseLong(qosReport.get("framesDecoded"));
                framesDropped = Long.parseLong(qosReport.get("framesDropped"));
            } catch (NumberFormatException exception) {
                totalFramesDuration = 0.0F;
                framesReceived = 0;
                framesDecoded = 0;
                framesDropped = 0;
            }

            // Legacy render mode assumes a one-second gap between samples; otherwise the gap is
            // the growth in total frame duration between samples.
            float deltaFramesDuration = 1.0F;   // 时间间隔：sec
            if (JyConfig.getInstance().isRenderLegacy()) {
                deltaFramesDuration = 1.0F;
            } else {
                deltaFramesDuration = totalFramesDuration - totalFramesDurationLast;
            }
            // Rates are computed only for a positive gap; for example a duration of 10.0 after 9.0
            // and framesReceived 630 after 600 give 30 fps.
            if (deltaFramesDuration > 0) {
                float frameRateReceived = (framesReceived - framesReceivedLast) / deltaFramesDuration;
                float frameRateOutput = (framesDecoded - framesDecodedLast) / deltaFramesDuration;
                qosReport.put("FrameRateReceived", String.valueOf((int) frameRateReceived));
                qosReport.put("FrameRateOutput", String.valueOf((int) frameRateOutput));

                // Loss is lost over lost plus received; for example 5 lost and 995 received give
                // 0.005, which the "##.##%" pattern formats as "0.5%".
                String loss = new String("0");
                long fractionLost = Long.parseLong(qosReport.get("packetsLost"));
                long sumRecevie = fractionLost + Long.parseLong(qosReport.get("packetsReceived"));
                if (sumRecevie != 0) {
                    DecimalFormat df1 = new DecimalFormat("##.##%");
                    loss = df1.format(1.0 * fractionLost / sumRecevie);
                }

                // Receive bandwidth in KB/s; for example 512000 more bytes over 1.0 s give
                // 512000/1024 = 500.
                long bytesReceived = Long.parseLong(qosReport.get("bytesReceived"));
                float RBW_KB = (bytesReceived - bytesReceivedLast) / deltaFramesDuration / 1024;
                // The baselines move to this sample only here, so a skipped sample does not reset
                // the rate window.
                bytesReceivedLast = bytesReceived;
                framesReceivedLast = framesReceived;
                framesDecodedLast = framesDecoded;
                framesDroppedLast = framesDropped;
                totalFramesDurationLast = totalFramesDuration;

                // A short summary for the app listener, sent on every sample that has a positive
                // gap.
                Map<String, String> reportObj = new HashMap<String, String>();
                reportObj.put("sc_id", JyConfig.getInstance().sc_id);
                reportObj.put("GS", JyConfig.getInstance().gl_key);
                reportObj.put("GS IP", JyConfig.getInstance().gl_ip);

                reportObj.put("decoder", qosReport.get("codecImplementationName"));
                reportObj.put("DecodeMs", qosReport.get("DecodeMs"));
                reportObj.put("FrameWidthReceived", qosReport.get("FrameWidthReceived"));
                reportObj.put("FrameHeightReceived", qosReport.get("FrameHeightReceived"));
                reportObj.put("FrameRateOutput", qosReport.get("FrameRateOutput"));
                reportObj.put("Rtt", qosReport.get("Rtt"));
                reportObj.put("packetsLost", qosReport.get("packetsLost"));
                reportObj.put("percent", loss);
                reportObj.put("packetsReceived", qosReport.get("packetsReceived"));
                reportObj.put("ESBW_kBps", "0");
                reportObj.put("RBW_kBps", String.valueOf((int) RBW_KB));
                reportObj.put("sdkVer", JyConfig.version_name);
                reportObj.put("localIP", JyConfig.getInstance().localIP);
                reportObj.put("location", JyConfig.getInstance().location);

                reportObj.put("bytesReceived", qosReport.get("bytesReceived"));
                reportObj.put("networkType", qosReport.get("networkType"));

                // networkType starts empty, so the first reported type is also logged as a change.
                if (!networkType.equals(qosReport.get("networkType"))) {
                    ApiRequest.report("game_event",
                            "networkType :" + networkType + " --> " +
                                    qosReport.get("networkType"), "", null);
                    networkType = qosReport.get("networkType");
                }

                if (callback != null) {
                    callback.onGameQos(reportObj);
                }

                // report qos to BS every 30 s
                if (System.currentTimeMillis() - lastReportTimestamp >= REPORT_DELAY_MS) {
                    // Keys here are named for the backend report, and the CPU figure comes from
                    // the tick task.
                    Map<String, String> request = new HashMap<String, String>();

                    request.put("sc_id", JyConfig.getInstance().sc_id);
                    request.put("CPU", cpuUsage);
                    request.put("Packetlost", loss);
                    request.put("RTT", qosReport.get("Rtt"));
                    request.put("jitterBufferMs", qosReport.get("JitterBufferMs"));
                    request.put("renderDelayMs", qosReport.get("RenderDelayMs"));
                    request.put("decodeMs", qosReport.get("DecodeMs"));
                    request.put("CurDelayMs", qosReport.get("CurrentDelayMs"));
                    request.put("ESBW", "0");
                    request.put("RBW", String.valueOf((int) RBW_KB));
                    request.put("ReceiveFPS", qosReport.get("FrameRateReceived"));
                    request.put("DecodeFPS", qosReport.get("FrameRateOutput"));
                    request.put("OutputFPS", qosReport.get("FrameRateOutput"));

                    request.put("NacksSent", qosReport.get("nackCount"));
                    request.put("packetsLost", qosReport.get("packetsLost"));
                    request.put("packetsReceived", qosReport.get("packetsReceived"));
                    request.put("fractionLost", qosReport.get("fractionLost"));
                    request.put("pliCount", qosReport.get("pliCount"));
                    request.put("framesDropped", qosReport.get("framesDropped"));
                    request.put("networkType", qosReport.get("networkType"));

                    request.put("totalFramesDuration", qosReport.get("totalFramesDuration"));
                    request.put("framesReceived", qosReport.get("framesReceived"));
                    request.put("framesDecoded", qosReport.get("framesDecoded"));
                    request.put("framesDropped", qosReport.get("framesDropped"));

                    LogUtil.d("qos report" + request.toString());

                    ApiRequest.serviceQuality(request, null);
                    lastReportTimestamp = System.currentTimeMillis();
                }

                // Waits until the decoder name is known, so that the one-time service info has a
                // real decoder and resolution.
                if (!hasSendServiceInfo && !qosReport.get("codecImplementationName").equals("unknown")) {
                    Map<String, String> serviceInfo = new HashMap<String, String>();
                    serviceInfo.put("sc_id", JyConfig.getInstance().sc_id + "");
                    serviceInfo.put("connect_time", qosReport.get("connectTime"));
                    // Only the first TURN entry in the configuration is reported.
                    serviceInfo.put("turn", JyConfig.getInstance().turns.get(0).getTurn_url());
                    serviceInfo.put("local", qosReport.get("LocalAddress") + " " + qosReport.get("LocalCandidateType"));
                    serviceInfo.put("remote", qosReport.get("RemoteAddress") + " " + qosReport.get("RemoteCandidateType"));
                    serviceInfo.put("video_decoder", qosReport.get("codecImplementationName"));
                    serviceInfo.put("android_version", Build.VERSION.RELEASE);
                    serviceInfo.put("video_pixel", qosReport.get("FrameWidthReceived") + "x" +
                            qosReport.get("FrameHeightReceived"));

                    ApiRequest.serviceInfo(serviceInfo, null);
                    hasSendServiceInfo = true;
                }
            }
        }
    };


    /**
     * Passes frames to a replaceable target; frames are dropped and logged while there is no
     * target, and the lock keeps a frame from being delivered during a target swap.
     */
    private static class ProxyVideoSink implements VideoSink {

        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                LogUtil.d("Dropping frame in proxy because target is null." + frame.getTimestampNs());
                return;
            }

            target.onFrame(frame);
        }

        /**
         * Passing null stops delivery, and later frames are dropped.
         */
        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Replaces the signaling client after a channel error during play; nothing happens before
     * CONNECTED.
     */
    private void reConnectMS() {
        if (gameState == GAME_STATE.STAT_GAME_CONNECTED) {
            // A plain thread is used because it sleeps 30 seconds, which would hold a pool worker.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (signalClient != null) {
                        signalClient.close();
                        signalClient = null;
                    }

                    LogUtil.d("reConnectMS after 30 second");
                    // While it sleeps, signalClient is null, so setServiceLevel calls return
                    // false.
                    try {
                        Thread.sleep(30 * 1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                    SignalingClient client;
                    // The state is checked again after the wait, so a session that stopped
                    // meanwhile does not reconnect; the connect call runs outside the lock.
                    synchronized (Game.this) {
                        if (gameState != GAME_STATE.STAT_GAME_CONNECTED) {
                            return;
                        }
                        signalClient = new SignalingClient(mSignalingListener);
                        client = signalClient;
                    }
                    client.connectToMS();
                }
            }).start();


        }
    }

    /**
     * Last network type seen in stats; onRtcQos compares against it to report changes.
     */
    String networkType = "";

}
