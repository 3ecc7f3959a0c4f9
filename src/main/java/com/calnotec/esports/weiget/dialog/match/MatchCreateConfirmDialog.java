/*
 * Shows a centered confirmation dialog with an amount label and a left and right button, whose
 * clicks are forwarded to an optional OnButtonClickListener. The setters for the button text
 * return this, so calls can be chained. An empty text hides its button and reshapes the remaining
 * button's corners. The window is the display's shorter side minus 48dp wide, and on release of
 * the back key it switches to the home screen when forceUpdate is true.
 */
package com.calnotec.esports.weiget.dialog.match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class MatchCreateConfirmDialog extends Dialog {
    private Context context;

    private TextView tvAmount;
    private StateButton btnLeft, btnRight;
    private View viewLine;

    /**
     * When true, releasing the back key opens the home screen instead of the normal cancel.
     */
    private boolean forceUpdate = false;
    /**
     * 8dp converted to pixels once, so the text setters can reuse it when they change corner
     * radii.
     */
    private int dp_8;

    public MatchCreateConfirmDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * 将context转换为activity上下文
     */
    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return context;

            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void iniView() {
        // 获取布局
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_match_create_confirm, null);

        btnLeft = (StateButton) mContentView.findViewById(R.id.dialogCommon_btn_left);
        btnRight = (StateButton) mContentView.findViewById(R.id.dialogCommon_btn_right);
        viewLine = mContentView.findViewById(R.id.dialogCommon_view_line);
        tvAmount = mContentView.findViewById(R.id.matchCreateConfirm_tv_amount);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set. The dialog does not dismiss itself
                // here, so the listener must call dismiss if it wants the dialog closed.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    // The clicked view's id is passed so that one callback can tell which view
                    // fired.
                    mOnButtonClickListener.onRightButtonClick(v.getId());
                }
            }
        });
        dp_8 = DensityUtil.dip2px(context, 8);
        // Each button rounds only one of the four corner pairs, the left button the last pair and
        // the right button the third, so that side by side they round the row's outer corners. The
        // text setters replace these arrays when one button is hidden.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});

        setContentView(mContentView);
        setCancelable(true);
        //设置窗口动画
        getWindow().setWindowAnimations(-1);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = 0;
        // Uses the shorter side so the width stays the same in either orientation. For example,
        // 1080x1920 gives 1080, and at density 3 the 48dp margin is 144 pixels, leaving 936.
        if (d.getWidth() > d.getHeight()) {
            width = d.getHeight();
        } else {
            width = d.getWidth();
        }
        getWindow().setLayout(width - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public MatchCreateConfirmDialog setLeftButtonText(CharSequence text) {
        // Null or empty text hides the left button and the divider, and gives the right button
        // both lower corner pairs so that it alone fills the row.
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
            viewLine.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
            viewLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MatchCreateConfirmDialog setRightButtonText(CharSequence text) {
        // Null or empty text hides the right button and gives the left button both lower corner
        // pairs. The divider's visibility is left to setLeftButtonText.
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public MatchCreateConfirmDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * The methods have empty default bodies, so a caller overrides only the callbacks it needs.
     */
    public static abstract class OnButtonClickListener {
        protected void onLeftButtonClick() {

        }

        protected void onRightButtonClick(int id) {

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key releases are examined. Key presses, and releases other than back, always reach
        // the default handling at the end.
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    //监听按键 - 返回键
                    case KeyEvent.KEYCODE_BACK:
                        if (forceUpdate) {
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            getContext().startActivity(home);
                            return true;
                        }
                        break;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Exposes the amount label so the caller can write the figure into it.
     */
    public TextView getTvAmount() {
        return tvAmount;
    }

}
