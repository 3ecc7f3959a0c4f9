/*
 * Same callbacks as JyGameStatusListener with onEvent declared before onError; neither interface
 * extends the other.
 */
package com.briteto.jyengine;

import java.util.Map;

public interface OnGameListener {
    void onGameStarting();
    void onGameBegin();
    void onGameStop();
    void onEvent(int eventCode, String msg);
    void onError(int errorCode, String msg);
    void onGameQos(Map<String,String> gameQosMap) ;
    void onGameFeedBack(JyFeedBackEvent jyFeedBackEvent);
}
