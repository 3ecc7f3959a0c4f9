package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.app.APIConstants;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.service.AddActionLogService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app (its own App from the manifest) against the stand-in server on this machine: the host
 * address is switched the way SelectHostActivity switches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String MOBILE = "13800000001", PASSWORD = "123456";

    @Before
    public void pointAtStandInServer() throws Exception {
        StubServer.start(0);
        String hostAddress = StubServer.hostAddress();
        HttpRequestPresenter.getInstance().setBaseUrl(hostAddress);
        Stash.put("host_address", hostAddress);
        String baseUrl = hostAddress.replace("sportapi/api/", "");
        APIConstants.VBOX_URL = baseUrl + "sportapi/vbox?deviceNo=";
        APIConstants.MATCH_URL = baseUrl + "sportapi/match?deviceNo=";
        // The system binds the app's own service where the app asks for it; Robolectric needs it named.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, AddActionLogService.class), new ComponentName(app, AddActionLogService.class),
                Robolectric.setupService(AddActionLogService.class).onBind(null));
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // the next test starts as a new process would: its own App takes the app-wide events, no user yet
        HolyManager.getDefault().unRegister(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUserBean(null);
    }

    /** Logs in as the stored test account through LoginActivity and brings up MainActivity. */
    protected static com.calnotec.esports.activity.MainActivity loggedIn() {
        LoginTest.typeIn(MOBILE, PASSWORD);
        return nextActivity(com.calnotec.esports.activity.MainActivity.class);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen of this type that the app starts, as its intent (not brought up). */
    protected static Intent nextIntent(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the next screen that the app starts and brings it up as the system would. */
    protected static <A extends Activity> A nextActivity(Class<A> type) {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A call to the stand-in server from outside the app (another device), in the given session; returns its whole answer. */
    protected static String serverCall(String sessionId, String service, String method, String body) throws IOException {
        String header = "{\"service\":\"" + service + "\",\"method\":\"" + method + "\",\"sessionId\":\"" + sessionId + "\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.hostAddress()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("header=" + URLEncoder.encode(header, "UTF-8") + "&body=" + URLEncoder.encode(body, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Asks the stand-in server, in the logged-in user's session, what it now holds; the answer must be a success. */
    protected static JsonElement ask(String service, String method, String body) {
        try {
            JsonObject answer = JsonParser.parseString(serverCall(Stash.getString("session_id"), service, method, body)).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return JsonParser.parseString(answer.get("resultJson").getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
