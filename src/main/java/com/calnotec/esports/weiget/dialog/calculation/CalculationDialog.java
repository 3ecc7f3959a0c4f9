/*
 * Shows a centred dialog sized to nearly the screen's shorter side, with an open button that stays
 * disabled until the user ticks a checkbox. The caller gets that button through getBtnOpen and
 * attaches its own action. The constructor first unwraps the context to an Activity and then
 * builds the views, because sizing needs that Activity's window manager.
 */
package com.calnotec.esports.weiget.dialog.calculation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;

public class CalculationDialog extends Dialog {
    private Context context;
    private boolean forceUpdate = false;
    private Button btnOpen;

    public CalculationDialog(Context context) {
        super(context, R.style.common_dialog);
        // Kept unwrapped because iniView casts it to Activity. A context that does not unwrap to
        // an Activity makes that cast throw.
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks the base contexts until it finds an Activity. If the chain ends first, it returns the
     * first context that is not a ContextWrapper.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calculation_open, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnOpen = view.findViewById(R.id.btn_open);
        // Disabled at start. Only the checkbox listener below enables it, and unticking the box
        // disables it again.
        btnOpen.setEnabled(false);
        CheckBox ckCalculation = view.findViewById(R.id.ck_calculation);
        ckCalculation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                btnOpen.setEnabled(b);
            }
        });
        setContentView(view);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        int min = 0;
        if (d.getWidth() > d.getHeight()) {
            min = d.getHeight();
        } else {
            min = d.getWidth();
        }
        // Uses the shorter screen side, so the dialog fits in either orientation. For example, if
        // 48 dp is 144 px, a 1080 x 2340 screen gives 1080 - 144 = 936 px.
        int dialogWidth = min - DensityUtil.dip2px(context, 48);
        getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public Button getBtnOpen() {

        return btnOpen;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.ACTION_UP == event.getAction()) {
            event.getKeyCode();
            if (forceUpdate && KeyEvent.KEYCODE_BACK == event.getKeyCode() && forceUpdate) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                getContext().startActivity(i);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
