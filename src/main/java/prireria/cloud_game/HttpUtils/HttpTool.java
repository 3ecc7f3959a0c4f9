/*
 * Sends a POST asynchronously with OkHttp and hands the body text, status code and message, or the
 * IOException, to an optional HttpResultListener.
 */
package prireria.cloud_game.HttpUtils;

import com.briteto.common.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpTool {

    public static void httpPost(String url, RequestBody body, HttpResultListener mListener) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once, and both callbacks run later on an OkHttp worker thread, not on
        // the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("httpPost_onFailure=" + e.getMessage());
                if (mListener != null) {
                    mListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mListener != null) {
                    // This runs for every status code, not only 2xx, and string() reads the whole
                    // body and then closes it.
                    mListener.onResponse(response.body().string(), response.code(), response.message());
                } else {
                    // With no listener the body is never read, so the response is closed here
                    // instead.
                    response.close();
                }
            }
        });
    }
}
