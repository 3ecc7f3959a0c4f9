/*
 * Wraps the agreement checkbox and the login or register button inflated from view_agreement. It
 * exposes both so the page can wire them together.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calnotec.esports.R;

/**
 * 同意协议勾选框 + 登录/注册按钮；未勾选时按钮不可用（由页面监听勾选状态切换）
 */
public class AgreementView extends LinearLayout {
    private CheckBox ckAgreement;
    private Button btnLogin;

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_agreement, this);
        ckAgreement = findViewById(R.id.signIn_ck_agreement);
        btnLogin = findViewById(R.id.viewButton_btn);
        // The button starts in step with the checkbox's initial checked state from the layout.
        // Later changes are not tracked here, so the page has to listen to the checkbox itself.
        btnLogin.setEnabled(ckAgreement.isChecked());
    }

    public CheckBox getCkAgreement() {
        return ckAgreement;
    }

    public Button getBtnLogin() {
        return btnLogin;
    }
}
