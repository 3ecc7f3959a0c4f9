/*
 * Shows a centred dialog that asks for a code through a pin entry field, with an optional title,
 * optional content text and up to two buttons. The constructor unwraps the given context to its
 * Activity, and iniView inflates the layout, rounds the buttons and sizes the window from that
 * Activity's display. Callers chain the setters, where empty text hides the matching view, and
 * register an OnButtonClickListener, which a left or right tap calls before dismissing. The typed
 * code is read through getViewPinEntry. setForceUpdate turns a released Back key into a jump to
 * the home screen.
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
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.weiget.PinEntryEditText;

/**
 * 通用Dialog
 */
public class VBoxBindPWDDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private StateButton btnLeft;
    /**
     * Entry field for the code; this class only finds it in the layout and never reads or clears
     * it, so callers get its value through getViewPinEntry.
     */
    private PinEntryEditText viewPinEntry;

    private StateButton btnRight;
    private OnButtonClickListener mOnButtonClickListener;
    private int dp_8;
    /**
     * The Activity resolved by getActivityFromContext, used for inflating, dp conversion and
     * measuring the display; colour lookups and starting activities use the dialog's own
     * getContext.
     */
    private Context context;

    public VBoxBindPWDDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Follows getBaseContext through nested wrappers and returns the first Activity found. If the
     * chain ends without one, it returns the innermost context, which the Activity cast in iniView
     * cannot accept, so callers must pass an Activity or something wrapping one.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vbox_bind_pwd, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        tvContent = view.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        viewPinEntry = view.findViewById(R.id.dialogCommon_view_pin_entry);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 8);
        // The left button is rounded only in the final pair of entries and the right button only
        // in the third pair, so each rounds its own outer corner and the shared edge stays square.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The smaller of width and height keeps the dialog the same size in either orientation;
        // for 1080x2340 the value 1080 is kept, and the pixel value of 48dp is taken off for the
        // window width.
        int width = defaultDisplay.getWidth() > defaultDisplay.getHeight() ? defaultDisplay.getHeight() : defaultDisplay.getWidth();
        getWindow().setLayout(width - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public VBoxBindPWDDialog setTitleText(CharSequence title) {
        // Null or empty hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public VBoxBindPWDDialog setContentText(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return this;
    }

    public VBoxBindPWDDialog setTitleTextSize(int sp) {
        tvTitle.setTextSize(sp);
        return this;
    }

    public VBoxBindPWDDialog setTitleTextColor(int colorId) {
        tvTitle.setTextColor(this.getContext().getResources().getColor(colorId));
        return this;
    }

    public VBoxBindPWDDialog setContentTextSize(int sp) {
        tvContent.setTextSize(sp);
        return this;
    }

    public VBoxBindPWDDialog setContentTextColor(int colorId) {
        tvContent.setTextColor(this.getContext().getResources().getColor(colorId));
        return this;
    }

    public VBoxBindPWDDialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            // If only the right button remains, it gets both rounded pairs so it rounds both
            // corners on its own.
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    public VBoxBindPWDDialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            // If only the left button remains, it gets both rounded pairs for the same reason.
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public VBoxBindPWDDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    /**
     * Set by a field initialiser, which runs before iniView attaches it to both buttons. A tap
     * dismisses the dialog only after a registered listener has been called; without a listener
     * the dialog stays open.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                    dismiss();
                }
            } else if (view.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                    dismiss();
                }
            }
        }
    };

    /**
     * Empty default bodies let a caller implement only the button callback it needs.
     */
    public static abstract class OnButtonClickListener {
        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick() {
        }
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Starts false, so Back closes the dialog normally until setForceUpdate(true) is called.
     */
    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }


    public PinEntryEditText getViewPinEntry() {
        return viewPinEntry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While forceUpdate is true, the key-up of Back launches the home screen through
        // ACTION_MAIN with CATEGORY_HOME and returns true, so the default Back handling never
        // closes the dialog. Every other event goes to the superclass.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            int keyCode = event.getKeyCode();
            if (forceUpdate && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (forceUpdate) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    getContext().startActivity(i);
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

}
