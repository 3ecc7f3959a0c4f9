/*
 * A centered two-button dialog for releasing a schedule. Its width is taken from the shorter
 * screen side, and a listener receives left and right button clicks. The constructor first
 * resolves the Activity behind the given context, then iniView inflates the layout, rounds the
 * button corners and sizes the window. Setting a button's text to empty hides it and gives its
 * rounding to the other button. When forceUpdate is set, pressing back sends the user to the home
 * screen instead of closing the dialog.
 */
package com.calnotec.esports.match_home.view;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class ReleaseDialog extends Dialog {

    private StateButton btnLeft, btnRight;
    private TextView tvContent;
    private int dp_8;
    private OnButtonClickListener mOnButtonClickListener;
    private Context context;
    /**
     * Routes clicks by view id. A null listener makes clicks do nothing, and the right button also
     * passes lastSelectPosition, which starts at 0.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }

            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick(lastSelectPosition);
                }
            }
        }
    };
    private boolean forceUpdate = false;
    private int lastSelectPosition = 0;

    public ReleaseDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Follows getBaseContext through nested ContextWrapper layers until it reaches an Activity. If
     * the chain holds none, the innermost non-wrapper context is returned.
     */
    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void iniView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_release, null);
        btnLeft = inflate.findViewById(R.id.dialogCommon_btn_left);
        btnRight = inflate.findViewById(R.id.dialogCommon_btn_right);
        tvContent = inflate.findViewById(R.id.paySuccess_tv_content);
        dp_8 = DensityUtil.dip2px(context, 8);
        // Each button gets dp_8 in a different pair of radius arguments, so together the buttons
        // round the dialog's two outer corners.
        btnLeft.setRadius(0, 0, 0, 0, 0, 0, dp_8, dp_8);
        btnRight.setRadius(0, 0, 0, 0, dp_8, dp_8, 0, 0);
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(inflate);

        // The cast needs the constructor's context to resolve to an Activity.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        int w = d.getWidth();
        int h = d.getHeight();
        // Uses the shorter side so the dialog keeps the same width in either orientation. On a
        // 1080x1920 display where dip2px(48) gives 144, the width is 1080 - 144 = 936.
        int width = w > h ? h : w;
        int dimen = DensityUtil.dip2px(context, 48);
        getWindow().setLayout(width - dimen, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public ReleaseDialog setLeftButtonText(CharSequence text) {
        // An empty or null text hides the left button. The right button then takes all four
        // rounding values, because it becomes the only button on the bottom edge.
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }


    public TextView getTvContent() {
        return tvContent;
    }

    public ReleaseDialog setRightButtonText(CharSequence text) {
        // Mirrors setLeftButtonText: hiding the right button moves all the rounding onto the left
        // one.
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }


    public ReleaseDialog setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key release. With forceUpdate set, back opens the home screen and consumes
        // the event, so the dialog never gets a cancel from back. Every other case goes to the
        // default handling.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            int keyCode = event.getKeyCode();
            if (forceUpdate) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && forceUpdate) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    this.getContext().startActivity(intent);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Turns the dialog into a single-button notice labeled "好的" that outside touches cannot
     * cancel. It enables the back-to-home behavior and installs the given listener.
     */
    private void onSuccess(OnButtonClickListener listener) {
        setCanceledOnTouchOutside(false);
        setLeftButtonText("").setRightButtonText("好的");
        forceUpdate = true;
        setOnButtonClickListener(listener);
    }


    /**
     * An abstract class with empty default bodies, so a caller overrides only the button it cares
     * about.
     */
    public static abstract class OnButtonClickListener {

        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick(int position) {
        }

    }

}
