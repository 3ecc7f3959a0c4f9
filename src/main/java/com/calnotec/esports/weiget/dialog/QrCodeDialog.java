/*
 * Shows a centered dialog with a title, a QR code image and a close icon that dismisses it;
 * callers fill in the image and title through the exposed views and setLeftText. Every constructor
 * unwraps the given context to an Activity before building the view, because the window width is
 * taken from that Activity's display.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

public class QrCodeDialog extends Dialog {
    private Context context;
    private ImageView ivQrCode;
    private TextView tvTitle;
    private ImageView ivClose;
    private ConstraintLayout layout;

    public QrCodeDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // initView casts this field to Activity to read the display size, so the given context
        // needs an Activity in its wrapper chain.
        this.context = getActivityFromContext(context);
        initView();
    }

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
     * The caller's theme replaces common_dialog; the view and sizing are the same as in the other
     * constructors.
     */
    public QrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = getActivityFromContext(context);
        initView();
    }

    protected QrCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = getActivityFromContext(context);
        initView();
    }

    private void initView() {
        // Inflates from the dialog's own context, while the width below uses the unwrapped
        // Activity context.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qr_code, null);
        ivQrCode = view.findViewById(R.id.dialogQrCode_iv_qr_code);
        tvTitle = view.findViewById(R.id.tv_title);
        ivClose = view.findViewById(R.id.dialogQrCode_iv_close);
        layout = view.findViewById(R.id.layout);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 展示
        setContentView(view);
        Activity currentActivity = (Activity) context;
        final Display d = currentActivity.getWindowManager().getDefaultDisplay();
        // The width is the shorter display side less 60dp; e.g. a 1080px short side, with 60dp
        // converting to 180px, gives a 900px window.
        int dialogWidth = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        getWindow().setLayout(dialogWidth - DensityUtil.dip2px(context, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public ImageView getIvQrCode() {
        return ivQrCode;
    }

    public QrCodeDialog setLeftText(String title) {
        // A null title is shown as an empty string.
        tvTitle.setText(title == null ? "" : title);
        return this;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }
}
