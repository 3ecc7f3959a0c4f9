/*
 * Screen for setting a new password with a phone number and a verification code. Tapping the right
 * title text reads phone, code and password in that order, stops at the first null, fills the
 * presenter's request and calls doRecoverPassword. A true success result shows a toast and closes
 * the screen; a failure shows the server message and keeps the screen open.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleLeft;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.model.IResetPasswordModel;
import com.calnotec.esports.presenter.ResetPasswordPresenter;
import com.calnotec.esports.utils.Md5Utils;
import com.calnotec.esports.weiget.CodeView;

/**
 * describe:修改密码
 */
@ContentView(R.layout.act_update_password)
@Title(R.string.update_password)
@TitleLeft(R.string.cancel)
@TitleRight(R.string.save)
public class UpdatePasswordActivity extends ESportsBaseActivity<ResetPasswordPresenter> implements IResetPasswordModel.IResetPasswordModelListener {


    @ViewInject(R.id.updatePassword_et_password)
    private TextInputEditText etPassword;

    @ViewInject(R.id.resetPassword_view_code)
    private CodeView viewCode;

    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The back arrow and the right icon are hidden, so the cancel and save texts are the only
        // title actions.
        viewBaseHead.getIvBack().setVisibility(View.GONE);
        viewBaseHead.getIvRight().setVisibility(View.GONE);
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_FF6B2A));
    }



    /**
     * Binds the left (cancel) and right (save) title texts to this handler.
     */
    @OnClick({R.id.viewTitle_tv_left,R.id.viewTitle_tv_right})
    @Override
    public void onClick(@NonNull View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewTitle_tv_left:
                finish();
                break;
            case R.id.viewTitle_tv_right:
                // A null from any reader ends the click without sending a request; getPassword
                // shows its own toast before returning null.
                String phone=viewCode.getViewPhone().getPhone();
                if (null==phone)return;
                String code=viewCode.getCode();
                if (null==code)return;
                String password=getPassword();
                if (null==password)return;
                // The fields are set on the presenter's request object before doRecoverPassword is
                // called, since that call sends whatever the request holds.
                getPresenter().getRequest().setMobile(phone);
                getPresenter().getRequest().setMobileCode(code);
                // Only the hashed form is sent, produced by Md5Utils.MD5Encode with UTF-8 encoding
                // and the given flag.
                getPresenter().getRequest().setPassword(Md5Utils.MD5Encode(password,"utf-8",true));
                getPresenter().doRecoverPassword();
                break;
        }
    }

    @Override
    public void doRecoverPasswordSuccess(@Nullable Boolean bool) {
        // A null or false result does nothing, so the screen stays open for another try.
        if (null!=bool&&bool){
            ToastUtils.showToast("重置密码成功");
            finish();
        }
    }

    /**
     * Returns the raw text or null. A null means a toast has already explained why, either empty
     * input or a length outside the allowed range.
     */
    @Nullable
    public String getPassword() {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getString(R.string.please_input_your_password));
            return null;
        }

        int length = password.length();
        // Bounds are inclusive: 5 characters is rejected, 6 and 20 are accepted, 21 is rejected.
        if (length < 6
                || length > 20) {
            ToastUtils.showToast(getString(R.string.password_length_know));
            return null;
        }
        return password;
    }

    @Override
    public void doRecoverPasswordFail(@NonNull String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }
}
