/*
 * Receives either a response's body, status and message, or a failure.
 */
package prireria.cloud_game.HttpUtils;

public interface HttpResultListener {
    void onResponse(String data, int code, String message);

    void onFailure(Exception e);
}
