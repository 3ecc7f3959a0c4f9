/*
 * Callbacks for game start, begin and stop, error and event codes, key-value quality stats, and
 * feedback events.
 */
package com.briteto.jyengine;

import java.util.Map;

public interface JyGameStatusListener {
    void onGameStarting();
    void onGameBegin();
    void onGameStop();
    void onError(int errorCode, String msg);
    void onEvent(int eventCode, String msg);
    void onGameQos(Map<String,String> map) ;
    void onGameFeedBack(JyFeedBackEvent event);
}
