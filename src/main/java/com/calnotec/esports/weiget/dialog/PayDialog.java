/*
 * Shows a centered payment dialog that lists the StateConst.PayType entries as a single-choice
 * RecyclerView, with an amount text and two bottom buttons whose clicks go to an optional
 * OnButtonClickListener. Callers drive it through changeState, which sets the StateLayout state,
 * relabels the buttons and then shows the dialog. The checked row is tracked in lastSelectPosition
 * and passed to onRightButtonClick. Once a success state is shown, the left button is hidden,
 * outside taps no longer cancel, and the Back key sends the user to the home screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.PayAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {
    private Context context;
    private StateLayout layoutState;
    private int dp_8;
    private StateButton btnLeft;
    private TextView tvAmount;
    private StateButton btnRight;
    private View viewLine;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Both callbacks default to no-ops, so a subclass overrides only the ones it needs; position
     * is the index of the checked payment row.
     */
    public abstract static class OnButtonClickListener {
        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick(int position) {
        }
    }

    public PayDialog(Context context) {
        super(context, R.style.common_dialog);
        // iniView casts this field to Activity to read the display size, so the given context must
        // have an Activity in its wrapper chain or construction throws ClassCastException.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Follows getBaseContext links while the context is a ContextWrapper and returns the first
     * Activity it meets; if there is none, it returns the innermost context that is not a wrapper.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        btnLeft = (StateButton) view.findViewById(R.id.dialogCommon_btn_left);
        tvAmount = view.findViewById(R.id.payDialog_tv_amount);
        layoutState = (StateLayout) view.findViewById(R.id.layout_state);
        viewLine = view.findViewById(R.id.dialogCommon_view_line);

        RecyclerView recyclerView = view.findViewById(R.id.rlv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Kept in fields so getAdapter hands out the adapter built over this same list.
        data = new ArrayList<>();
        List<StateConst.PayType> payTypeList = StateConst.PayType.getList();
        // The first pay type is the default choice, so the list must not be empty or get(0) throws
        // IndexOutOfBoundsException.
        StateConst.PayType payType = payTypeList.get(0);
        for (StateConst.PayType type : payTypeList) {
            PayBean payBean = new PayBean();
            payBean.setDrawable(type.getDrawable());
            payBean.setPayName(type.getName());
            // Entries whose hashCode equals the first entry's start checked, which matches
            // lastSelectPosition starting at 0.
            if (payType.hashCode() == type.hashCode()) {
                payBean.setCheck(true);
            }
            data.add(payBean);
        }

        adapter = new PayAdapter(data);
        // AppUtils.doSingleSelection gets the previous and the tapped positions, and its return
        // value becomes the new lastSelectPosition that the right button reports.
        adapter.setOnItemClickListener((adapter, view1, position) ->
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position));
        recyclerView.setAdapter(adapter);
        btnRight = (StateButton) view.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 8);
        // The left button gets only its last radius pair and the right button only its third pair,
        // so each rounds a single corner pair by 8dp; the text setters change this when the other
        // button is hidden.
        btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, 0f, 0f, dp_8, dp_8});
        btnRight.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, 0f, 0f});

        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);

        // 展示
        setContentView(view);
        Activity currentActivity = (Activity) context;
        final Display d = currentActivity.getWindowManager().getDefaultDisplay();
        // Uses the shorter display side so the width is the same in portrait and landscape; e.g. a
        // 1080px short side, with 48dp converting to 144px, gives a 936px wide window.
        int dialogWidth = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        getWindow().setLayout(dialogWidth - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public PayDialog setLeftButtonText(CharSequence charSequence) {
        // A null or empty label hides the left button and the divider and gives the right button
        // both rounded corner pairs so it stands alone.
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

    public PayDialog setRightButtonText(CharSequence charSequence) {
        // A null or empty label hides the right button and gives the left button both rounded
        // corner pairs; the divider keeps its current visibility.
        if (TextUtils.isEmpty(charSequence)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0f, 0f, 0f, 0f, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(charSequence);
        }

        return this;
    }

    public PayDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * Both buttons share this listener, which tells them apart by view id; with no listener set,
     * clicks do nothing.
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
                    mOnButtonClickListener.onRightButtonClick(lastSelectPosition);
                }
            }
        }
    };
    /**
     * Set to true by onSuccess; nothing in this class sets it back, so the Back handling below
     * stays on for the rest of this instance.
     */
    private boolean forceUpdate = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                int keyCode = event.getKeyCode();
                // While forceUpdate is true, releasing Back starts the home screen and consumes
                // the event, so Back does not dismiss the dialog; every other key and action goes
                // to the default handling.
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

    private PayAdapter adapter;
    private ArrayList<PayBean> data;
    /**
     * Starts at 0 to match the first pay type, which iniView checks.
     */
    private int lastSelectPosition = 0;

    public PayAdapter getAdapter() {
        return adapter;
    }

    public TextView getTvAmount() {
        return tvAmount;
    }

    /**
     * 改变支付状态
     *
     * @param state 状态
     */
    public void changeState(int state, OnButtonClickListener listener) {
        // 618 shows StateLayout state 1 and then overwrites the texts in its empty view; every
        // other value goes to the StateLayout unchanged.
        if (state == 618) {
            layoutState.setState(1);
        } else {
            layoutState.setState(state);
        }
        // State 0 offers cancel and pay-now buttons and wires in the caller's listener.
        if (0 == state) {
            setLeftButtonText("取消").setRightButtonText("立即支付").setOnButtonClickListener(listener);
        } else if (2 == state) {
            // State 2 labels the buttons payment failed and payment succeeded but clears the
            // listener, so neither button does anything in this state.
            setLeftButtonText("支付失败").setRightButtonText("支付成功");
            setOnButtonClickListener(null);
        } else if (618 == state) { // 报名成功
            // Reuses the success view held as the StateLayout's empty view and swaps in the
            // registration-success, welcome and good-luck texts.
            View emptyView = layoutState.getEmptyView();
            TextView tvTitle = emptyView.findViewById(R.id.paySuccess_tv_title);
            tvTitle.setText("报名成功");
            TextView tvContent = emptyView.findViewById(R.id.paySuccess_tv_content);
            tvContent.setText("欢迎你的加入");
            TextView tvDescribe = emptyView.findViewById(R.id.paySuccess_tv_describe);
            tvDescribe.setText("祝取得好成绩");
            onSuccess(listener);
        } else { // 支付成功
            onSuccess(listener);
        }
        // show is called on every state change.
        show();
    }

    private void onSuccess(OnButtonClickListener listener) {
        // A success state cannot be closed by tapping outside the dialog.
        setCanceledOnTouchOutside(false);
        // The empty left label hides the left button and the divider and gives the right OK button
        // both rounded corner pairs.
        setLeftButtonText("").setRightButtonText("好的");
        forceUpdate = true;
        setOnButtonClickListener(listener);
    }
}
