package com.belnorex.retrofit.net.rx;

import android.app.Application;

import com.belnorex.retrofit.app.ProjectInit;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxRestClientTest {

    @Test
    public void postReachesLocalServerAndAnswerComesBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            byte[] answer = (exchange.getRequestMethod() + " " + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            ProjectInit.init(RuntimeEnvironment.getApplication())
                    .withApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                    .connectTimeout(5).readTimeout(5).writeTimeout(5)
                    .withInterceptors(new ArrayList<>())
                    .configure();
            Map<String, Object> params = new HashMap<>();
            params.put("header", "h1");

            String answer = RxRestClient.create().url("echo").params(params).build().post().blockingFirst();

            assertEquals("POST header=h1", answer);
        } finally {
            server.stop(0);
        }
    }
}
