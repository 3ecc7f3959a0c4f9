package com.briteto.jyengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.briteto.jyengine.input.tController;
import com.briteto.jyengine.rtc.RtcClient;
import com.briteto.jyengine.widget.JoystickView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.DataChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cloudgame.stub.CloudGameServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Cloud-game session against the stand-in servers (cloudgame.stub.CloudGameServer) with the WebRTC stand-in
 * (stubs/org/webrtc); the token and play_game calls of prireria.cloud_game.OpenApiRequest are made here directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudGameSessionTest {
    private CloudGameServer server;
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch starting = new CountDownLatch(1);
    private final CountDownLatch begun = new CountDownLatch(1);
    private final CountDownLatch stopped = new CountDownLatch(1);

    private final JyGameStatusListener listener = new JyGameStatusListener() {
        public void onGameStarting() { starting.countDown(); }
        public void onGameBegin() { begun.countDown(); }
        public void onGameStop() { stopped.countDown(); }
        public void onError(int errorCode, String msg) { events.add(errorCode); }
        public void onEvent(int eventCode, String msg) { events.add(eventCode); }
        public void onGameQos(Map<String, String> map) { }
        public void onGameFeedBack(JyFeedBackEvent event) { }
    };

    @Before
    public void setUp() throws Exception {
        server = new CloudGameServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** token → sdkLoading → play_game → initVideoView → WhaleCloud.start, up to onGameBegin; returns the data channel */
    private DataChannel startSession() throws Exception {
        String token = post("/open/get_token", "{}").getAsJsonObject("data").get("token").getAsString();
        final CountDownLatch sdkOk = new CountDownLatch(1);
        WhaleCloud.getInstance().sdkLoading(RuntimeEnvironment.getApplication(), "cid", server.baseUrl(), token, "", new WhaleCloud.OnSdkListener() {
            public void onSdkSucc() { sdkOk.countDown(); }
            public void onSdkFail(int code, String msg) { }
        });
        assertTrue("sdk init", sdkOk.await(10, TimeUnit.SECONDS));
        JsonObject session = post("/open/play_game", "{\"token\":\"" + token + "\",\"game_key\":\"g1\"}").getAsJsonObject("data");

        WhaleCloud.getInstance().initVideoView(new JySurfaceView(RuntimeEnvironment.getApplication()));
        WhaleCloud.getInstance().start(session.toString(), listener);
        assertTrue("starting", starting.await(20, TimeUnit.SECONDS));
        assertTrue("begun", begun.await(20, TimeUnit.SECONDS));

        Object game = ReflectionHelpers.getField(WhaleCloud.getInstance(), "game");
        RtcClient rtc = ReflectionHelpers.getField(game, "rtcClient");
        DataChannel channel = rtc.getPeerConnection().getDataChannels().get(0);
        for (int i = 0; i < 50 && channel.state() != DataChannel.State.OPEN; i++) {
            Thread.sleep(20);
        }
        assertEquals(DataChannel.State.OPEN, channel.state());
        return channel;
    }

    private void stop() throws Exception {
        WhaleCloud.getInstance().stopGame("test");
        assertTrue("stopped", stopped.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void sessionReachesGameBeginAndStops() throws Exception {
        startSession();
        assertTrue(events.contains(JyCode.EVENT_MS_OK));
        assertTrue(events.contains(JyCode.EVENT_GS_GAME_STARTED));
        assertTrue(events.contains(JyCode.EVENT_RTC_CONNECTED));
        String log = server.received.toString();
        assertTrue(log.contains("\"cmd\":\"sign_in\""));
        assertTrue(log.contains("\"cmd\":\"play_start\""));
        assertTrue(log.contains("\"cmd\":\"offer\""));

        stop();
        assertTrue(server.received.toString().contains("\"cmd\":\"play_stop\""));
    }

    @Test
    public void joystickAndKeyReachDataChannel() throws Exception {
        DataChannel channel = startSession();
        final tController player1 = new tController((byte) 0);
        JoystickView joystick = new JoystickView(RuntimeEnvironment.getApplication());
        joystick.layout(0, 0, 200, 200);
        joystick.setOnJoystickListener(new JoystickView.OnJoystickListener() {
            public void onPosition(float x, float y) {
                player1.setXY(x, y, true);
                WhaleCloud.getInstance().sendGamepadStatus(player1);
            }
            public void onVibrator() { }
        });
        // pushed fully right: left stick X = 32767, as InputController writes it
        joystick.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertArrayEquals(new byte[]{(byte) 0xa3, 2, 0, 0, 0, 0, 0, (byte) 0xff, 0x7f, 0, 0, 0, 0, 0, 0}, last(channel));

        assertTrue(WhaleCloud.getInstance().handleKeyEvent(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), true));
        assertArrayEquals(new byte[]{(byte) 0xa3, 1, 1, 0x41}, last(channel));
        stop();
    }

    private static byte[] last(DataChannel channel) {
        List<byte[]> sent = channel.getSentData();
        assertTrue(sent.size() > 0);
        return sent.get(sent.size() - 1);
    }
}
