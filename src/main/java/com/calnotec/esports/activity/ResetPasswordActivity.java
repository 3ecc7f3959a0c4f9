/*
 * Lets a user set a new password by proving a phone number with a verification code. The confirm
 * click reads the phone, code and password from the two custom input views, writes them into the
 * presenter's request object and calls doRecoverPassword. The presenter reports back through
 * doRecoverPasswordSuccess or doRecoverPasswordFail, which this activity implements as the model
 * listener.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.model.IResetPasswordModel;
import com.calnotec.esports.presenter.ResetPasswordPresenter;
import com.calnotec.esports.utils.Md5Utils;
import com.calnotec.esports.weiget.CodeView;
import com.calnotec.esports.weiget.PasswordView;

/**
 * Description:找回密码
 */
@ContentView(R.layout.act_reset_password)
@Title(R.string.reset_password)
public class ResetPasswordActivity extends ESportsBaseActivity<ResetPasswordPresenter> implements IResetPasswordModel.IResetPasswordModelListener {


    @ViewInject(R.id.viewButton_btn)
    private Button btnConfirm;

    @ViewInject(R.id.resetPassword_view_code)
    private CodeView viewCode;

    @ViewInject(R.id.resetPassword_view_password)
    private PasswordView viewPassword;

    public static void startActivity(Context context) {
        Intent intent =
                new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        this.btnConfirm.setText("确认");
    }

    @OnClick(R.id.viewButton_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.viewButton_btn:

                // A null from any getter stops the submit at the first missing value. No request
                // is sent until phone, code and password are all non-null, and this method shows
                // no message of its own.
                String phone = this.viewCode.getViewPhone().getPhone();
                if (phone == null) {
                    return;
                }

                String code = this.viewCode.getCode();
                if (code == null) {
                    return;
                }

                String password = this.viewPassword.getPassword();
                if (password == null) {
                    return;
                }

                // The setters fill the request object held by the presenter, and doRecoverPassword
                // runs only after all three, so it sees this click's values.
                getPresenter().getRequest().setMobile(phone);
                getPresenter().getRequest().setMobileCode(code);
                // Only the output of Md5Utils.MD5Encode is stored, so the raw password never goes
                // into the request.
                getPresenter().getRequest().setPassword(Md5Utils.MD5Encode(password, "utf-8", true));
                getPresenter().doRecoverPassword();

                break;
        }
    }

    @Override
    public void doRecoverPasswordSuccess(Boolean b) {
        // A null or false result is ignored; only an explicit true shows the toast and closes the
        // screen.
        if (b != null && b) {
            ToastUtils.showToast("重置密码成功");
            finish();
        }
    }

    @Override
    public void doRecoverPasswordFail(String message) {
        ToastUtils.showToast(message);
    }
}
