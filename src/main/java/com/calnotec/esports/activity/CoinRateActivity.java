/*
 * Edits the coin rate. The current value arrives as a double extra and is shown in the edit box;
 * the confirm button parses the text and sends it through the presenter. Only the coin-rate update
 * callbacks act. On success the value is posted as a CoinRateEvent and the screen closes, which
 * lets BusinessModelActivity update its stored rate.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.event.CoinRateEvent;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.game_square.presenter.BusinessModelPresenter;

import java.util.List;

@ContentView(R.layout.act_coin_rate)
@Title(R.string.coin_setting)
public class CoinRateActivity extends ESportsBaseActivity<BusinessModelPresenter> implements IBusinessModel.IBusinessModelListener {
    @ViewInject(R.id.et_rate)
    private EditText etRate;         // 编辑框
    private Double mRate;
    /**
     * Stores the rate under "data", and initIntent reads it back with 0 as the fallback.
     */
    public static void startActivity(Context context, double rate) {
        Intent intent = new Intent(context, CoinRateActivity.class);
        intent.putExtra("data", rate);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // A Double joined with "" prints like 2.0, so the box always shows at least one decimal.
        // The cursor goes after the last character, for example at index 3 for "2.0".
        etRate.setText(mRate + "");
        etRate.setSelection((mRate + "").length());
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Sets mRate before initView formats it; a missing extra gives 0.0.
        mRate = getIntent().getDoubleExtra("data", 0);
    }

    @OnClick(R.id.btn_confirm_open)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_confirm_open) {
            String rateString = etRate.getText().toString();
            // Empty text and text that Double.parseDouble rejects, such as "abc" or "1,5", both
            // show the same prompt and send nothing.
            if (rateString == null || rateString.equals("")) {
                ToastUtils.showToast("请先输入费率");
                return;
            }
            double rate;
            try {
                rate = Double.parseDouble(rateString);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请先输入费率");
                return;
            }
            getPresenter().getCoinRateRequest().setCoinRate(rate);
            getPresenter().doUpdateVboxCoinRate();
        }
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> list) {

    }

    @Override
    public void doGetVboxDeviceListFail(String e) {

    }

    @Override
    public void doGetVboxRunModelListSuccess(List<RunModelBean> list) {

    }

    @Override
    public void doGetVboxRunModelListFail(String e) {

    }

    @Override
    public void doGetVboxPricePackageListSuccess(List<PricePackageBean> list) {

    }

    @Override
    public void doGetVboxPricePackageListFail(String e) {

    }

    @Override
    public void doUpdateVboxRunModelSuccess(Integer integer) {

    }

    @Override
    public void doUpdateVboxRunModelFail(String e) {

    }

    @Override
    public void doUpdateVboxPricePackageSuccess(Integer integer) {

    }

    @Override
    public void doUpdateVboxPricePackageFail(String e) {

    }

    @Override
    public void doUpdateVboxCoinRateSuccess(Boolean bool) {
        ToastUtils.showToast("保存成功");
        // The posted value is parsed again from the edit box text when the reply arrives, not
        // taken from the request.
        HolyManager.getDefault().post(new CoinRateEvent(Double.parseDouble(etRate.getText().toString())));
        finish();
    }

    @Override
    public void doUpdateVboxCoinRateFail(String e) {
        // The error text is shown as it is, and the screen stays open so the user can try again.
        ToastUtils.showToast(e);
    }
}
