/*
 * Shows a single button, labelled 扫码验证 in initView, that opens ScannerActivity with the argument
 * 2. It differs from VerificationMatchRegFragment only in its layout and in passing 2 instead of
 * 1.
 */
package com.calnotec.esports.fragment;

import android.view.View;
import android.widget.Button;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.base.ESportsBaseFragment;

/**
 * 描述 选手赛事签到验证 Fragment
 */
@ContentView(R.layout.view_verification_match)
public class VerificationMatchFragment extends ESportsBaseFragment {
    @ViewInject(R.id.viewButton_btn)
    private Button btnVerifie;

    public static VerificationMatchFragment newInstance() {
        return new VerificationMatchFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The label is set in code, so it replaces any text the layout gives the button.
        btnVerifie.setText("扫码验证");
    }

    @OnClick(R.id.viewButton_btn)
    public void onClick(View view) {
        // The switch has a single case because @OnClick binds only viewButton_btn here.
        switch (view.getId()) {
            case R.id.viewButton_btn:
                // 扫码验证
                ScannerActivity.startActivity(getActivity(), 2);
                break;
        }
    }
}
