/*
 * A single no-argument callback for a cleared-text event, letting listeners react without
 * receiving the text.
 */
package com.calnotec.esports.weiget.cleartextview;

/**
 *  editText文字清空监听
 */

public interface OnTextClearedListener {
    void onTextCleared();
}
