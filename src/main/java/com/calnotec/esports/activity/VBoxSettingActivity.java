/*
 * Settings screen for one VBox device, chosen by the deviceNo and name extras, offering unbind and
 * rename. Unbinding first asks the presenter to send a code to the user's mobile; on success a PIN
 * dialog opens, and entering the PIN submits the unbind request with that code. Renaming opens an
 * input dialog and sends the new name on the same presenter request. initIntent and initData fill
 * the presenter's request objects with the device number and the current user's mobile and id
 * before any action. A successful unbind or rename posts UnbindBackEvent; unbind also closes the
 * screen.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.UnbindBackEvent;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.model.IVBoxUnBindModel;
import com.calnotec.esports.game_square.presenter.VBoxUnBindPresenter;
import com.calnotec.esports.game_square.weiget.Common5Dialog;
import com.calnotec.esports.game_square.weiget.MineItemView;
import com.calnotec.esports.game_square.weiget.VBoxBindPWDDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.KeyBoardUtil;
import com.calnotec.esports.weiget.PinEntryEditText;

import java.util.List;

/**
 * v盒设置
 */
@ContentView(R.layout.act_vbox_setting)
@Title(R.string.v_box_setting)
public class VBoxSettingActivity extends ESportsBaseActivity<VBoxUnBindPresenter> implements IVBoxUnBindModel.IVBoxUnBindModelListener {

    /**
     * The extra keys must match the ones read in initIntent.
     */
    public static void startActivity(Context context, String deviceNo, String name) {
        Intent intent = new Intent(context, VBoxSettingActivity.class);
        intent.putExtra("deviceNo", deviceNo);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @ViewInject(R.id.ll_content)
    private LinearLayout llContent;
    private String mDeviceNo;
    private String mDeviceName;
    private VBoxBindPWDDialog vBoxBindPWDDialog = null;
    private Common5Dialog common4Dialog = null;
    /**
     * Set when a code request starts and cleared one second after its result arrives, so repeated
     * taps do not send extra code requests.
     */
    private boolean isClickSend = false;

    @Override
    protected void initIntent() {
        super.initIntent();
        mDeviceNo = getIntent().getStringExtra("deviceNo");
        mDeviceName = getIntent().getStringExtra("name");
        // The device number goes on the unbind request, which the rename action also uses, so both
        // actions target this device.
        getPresenter().getUnBindVboxRequest().setDeviceNo(mDeviceNo);
    }


    @Override
    protected void initView() {
        super.initView();
        //解绑VBOX
        MineItemView mivUnBindVBox = new MineItemView(this);
        mivUnBindVBox.setLeftText("解绑VBOX").setCenter("").setRightText("").setIv(-1);
        llContent.addView(mivUnBindVBox);
        mivUnBindVBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a code request is pending or during the one-second delay
                // after its result.
                if (!isClickSend) {
                    isClickSend = true;
                    getPresenter().doGetMobileCode();
                }
            }
        });
        MineItemView.addLineView(llContent, this);

        //修改名称
        MineItemView mivMGMC = new MineItemView(this);
        mivMGMC.setLeftText("修改名称").setCenter("").setRightText("").setIv(-1);
        llContent.addView(mivMGMC);
        mivMGMC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and replaces the field, so
                // doUpdateVboxNameSuccess acts on the most recently opened one.
                common4Dialog = new Common5Dialog(VBoxSettingActivity.this);
                common4Dialog.setTitleText("修改名称");
                common4Dialog.setContentText("旧名称:" + mDeviceName);
                common4Dialog.setLeftButtonText("取消").setRightButtonText("确定");
                common4Dialog.getRlGuess().setVisibility(View.VISIBLE);
                common4Dialog.setOnButtonClickListener(new Common5Dialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        common4Dialog.dismiss();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        String name = common4Dialog.getEtRxb().getText().toString();
                        // TextUtils.isEmpty rejects only null or zero length, so a name made only
                        // of spaces is still sent.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast("名称不能为空");
                        } else {
                            // The name rides on the unbind request object, which already holds the
                            // device number, mobile and user id.
                            getPresenter().getUnBindVboxRequest().setName(name);
                            getPresenter().doUpdateVboxName();
                        }
                    }
                });
                common4Dialog.show();
            }
        });
        MineItemView.addLineView(llContent, this);
    }


    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        // Without a logged-in user, mobile and user id stay unset on all three requests.
        if (userBean != null) {
            getPresenter().getUnBindVboxRequest().setMobile(userBean.getMobile());
            getPresenter().getCodeRequest().setMobile(userBean.getMobile());
            getPresenter().getUserRequest().setUserId(userBean.getId());
            getPresenter().getUnBindVboxRequest().setUserId(userBean.getId());
        }
    }


    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> beans) {

    }

    @Override
    public void doGetVboxDeviceListFail(String msg) {

    }

    /**
     * A false result is handled as a failure with a fixed message, so the user sees the same
     * feedback either way.
     */
    @Override
    public void doUnBindVboxSuccess(boolean data) {
        if (data) {
            KeyBoardUtil.hideSoftKeyboard(vBoxBindPWDDialog.getViewPinEntry());
            if (vBoxBindPWDDialog != null) {
                vBoxBindPWDDialog.dismiss();
            }
            // Listeners are told about the change before the screen closes.
            HolyManager.getDefault().post(new UnbindBackEvent());
            finish();
        } else {
            doUnBindVboxFail("解绑失败");
        }
    }

    @Override
    public void doUnBindVboxFail(String msg) {
        ToastUtils.showToast(msg);
        // Marks the PIN field as wrong so the user can type the code again in the open dialog.
        vBoxBindPWDDialog.getViewPinEntry().setError(true);
    }

    @Override
    public void doUpdateVboxNameSuccess(boolean data) {
        if (data) {
            if (common4Dialog != null) {
                common4Dialog.dismiss();
                // The field is updated only after success, so the next rename dialog shows the
                // confirmed name as the old name.
                mDeviceName = common4Dialog.getEtRxb().getText().toString();
            }
            HolyManager.getDefault().post(new UnbindBackEvent());
            ToastUtils.showToast("修改成功");
        } else {
            ToastUtils.showToast("修改失败");
        }
    }

    @Override
    public void doUpdateVboxNameFail(String msg) {

        ToastUtils.showToast(msg);

    }

    @Override
    public void doLogoffVboxFail(String msg) {

    }

    @Override
    public void doLogoffVboxSuccess(boolean data) {

    }

    @Override
    public void doGetMobileCodeSuccess(boolean flag) {
        // The flag is cleared on a background thread after a one-second pause, whether or not the
        // code was sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isClickSend = false;
            }
        }).start();
        if (flag) {
            ToastUtils.showToast(getString(R.string.send_success));
            // A new PIN dialog is made for each successful code request; unbind callbacks use this
            // latest instance.
            vBoxBindPWDDialog = new VBoxBindPWDDialog(this);
            vBoxBindPWDDialog.setTitleText("提示").setContentText("已给您的注册手机号发送验证码").setLeftButtonText("").setRightButtonText("关闭")
                    .setOnButtonClickListener(new VBoxBindPWDDialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                        }
                    });
            // When the whole PIN has been typed, it is stored as the mobile code and the unbind
            // request is submitted.
            vBoxBindPWDDialog.getViewPinEntry().setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    getPresenter().getUnBindVboxRequest().setMobileCode(str.toString());
                    getPresenter().doUnBindVbox();
                }
            });
            vBoxBindPWDDialog.show();
        } else {
            ToastUtils.showToast(getString(R.string.send_failure));
        }
    }

    @Override
    public void doGetMobileCodeFail(String msg) {
        // Same delayed reset as on success, so the user can ask for a new code after a failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isClickSend = false;
            }
        }).start();
        ToastUtils.showToast(msg);
    }

}
