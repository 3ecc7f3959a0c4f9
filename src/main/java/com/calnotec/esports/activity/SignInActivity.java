/*
 * Registration screen that collects a name, a phone number with its verification code, a password
 * and agreement consent. The agreement checkbox enables or disables the register button. On a
 * click, the fields are checked in order, copied into the presenter's request, and doRegister is
 * called behind a loading dialog. Success posts an action-log event and a LoginEvent carrying the
 * same request, then finishes. Failure shows the message.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;
import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.AddActionLogEvent;
import com.calnotec.esports.event.LoginEvent;
import com.calnotec.esports.model.ISignInModel;
import com.calnotec.esports.presenter.SignInPresenter;
import com.calnotec.esports.utils.Md5Utils;
import com.calnotec.esports.weiget.AgreementView;
import com.calnotec.esports.weiget.CodeView;
import com.calnotec.esports.weiget.PasswordView;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.act_sign_in)
@Title(R.string.registered_account)
public class SignInActivity extends ESportsBaseActivity<SignInPresenter> implements ISignInModel.ISignInModelListener {
    @ViewInject(R.id.viewName_et_name)
    private TextInputEditText etName;//名字
    @ViewInject(R.id.signIn_view_code)
    private CodeView viewCode;
    @ViewInject(R.id.viewButton_btn)
    private Button btnSignIn;
    @ViewInject(R.id.signIn_view_password)
    private PasswordView viewPassword;//密码
    @ViewInject(R.id.signIn_view_agreement)
    private AgreementView viewAgreement;//同意协议
    private LoadingDialog loadingDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        viewAgreement.getBtnLogin().setText("注册");
        //选中协议
        viewAgreement.getCkAgreement().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button is enabled only while the agreement is checked.
                if (isChecked)
                    btnSignIn.setEnabled(true);
                else
                    btnSignIn.setEnabled(false);
            }
        });
        // Binds this class's @OnClick methods to views inside the custom agreement view, which
        // lets the checkbox id in the list below reach onClick.
        HolyInject.injectClick(this, getClass(), viewAgreement);//手动添加子View
    }

    /**
     * The checkbox id is bound here, but the switch only handles the register button, so checkbox
     * clicks fall through.
     */
    @OnClick({R.id.viewButton_btn,R.id.signIn_ck_agreement})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请先输入姓名");
                    return;
                }
                // Names longer than seven characters are rejected; an eight-character name only
                // gets a toast.
                if (name.length() > 7) {
                    ToastUtils.showToast("姓名长度不可超过7个字符");
                    return;
                }
                String phone = viewCode.getViewPhone().getPhone();
                // A null phone, code or password stops the request here with no message from this
                // method.
                if (phone == null) {
                    return;
                }
                String code = viewCode.getCode();
                if (code == null) {
                    return;
                }
                String password = viewPassword.getPassword();
                if (password == null) {
                    return;
                }
                //region 设置用户信息
                getPresenter().getRequest().setNickName(name);
                getPresenter().getRequest().setMobile(phone);
                getPresenter().getRequest().setMobileCode(code);
                getPresenter().getRequest().setRealPassword(password);
                // Both the plain password and its MD5 hash of the UTF-8 text are put on the
                // request.
                getPresenter().getRequest().setPassword(Md5Utils.MD5Encode(password, "utf-8", true));
                //endregion
                //注册
                loadingDialog.show();
                // The dialog is dismissed in both callbacks, success and failure.
                getPresenter().doRegister();
                break;
        }
    }

    //region 事件回调
    @Override
    public void doRegisterSuccess(UserBean result) {
        loadingDialog.dismiss();
        // With a null result, the dialog closes but nothing else happens and the screen stays
        // open; otherwise the LoginEvent reuses the registration request so the new account can
        // sign in.
        if (result != null) {
            //region 上传用户行为
            HolyManager.getDefault().post(new AddActionLogEvent(20002));
            MobclickAgent.onEvent(this, "registered");//记录注册事件
            //endregion
            ToastUtils.showToast("注册成功");
            //通知登录
            HolyManager.getDefault().post(new LoginEvent(getPresenter().getRequest()));
            //关闭当前界面
            finish();
        }
    }

    @Override
    public void doRegisterFail(String result) {
        // On failure, the error text is shown and the form stays filled for another try.
        loadingDialog.dismiss();
        ToastUtils.showToast(result);
    }
    //endregion
}
