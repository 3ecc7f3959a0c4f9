/*
 * Dialog that lets the user pick a payment method and confirm it. Construction builds one PayBean
 * per entry of StateConst.PayType.getList() and checks the first entry. Each item tap updates
 * lastSelectPosition through AppUtils.doSingleSelection. The right button reports that position to
 * the OnButtonClickListener, and the left button only notifies it. The button-text setters hide a
 * button whose label is empty and reshape the other's corner radii. The window is sized from the
 * shorter screen side minus 48dp and centred, which requires the context to resolve to an
 * Activity.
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
import android.view.WindowManager;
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

/**
 * 支付方式
 */
public class PayAppDialog extends Dialog {

    /**
     * This unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. If
     * the chain ends at a context that is not a wrapper, that context is returned, so the result
     * is not always an Activity.
     */
    public static Context getActivityFromContext(Context context) {
        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            } else {
                return getActivityFromContext(((ContextWrapper) context).getBaseContext());
            }
        }
        return context;
    }

    private Context context;
    private StateButton btnLeft;
    private StateButton btnRight;
    private TextView tvAmount;
    private View viewLine;
    private PayAdapter adapter;
    /**
     * This may be null, in which case button taps do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;
    private ArrayList<PayBean> data;
    private StateLayout layoutState;

    /**
     * 设置点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener and are told apart by view id. The right button
            // passes lastSelectPosition, for example 1 after the user tapped the second row.
            if (v.getId() == R.id.dialogCommon_btn_left) {
                if (null != mOnButtonClickListener) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (null != mOnButtonClickListener) {
                    mOnButtonClickListener.onRightButtonClick(lastSelectPosition);
                }
            }
        }
    };

    private boolean forceUpdate = false;
    /**
     * This starts at 0 to match the first PayType, which the constructor checks in advance.
     */
    private int lastSelectPosition = 0;
    /**
     * This is 8dp in pixels, computed once in iniView and reused by the button-text setters.
     */
    private int dp_8;

    public PayAppDialog(Context context) {
        super(context, R.style.common_dialog);
        // The context is resolved before iniView because inflation, sizing and the Activity cast
        // all use this.context.
        this.context = getActivityFromContext(context);
        iniView();
    }

    private void iniView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_app, null);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        tvAmount = view.findViewById(R.id.payDialog_tv_amount);
        layoutState = view.findViewById(R.id.layout_state);
        viewLine = view.findViewById(R.id.dialogCommon_view_line);
        RecyclerView rlvContent = view.findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(context));
        data = new ArrayList<>();
        List<StateConst.PayType> list = StateConst.PayType.getList();
        // getList must return at least one entry, because get(0) throws IndexOutOfBoundsException
        // on an empty list.
        StateConst.PayType first = list.get(0);
        for (StateConst.PayType payType : list) {
            PayBean bean = new PayBean();
            bean.setDrawable(payType.getDrawable());
            bean.setPayName(payType.getName());
            // Entries are compared to the first by hashCode, so the first row starts checked, in
            // step with lastSelectPosition being 0.
            if (first.hashCode() == (payType.hashCode())) {
                bean.setCheck(true);
            }
            data.add(bean);
        }

        adapter = new PayAdapter(data);
        // doSingleSelection gets the previous and the tapped position and returns the new
        // selection. Storing it here is what the right button later reports.
        adapter.setOnItemClickListener((adapter, view1, position) ->
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position));

        rlvContent.setAdapter(adapter);

        btnRight = view.findViewById(R.id.dialogCommon_btn_right);
        dp_8 = DensityUtil.dip2px(context, 8);
        /*设置圆角半径*/
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        /*设置按钮点击事件*/
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        /*设置窗口大小*/
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width;
        if (display.getWidth() > display.getHeight()) {
            width = display.getHeight();
        } else {
            width = display.getWidth();
        }
        getWindow().setLayout((width - DensityUtil.dip2px(context, 48)), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 设置左按钮文字
     */
    public PayAppDialog setLeftButtonText(CharSequence leftButtonText) {
        // An empty left label hides that button and the divider line, and gives the right button
        // dp_8 in both slot pairs.
        if (TextUtils.isEmpty(leftButtonText)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
            viewLine.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftButtonText);
            viewLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置右按钮文字
     */
    public PayAppDialog setRightButtonText(CharSequence rightButtonText) {
        // An empty right label hides that button and gives the left button dp_8 in both slot
        // pairs; the divider's visibility is left unchanged.
        if (TextUtils.isEmpty(rightButtonText)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightButtonText);
        }
        return this;
    }

    /**
     * 设置按钮点击事件
     */
    public PayAppDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * 内部按钮点击事件监听类
     */
    public static abstract class OnButtonClickListener {

        /**
         * 左边按钮点击事件
         */
        protected void onLeftButtonClick() {
        }

        /**
         * 右边按钮点击事件，传入选中的支付方式位置
         */
        protected void onRightButtonClick(int selectPosition) {

        }
    }

    /**
     * Only ACTION_UP is handled, so one back press, which sends a down and an up event, is acted
     * on once. With forceUpdate true, back starts the home screen through an
     * ACTION_MAIN/CATEGORY_HOME intent and returns true, so super never sees the key and the
     * dialog stays open. With forceUpdate false, its initial value, every key goes to the default
     * Dialog handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // KeyEvent.ACTION_UP 必须是up事件否则会被调用多次
        if (KeyEvent.ACTION_UP == event.getAction()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // 如果是强制更新就直接回到桌面
                    if (forceUpdate) {
                        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                            // 强制更新且点击了返回按钮不退出应用，返回桌面；
                            if (forceUpdate) {
                                // 强制更新
                                Intent i = new Intent(Intent.ACTION_MAIN); // 系统桌面（属于隐式语义）
                                i.addCategory(Intent.CATEGORY_HOME); // 隐试的语义
                                getContext().startActivity(i);
                            }
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Callers can use the adapter to map the position from onRightButtonClick back to its PayBean.
     */
    public PayAdapter getAdapter() {
        return adapter;
    }

    /**
     * The dialog never sets the amount text; the caller fills it through this getter.
     */
    public TextView getTvAmount() {
        return tvAmount;
    }
}
