/*
 * Builds a centred two-button dialog for entering an amount within a range. setParams writes the
 * minimum and maximum into two coloured labels and passes them to the number picker, which callers
 * reach through getEtRxb. The constructor resolves an Activity from the context, inflates the
 * layout, reads two colours, rounds and wires the buttons and sizes the window, so the colours are
 * ready before any label is built. Button clicks go to the caller's listener without closing the
 * dialog. With forceUpdate set, releasing back opens the home screen instead.
 */
package com.calnotec.esports.game_square.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.SimpleSpan;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.weiget.EditTextPicker2;

import java.util.ArrayList;

public class Common4Dialog extends Dialog {
    private TextView tvTitle,  tvJoinGuessTeam, tvRxb,tvMin,tvMax;
    private RelativeLayout rlSure, rlGuess;
    private StateButton btnLeft, btnRight;
    private OnButtonClickListener mOnButtonClickListener;
    private EditTextPicker2 etRxb;
    private Context context;

    private int color_FF6B2A,color_333333;
    private int dp_8;

    public Common4Dialog(Context context) {
        super(context, R.style.common_dialog);
        // The context must be an Activity or wrap one, since iniView casts it to read the display
        // size.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Returns the first Activity down the ContextWrapper chain, or the innermost non-wrapper
     * context when none is found.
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


    /**
     * Each bound is shown in its own label and also handed to the picker, so the text and the
     * picker limits come from the same two numbers. Calling again replaces both.
     */
    public void setParams(int min,int max) {
        setRxb(tvMin,min,"最低可支持 ");
        setRxb(tvMax,max,"最高可支持 ");
        etRxb.setMinValue(min);
        etRxb.setMaxValue(max);
    }


    /**
     * The tvRxb parameter hides the field of that name, so the text goes to whichever view is
     * passed, which from setParams is tvMin or tvMax. For i1 = 50 the label reads the prefix, then
     * 50 in color_FF6B2A, then the fixed suffix; prefix and suffix are in color_333333.
     */
    public void setRxb(TextView tvRxb, int i1, String prefix) {
        ArrayList<SimpleSpan.SpanBean> spans = new ArrayList<>();
        spans.add(new SimpleSpan.SpanBean(prefix, new ForegroundColorSpan(color_333333)));
        spans.add(new SimpleSpan.SpanBean(i1 + "", new ForegroundColorSpan(color_FF6B2A)));
        spans.add(new SimpleSpan.SpanBean(" 竞技点", new ForegroundColorSpan(color_333333)));
        tvRxb.setText(SimpleSpan.getSpan(spans));
    }

    private void iniView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_common4_view, null);
        tvTitle = v.findViewById(R.id.dialogCommon_tv_title);
        rlSure = v.findViewById(R.id.rl_sure);
        rlGuess = v.findViewById(R.id.rl_guess);
        tvMin = v.findViewById(R.id.tv_min);
        tvMax= v.findViewById(R.id.tv_max);
        etRxb = v.findViewById(R.id.et_rxb);
        tvJoinGuessTeam = v.findViewById(R.id.tv_joinGuessTeam);
        tvRxb = v.findViewById(R.id.tv_rxb);
        // Colours are read here, during construction, so setRxb can use them as soon as the dialog
        // exists.
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        btnLeft = v.findViewById(R.id.dialogCommon_btn_left);
        btnRight = v.findViewById(R.id.dialogCommon_btn_right);
        // Pixel size of 20 from dip2px, used as the corner radius. Each button first gets one pair
        // of the eight radius values, and a hidden partner later hands its pair over.
        dp_8 = DensityUtil.dip2px(context, 20);
        btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, 0f, 0f, dp_8, dp_8});
        btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, 0f, 0f});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(v);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Shorter display side minus the dip2px of 48, so the width matches in both orientations;
        // a 1080 by 2340 display with a 144-pixel margin gives 936.
        int widthPixels = width > height ? height : width;
        getWindow().setLayout(widthPixels - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public EditTextPicker2 getEtRxb() {
        return etRxb;
    }


    public Common4Dialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }

    public Common4Dialog setTitleTextSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public Common4Dialog setTitleTextColor(int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Hiding the left button gives the right one both radius pairs, so the lone button keeps the
     * full rounding.
     */
    public Common4Dialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    public Common4Dialog setRightButtonText(CharSequence text) {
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

    public Common4Dialog setRightButtonColor(int color) {
        btnRight.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public Common4Dialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
        return this;
    }

    /**
     * Neither branch dismisses, so the caller's callback decides whether and when to call dismiss.
     * With no listener set, clicks do nothing.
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
                    mOnButtonClickListener.onRightButtonClick();
                }
            }
        }
    };

    /**
     * Empty default callbacks let a caller override only one button.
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
        // While forceUpdate is true, a released back key launches the home screen and is consumed,
        // so it never reaches the dialog's default handling. The back key's down event and every
        // other key still go to super.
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
     * Exposed so callers can show or hide these sections themselves; this class never changes
     * their visibility.
     */
    public RelativeLayout getRlGuess() {
        return rlGuess;
    }

    public RelativeLayout getRlSure() {
        return rlSure;
    }
}
