/*
 * Form screen for entering the shipping details of a prize. It shows any receiver, phone, area and
 * address already in the passed request and lets the user pick province, city and district from a
 * three-level picker. On submit it writes the fields onto that request and then asks the presenter
 * to send it. The same request object is given to the presenter in initIntent, read in initView
 * and edited by the picker and by doSubmit. Submission results arrive through doLuckyGoodsSuccess
 * or doLuckyGoodsFail, and both close the loading dialog that doSubmit opened.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.KeyboardUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.JsonBean;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.ExchangeLuckyGoodsRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.presenter.LuckyDrawPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写中奖商品的收货信息，提交 sportService.updateLuckyDrawReceiver
 */
@ContentView(R.layout.lucky_goods_create)
@Title(R.string.goods_info_write)
public class GoodsInfoCreateActivity extends ESportsBaseActivity<LuckyDrawPresenter> implements ILuckyDrawModel.ILuckyDrawModelListener {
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
    @ViewInject(R.id.viewButton_btn)
    private Button btnSubmit;

    /**
     * The request being filled; it is never null after initIntent.
     */
    private ExchangeLuckyGoodsRequest intentRequest;
    private LoadingDialog loadingDialog;
    //省、市、区三级数据，第一次选地区时从 assets/province.json 读入
    private List<JsonBean> options1Items;
    /**
     * City names for each province, parallel to options1Items by index; filled once by loadAreas.
     */
    private final List<List<String>> options2Items = new ArrayList<>();
    /**
     * District names for each city of each province, parallel to options2Items by index.
     */
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Passes the request as a Serializable extra under the key data, which initIntent reads back.
     */
    public static void startActivity(Context context, ExchangeLuckyGoodsRequest request) {
        Intent intent = new Intent(context, GoodsInfoCreateActivity.class);
        intent.putExtra("data", request);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // 中奖记录（winId 等）随请求带来，提交时只补上收货信息
        intentRequest = (ExchangeLuckyGoodsRequest) getIntent().getSerializableExtra("data");
        // Falls back to an empty request so that later getters and setters always have an object
        // to act on.
        if (intentRequest == null) {
            intentRequest = new ExchangeLuckyGoodsRequest();
        }
        getPresenter().setLuckyGoodsRequest(intentRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        etReceiver.setText(AppUtils.getString(intentRequest.getReceiver()));
        etMobile.setText(AppUtils.getString(intentRequest.getMobile()));
        etAddress.setText(AppUtils.getString(intentRequest.getAddress()));
        // Area text is shown only when a province is already set; the three parts are joined with
        // two spaces, the same format the picker uses.
        if (!TextUtils.isEmpty(intentRequest.getProvince())) {
            tvArea.setText(intentRequest.getProvince() + "  " + AppUtils.getString(intentRequest.getCity()) + "  " + AppUtils.getString(intentRequest.getDistrict()));
        }
        btnSubmit.setText("提交");
    }

    @OnClick({R.id.goodsCreate_tv_areas, R.id.viewButton_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goodsCreate_tv_areas:
                // Hides the soft keyboard before the picker opens over the form.
                KeyboardUtils.closeKeyboard(view);
                showPickerView();
                break;
            case R.id.viewButton_btn:
                doSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 逐项检查，遇到第一个空项提示并返回；备注可空
     */
    private void doSubmit() {
        String receiver = etReceiver.getText().toString().trim();
        if (TextUtils.isEmpty(receiver)) {
            ToastUtils.showToast("请输入联系人姓名");
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        // The area has no text field to read; it counts as filled only once a province has been
        // stored on the request, either by the picker or from the intent.
        if (TextUtils.isEmpty(intentRequest.getProvince())) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        }
        // Fields are copied onto the request only after every check passes, so a failed check
        // leaves the request unchanged.
        intentRequest.setReceiver(receiver);
        intentRequest.setMobile(mobile);
        intentRequest.setAddress(address);
        intentRequest.setRemark(etRemark.getText().toString().trim());
        // The dialog stays up until doLuckyGoodsSuccess or doLuckyGoodsFail dismisses it.
        loadingDialog.show();
        getPresenter().doExchangeLuckyGoods();
    }

    private void loadAreas() {
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("province.json"), "UTF-8")) {
            // Reads the whole province list from assets in one Gson call; a read or parse error is
            // printed and leaves the list null.
            options1Items = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty list replaces null, so showPickerView stops calling loadAreas after a failure
        // and simply returns.
        if (options1Items == null) {
            options1Items = new ArrayList<>();
        }
        // Builds the second and third levels in the same order as the provinces, so one index into
        // options1Items also indexes the other two lists.
        for (JsonBean province : options1Items) {
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            for (int c = 0; c < province.getCityList().size(); c++) {
                cities.add(province.getCityList().get(c).getName());
                areas.add(new ArrayList<>(province.getCityList().get(c).getArea()));
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
    }

    private void showPickerView() {
        // Loads the area data lazily, on the first tap only.
        if (options1Items == null) {
            loadAreas();
        }
        if (options1Items.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province = options1Items.get(options1).getPickerViewText();
                List<String> cities = options2Items.get(options1);
                // Guards against a province with fewer cities, or a city with fewer districts,
                // than the chosen index. For a province whose city list is empty, city and
                // district both become empty strings.
                String city = cities.size() > options2 ? cities.get(options2) : "";
                List<String> areas = options3Items.get(options1).size() > options2 ? options3Items.get(options1).get(options2) : new ArrayList<String>();
                String district = areas.size() > options3 ? areas.get(options3) : "";
                // The choice is stored on the request at once, and that stored province is what
                // doSubmit checks.
                intentRequest.setProvince(province);
                intentRequest.setCity(city);
                intentRequest.setDistrict(district);
                tvArea.setText(province + "  " + city + "  " + district);
            }
        }).setTitleText("请选择所在地区").build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void doLuckyGoodsSuccess(Boolean result) {
        loadingDialog.dismiss();
        // Only an explicit TRUE counts as success; false or null shows a failure toast and keeps
        // the form open.
        if (Boolean.TRUE.equals(result)) {
            ToastUtils.showToast("提交成功");
            finish();
        } else {
            ToastUtils.showToast("提交失败");
        }
    }

    @Override
    public void doLuckyGoodsFail(String msg) {
        // Shows the message from the failed call as given.
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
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
