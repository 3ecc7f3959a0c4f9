/*
 * Inflates view_password into this RelativeLayout and checks the typed password when asked.
 * getPassword returns the text only when it is 6 to 20 characters long. Otherwise it shows a toast
 * and returns null, so callers must check for null before using the result.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;

/**
 * 密碼
 */
public class PasswordView extends RelativeLayout {
    private EditText etPassword;

    public PasswordView(Context context) {
        super(context);
        iniView();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_password, this);
        // The field is looked up by the id viewPhone_et_phone, so view_password must hold a view
        // with that id.
        etPassword = findViewById(R.id.viewPhone_et_phone);
    }

    public String getPassword() {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getContext().getString(R.string.please_input_your_password));
            return null;
        }
        int length = password.length();
        // Both bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail.
        if (length < 6 || length > 20) {
            ToastUtils.showToast(getContext().getString(R.string.password_length_know));
            return null;
        }
        return password;
    }

    public EditText getEtPassword() {
        return etPassword;
    }
}
