/*
 * Builds a centred two-button dialog with a title, a message and a plain text field, whose setters
 * return the dialog so title, content and buttons can be set in one chain. The constructor turns
 * the context into an Activity, inflates the layout, reads two colours, rounds and wires the
 * buttons and sizes the window. The getters then hand out the field, labels and two sections for
 * the caller to fill or toggle. Clicks reach the caller's OnButtonClickListener without closing
 * the dialog, and forceUpdate turns a released back key into a jump to the home screen.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class Common5Dialog extends Dialog {
    private TextView tvTitle, tvJoinGuessTeam, tvRxb ,tvContent;
    private RelativeLayout rlSure, rlGuess;
    private StateButton btnLeft, btnRight;
    private OnButtonClickListener mOnButtonClickListener;
    private EditText etRxb;
    private Context context;

    private int color_FF6B2A, color_333333;
    private int dp_8;

    public Common5Dialog(Context context) {
        super(context, R.style.common_dialog);
        // iniView casts this result to Activity, so the given context has to be an Activity or
        // wrap one.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Peels off ContextWrapper layers until an Activity turns up; without one it ends at the first
     * context that is not a wrapper.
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
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_common5_view, null);
        tvTitle = v.findViewById(R.id.dialogCommon_tv_title);
        rlSure = v.findViewById(R.id.rl_sure);
        rlGuess = v.findViewById(R.id.rl_guess);
        etRxb = v.findViewById(R.id.et_rxb);
        tvJoinGuessTeam = v.findViewById(R.id.tv_joinGuessTeam);
        tvRxb = v.findViewById(R.id.tv_rxb);
        tvContent = v.findViewById(R.id.dialogCommon_tv_content);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        btnLeft = v.findViewById(R.id.dialogCommon_btn_left);
        btnRight = v.findViewById(R.id.dialogCommon_btn_right);
        // Corner radius in pixels for 20, as converted by dip2px. The left button rounds the last
        // pair of its eight radius values and the right button the third pair.
        dp_8 = DensityUtil.dip2px(context, 20);
        btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, 0f, 0f, dp_8, dp_8});
        btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, 0f, 0f});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(v);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Taking the shorter side keeps the width the same across orientations. With sides 1080
        // and 2340 and a 144-pixel margin, the window is 936 pixels wide and as tall as its
        // content.
        int widthPixels = width > height ? height : width;
        getWindow().setLayout(widthPixels - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Returns the field itself, so reading or checking its input is left to the caller.
     */
    public EditText getEtRxb() {
        return etRxb;
    }


    public Common5Dialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }

    /**
     * Null or empty content hides the message view so no blank space is left; any other text shows
     * it again.
     */
    public Common5Dialog setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
        }
        return this;
    }


    public Common5Dialog setTitleTextSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * Expects a colour resource id, resolved through the resources here.
     */
    public Common5Dialog setTitleTextColor(int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common5Dialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    /**
     * Hiding the right button moves both radius pairs to the left one, so the single remaining
     * button keeps the full rounding.
     */
    public Common5Dialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public TextView getTvRxb() {
        return tvRxb;
    }

    public TextView getTvJoinGuessTeam() {
        return tvJoinGuessTeam;
    }

    public Common5Dialog setRightButtonColor(int color) {
        btnRight.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common5Dialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
        return this;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Neither branch dismisses, so the caller's callback must close the dialog itself;
            // with no listener set, clicks do nothing.
            if (v.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                }
            }
        }
    };

    /**
     * Default callbacks are empty, so subclasses override only what they need.
     */
    public static abstract class OnButtonClickListener {
        protected void onLeftButtonClick() {

        }

        protected void onRightButtonClick() {

        }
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
        // Only the up event of the back key is consumed, and only while forceUpdate is set; the
        // down event and other keys fall through to super.
        if (KeyEvent.ACTION_UP == event.getAction()) {//监听按键
            int keyCode = event.getKeyCode();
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

    /**
     * The class never changes these sections' visibility, so showing or hiding them is up to the
     * caller.
     */
    public RelativeLayout getRlGuess() {
        return rlGuess;
    }

    public RelativeLayout getRlSure() {
        return rlSure;
    }
}
