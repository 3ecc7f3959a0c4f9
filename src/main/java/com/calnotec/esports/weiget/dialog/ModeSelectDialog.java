/*
 * Builds a mode-selection dialog with a title, two buttons, and a RecyclerView wrapped in a
 * SwipeRefreshLayout; the caller gets both views through getters to supply and reload the entries.
 * Chainable setters hide or show the title and each button, and hiding one button gives the other
 * extra rounded corners. A button press dismisses the dialog and then calls the optional
 * OnButtonClickListener. Sizes derive from the shorter display side, read through the resolved
 * context, which must be an Activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class ModeSelectDialog extends Dialog {
    private StateButton btnRight;
    private StateButton btnLeft;
    private TextView tvTitle;
    private View viewLine;
    private int dp_8;
    private RecyclerView rlvContent;
    private SwipeRefreshLayout layoutRefresh;
    private Context context;

    public ModeSelectDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Assigned before iniView, which inflates with this context and casts it to Activity.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks ContextWrapper layers to the first Activity, returning the innermost context when none
     * is found.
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


    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Instance initializers run before the constructor body, so this listener is ready by the time
     * iniView attaches it. Dismissal happens before the caller's callback runs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialogCommon_btn_left) {
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                }
            }
        }
    };
    /**
     * The back-key redirect in dispatchKeyEvent is taken only while this flag is true.
     */
    private boolean forceUpdate = false;

    private void iniView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_model_select, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        viewLine = view.findViewById(R.id.view_line);
        rlvContent = view.findViewById(R.id.rlv_content);
        layoutRefresh = view.findViewById(R.id.layout_refresh);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 8);
        // The left button's radius array has dp_8 only in its last pair and the right button's
        // only in its third pair, so each button rounds a different corner until a setter hides
        // one of them.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        // The shorter side less 48dp; for example, a 720-pixel side with a 96-pixel margin gives
        // 624 pixels.
        width = width - DensityUtil.dip2px(context, 48);
        ViewGroup.LayoutParams layoutParams = layoutRefresh.getLayoutParams();
        // The list area height is 3/5 of the dialog width by integer division, so 624 gives 374.
        // The params are changed in place before the first layout pass.
        layoutParams.height = width * 3 / 5;
        getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public ModeSelectDialog setTitleText(CharSequence text) {
        // Null or empty text hides the title entirely instead of showing an empty row.
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }

    public ModeSelectDialog setLeftButtonText(CharSequence text) {
        // Hiding the left button gives the right button dp_8 in both of its last two pairs and
        // hides the divider between them.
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

    public ModeSelectDialog setRightButtonColor(int color) {
        // Expects a color resource id, which is looked up here; a raw color value causes the
        // lookup to throw.
        btnRight.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public ModeSelectDialog setRightButtonText(CharSequence text) {
        // Hiding the right button gives the left button dp_8 in both of its last two pairs; the
        // divider is not touched.
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public ModeSelectDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * Both methods are empty defaults, so a subclass overrides only the callback it uses.
     */
    public abstract static class OnButtonClickListener {
        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick() {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 1 is KeyEvent.ACTION_UP, so only key releases are checked. With forceUpdate set,
        // releasing back opens the home screen and consumes the event; all other cases fall
        // through to the default handling.
        if (1 == event.getAction()) {
            int i = event.getKeyCode();
            if (forceUpdate) {// 强制更新
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    if (forceUpdate) {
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

    public RecyclerView getRlvContent() {
        return rlvContent;
    }

    public SwipeRefreshLayout getLayoutRefresh() {
        return layoutRefresh;
    }
}
