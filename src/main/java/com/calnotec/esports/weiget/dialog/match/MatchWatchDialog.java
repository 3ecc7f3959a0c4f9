/*
 * Builds a centered dialog with an amount label and up to two buttons whose clicks go to a
 * listener that can be swapped at any time. The constructor unwraps the given context to an
 * Activity, inflates the layout, wires both buttons, and sizes the window from that Activity's
 * display. The text setters show or hide each button and return the dialog so calls can be chained
 * before show().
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
import android.view.WindowManager;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class MatchWatchDialog extends Dialog {
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Holds the Activity found by getActivityFromContext; inflation and display sizing both read
     * it.
     */
    private Context context;
    private StateButton btnLeft;
    private StateButton btnRight;
    private View viewLine;
    private TextView tvAmount;
    /**
     * Kept from construction so the text setters can reshape the corners without converting 8dp
     * again.
     */
    private int dp_8;
    private boolean forceUpdate = false;

    public MatchWatchDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    public static Context getActivityFromContext(Context context) {
        // Unwraps one layer per loop until an Activity appears; if the chain ends without one, the
        // innermost non-wrapper context is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;

    }

    private void iniView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_match_watch, null);
        btnLeft = (StateButton) inflate.findViewById(R.id.dialogCommon_btn_left);
        btnRight = (StateButton) inflate.findViewById(R.id.dialogCommon_btn_right);
        viewLine = inflate.findViewById(R.id.dialogCommon_view_line);
        tvAmount = inflate.findViewById(R.id.matchWatch_tv_amount);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    // Passes the clicked view's id, which here is always the right button's id.
                    mOnButtonClickListener.onRightButtonClick(v.getId());
                }
            }
        });
        dp_8 = DensityUtil.dip2px(context, 8);
        // Each array holds four x/y radius pairs; the left button sets only the fourth pair and
        // the right only the third, both to 8dp.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        setContentView(inflate);
        setCancelable(true);
        getWindow().setWindowAnimations(-1);
        // Requires the context to wrap an Activity; otherwise this cast throws.
        Activity activity = (Activity) context;
        Display defaultDisplay = (activity.getWindowManager().getDefaultDisplay());
        int width = 0;
        // Uses the shorter screen side so the width is the same in both orientations, e.g.
        // 2340x1080 or 1080x2340 both give 1080px, minus 48dp (144px at 3x density) for 936px.
        if (defaultDisplay.getWidth() > defaultDisplay.getHeight()) {
            width = defaultDisplay.getHeight();
        } else {
            width = (defaultDisplay.getWidth());
        }
        getWindow().setLayout(width - DensityUtil.dip2px(context, 48), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public MatchWatchDialog setLeftButtonText(CharSequence text) {
        // With no left text, the divider goes too and the right button takes both the third and
        // fourth radius pairs.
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

    public MatchWatchDialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            // Mirrors the left case by giving the left button both the third and fourth radius
            // pairs.
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public MatchWatchDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key release, so the press half of a back tap still reaches the default
        // handling.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            event.getKeyCode();
            if (forceUpdate && KeyEvent.KEYCODE_BACK == event.getKeyCode() && forceUpdate) {
                // Send the user to the home screen instead of closing the dialog
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                getContext().startActivity(intent);
                // Consuming the event keeps the dialog from closing on back.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Callers set the amount text through this view directly.
     */
    public TextView getTvAmount() {
        return tvAmount;
    }

    /**
     * Both callbacks default to empty bodies, so a subclass overrides only the ones it needs.
     */
    public static abstract class OnButtonClickListener {
        protected void onLeftButtonClick() {

        }

        protected void onRightButtonClick(int id) {

        }
    }
}
