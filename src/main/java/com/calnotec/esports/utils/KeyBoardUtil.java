/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager. Both
 * methods look the service up from the view's own context on each call.
 */
package com.calnotec.esports.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出与收起
 */
public class KeyBoardUtil {

    /**
     * 让 view 取得焦点并弹出软键盘
     */
    public static void showKeyboard(View view) {
        view.setFocusable(true);
        // Focusable-in-touch-mode is needed so that requestFocus succeeds while the user is
        // touching the screen; the keyboard only attaches to a focused view.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token identifies whichever window holds the view, so any view in that
            // window can be passed. Flag 0 hides the keyboard whether it was shown explicitly or
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
