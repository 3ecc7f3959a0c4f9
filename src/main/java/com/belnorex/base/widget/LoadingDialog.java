/*
 * A dialog built in code: a dark, rounded panel with a spinner above a line of text that
 * setContent can change. The back key handling in dispatchKeyEvent depends on forceUpdate.
 */
package com.belnorex.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnorex.base.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {
    private final TextView tvContent;
    /**
     * 为 true 时返回键不关闭对话框，改为回到桌面（同 CommonDialog）
     */
    private boolean forceUpdate = false;

    public LoadingDialog(Context context) {
        super(context, R.style.common_dialog);
        // Pixel size of 1dp, truncated to an int, and every size below is a multiple of it. At
        // density 2.75 this gives 2, so 40dp becomes 80 px and not 110.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(110 * dp);
        layout.setPadding(20 * dp, 20 * dp, 20 * dp, 16 * dp);
        GradientDrawable bg = new GradientDrawable();
        // Black at about 80% opacity (alpha 0xCC).
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        // With no unit given, the size is in sp.
        tvContent.setTextSize(14);
        tvContent.setPadding(0, 12 * dp, 0, 0);
        tvContent.setText("加载中...");
        layout.addView(tvContent);
        setContentView(layout);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (forceUpdate && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Goes home only on key release, so one press launches it once, but both the press and
            // the release are consumed.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                getContext().startActivity(home);
            }
            return true;
        }
        // Other keys, and the back key when not forced, behave as usual.
        return super.dispatchKeyEvent(event);
    }
}
