/*
 * A pair of callbacks that bracket a request, one at its start and one at its end.
 */
package com.belnorex.retrofit.net.callback;

public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
