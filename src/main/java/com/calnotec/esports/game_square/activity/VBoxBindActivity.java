/*
 * Binds the device named by the deviceNo extra to the logged-in user, then lets that user log in
 * on it. initData fills the presenter's bind and code requests from the current user and asks the
 * presenter to check the device. The check result either shows a custom login view or picks a
 * StateLayout state. The bind path first requests an SMS code, and a completed pin entry sends the
 * bind request with that code. Check, bind and login failures all go through doCheckVboxFail, so
 * one code mapping serves all three requests, and every presenter callback dismisses
 * loadingDialog.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.model.IVBoxBindModel;
import com.calnotec.esports.game_square.presenter.VBoxBindPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.PinEntryEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Title(R.string.vbox_bind)
@ContentView(R.layout.act_vbox_bind)
public class VBoxBindActivity extends ESportsBaseActivity<VBoxBindPresenter> implements IVBoxBindModel.IVBoxBindModelListener{


    @ViewInject(R.id.layout_state)
    private StateLayout stateLayout;
    @ViewInject(R.id.vBoxBind_tv_bind)
    private TextView tvBind;
    @ViewInject(R.id.vBoxBind_tv_bind2)
    private TextView tvBind2;
    @ViewInject(R.id.viewButton_btn)
    private Button btnBind;


    /**
     * Views found inside StateLayout's error, network-error and custom login views during
     * initView; they stay null until initView has run.
     */
    private TextView errorTvUnBind;
    private TextView errorTvUnOperation;
    private PinEntryEditText netErrorViewPinEntry;
    private TextView netErrorTvGetMobileCode;
    private TextView netErrorTvGetMobileCodeTime;
    private TextView loginTvBind;
    private Button loginBtnLogin;
    /**
     * Countdown length in seconds before another SMS code can be requested.
     */
    private static final int interval = 60;
    /**
     * Subscription of the running countdown, kept so the countdown can stop itself at the end and
     * onDestroy can stop it early.
     */
    private Disposable disposable;
    private LoadingDialog loadingDialog=null;

    /**
     * The extra key must match the one initIntent reads.
     */
    public static void startActivity(Context context,String deviceNo){
        Intent intent=new Intent(context, VBoxBindActivity.class);
        intent.putExtra("deviceNo",deviceNo);
        context.startActivity(intent);
    }
    private String deviceNo;
    @Override
    protected void initIntent() {
        super.initIntent();
        // Null when the screen is started without the extra; the string concatenations in initData
        // then show it as the text null.
        deviceNo = getIntent().getStringExtra("deviceNo");
    }


    @Override
    protected void initView() {
        super.initView();
       loadingDialog=new LoadingDialog(this);
       loadingDialog.setForceUpdate(true);
       btnBind.setText("去绑定");
       btnBind.setOnClickListener(listener);
       // Child views are pulled out of the state views StateLayout owns, so they can be updated
       // whichever state is showing.
       View errorView=stateLayout.getErrorView();
       View emptyView=stateLayout.getEmptyView();
       errorTvUnBind=errorView.findViewById(R.id.layoutVBoxBindFail_tv_unBind);
       errorTvUnOperation=errorView.findViewById(R.id.layoutVBoxBindFail_tv_unOperation);
       Button btnUnBindEmpty=emptyView.findViewById(R.id.viewButton_btn);
       btnUnBindEmpty.setText("返回首页");
       // This button sits in the empty view and only closes the screen; the shared listener is
       // attached to btnBind and the get-code link only.
       btnUnBindEmpty.setOnClickListener(v -> finish());
       View netErrorView=stateLayout.getNetworkErrorView();
       netErrorViewPinEntry=netErrorView.findViewById(R.id.layoutVBoxBind_view_pin_entry);
       netErrorTvGetMobileCodeTime=netErrorView.findViewById(R.id.layoutVBoxBind_tv_getMobileCodeTime);
       netErrorTvGetMobileCode=netErrorView.findViewById(R.id.layoutVBoxBind_tv_getMobileCode);
       netErrorTvGetMobileCode.setOnClickListener(listener);
       // Fires once the pin field is full: the code goes into the bind request before doBindVBox
       // sends it, and the loading dialog stays up until a bind callback dismisses it.
       netErrorViewPinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
           @Override
           public void onPinEntered(CharSequence str) {
               getPresenter().getBindVBoxRequest().setMobileCode(str.toString());
               getPresenter().doBindVBox();
               loadingDialog.show();
           }
       });
       // Starting state, kept until the device check answers.
       stateLayout.setState(2);
       // The login screen is not one of StateLayout's built-in views, so it is inflated here and
       // registered under LOGIN_VIEW; -1 for both sizes is MATCH_PARENT.
       View loginView = LayoutInflater.from(this).inflate(R.layout.layout_vbox_bind_login, null);
       loginView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
       loginTvBind = loginView.findViewById(R.id.vBoxBindLogin_tv_bind);
       loginBtnLogin = loginView.findViewById(R.id.viewButton_btn);
       loginBtnLogin.setText("确认登录");
       loginBtnLogin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               loadingDialog.show();
               getPresenter().doLoginVbox();
           }
       });
       stateLayout.putCustomStateView(LOGIN_VIEW, loginView);

    }

    /**
     * Key of the custom login state; registering the view and showing it in doCheckVboxSuccess
     * must use the same value.
     */
    private int LOGIN_VIEW = -618;


    /**
     * Shared by btnBind and the get-code link; both ask the presenter for an SMS code, and the
     * bind button first switches StateLayout to state 4.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutVBoxBind_tv_getMobileCode:
                    getPresenter().doGetMobileCode();
                    break;
                case R.id.viewButton_btn:
                    stateLayout.setState(4);
                    getPresenter().doGetMobileCode();
                    break;
            }

        }
    };

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a logged-in user there is nothing to bind, so the screen closes at once.
        UserBean userBean= UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getBindVBoxRequest().setDeviceNo(deviceNo);
            getPresenter().getBindVBoxRequest().setUserId(userBean.getId());
            getPresenter().doCheckVbox();
            getPresenter().getBindVBoxRequest().setMobile(userBean.getMobile());
            getPresenter().getCodeRequest().setMobile(userBean.getMobile());
            int color_333333 = ContextCompat.getColor(this, R.color.color_333333);
            int color_FF6B2A = ContextCompat.getColor(this, R.color.color_FF6B2A);

            // Each text is split into segments coloured by index range: 设备 plus a space is 3
            // chars, VBOX is 4 and the tail is 7, so the spans cover 0–3 in color_333333, 3–7 in
            // color_FF6B2A and 7–14 in color_333333.
            String str1 = "设备 ";
            String str2 = "VBOX";
            String str3 = " 还没绑定账号";
            String str = str1.concat(str2).concat(str3);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
            spannable.setSpan(new ForegroundColorSpan(color_333333), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_FF6B2A), str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_333333), str1.length() + str2.length(),
                    str1.length() + str2.length() + str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvBind.setText(spannable);

            // Same pattern with the nickname as the highlighted middle; its length varies, so
            // every boundary is computed from the segment lengths.
            str1 = "是否立即绑定账号 ";
            String str4 = AppUtils.getString(userBean.getNickName());
            str2 = str4;
            str3 = " ?";
            str = str1.concat(str2).concat(str3);
            spannable = Spannable.Factory.getInstance().newSpannable(str);
            spannable.setSpan(new ForegroundColorSpan(color_333333), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_FF6B2A), str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_333333), str1.length() + str2.length(),
                    str1.length() + str2.length() + str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvBind2.setText(spannable);

            // Four segments: the prefix and the 已绑定 phrase use color_333333, while the device
            // label with its number and the trailing nickname use color_FF6B2A. Each range starts
            // where the previous one ends.
            str1 = "设备 ";
            String str5 = "VBOX(";
            String str6 = ")";
            str2 = str5 + deviceNo + str6;
            String str7 = " 已绑定 ";
            String str8 = AppUtils.getString(userBean.getNickName());
            str3 = str8;
            str = str1.concat(str2).concat(str7).concat(str3);
            spannable = Spannable.Factory.getInstance().newSpannable(str);
            spannable.setSpan(new ForegroundColorSpan(color_333333), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_FF6B2A), str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_333333), str1.length() + str2.length(),
                    str1.length() + str2.length() + str7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color_FF6B2A), str1.length() + str2.length() + str7.length(), str1.length() + str2.length()
                    + str7.length() + str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            loginTvBind.setText(spannable);
            // Default text for the error view; doCheckVboxFail replaces it for code 200001 and for
            // unknown codes.
            str1 = "该VBOX(";
            String str9 = ")已绑定其他账户";
            str2 = str1 + deviceNo + str9;
            errorTvUnBind.setText(str2);
        } else {
            finish();
        }
    }

    @Override
    public void doCheckVboxSuccess(UserBean bean) {
        setTitle("登录VBOX");
        stateLayout.setCustomState(LOGIN_VIEW);
        loadingDialog.dismiss();
    }

    @Override
    public void doCheckVboxFail(int code, String msg) {
        loadingDialog.dismiss();
        if (code == 200000) {
            stateLayout.setState(0);

        } else if (code == 103) {
            ToastUtils.showToast(msg);
            netErrorViewPinEntry.setError(true);

        } else if (code == 200001) {
            stateLayout.setState(3);
            errorTvUnOperation.setVisibility(View.VISIBLE);
            errorTvUnBind.setVisibility(View.VISIBLE);
            errorTvUnBind.setText("设备状态异常");
        } else { //其他异常
            // Unlike the 200001 case, the visibility of the two error texts is left as it was.
            stateLayout.setState(3);
            errorTvUnBind.setText(msg);
        }
    }

    @Override
    public void doBindVboxSuccess(boolean b) {
        loadingDialog.dismiss();
        stateLayout.setState(1);

    }

    @Override
    public void doBindVboxFail(int code, String msg) {
        doCheckVboxFail(code, msg);
    }

    @Override
    public void doGetMobileCodeSusscess(boolean t) {
        loadingDialog.dismiss();
        if (t) {
            // interval emits 0, 1, 2, … on the main thread, the first tick at once. Ticks 0 to 59
            // hide the link and show 60 minus the tick, so the text reads 60s at the start and 1s
            // at tick 59; tick 60 brings the link back and disposes the stream.
            Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so onNext can stop the stream at tick 60 and onDestroy can
                            // stop it early.
                            disposable=d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if(aLong==interval){
                                netErrorTvGetMobileCode.setVisibility(View.VISIBLE);
                                netErrorTvGetMobileCodeTime.setVisibility(View.GONE);
                                disposable.dispose();
                            }else {
                                netErrorTvGetMobileCode.setVisibility(View.GONE);
                                netErrorTvGetMobileCodeTime.setVisibility(View.VISIBLE);
                                netErrorTvGetMobileCodeTime.setText("".concat(interval-aLong+"").concat("s后可重新获取短信验证码"));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } else {
            ToastUtils.showToast("验证码发送失败!");
        }
    }

    @Override
    public void doGetMobileCodeFail(String msg) {
        loadingDialog.dismiss();
        netErrorTvGetMobileCode.setVisibility(View.VISIBLE);
        netErrorTvGetMobileCodeTime.setVisibility(View.GONE);

    }

    @Override
    public void doLoginVboxSuccess(UserBean t) {
        loadingDialog.dismiss();
        if (t != null) {
            Stash.put("user_info", t);
            UserManager.getInstance().setUserBean(t);
            VBoxLogoffActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void doLoginVboxFail(int code, String msg) {
        doCheckVboxFail(code, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }
}
