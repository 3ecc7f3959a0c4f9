/*
 * A callback that receives an integer code and a message.
 */
package com.belnorex.retrofit.net.callback;

public interface IError {
    void onError(int code,String msg);
}
