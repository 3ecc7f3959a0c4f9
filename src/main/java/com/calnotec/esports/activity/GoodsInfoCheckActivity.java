/*
 * Read-only screen that shows the shipping details of a lucky-draw exchange request passed in
 * through the intent: receiver, mobile number, the address joined from its parts, and express
 * number. It implements the lucky-draw listener, but every callback body is empty and the screen
 * starts no requests of its own. It stays registered with HolyManager from initEvent until
 * onDestroy.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.ExchangeLuckyGoodsRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.ILuckyDrawModel;

import java.util.List;

@ContentView(R.layout.lucky_goods_check)
@Title(R.string.goods_info_read)
public class GoodsInfoCheckActivity extends ESportsBaseActivity implements ILuckyDrawModel.ILuckyDrawModelListener {
    @ViewInject(R.id.goodsCreate_tv_receiver)
    private TextView tvReceiver;
    @ViewInject(R.id.goodsCreate_tv_mobile)
    private TextView tvMobile;
    @ViewInject(R.id.goodsCreate_tv_areas)
    private TextView tvAreas;
    @ViewInject(R.id.goodsCreate_tv_expressno)
    private TextView tvExpressNo;
    private ExchangeLuckyGoodsRequest intentRequest;

    /**
     * The request travels as a Serializable extra under "data"; initIntent reads it back with
     * getSerializableExtra and casts it to this type.
     */
    public static void startActivity(Context context, ExchangeLuckyGoodsRequest request) {
        Intent intent = new Intent(context, GoodsInfoCheckActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // If the extra is missing this is null, and initView then leaves every field as the layout
        // defines it.
        intentRequest = (ExchangeLuckyGoodsRequest) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on initIntent having set intentRequest, so a missing request shows empty fields
        // instead of failing.
        if (intentRequest != null){
            tvReceiver.setText(intentRequest.getReceiver());
            tvMobile.setText(intentRequest.getMobile());
            // The parts are joined with no separator, in the order province, city, district, then
            // the street address.
            tvAreas.setText(intentRequest.getProvince()+intentRequest.getCity()+intentRequest.getDistrict()+intentRequest.getAddress());
            tvExpressNo.setText(intentRequest.getExpressNo());
        }
    }



    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with unRegister in onDestroy, so the registration lasts only as long as the
        // activity.
        HolyManager.getDefault().register(this);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * This and every listener callback below has an empty body, so any lucky-draw result delivered
     * to this screen changes nothing on it.
     */
    @Override
    public void doLuckyGoodsSuccess(Boolean result) {

    }

    @Override
    public void doLuckyGoodsFail(String msg) {

    }

    @Override
    public void doAddLuckyUserSuccess(Boolean result) {

    }

    @Override
    public void doAddLuckyUserFail(String msg) {

    }

    @Override
    public void doAddShareSuccess(boolean result) {

    }

    @Override
    public void doAddShareFail(String msg) {

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> result) {

    }

    @Override
    public void doGetEventListFail(String msg) {

    }

    @Override
    public void doGetEventCanUseNum(String result) {

    }

    @Override
    public void doGetEventCanUseNumFail(String msg) {

    }

    @Override
    public void doGetEventLuckyDetailsSuccess(LuckyDrawBean result) {

    }

    @Override
    public void doGetEventLuckyDetailsFail(String msg) {

    }
}
