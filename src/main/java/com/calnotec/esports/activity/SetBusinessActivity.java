/*
 * Shows the names of three price packages and opens EditBusinessActivity for the one tapped. The
 * list is fetched through the presenter on every onResume and again whenever an UnbindBackEvent
 * arrives. The event subscription is registered in initEvent and removed in onDestroy. Only a
 * reply of exactly three packages is accepted; it fills mData and the three labels in order.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.UnbindBackEvent;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.game_square.presenter.BusinessModelPresenter;
import com.calnotec.esports.manager.UserManager;

import java.util.List;

@ContentView(R.layout.act_set_business_model)
@Title(R.string.set_business_model)
public class SetBusinessActivity extends ESportsBaseActivity<BusinessModelPresenter> implements IBusinessModel.IBusinessModelListener {


    @ViewInject(R.id.rlSetModeLayout1)
    private RelativeLayout rlSetModeLayout1;//设置模式1
    @ViewInject(R.id.tvSetModeName1)
    private TextView tvSetModeName1;

    @ViewInject(R.id.rlSetModeLayout2)
    private RelativeLayout rlSetModeLayout2;//设置模式2
    @ViewInject(R.id.tvSetModeName2)
    private TextView tvSetModeName2;

    @ViewInject(R.id.rlSetModeLayout3)
    private RelativeLayout rlSetModeLayout3;//设置模式3
    @ViewInject(R.id.tvSetModeName3)
    private TextView tvSetModeName3;


    /**
     * Stays null until a three-element reply arrives, so row clicks do nothing before the first
     * successful fetch.
     */
    private List<PricePackageBean> mData;//每个价格方案的数据


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetBusinessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    @OnClick({R.id.rlSetModeLayout1, R.id.rlSetModeLayout2, R.id.rlSetModeLayout3})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // Rows 1 to 3 map to indexes 0 to 2; mData is only ever assigned a list of size three,
            // so these indexes exist.
            case R.id.rlSetModeLayout1:
                if (mData != null) {
                    EditBusinessActivity.startActivity(this, mData.get(0));
                }
                break;

            case R.id.rlSetModeLayout2:
                if (mData != null) {
                    EditBusinessActivity.startActivity(this, mData.get(1));
                }
                break;

            case R.id.rlSetModeLayout3:
                if (mData != null) {
                    EditBusinessActivity.startActivity(this, mData.get(2));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // When a user is logged in, their id is set on the presenter's user request; otherwise the
        // request is left as it is.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getUserRequest().setUserId(userBean.getId());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows any change made in EditBusinessActivity once the user
        // comes back.
        doRequest();
    }


    //region 价格方案
    private void doRequest() {
        //每个价格方案的数据从接口获取
        getPresenter().doGetVboxPricePackageList();
    }

    /**
     * 获取价格方案成功
     *
     * @param result
     */
    @Override
    public void doGetVboxPricePackageListSuccess(List<PricePackageBean> result) {
        // A null reply or any other size is ignored, leaving the previous mData and labels in
        // place.
        if (result != null && result.size() == 3) {
            mData = result;
            tvSetModeName1.setText(result.get(0).getName());
            tvSetModeName2.setText(result.get(1).getName());
            tvSetModeName3.setText(result.get(2).getName());
        }
    }

    @Override
    public void doGetVboxPricePackageListFail(String result) {
        // On failure, only the message is shown; the earlier data and labels stay.
        ToastUtils.showToast(result);
    }

    //endregion


    //region 未使用的回调


    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> result) {

    }

    @Override
    public void doGetVboxRunModelListFail(String result) {

    }

    @Override
    public void doGetVboxRunModelListSuccess(List<RunModelBean> result) {

    }

    @Override
    public void doUpdateVboxCoinRateFail(String result) {

    }

    @Override
    public void doUpdateVboxCoinRateSuccess(Boolean result) {

    }

    @Override
    public void doGetVboxDeviceListFail(String result) {

    }

    @Override
    public void doUpdateVboxPricePackageFail(String result) {

    }

    @Override
    public void doUpdateVboxPricePackageSuccess(Integer result) {

    }

    @Override
    public void doUpdateVboxRunModelFail(String result) {

    }

    @Override
    public void doUpdateVboxRunModelSuccess(Integer result) {

    }
    //endregion

    @Override
    protected void initEvent() {
        // Subscribes to the event bus so doUnBindBack can receive events; this is paired with
        // unRegister in onDestroy.
        super.initEvent();
        //注册订阅者
        HolyManager.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销订阅者
        HolyManager.getDefault().unRegister(this);

    }

    /**
     * 解绑回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doUnBindBack(UnbindBackEvent event) {
        // Delivered on the main thread; reloads the packages so the labels reflect the unbind.
        doRequest();
    }
}
