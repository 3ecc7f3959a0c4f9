/*
 * Shows a centered dialog for paying the match registration fee, with an amount label and two
 * buttons that report clicks to an optional OnButtonClickListener. The chained text setters hide a
 * button on empty text and widen the other button's rounded corners to cover the whole row. The
 * width is the shorter display side minus 48dp. Releasing the back key opens the home screen only
 * while forceUpdate is true.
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

/**
 * 比赛缴费
 */

public class MatchRegistrationFeeDialog extends Dialog {
    private Context context;

    private TextView tvAmount;
    private StateButton btnLeft, btnRight;
    private View viewLine;

    /**
     * Decides whether a back-key release opens the home screen (true) or falls through to the
     * default cancel (false).
     */
    private boolean forceUpdate = false;
    /**
     * Holds the pixel value of 8dp, which the text setters reuse for the corner radii.
     */
    private int dp_8;

    public MatchRegistrationFeeDialog(Context context) {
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
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_registration_fee, null);

        btnLeft = (StateButton) mContentView.findViewById(R.id.dialogCommon_btn_left);
        btnRight = (StateButton) mContentView.findViewById(R.id.dialogCommon_btn_right);
        viewLine = mContentView.findViewById(R.id.dialogCommon_view_line);
        tvAmount = mContentView.findViewById(R.id.registrationFee_tv_amount);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click has no effect, and the dialog never closes itself on
                // a button click.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    // Passes the button's view id so a shared handler can branch on it.
                    mOnButtonClickListener.onRightButtonClick(v.getId());
                }
            }
        });
        dp_8 = DensityUtil.dip2px(context, 8);
        // Each button starts with one rounded corner pair, left the last and right the third, so
        // together they round the row's outer corners. The setters below change these when a
        // button is hidden.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});

        setContentView(mContentView);
        setCancelable(true);
        //设置窗口动画
        getWindow().setWindowAnimations(-1);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = 0;
        // Picks the shorter side, so the dialog keeps the same width when rotated. A 1920x1080
        // landscape display gives 1080, minus 48dp.
        if (d.getWidth() > d.getHeight()) {
            width = d.getHeight();
        } else {
            width = d.getWidth();
        }
        getWindow().setLayout(width - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public MatchRegistrationFeeDialog setLeftButtonText(CharSequence text) {
        // A null or empty label hides the left button and the divider. The right button then
        // rounds both lower corner pairs to span the row alone.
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

    public MatchRegistrationFeeDialog setRightButtonText(CharSequence text) {
        // A null or empty label hides the right button and rounds both lower corner pairs of the
        // left one. This setter does not change the divider.
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public MatchRegistrationFeeDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Both callbacks default to doing nothing, so a subclass implements only the ones it uses.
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
        // Only the release of the back key is intercepted. Any other event goes to the superclass
        // unchanged.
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
     * Returned so the caller can set the fee amount text.
     */
    public TextView getTvAmount() {
        return tvAmount;
    }
}
