/*
 * A callback with no arguments that signals a request failed.
 */
package com.belnorex.retrofit.net.callback;

public interface IFailure {
    void onFailure();
}
