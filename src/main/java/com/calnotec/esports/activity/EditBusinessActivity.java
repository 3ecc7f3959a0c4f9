/*
 * Edits an existing price package and saves it through the presenter. initData expects initIntent
 * to have already read the PricePackageBean. It fills the form from that bean and puts the user id
 * and package id on the presenter's shared package request. A switch turns free-trial mode on or
 * off and shows a row whose picker chooses which users the trial covers, stored as a day count.
 * Save checks the fields, writes them into the same request, starts the update and shows a loading
 * dialog. The update success or failure callback dismisses that dialog. The screen registers with
 * HolyManager in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.game_square.presenter.BusinessModelPresenter;
import com.calnotec.esports.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_edit_business_model)
@Title(R.string.edit_business_model)
public class EditBusinessActivity extends ESportsBaseActivity<BusinessModelPresenter> implements IBusinessModel.IBusinessModelListener {

    @ViewInject(R.id.rl_select_user)
    RelativeLayout rlSelectUser;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.et_min)
    private EditText etMin;
    @ViewInject(R.id.et_rmb)
    private EditText etRmb;

    @ViewInject(R.id.sc_switch)
    SwitchCompat scSwitch;

    @ViewInject(R.id.tv_user)
    TextView tvUser;

    @ViewInject(R.id.btn_confirm_save)
    private StateButton sbConfirmSave;
    /**
     * Package being edited, read from the "data" extra in initIntent; when it is null the form
     * starts empty and no package id is put on the request.
     */
    private PricePackageBean mPricePackageBean;
    private OptionsPickerView optionsPickerView;
    private LoadingDialog loadingDialog = null;
    /**
     * 1 while the free-trial switch is on and 0 while it is off; it is null until it is loaded
     * from the bean or the switch is toggled.
     */
    private Integer isFreeTrial;
    /**
     * Day window for the free trial: 0 means all users, and 7 or 30 mean users registered within
     * that many days; it is null until loaded or picked.
     */
    private Integer newUserDay;
    /**
     * Picker labels whose index order must match the 0/7/30 mapping in the picker callback.
     */
    private List<String> userList = new ArrayList<>();

    /**
     * The bean is passed as a Serializable extra under "data", the same key initIntent reads back.
     */
    public static void startActivity(Context context, PricePackageBean bean) {
        Intent intent = new Intent(context, EditBusinessActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Appends the three labels; a second call would add them again, so it runs once here.
        getUserData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            // Ties the update request to the logged-in user; it is left unset when no user is
            // cached.
            getPresenter().getPackageRequest().setUserId(userBean.getId());
        }
        if (mPricePackageBean != null) {
            getPresenter().getPackageRequest().setPackageId(mPricePackageBean.getPackageId());
            etName.setText(mPricePackageBean.getName());
            // Puts the cursor after the last character of the loaded name.
            etName.setSelection(mPricePackageBean.getName().length());
            etMin.setText(String.valueOf(mPricePackageBean.getMinute()));
            etRmb.setText(String.valueOf(mPricePackageBean.getPrice()));
            isFreeTrial = mPricePackageBean.getIsFreeTrial();
            newUserDay = mPricePackageBean.getNewUserDay();
            // Only a free-trial package shows the user row and label. For example, newUserDay 7
            // shows "7天内注册用户", 0 shows "全部用户", and null leaves the label unchanged.
            if (mPricePackageBean.getIsFreeTrial() == 1) {
                scSwitch.setChecked(true);
                rlSelectUser.setVisibility(View.VISIBLE);
                if (mPricePackageBean.getNewUserDay() != null) {
                    if (mPricePackageBean.getNewUserDay() == 0) {
                        tvUser.setText("全部用户");
                    } else {
                        tvUser.setText(mPricePackageBean.getNewUserDay() + "天内注册用户");
                    }
                }
            }
        }

        // The listener is attached after the initial setChecked, so loading the bean does not fire
        // it; isFreeTrial was already copied from the bean above.
        scSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlSelectUser.setVisibility(View.VISIBLE);
                    isFreeTrial = 1;
                } else {
                    // Turning the switch off hides the row but keeps newUserDay; that value is
                    // sent only if the switch is turned back on before saving.
                    rlSelectUser.setVisibility(View.GONE);
                    isFreeTrial = 0;
                }
            }
        });

    }

    private void getUserData() {
        userList.add("全部用户");
        userList.add("7天内注册用户");
        userList.add("30天内注册用户");
    }

    @OnClick({R.id.btn_confirm_save, R.id.rl_select_user})
    public void OnClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // A new picker is built on every tap, listing the labels from userList.
            case R.id.rl_select_user:
                optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvUser.setText(userList.get(options1));
                        // Maps the picked index to a day count; for example, index 1 ("7天内注册用户")
                        // gives newUserDay 7.
                        if (options1 == 0) {
                            newUserDay = 0;
                        } else if (options1 == 1) {
                            newUserDay = 7;
                        } else if (options1 == 2) {
                            newUserDay = 30;
                        }
                    }

                }).build();
                optionsPickerView.setPicker(userList);
                optionsPickerView.show();
                break;
            case R.id.btn_confirm_save:
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请先输入模式名称");
                    return;
                }

                // Names longer than ten characters are rejected; an 11-character name stops here.
                if (name.length() > 10) {
                    ToastUtils.showToast("模式名称长度不可超过10个字符");
                    return;
                }

                String minuteStr = etMin.getText().toString();
                if (TextUtils.isEmpty(minuteStr)) {
                    ToastUtils.showToast("请先输入时间");
                    return;
                }
                String priceStr = etRmb.getText().toString();
                if (TextUtils.isEmpty(priceStr)) {
                    ToastUtils.showToast("请先输入价格");
                    return;
                }

                // With the trial on, a user range must be chosen before saving, either loaded from
                // the bean or picked.
                if (isFreeTrial == 1 && newUserDay == null) {
                    ToastUtils.showToast("请选择适用用户");
                    return;
                }

                // Minute and price are parsed here. Non-numeric text throws NumberFormatException,
                // which is printed, and fields set before the failing one stay on the request.
                try {
                    getPresenter().getPackageRequest().setName(name);
                    getPresenter().getPackageRequest().setMinute(Integer.parseInt(minuteStr));
                    getPresenter().getPackageRequest().setPrice(Double.parseDouble(priceStr));
                    getPresenter().getPackageRequest().setIsFreeTrial(isFreeTrial);
                    // newUserDay is written only for free-trial packages; otherwise the request
                    // keeps whatever value it already had.
                    if (isFreeTrial == 1) {
                        getPresenter().getPackageRequest().setNewUserDay(newUserDay);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The request goes out first, then the dialog is shown. The dialog is created
                // once, reused on later saves and cannot be closed by touching outside it.
                getPresenter().doUpdateVboxPricePackage();
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setForceUpdate(true);
                }
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void doGetVboxPricePackageListSuccess(List<PricePackageBean> mVboxPricePackageList) {

    }

    @Override
    public void doGetVboxPricePackageListFail(String err) {

    }

    @Override
    public void doGetVboxRunModelListSuccess(List<RunModelBean> mVboxRunModelList) {

    }

    @Override
    public void doGetVboxRunModelListFail(String err) {

    }

    @Override
    public void doUpdateVboxCoinRateSuccess(Boolean isok) {

    }

    @Override
    public void doUpdateVboxCoinRateFail(String err) {

    }

    /**
     * A result of 1 means saved and closes the screen; any other value keeps the form open with a
     * failure message. The dialog is dismissed in both cases.
     */
    @Override
    public void doUpdateVboxPricePackageSuccess(Integer res) {
        if (res.equals(1)) {
            ToastUtils.showToast("保存成功");
            finish();
        } else {
            ToastUtils.showToast("保存失败");
        }
        loadingDialog.dismiss();
    }

    @Override
    public void doUpdateVboxPricePackageFail(String err) {
        // Shows the presenter's error text as is and leaves the form open for another try.
        ToastUtils.showToast(err);
        loadingDialog.dismiss();
    }

    @Override
    public void doUpdateVboxRunModelSuccess(Integer newRunModelId) {

    }

    @Override
    public void doUpdateVboxRunModelFail(String err) {

    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> mVboxDeviceList) {

    }

    @Override
    public void doGetVboxDeviceListFail(String err) {

    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mPricePackageBean = (PricePackageBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registered here and unregistered in onDestroy, so the registration lasts for the life of
        // the activity.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }
}
