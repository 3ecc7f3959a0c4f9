/*
 * Same callback shape as HttpResultListener: response text, status and message, or a failure.
 */
package prireria.cloud_game.HttpUtils;

public interface OnHttpListener {
    public void onResponse(String data, int code, String message);
    public void onFailure(Exception e);
}
