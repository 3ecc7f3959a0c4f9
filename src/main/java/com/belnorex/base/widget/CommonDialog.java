/*
 * Builds a themed confirmation dialog with a title, a message and up to two buttons, inflated from
 * dialog_common_view and sized to the screen when constructed. Callers chain the setters, each of
 * which returns the dialog, to fill in text, colors and sizes, then attach an
 * OnButtonClickListener. A click on either button forwards to that listener and then dismisses the
 * dialog. Hiding one button with empty text also hides the divider and gives the remaining button
 * extra rounded entries. When forceUpdate is set, releasing the back key opens the home screen
 * instead of closing the dialog.
 */
package com.belnorex.base.widget;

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
import android.view.Window;
import android.widget.TextView;

import com.belnorex.base.R;
import com.belnorex.base.utils.DensityUtil;

/**
 * 具有自主响应点击效果的净Dialog
 */
public class CommonDialog extends Dialog {
    /**
     * The context after getActivityFromContext has unwrapped it; iniView uses it for inflation, dp
     * conversion and the display lookup.
     */
    private Context context;
    private TextView tvTitle, tvContent;
    private StateButton btnLeft, btnRight;
    private View viewLine;
    /**
     * 8dp in pixels, computed once in iniView and reused for the corner arrays whenever one button
     * is hidden.
     */
    private int dp_8;

    /**
     * Stays null until setOnButtonClickListener is called; while it is null, button clicks neither
     * call back nor dismiss the dialog.
     */
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * 左右按钮单击监听器抽象类
     */
    public static abstract class OnButtonClickListener {
        /**
         * 左侧按钮点击事件（有按钮才能点）
         */
        protected void onLeftButtonClick() {
        }

        /**
         * 右侧按钮点击事件（有按钮才能点）
         */
        protected void onRightButtonClick() {
        }
    }

    /**
     * Both buttons share this one listener, which tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback runs before dismiss(), so it still sees the dialog showing; without a
            // listener the click is ignored and the dialog stays open.
            if (v.getId() == R.id.dialogCommon_btn_left) {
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
     * 构造方法，初始化成员变量，自主布局
     *
     * @param context 上下文
     */
    public CommonDialog(Context context) {
        // The context must be resolved before iniView runs, because inflation and the display
        // lookup both read the field.
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Follows getBaseContext through nested ContextWrappers and returns the first Activity found;
     * if none is found it returns the first context that is not a wrapper, and a null argument
     * comes back as null.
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
     * 自主布局
     */
    private void iniView() {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.dialog_common_view, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        tvContent = view.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);
        viewLine = view.findViewById(R.id.view_line);
        // Only the last two entries of the left button's array and the fifth and sixth of the
        // right button's array are nonzero, so each button gets a different pair of rounded
        // entries.
        dp_8 = DensityUtil.dip2px(context, 8);
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        //设置dialog的显示位置
        //获取对话框所在的窗体
        Window window = getWindow();
        //获取屏幕高宽
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The cast needs the resolved context to be an Activity, so this dialog must be built from
        // a context that wraps one.
        int mWidth = display.getWidth();
        int mHeight = display.getHeight();
        //设置dialog width和height
        int width = mWidth > mHeight ? mHeight : mWidth;
        // The width uses the shorter screen side minus 48dp, so it is the same in both
        // orientations: on a 1080×1920 screen where 48dp is 144px, the dialog is 1080 − 144 =
        // 936px wide, with a height that wraps its content.
        window.setLayout(width - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 设置标题
     *
     * @param title 文字字符串
     */
    public CommonDialog setTitleText(CharSequence title) {
        // TextUtils.isEmpty treats null and "" alike, so either one removes the title from the
        // layout with GONE instead of showing an empty line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        return this;
    }

    /**
     * 设置提示内容
     *
     * @param content 文字字符串
     */
    public CommonDialog setContentText(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return this;
    }

    /**
     * 设置标题文字大小
     *
     * @param size 标题文字大小
     */
    public CommonDialog setTitleTextSize(int size) {
        // TextView.setTextSize(int) reads the value as scaled pixels (sp).
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public CommonDialog setTitleTextColor(int color) {
        // The argument is a color resource id, not an ARGB value; it is resolved through the
        // dialog's resources, and an id that does not exist makes getColor throw.
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置左侧按钮的文字颜色
     *
     * @param color 颜色
     */
    public CommonDialog setLeftButtonColor(int color) {
        btnLeft.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置右侧按钮的文字颜色
     *
     * @param color 颜色
     */
    public CommonDialog setRightButtonColor(int color) {
        btnRight.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置提示内容文字大小
     *
     * @param size 文字大小
     */
    public CommonDialog setContentTextSize(int size) {
        tvContent.setTextSize(size);
        return this;
    }

    /**
     * 设置提示内容文字颜色
     *
     * @param color 颜色
     */
    public CommonDialog setContentTextColor(int color) {
        tvContent.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置左侧按钮内容
     *
     * @param leftText 按钮文字
     */
    public CommonDialog setLeftButtonText(CharSequence leftText) {
        // Empty text hides the left button and the divider, and gives the right button nonzero
        // values in its last four entries so that it takes on the rounding the left button had.
        if (TextUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        }
        return this;
    }

    /**
     * 设置右侧按钮内容
     *
     * @param rightText 按钮文字
     */
    public CommonDialog setRightButtonText(CharSequence rightText) {
        // This mirrors the left-button case: the left button takes over all four rounded entries
        // once the right button and the divider are gone.
        if (TextUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
        }
        return this;
    }

    /**
     * 设置按钮点击事件
     *
     * @param mOnButtonClickListener 监听器
     */
    public CommonDialog setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * While this is true, dispatchKeyEvent takes over the back key so the dialog can't be closed
     * with it.
     */
    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public StateButton getBtnLeft() {
        return btnLeft;
    }

    public StateButton getBtnRight() {
        return btnRight;
    }

    public View getViewLine() {
        return viewLine;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is acted on. Returning true keeps the release from super, so the
        // dialog's default back handling, which acts on the release, does not cancel it; any other
        // key, or back while forceUpdate is false, goes through the normal path.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            int keyCode = event.getKeyCode();
            if (forceUpdate && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (forceUpdate) {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    getContext().startActivity(home);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
