/*
 * A callback that receives the response body as a string.
 */
package com.belnorex.retrofit.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
