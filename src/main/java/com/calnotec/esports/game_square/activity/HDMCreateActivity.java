/*
 * Collects delivery or recharge details for a goods exchange passed in by intent, submits it
 * through HDMExchangePresenter, and, when the server says payment is due, pays through Alipay or
 * WeChat. The form changes with the request type: type 3 asks only for a mobile number, type 4
 * reuses the receiver, mobile and address fields for a card holder and card number, and every
 * other type needs a full address picked from a province/city/area picker. The picker data is
 * parsed from an asset file on a worker thread and handed back through mHandler, and the area
 * field does nothing until that finishes. Presenter callbacks, the WXPayEvent subscriber and the
 * Alipay result handler all end in doBuySuccess or doFail. The activity registers with HolyManager
 * in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.bean.JsonBean;
import com.calnotec.esports.bean.request.ExchangeHdmGoodsRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMExchangeGoodsSuccessEvent;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IHDMExchangeModel;
import com.calnotec.esports.presenter.HDMExchangePresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.utils.KeyBoardUtil;
import com.calnotec.esports.weiget.dialog.RechargeConfirmDialog;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * The presenter reports results back through the IHDMExchangeModelListener methods below. Only the
 * exchange and order callbacks take any action.
 */
@ContentView(R.layout.act_hdm_create)
public class HDMCreateActivity extends ESportsBaseActivity implements IHDMExchangeModel.IHDMExchangeModelListener {
    @ViewInject(R.id.viewButton_btn)
    private Button btnPay;
    @ViewInject(R.id.goodsCreate_tv_name)
    private TextView tvName;
    @ViewInject(R.id.goodsCreate_tv_num)
    private TextView tvNum;
    @ViewInject(R.id.goodsCreate_tv_payPrice)
    private TextView tvPayPrice;
    @ViewInject(R.id.goodsCreate_et_receiver)
    private EditText etReceiver;
    @ViewInject(R.id.goodsCreate_et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.goodsCreate_tv_areas)
    private TextView tvArea;
    @ViewInject(R.id.goodsCreate_et_address)
    private EditText etAddress;
    @ViewInject(R.id.goodsCreate_et_remark)
    private EditText etRemark;
    /**
     * Holds the exchange request that doPay and the picker fill in, plus the order request used
     * for payment.
     */
    @PresenterInject
    private HDMExchangePresenter hdmExchangePresenter;
    /**
     * Created on the first paid exchange and reused after that. doBuySuccess dismisses it.
     */
    private PayAppDialog payAppDialog;
    /**
     * The three picker lists run in parallel. Entry i of options1Items is a province,
     * options2Items.get(i) holds its city names, and options3Items.get(i).get(c) holds the areas
     * of city c. initJsonData builds all three together, so they always have the same outer size.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Message codes handled only by mHandler, which is separate from the Alipay handler mHandler2.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The parsing worker. It is kept so that a repeated MSG_LOAD_DATA does not start a second
     * parse into the same lists.
     */
    private Thread thread;
    private boolean isLoaded = false;

    /**
     * Built during field initialisation on the main thread, so its messages are handled there,
     * even when the worker thread sends them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // isLoaded belongs to this instance and nothing here resets it. It only decides whether
                    // tapping the area field opens the picker.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // parseData sends this and then returns what it has parsed so far.
                    // initJsonData still finishes and sends MSG_LOAD_SUCCESS, so the picker can
                    // open with fewer entries, or none.
                    ToastUtils.showToast("Parse Failed");
                    break;

            }
        }
    };
    /**
     * Null when the activity was started without the "data" extra. initView skips filling the
     * views in that case.
     */
    private ExchangeHdmGoodsRequest intentRequest;
    private LoadingDialog loadingDialog = null;

    /**
     * Passes the request as a Serializable extra under "data", the same key initIntent reads.
     */
    public static void startActivity(Context context, ExchangeHdmGoodsRequest request) {
        Intent intent = new Intent(context, HDMCreateActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
        intentRequest = (ExchangeHdmGoodsRequest) getIntent().getSerializableExtra("data");
        hdmExchangePresenter.setExchangeHdmGoodsRequest(intentRequest);
        // Stamps the current user id onto the presenter's request before any submission.
        hdmExchangePresenter.getExchangeHdmGoodsRequest().setUserId(UserManager.getInstance().getUserId());
    }

    @Override
    protected void initView() {
        super.initView();
        if (intentRequest != null) {
            // The price is appended to the currency string resource. For example, price 12 shows
            // as that symbol followed by 12.
            tvPayPrice.setText(getString(R.string.rmb).concat("" + intentRequest.getPrice()));
            tvName.setText(AppUtils.getString(intentRequest.getName()));
            tvNum.setText("x" + intentRequest.getNum());
            setTitle(AppUtils.getString("兑换 " + intentRequest.getName()));

            // getType() returns an object, so equals(3) compares it with a boxed Integer 3. Type 3
            // keeps only the mobile field, with a recharge-number hint.
            if (intentRequest.getType().equals(3)) {
                etReceiver.setVisibility(View.GONE);
                etMobile.setHint("请输入充值手机号码");
                tvArea.setVisibility(View.GONE);
                etAddress.setVisibility(View.GONE);
                etRemark.setVisibility(View.GONE);
            } else if (intentRequest.getType().equals(4)) {
                etReceiver.setHint("持卡人姓名");
                etMobile.setHint("持卡人手机号");
                tvArea.setVisibility(View.GONE);
                etAddress.setHint("加油卡号");
                etRemark.setVisibility(View.GONE);
            }
        }
        loadingDialog = new LoadingDialog(this);
        btnPay.setText("马上兑换");
        // Starts parsing the region data only after the views exist, because the result is used
        // only by the area picker.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    @OnClick({R.id.viewButton_btn, R.id.goodsCreate_tv_areas})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goodsCreate_tv_areas:
                // A tap before parsing finishes is ignored without feedback.
                if (isLoaded) {
                    KeyBoardUtil.hideSoftKeyboard(view);
                    showPickerView();
                }
                break;
            case R.id.viewButton_btn:
                doPay();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the asset line by line with the platform default charset and joins the lines without
     * separators. On an IOException it returns whatever was read so far, which may be empty.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Turns each array element back into text and hands it to Gson as a JsonBean. Any exception,
     * such as malformed JSON or a non-object element, sends MSG_LOAD_FAILED and returns the
     * entries parsed before the error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Runs on the worker thread. For example, a province with cities A (areas x, y) and B (area z)
     * adds [A, B] to options2Items and [[x, y], [z]] to options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies the city's areas into a fresh list, so the picker lists do not share the
                // bean's list.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Sent only after all three lists are complete. isLoaded flips on the main thread, so the
        // picker never sees half-built lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Needed for doWxPay to receive WeChat payment results.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and drops pending mHandler messages, so no load message is handled after the
        // activity is destroyed.
        HolyManager.getDefault().unRegister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Checks the fields required for the request type, in screen order, and returns at the first
     * empty one with a toast. Only when every check passes are the values copied into the
     * presenter's request. Types 3 and 4 then ask for confirmation, while all other types submit
     * at once.
     */
    private void doPay() {
        if (intentRequest.getType().equals(3)) {
            String phone = etMobile.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入充值手机号码");
                return;
            }
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setMobile(phone);
        } else if (intentRequest.getType().equals(4)) {
            String receiver = etReceiver.getText().toString();
            if (TextUtils.isEmpty(receiver)) {
                ToastUtils.showToast("请输入持卡人姓名");
                return;
            }
            String mobile = etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast("请输入持卡人手机号");
                return;
            }
            String oilCard = etAddress.getText().toString();
            if (TextUtils.isEmpty(oilCard)) {
                ToastUtils.showToast("请输入加油卡号");
                return;
            }
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setMobile(mobile);
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setReceiver(receiver);
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setOilCard(oilCard);
        } else {
            String receiver = etReceiver.getText().toString();
            if (TextUtils.isEmpty(receiver)) {
                ToastUtils.showToast("请输入联系人姓名");
                return;
            }
            String mobile = etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast("请输入手机号码");
                return;
            }
            // The province is set only by the picker callback, so this checks that an area was
            // picked, not what the area field shows.
            if (TextUtils.isEmpty(hdmExchangePresenter.getExchangeHdmGoodsRequest().getProvince())) {
                ToastUtils.showToast("请选择所在地区");
                return;
            }
            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            // The remark is optional and may be sent empty.
            String remark = etRemark.getText().toString();
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setAddress(address);
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setReceiver(receiver);
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setMobile(mobile);
            hdmExchangePresenter.getExchangeHdmGoodsRequest().setRemark(remark);
        }

        if (intentRequest.getType().equals(3)) {
            if (confirmDialog == null) {
                confirmDialog = new RechargeConfirmDialog(this);
            }
            // The listener is replaced on every call, so a reused dialog never keeps an old
            // listener. The right button submits and the left button only closes the dialog.
            confirmDialog.setOnButtonClickListener(new RechargeConfirmDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick() {
                    super.onLeftButtonClick();
                    confirmDialog.dismiss();
                    // The loading dialog shown here is dismissed by each exchange success and
                    // failure callback.
                    loadingDialog.show();
                    hdmExchangePresenter.doExchangeHdmGoods();
                }

                @Override
                protected void onLeftButtonClick() {
                    super.onRightButtonClick();
                    confirmDialog.dismiss();
                }
            });
            // Shows the recharge mobile number so the user can check it before submitting.
            confirmDialog.getTvCardNo().setText(etMobile.getText().toString());
            confirmDialog.show();
        } else if (intentRequest.getType().equals(4)) {
            if (confirmDialog == null) {
                confirmDialog = new RechargeConfirmDialog(this);
            }
            confirmDialog.setOnButtonClickListener(new RechargeConfirmDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick() {
                    super.onLeftButtonClick();
                    confirmDialog.dismiss();
                    loadingDialog.show();
                    hdmExchangePresenter.doExchangeHdmGoods();
                }

                @Override
                protected void onLeftButtonClick() {
                    super.onRightButtonClick();
                    confirmDialog.dismiss();
                }
            });
            // For type 4 the address field holds the card number, so that is what the confirmation
            // shows.
            confirmDialog.getTvCardNo().setText(etAddress.getText().toString());
            confirmDialog.show();
        } else {
            loadingDialog.show();
            hdmExchangePresenter.doExchangeHdmGoods();
        }
    }

    /**
     * Both dialogs are created on first use and reused.
     */
    private CommonDialog commonDialog = null;
    private RechargeConfirmDialog confirmDialog = null;

    /**
     * When isPay() is false the exchange needed no payment and completes at once. Otherwise the
     * order id is saved on the presenter's order request, ahead of either create-order call, and
     * the payment dialog opens.
     */
    @Override
    public void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean exchangeHdmGoodsBean) {
        loadingDialog.dismiss();
        if (exchangeHdmGoodsBean.isPay()) {
            hdmExchangePresenter.getOrderRequest().setOrderId(exchangeHdmGoodsBean.getOrderId());
            if (payAppDialog == null) {
                payAppDialog = new PayAppDialog(this);
            }
            // The amount is shown as a bare number, without the currency resource used in
            // initView.
            payAppDialog.getTvAmount().setText("" + exchangeHdmGoodsBean.getPayPrice());
            payAppDialog.setLeftButtonText("取消").setRightButtonText("立即支付").setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick(int checkPosition) {
                    // Position 0 of the payment dialog selects Alipay, and any other position
                    // selects WeChat.
                    if (checkPosition == 0) {
                        hdmExchangePresenter.doCreateAlipayHdmGoodsOrder();
                    } else {
                        hdmExchangePresenter.doCreateWeixinHdmGoodsOrder();
                    }
                    // The payment dialog stays open while the order is created. Only doBuySuccess
                    // dismisses it.
                    loadingDialog.show();
                }

                @Override
                protected void onLeftButtonClick() {
                    payAppDialog.dismiss();
                }
            });
            payAppDialog.show();
        } else {
            doBuySuccess();
        }
    }

    @Override
    public void doExchangeHdmGoodsFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * A null bean, or checkWXApp() returning true, ends the call after the loading dialog is
     * dismissed. Otherwise the bean's fields are copied into a PayReq and sent through App.api.
     * The outcome arrives later as a WXPayEvent.
     */
    @Override
    public void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean wxPayBean) {
        loadingDialog.dismiss();
        if (wxPayBean == null) {
            return;
        }
        if (BusinessUtils.checkWXApp()) {
            return;
        } else {
            PayReq request = new PayReq();
            request.appId = wxPayBean.getAppId();
            request.partnerId = wxPayBean.getPartnerId();
            request.prepayId = wxPayBean.getPrepayId();
            request.packageValue = wxPayBean.getPackageValue();
            request.nonceStr = wxPayBean.getNonceStr();
            request.timeStamp = wxPayBean.getTimeMillis();
            request.sign = wxPayBean.getSign();
            App.api.sendReq(request);
        }
    }

    @Override
    public void doCreateWeixinHdmGoodsOrderFail(String msg) {
        doFail(msg);
    }

    @Override
    public void doCreateAlipayHdmGoodsOrderSuccess(String orderInfo) {
        loadingDialog.dismiss();
        // TextUtils.isEmpty also returns true for null, so this covers both cases.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map
        // goes to mHandler2 for handling on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler2.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void doCreateAlipayHdmGoodsOrderFail(String msg) {
        doFail(msg);
    }

    /**
     * Shared failure path for order creation and for both payment results. It clears the loading
     * dialog and shows the message.
     */
    private void doFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Delivered on the main thread only while registered, from initEvent until onDestroy. errCode
     * 0 counts as success, -1 fails and adds errStr, and -2 is reported as cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        if (event == null) {
            return;
        }
        BaseResp resp = event.getResp();
        // 5: pay response type
        if (resp.getType() == 5) {
            switch (event.getResp().errCode) {
                case 0:
                    doBuySuccess();
                    break;
                case -1:
                    doFail("支付失败" + event.getResp().errStr);
                    break;
                case -2:
                    doFail("用户取消");
                    break;
                default:
                    // Any other error code counts as a plain failure.
                    doFail("支付失败");
                    break;
            }
        }
    }

    /**
     * Set as msg.what for Alipay results, but mHandler2 does not check it and treats every message
     * as a payment result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Wraps the map from payV2 and switches on its result status. Only 9000 completes the
     * purchase, 8000 and 6004 share the "processing" message, and unknown codes fall to a generic
     * failure. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler2 = new Handler(msg -> {
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        switch (resultStatus) {
            case "9000":
                doBuySuccess();
                break;
            case "8000":
            case "6004":
                doFail("正在处理中");
                break;
            case "4000":
                doFail("订单支付失败");
                break;
            case "5000":
                doFail("重复请求");
                break;
            case "6001":
                doFail("已取消支付");
                break;
            case "6002":
                doFail("网络连接出错");
                break;
            default:
                doFail("支付失败");
                break;
        }
        return false;
    });


    /**
     * Both events go to other HolyManager subscribers. Either payment result, or a free exchange,
     * ends here. The success dialog is built once. Its right button finishes the activity, and
     * with an empty left label only that button acts. It can be cancelled with back but not by
     * touching outside.
     */
    private void doBuySuccess() {
        HolyManager.getDefault().post(new HDMExchangeGoodsSuccessEvent());
        HolyManager.getDefault().post(new HDMEvent());
        if (payAppDialog != null) {
            payAppDialog.dismiss();
        }
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.setTitleText("兑换成功").setContentText("商品信息将在24小时内发放到手机号，请注意查收。");
            commonDialog.setLeftButtonText("").setRightButtonText("确定");
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setCancelable(true);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                    finish();
                }
            });
        }
        commonDialog.show();
    }

    /**
     * The record, main-page, detail and category callbacks do nothing here. This screen starts
     * only exchange and order requests.
     */
    @Override
    public void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> listPageCallBack) {

    }

    @Override
    public void doGetHdmGoodsRecordPagedListFail(String msg) {

    }

    @Override
    public void doHdmGoodsMainSuccess(HDMGoodsMainBean hdmGoodsMainBean) {

    }

    @Override
    public void doHdmGoodsMainFail(String msg) {

    }

    @Override
    public void doGetHdmGoodsInfoSuccess(HdmGoodsBean hdmGoodsBean) {

    }

    @Override
    public void doGetHdmGoodsInfoFail(String msg) {

    }

    @Override
    public void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> listPageCallBack) {

    }

    @Override
    public void doGetHdmGoodsListByCategoryFail(String msg) {

    }

    /**
     * Builds a new picker on every tap. The selected indices are resolved against the three
     * parallel lists. For example, options1=2, options2=0, options3=5 reads options1Items.get(2),
     * options2Items.get(2).get(0) and options3Items.get(2).get(0).get(5).
     */
    private void showPickerView() {// 弹出选择器

        final int colorBlue = ContextCompat.getColor(this, R.color.color_0795E6);
        final int color666 = ContextCompat.getColor(this, R.color.color_666666);
        final int color333 = ContextCompat.getColor(this, R.color.color_333333);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String pickerProvinceText = "";
                String pickerCityText = "";
                String pickerAreaText = "";
                // Each level falls back to an empty string when its list is empty, so a province
                // without cities still gives a usable selection.
                if (options1Items.size() > 0) {
                    pickerProvinceText = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    pickerCityText = options2Items.get(options1).get(options2);
                }
                // Tests options2Items.size() before indexing options3Items. This holds because
                // initJsonData adds to both lists in the same loop.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    pickerAreaText = options3Items.get(options1).get(options2).get(options3);
                }
                // Writes the choice into the request. doPay later checks the province written
                // here.
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setProvince(pickerProvinceText);
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setCity(pickerCityText);
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setDistrict(pickerAreaText);
                // The three names are joined with two spaces for display only. The request keeps
                // them as separate fields.
                tx = pickerProvinceText + "  " + pickerCityText + "  " + pickerAreaText;
                tvArea.setText(tx);
            }
        }).setTitleText("请选择所在地区")
                .setTitleColor(color666)
                .setCancelColor(colorBlue)
                .setDividerColor(color666)
                .setTextColorCenter(color333)
                .setContentTextSize(20)
                .setSubmitColor(colorBlue)
                .build();
        // The builder needs the three lists nested in the same shape to link its columns.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }


}
