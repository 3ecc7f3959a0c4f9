/*
 * Login screen that gates its actions behind a one-time agreement dialog, checks the program
 * version before each login, and then signs in through LoginPresenter. A login tap fills the
 * presenter's request with the phone, the hashed password and device details, sets isLogin and
 * asks MainPresenter for the program version. doGetProgramVersionSuccess then either starts an
 * update or performs the real login. Success stores the user, opens MainActivity and finishes; a
 * LoginEvent on the bus can fill the credentials and log in automatically. In debug builds a long
 * press on the host icon opens host selection, whose result refills both input fields.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.OnLongClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.MyLinkMovementMethod;
import com.belnorex.base.utils.SimpleSpan;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.HostBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.SignInRequest;
import com.calnotec.esports.event.AddActionLogEvent;
import com.calnotec.esports.event.LoginEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.ILoginModel;
import com.calnotec.esports.model.IMainModel;
import com.calnotec.esports.presenter.LoginPresenter;
import com.calnotec.esports.presenter.MainPresenter;
import com.calnotec.esports.utils.Md5Utils;
import com.calnotec.esports.utils.SimpleUpdate2;
import com.calnotec.esports.weiget.AgreementView;
import com.calnotec.esports.weiget.PasswordView;
import com.calnotec.esports.weiget.PhoneView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import prireria.RNActivity;
import prireria.RNConfig;

@ContentView(R.layout.act_login)
public class LoginActivity extends ESportsBaseActivity<LoginPresenter>
        implements ILoginModel.ILoginModelListener, IMainModel.IMainModelListener {


    @ViewInject(R.id.login_view_phone)
    private PhoneView viewPhone;

    @ViewInject(R.id.login_view_password)
    private PasswordView viewPassword;

    @ViewInject(R.id.login_view_agreement)
    private AgreementView viewAgreement;

    @PresenterInject
    private MainPresenter mainPresenter;

    @ViewInject(R.id.tv_versionName)
    private TextView tvVersionName;

    @ViewInject(R.id.viewButton_btn)
    private Button btnLogin;

    private CommonDialog commonDialog = null;//第一次运行弹出的dialog
    /**
     * Update helper created in initData before the first version request; every version callback
     * hands its result to it.
     */
    private SimpleUpdate2 updateStep = null;
    /**
     * Set by doLogin and cleared in the version callback before doLogin on the presenter is
     * called, so one tap leads to at most one login request.
     */
    private boolean isLogin = false;//是否登陆
    private LoadingDialog loadingDialog = null;
    /**
     * Request code for host selection, checked again in onActivityResult.
     */
    private final int requestCode = 100;
    @ViewInject(R.id.tv_debug)
    private TextView tvDebug;


    /**
     * CLEAR_TOP removes activities above an existing LoginActivity in the task instead of stacking
     * them on top of it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        super.setTitleVisibility(View.GONE);

        PackageInfo packageInfo = AppUtils.getPackageInfo(this);
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            // A null or empty versionName shows nothing; otherwise "1.2" becomes "v1.2".
            tvVersionName.setText(TextUtils.isEmpty(versionName) ? "" : "v" + versionName);
        }
        viewAgreement.getBtnLogin().setText("登录");
        HolyInject.injectClick(this, getClass(), viewAgreement);
        // On a first run the agreement dialog opens as soon as the screen is built.
        doShowAgreement();

        if (RNConfig.isDebug) {
            tvDebug.setVisibility(View.VISIBLE);
        } else {
            tvDebug.setVisibility(View.GONE);
        }

    }

    public void onBtn(View view) {
        RNActivity.startActivity(this, 0);

    }

    @Override
    protected void initData() {
        super.initData();
        // A stored non-empty last_account is copied into the phone field.
        if (!Stash.getString("last_account").equals("")) {
            viewPhone.getEtPhone().setText(Stash.getString("last_account"));
        }

        updateStep = new SimpleUpdate2(this);
        doRequest();
    }

    //调试模式检查应用更新，否则获取程序版本
    private void doRequest() {
        // Startup check: the debug path ends in the doAppChuck callbacks, which never log in; the
        // other path runs with isLogin false, so it can only offer an update.
        if (RNConfig.isDebug) {
            mainPresenter.doAppChuck();
        } else {
            mainPresenter.doGetProgramVersion();
        }
    }

    /**
     * 弹出协议和隐私政策Dialog
     */
    private boolean doShowAgreement() {
        // Returns the flag as read before the dialog is shown, so the tap that opens the dialog is
        // refused even if the user agrees; the next tap passes.
        boolean isFirstRead = Stash.getBoolean("is_first_read", false);
        if (!isFirstRead) {
            // The dialog and its spanned text are built once and reused on every later call until
            // agreement is stored.
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
                commonDialog.setTitleText("服务协议和隐私政策")
                        .setContentText("1").setLeftButtonText("暂不使用").setRightButtonText("同意").setRightButtonColor(R.color.color_0795E6);
                commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        // Only the right button stores the flag; the left button stores nothing,
                        // so the dialog comes back on the next gated action.
                        Stash.put("is_first_read", true);
                    }
                });

                int color333333 = ContextCompat.getColor(this, R.color.color_333333);
                int color0795e6 = ContextCompat.getColor(this, R.color.color_0795E6);
                List<SimpleSpan.SpanBean> spanBeanList = new ArrayList<>();

                // Five segments are joined in order; the two titled ones use MyClickableSpan,
                // false for the service agreement and true for the privacy policy.
                spanBeanList.add(new SimpleSpan.SpanBean("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款。\n你可阅读", new ForegroundColorSpan(color333333)));
                spanBeanList.add(new SimpleSpan.SpanBean("《服务协议》", new MyClickableSpan(color0795e6, false)));
                spanBeanList.add(new SimpleSpan.SpanBean("和", new ForegroundColorSpan(color333333)));
                spanBeanList.add(new SimpleSpan.SpanBean("《隐私政策》", new MyClickableSpan(color0795e6, true)));
                spanBeanList.add(new SimpleSpan.SpanBean("了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。", new ForegroundColorSpan(color333333)));

                Spannable span = SimpleSpan.getSpan(spanBeanList);
                // ClickableSpan taps reach their onClick only when the TextView has a link
                // movement method.
                commonDialog.getTvContent().setMovementMethod(new MyLinkMovementMethod());
                commonDialog.getTvContent().setText(span);

            }
            commonDialog.show();
        }
        return isFirstRead;
    }


    @Override
    public void doGetProgramVersionSuccess(ProgramVersionBean programVersionBean) {
        // Forced update: a newer server versionCode starts the update and blocks login; otherwise
        // a pending login goes ahead. Server "12" against installed 11 updates, while "11" logs in
        // if isLogin is set.
        if (programVersionBean.getIsForce().equals(1)) {//强制更新
            if (Integer.parseInt(programVersionBean.getVersionCode()) > AppUtils.getPackageInfo(this).versionCode) {
                updateStep.doGetProgramVersionSuccess(programVersionBean, programVersionBean);
                updateStep.setShowToast(false);
            } else {
                // Cleared before the call so a repeated version response cannot start a second
                // login.
                if (isLogin) {
                    isLogin = false;
                    getPresenter().doLogin();

                    //初始化loadingDialog
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(LoginActivity.this);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setForceUpdate(true);

                    }
                    loadingDialog.show();

                }
            }
        } else {//不强制更新

            // Not forced: a pending login goes ahead with no version comparison, and only a check
            // without a pending login offers the optional update.
            if (isLogin) {
                isLogin = false;
                getPresenter().doLogin();

                //初始化loadingDialog
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(LoginActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setForceUpdate(true);
                }
                loadingDialog.show();

            } else {
                if (Integer.parseInt(programVersionBean.getVersionCode()) > AppUtils.getPackageInfo(this).versionCode) {
                    updateStep.doGetProgramVersionSuccess(programVersionBean);
                    updateStep.setShowToast(false);
                }
            }
        }
    }

    /**
     * A failed version check passes the message to the updater, does not log in, and leaves
     * isLogin set.
     */
    @Override
    public void doGetProgramVersionFail(String message) {
        updateStep.doGetProgramVersionFail(message);
        updateStep.setShowToast(false);
    }

    /**
     * Debug-only update check from doRequest; it never continues to a login.
     */
    @Override
    public void doAppChuckSuccess(AppVersionBean bean) {
        updateStep.doGetProgramVersionSuccess(bean);
        updateStep.setShowToast(false);
    }

    @Override
    public void doAppChuckFail(String message) {
        updateStep.doGetProgramVersionFail(message);
        updateStep.setShowToast(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers the @Subscribe methods on the bus; onDestroy unregisters.
        HolyManager.getDefault().register(this);
        // The login button is enabled only while the agreement box is checked.
        viewAgreement.getCkAgreement().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    @OnClick({R.id.login_tv_sign_in,
            R.id.viewButton_btn,
            R.id.login_tv_forgetPassword})
    public void onClick(View v) {
        super.onClick(v);

        // Every handled click is refused until the agreement is stored, and the call reopens the
        // dialog.
        if (!doShowAgreement()) {
            return;
        }

        switch (v.getId()) {
            case R.id.login_tv_sign_in:
                SignInActivity.startActivity(this);
                break;
            case R.id.viewButton_btn:
                doLogin();
                break;
            case R.id.login_tv_forgetPassword:
                ResetPasswordActivity.startActivity(this);
                break;

        }
    }

    /**
     * Runs on the main thread, so the views are written directly; the plain password from
     * getRealPassword is entered so that doLogin hashes it like typed input.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doLoginEvent(LoginEvent loginEvent) {
        if (loginEvent != null) {
            SignInRequest signInRequest = loginEvent.getSignInRequest();
            if (signInRequest != null) {
                viewPhone.getEtPhone().setText(signInRequest.getMobile());
                viewPassword.getEtPassword().setText(signInRequest.getRealPassword());
                doLogin();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a host-selection result with RESULT_OK and data is used; the host name goes into
        // the phone field and the host address into the password field.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && null != data) {
            HostBean hostBean = (HostBean) data.getSerializableExtra("data");
            if (hostBean != null) {
                viewPhone.getEtPhone().setText(hostBean.getHostName());
                viewPassword.getEtPassword().setText(hostBean.getHostAddress());
            }
        }
    }


    private void doLogin() {

        // A null from either view stops the login without sending any request.
        String phone = viewPhone.getPhone();
        if (phone == null) {
            return;
        }
        String password = viewPassword.getPassword();
        if (password == null) {
            return;
        }

        getPresenter().getRequest().setMobile(phone);
        // Only the MD5 hash of the password goes into the request, and that hash is what
        // doLoginSuccess stores.
        getPresenter().getRequest().setPassword(Md5Utils.MD5Encode(password, "utf-8", true));
        getPresenter().getRequest().setIp(com.calnotec.esports.utils.AppUtils.getLocalIpAddress(this));
        getPresenter().getRequest().setMac(com.calnotec.esports.utils.AppUtils.getNewMac());
        getPresenter().getRequest().setSerialNo(com.calnotec.esports.utils.AppUtils.getAndroidId(this));

        // The login itself runs in the version callback; this request always goes through
        // doGetProgramVersion, even in debug builds.
        isLogin = true;
        mainPresenter.doGetProgramVersion();

    }


    @Override
    public void doLoginSuccess(UserBean userBean) {
        // Logs the action and an analytics event, then stores the user, mobile and hashed password
        // before switching to MainActivity.
        HolyManager.getDefault().post(new AddActionLogEvent(20003));
        MobclickAgent.onEvent(this, "login");
        Stash.put("user_info", userBean);
        Stash.put("user_mobile", userBean.getMobile());
        Stash.put("user_password", getPresenter().getRequest().getPassword());
        UserManager.getInstance().setUserBean(userBean);
        MainActivity.startActivity(this);
        // loadingDialog was created and shown in doGetProgramVersionSuccess just before the
        // presenter's doLogin was called.
        loadingDialog.dismiss();
        finish();
    }

    @Override
    public void doLoginFail(String message) {
        loadingDialog.dismiss();
        ToastUtils.showToast(message);
    }


    /**
     * Link span that opens AgreementActivity with "ys" when isClickAgreement is true and "reg"
     * otherwise; updateDrawState only sets the color and skips the super call, so no underline is
     * drawn.
     */
    private class MyClickableSpan extends ClickableSpan {

        private int color;
        private boolean isClickAgreement;//true为隐私，false为服务

        public MyClickableSpan(int color, boolean isClickAgreement) {
            this.color = color;
            this.isClickAgreement = isClickAgreement;
        }

        @Override
        public void onClick(View widget) {

            if (isClickAgreement) {
                AgreementActivity.startActivity(LoginActivity.this, "ys");

            } else {
                AgreementActivity.startActivity(LoginActivity.this, "reg");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }


    /**
     * Host selection opens only in debug builds; returning false leaves the long press unconsumed.
     */
    @OnLongClick(R.id.login_iv_select_host)
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.login_iv_select_host) {
            if (RNConfig.isDebug) {
                SelectHostActivity.startActivityForResult(this, requestCode);
            }
        }
        return false;
    }
}
