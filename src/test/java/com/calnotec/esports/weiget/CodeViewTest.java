/*
 * Starts a local HTTP server on a free port that records each URL-decoded request body and answers
 * with a JSON success payload, then points the stored host and the request presenter at it. It
 * inflates the reset-password layout, types a phone number into the code view and clicks its send
 * label. The test checks that the captured body names userService, getMobileCode and that number.
 * It then advances the main looper's clock and checks that the label counts down from 60 seconds
 * while disabled, and is re-enabled once the count is past zero; the server is stopped in finally.
 */
package com.calnotec.esports.weiget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.R;
import com.calnotec.esports.proxy.net.RetrofitRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CodeView 经 userService.getMobileCode 向服务器要验证码，成功后倒计时。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeViewTest {

    @Test
    public void asksTheServerForACodeAndCountsDown() throws Exception {
        // Holds up to four bodies; the handler thread adds to it and the test thread polls it, so
        // no other locking is needed.
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
        // Port 0 lets the OS pick any free port, which is read back when building the host URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // Reads until -1 so the whole body is collected before it is decoded.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            // Form-decoding turns the escaped body back into text, so the JSON fields can be
            // matched with plain contains checks.
            requests.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] answer = "{\"code\":0,\"resultJson\":\"true\"}".getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count of the reply, so the client reads it as a
            // fixed-length body.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/sportapi/api/";
            // Stash is initialised before the put, and the presenter is built with the same host,
            // so the click's request goes to the local server.
            Stash.init(app);
            Stash.put("host_address", host);
            HttpRequestPresenter.init(new RetrofitRequest(app, host));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            activity.setContentView(R.layout.act_reset_password);
            View codeView = activity.findViewById(R.id.resetPassword_view_code);
            ((EditText) codeView.findViewById(R.id.viewPhone_et_phone)).setText("13800000000");
            TextView tvSend = codeView.findViewById(R.id.viewCode_tv_send);

            tvSend.performClick();

            // Blocks for up to 10 seconds; a null result means no request arrived, and the next
            // assertion fails.
            String request = requests.poll(10, TimeUnit.SECONDS);
            assertNotNull("no request reached the server", request);
            assertTrue(request, request.contains("\"method\":\"getMobileCode\"") && request.contains("\"service\":\"userService\""));
            assertTrue(request, request.contains("\"mobile\":\"13800000000\""));
            // 回复在主线程送达后开始倒计时
            for (int i = 0; i < 200 && !tvSend.getText().toString().startsWith("60s"); i++) {
                // Each pass sleeps in real time, then runs queued main-looper tasks, for at most
                // 200 × 25 ms, about 5 seconds.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("60s后重新获取", tvSend.getText().toString());
            assertFalse(tvSend.isEnabled());
            // idleFor moves the looper clock forward, so 30 seconds takes the label from 60s to
            // 30s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals("30s后重新获取", tvSend.getText().toString());
            // A further 31 seconds, 61 in all, passes zero, so the label resets and the view is
            // enabled again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("重新获取", tvSend.getText().toString());
            assertTrue(tvSend.isEnabled());
        } finally {
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
