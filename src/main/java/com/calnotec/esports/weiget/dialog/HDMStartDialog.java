/*
 * Shows a centered dialog with a Glide-loaded background and a start button. The button is handed
 * out through getBtnStart without any click handling attached here, and tapping outside cancels
 * the dialog. Each constructor resolves the Activity behind the given context before calling
 * initView, because initView casts it to Activity to size the window.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

/**
 * HDM 开始弹窗
 */
public class HDMStartDialog extends Dialog {
    private Context context;
    private StateButton btnStart;

    public HDMStartDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        initView();
    }

    /**
     * Returns the first Activity found while unwrapping ContextWrapper layers, or the innermost
     * context if none is an Activity, in which case the cast in initView throws.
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

    public HDMStartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = getActivityFromContext(context);
        initView();
    }

    /**
     * After the super call, initView turns on cancel-on-touch-outside whatever cancelable was
     * passed.
     */
    protected HDMStartDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = getActivityFromContext(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hdm_start, null);
        btnStart = view.findViewById(R.id.btn_start);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        Glide.with(getContext()).load(R.mipmap.bg_tc).into(ivBg);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Uses the shorter display side minus 80dp, so the dialog width does not depend on
        // orientation at creation time.
        int width = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        getWindow().setLayout(width - DensityUtil.dip2px(context, 80), LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public StateButton getBtnStart() {
        return btnStart;
    }
}
