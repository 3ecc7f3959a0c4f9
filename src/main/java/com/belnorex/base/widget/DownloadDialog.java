/*
 * Shows a download dialog with a title, a message, a horizontal progress bar and an optional
 * bottom row of up to two buttons, inflated from dialog_download. Construction resolves the
 * Activity, inflates the layout, rounds the buttons and sizes the window the same way as a common
 * confirm dialog. Button clicks only forward to the OnButtonClickListener and never dismiss, so
 * the caller decides when the dialog closes. The progress bar and the bottom row are exposed
 * through getters so the caller can update them while a download runs. With forceUpdate set, the
 * back key sends the user to the home screen instead of closing the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.R;
import com.belnorex.base.utils.DensityUtil;

/**
 * 具有自主响应点击效果的净Dialog
 */
public class DownloadDialog extends Dialog {
    /**
     * This holds the Activity found by getActivityFromContext, which iniView needs for inflation
     * and the display lookup.
     */
    private Context context;
    private TextView tvTitle, tvContent;
    private StateButton btnLeft, btnRight;
    /**
     * The dialog never updates this itself; callers reach it through getViewProgressBar.
     */
    private AnimateHorizontalProgressBar viewProgressBar;
    private DownloadDialog.OnButtonClickListener mOnButtonClickListener;
    /**
     * This is the row that holds both buttons; a button setter shows it only when it is given
     * non-empty text.
     */
    private LinearLayout llBottom;
    private int dp_8;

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
     * Unlike the confirm dialog, no click here calls dismiss(), so a download can keep running
     * with the dialog still open after a tap.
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
     * 构造方法，初始化成员变量，自主布局
     *
     * @param context 上下文
     */
    public DownloadDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks getBaseContext links until it reaches an Activity, or else stops at the first context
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

    /**
     * 自主布局
     */
    private void iniView() {
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.dialog_download, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        tvContent = view.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        llBottom = view.findViewById(R.id.dialogCommon_ll_bottom);
        viewProgressBar = view.findViewById(R.id.dialogCommon_view_progressbar);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);
        // This pixel value is reused later when a hidden button makes the other one take on the
        // wider rounding.
        dp_8 = DensityUtil.dip2px(context, 8);
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        // This keeps the back key able to cancel the dialog; dispatchKeyEvent intercepts it only
        // while forceUpdate is set.
        setCancelable(true);
        getWindow().setWindowAnimations(-1);
        //设置dialog的显示位置
        //获取对话框所在的窗体
        Window window = getWindow();
        //获取屏幕高宽
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The Activity cast requires a context that wraps an Activity. The width comes out as the
        // shorter screen side minus 48dp, so a 720×1280 screen where 48dp is 96px gives 624px.
        int mWidth = display.getWidth();
        int mHeight = display.getHeight();
        //设置dialog width和height
        int width = mWidth > mHeight ? mHeight : mWidth;
        window.setLayout(width - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 设置标题
     *
     * @param title 文字字符串
     */
    public DownloadDialog setTitleText(CharSequence title) {
        // Both null and "" hide the title with GONE, so it takes no space.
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
    public DownloadDialog setContentText(CharSequence content) {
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
    public DownloadDialog setTitleTextSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public DownloadDialog setTitleTextColor(int color) {
        // The color argument must be a resource id, which getColor turns into the actual color.
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置提示内容文字大小
     *
     * @param size 文字大小
     */
    public DownloadDialog setContentTextSize(int size) {
        tvContent.setTextSize(size);
        return this;
    }

    /**
     * 设置提示内容文字颜色
     *
     * @param color 颜色
     */
    public DownloadDialog setContentTextColor(int color) {
        tvContent.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置左侧按钮内容
     *
     * @param leftText 按钮文字
     */
    public DownloadDialog setLeftButtonText(CharSequence leftText) {
        // Empty text hides only the left button; the bottom row keeps whatever visibility it
        // already had, and the right button takes all four rounded entries.
        if (TextUtils.isEmpty(leftText)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            // The bottom row is made visible here, so a row that is hidden at first appears once
            // any button gets text.
            llBottom.setVisibility(View.VISIBLE);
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
    public DownloadDialog setRightButtonText(CharSequence rightText) {
        // This mirrors setLeftButtonText: the left button gains all four rounded entries when the
        // right one is hidden.
        if (TextUtils.isEmpty(rightText)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            llBottom.setVisibility(View.VISIBLE);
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
    public DownloadDialog setOnButtonClickListener(DownloadDialog.OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * A caller can read this flag back through isForceUpdate, and it controls how dispatchKeyEvent
     * treats the back key.
     */
    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On the back key release with forceUpdate set, this starts the home screen and consumes
        // the event, so the release never reaches super and the dialog stays open behind it.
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

    public AnimateHorizontalProgressBar getViewProgressBar() {
        return viewProgressBar;
    }

    public LinearLayout getLlBottom() {
        return llBottom;
    }
}
