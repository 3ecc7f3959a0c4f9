/*
 * Shows a bottom sheet with a fixed explanatory layout that has no data to bind. It fills the full
 * width and 60% of the display height, and it closes when its confirm view is tapped or the user
 * touches outside it.
 */
package com.calnotec.esports.weiget.dialog.match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotec.esports.R;

public class MatchPermissionDescriptionDialog extends Dialog {

    private Context context;

    public MatchPermissionDescriptionDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_sheet_style);
    }

    public MatchPermissionDescriptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = getActivityFromContext(context);
        initView();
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

    private void initView() {
        // 获取布局
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_match_permission_description, null);
        // The confirm view is found by an id named after the score dialog. Tapping it only
        // dismisses this dialog.
        TextView tvSave = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mContentView);
        //设置窗口动画
        getWindow().setWindowAnimations(-1);
        // The cast assumes getActivityFromContext found an Activity. The height works out to 60%
        // of the display, for example 1152 pixels on a 1920-pixel-tall display.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        int height = (int) (d.getHeight() * 0.6);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }
}
