/*
 * Builds a centred two-button message dialog whose setters return the dialog, so a caller can set
 * the title, body and buttons in one chain before showing it. The constructor resolves an Activity
 * from the given context, inflates the layout, rounds and wires both buttons, and sizes the
 * window. The setters only change those views afterwards. Both buttons share one click listener
 * that forwards to the caller's OnButtonClickListener and then dismisses. With forceUpdate set,
 * releasing back opens the home screen instead of closing the dialog.
 */
package com.calnotec.esports.game_square.weiget;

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

public class Common2Dialog extends Dialog {
    private TextView tvTitle, tvContent;
    private StateButton btnLeft, btnRight;
    private OnButtonClickListener mOnButtonClickListener;
    private Context context;
    /**
     * Pixel size that DensityUtil.dip2px gives for 20, used as the buttons' corner radius and kept
     * so the button-text setters can reapply it.
     */
    private int dp_8;

    public Common2Dialog(Context context) {
        super(context, R.style.common_dialog);
        // iniView casts this context to Activity to read the display, so the passed context must
        // be an Activity or wrap one, or the constructor fails on that cast.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks down the ContextWrapper chain and returns the first Activity it meets. If there is
     * none, it returns the innermost context that is not a wrapper, or the argument itself when
     * that was not a wrapper.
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
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_common3_view, null);
        tvTitle = v.findViewById(R.id.dialogCommon_tv_title);
        tvContent = v.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = v.findViewById(R.id.dialogCommon_btn_left);
        btnRight = v.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 20);
        // Of the eight radius values, the left button rounds only the last pair and the right
        // button only the third pair, so the two split the rounding between them.
        btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, 0f, 0f, dp_8, dp_8});
        btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, 0f, 0f});
        // clickListener is a field initializer, which runs before the constructor body, so it is
        // already assigned when the constructor calls iniView.
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(v);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Using the shorter display side keeps the width the same in portrait and landscape. For a
        // 1080 by 2340 display where dip2px(48) returns 144, the window is 936 pixels wide and as
        // tall as its content.
        int widthPixels = width > height ? height : width;
        getWindow().setLayout(widthPixels - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Null or empty text hides the title view rather than leaving a blank gap, and any other text
     * shows it again, so a reused dialog can toggle it.
     */
    public Common2Dialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }

    public Common2Dialog setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
        }
        return this;
    }

    public Common2Dialog setTitleTextSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * color is a colour resource id resolved here, not a colour value.
     */
    public Common2Dialog setTitleTextColor(int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common2Dialog setContentTextSize(int size) {
        tvContent.setTextSize(size);
        return this;
    }

    public Common2Dialog setContentTextColor(int color) {
        tvContent.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common2Dialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            // With the left button hidden, the right button takes both radius pairs, so the lone
            // button carries all the rounding the two otherwise split.
            btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    public Common2Dialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public Common2Dialog setRightButtonColor(int color) {
        btnRight.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common2Dialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialogCommon_btn_left) {
                // dismiss runs only when a listener is set, so without one a click does nothing
                // and the dialog stays open; with one, the callback runs before the dialog closes.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                    dismiss();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                    dismiss();
                }
            }
        }
    };

    /**
     * Both callbacks have empty bodies, so a caller overrides only the button it cares about.
     */
    public static abstract class OnButtonClickListener {
        protected void onLeftButtonClick() {

        }

        protected void onRightButtonClick() {

        }
    }

    public TextView getTvContent() {
        return tvContent;
    }

    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.ACTION_UP == event.getAction()) {//监听按键
            int keyCode = event.getKeyCode();
            // Only the released back key is consumed, and only while forceUpdate is true; the back
            // key's down event and every other key go on to super.
            if (forceUpdate) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    if (forceUpdate) {
                        // 将会实现按back键时，执行home到手机桌面的效果
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        getContext().startActivity(home);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


}
