/*
 * Shows a centered two-button confirmation dialog with a card-number text view that callers fill
 * through getTvCardNo. Button labels are set with chained setters; an empty label hides that
 * button and re-rounds the other. Both clicks are routed by view id to an optional
 * OnButtonClickListener. While the forceUpdate flag is true, releasing the Back key opens the home
 * screen instead of reaching the dialog.
 */
package com.calnotec.esports.weiget.dialog;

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

public class RechargeConfirmDialog extends Dialog {
    private Context context;

    private int dp_8;
    private StateButton btnLeft;

    private TextView tvCardNo;
    private StateButton btnRight;
    private View viewLine;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Both callbacks default to no-ops and take no arguments, so a subclass overrides only what it
     * needs.
     */
    public abstract static class OnButtonClickListener {
        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick() {
        }
    }

    public RechargeConfirmDialog(Context context) {
        super(context, R.style.common_dialog);
        // iniView casts this field to Activity, so the given context must have an Activity in its
        // wrapper chain or construction throws ClassCastException.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Returns the first Activity found by following getBaseContext links, or the innermost context
     * that is not a ContextWrapper.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_confirm, null);
        btnLeft = (StateButton) view.findViewById(R.id.dialogCommon_btn_left);
        tvCardNo = view.findViewById(R.id.tv_card_no);
        viewLine = view.findViewById(R.id.dialogCommon_view_line);
        btnRight = (StateButton) view.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 8);
        // The left button gets only its last radius pair and the right button only its third pair,
        // both 8dp, so each rounds just one corner pair until a text setter hides the other
        // button.
        btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, 0f, 0f, dp_8, dp_8});
        btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, 0f, 0f});

        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);

        // 展示
        setContentView(view);
        Activity currentActivity = (Activity) context;
        final Display d = currentActivity.getWindowManager().getDefaultDisplay();
        // The width is the shorter display side less 48dp, so it is the same in either
        // orientation; e.g. a 1080px short side, with 48dp converting to 144px, gives 936px.
        int dialogWidth = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        getWindow().setLayout(dialogWidth - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public RechargeConfirmDialog setLeftButtonText(CharSequence charSequence) {
        // Hiding the left button also hides the divider and gives the right button both rounded
        // corner pairs.
        if (TextUtils.isEmpty(charSequence)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
            viewLine.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(charSequence);
            viewLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public RechargeConfirmDialog setRightButtonText(CharSequence charSequence) {
        // Hiding the right button gives the left button both rounded corner pairs; the divider
        // keeps its current visibility.
        if (TextUtils.isEmpty(charSequence)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(charSequence);
        }

        return this;
    }

    public RechargeConfirmDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * Dispatches by view id and ignores clicks when no listener is set.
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
    private boolean forceUpdate = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                int keyCode = event.getKeyCode();
                // While forceUpdate is true, releasing Back launches the home screen and consumes
                // the event, so the dialog stays open; all other keys and actions get the default
                // handling.
                if (forceUpdate) {
                    if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && forceUpdate) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        getContext().startActivity(intent);
                        return true;
                    }
                }
        }
        return super.dispatchKeyEvent(event);
    }

    public TextView getTvCardNo() {
        return tvCardNo;
    }
}
