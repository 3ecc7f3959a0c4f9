/*
 * Lets the user enter a delivery address and contact details for a goods exchange, then sends the
 * request through a presenter and shows the result. `initIntent` reads two request objects from
 * the launching intent, and `initView` fills the summary views from them. A background thread
 * parses province, city and area lists from an asset file, and the handler marks them ready.
 * Tapping the area field then opens a three-level picker. The pay button validates the form,
 * copies it into the exchange request and calls the presenter. The presenter's listener callbacks
 * close the loading dialog and show a success dialog, a shortfall dialog chosen by error code, or
 * a toast.
 */
package com.calnotec.esports.activity;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.JsonBean;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.match_home.bean.request.ExChangeGoodsRequest;
import com.calnotec.esports.match_home.bean.request.GoodsInfoRequest;
import com.calnotec.esports.match_home.model.IExChangeGoodsInfoModel;
import com.calnotec.esports.match_home.presenter.ExChangeGoodsInfoModePresenter;
import com.calnotec.esports.utils.KeyBoardUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Title(R.string.goods_info_write)
@ContentView(R.layout.act_exchange_create)
public class ExchangeCreateActivity extends ESportsBaseActivity implements IExChangeGoodsInfoModel.IExChangeGoodsInfoModelListener {

    /**
     * Handler message codes: LOAD_DATA starts the parse thread, LOAD_SUCCESS marks the picker
     * lists ready, and LOAD_FAILED shows a toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Injected by annotation. `doPay` sets both requests on it before calling `doExchangeRequest`,
     * and results come back through the listener methods of this class.
     */
    @PresenterInject
    private ExChangeGoodsInfoModePresenter goodsInfoModePresenter;

    /**
     * Per instance, so it is only true once this instance has finished parsing its own lists.
     */
    private boolean isLoaded = false;
    /**
     * Kept so that a second LOAD_DATA message does not start another parse thread.
     */
    private Thread thread;

    /**
     * Parallel lists indexed by picker position. `options2Items.get(p)` holds the city names of
     * province p, and `options3Items.get(p).get(c)` holds the area names of city c. `initJsonData`
     * fills them on the worker thread, and they are read only once `isLoaded` is true.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @ViewInject(R.id.goodsCreate_tv_areas)
    private TextView tvArea;
    @ViewInject(R.id.goodsCreate_tv_name)
    private TextView tvName;
    @ViewInject(R.id.goodsCreate_tv_price)
    private TextView tvGoodsCreateName;
    @ViewInject(R.id.goodsCreate_et_receiver)
    private EditText etReceiver;
    @ViewInject(R.id.goodsCreate_et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.goodsCreate_et_address)
    private EditText etAddress;

    @ViewInject(R.id.goodsCreate_et_remark)
    private EditText etRemark;// 备注信息

    @ViewInject(R.id.goodsCreate_tv_num)
    private TextView tvNum;// 数量

    @ViewInject(R.id.goodsCreate_tv_payPrice)
    private TextView tvPayPrice;// 实付总价

    @ViewInject(R.id.viewButton_btn)
    private Button btnPay;// 支付按钮

    /**
     * Carries quantity, name and num for display. `doPay` adds address, receiver and mobile before
     * it goes to the presenter.
     */
    private ExChangeGoodsRequest intentRequest;

    /**
     * Whichever of pointId or rodeoId is non-null picks the label shown for the amount.
     */
    private GoodsInfoRequest infoRequest;

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the main thread, even those the worker thread sends.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Set only after the worker has filled all three lists, because LOAD_SUCCESS
                    // is the last thing `initJsonData` sends.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    // `initJsonData` still goes on after a parse failure and later sends
                    // LOAD_SUCCESS, so the lists may be empty or partial when `isLoaded` becomes
                    // true.
                    ToastUtils.showToast("Parse Failed");
                    break;
            }
        }
    };

    private LoadingDialog loadingDialog = null;
    private CommonDialog commonDialog = null;

    /**
     * 启动当前Activity
     */
    public static void startActivity(Context context, ExChangeGoodsRequest intentRequest, GoodsInfoRequest infoRequest) {
        // The extra keys "data" and "data1" must match the ones read in `initIntent`.
        Intent intent = new Intent(context, ExchangeCreateActivity.class);
        intent.putExtra("data", intentRequest);
        intent.putExtra("data1", infoRequest);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The casts assume the extras were put in by `startActivity` above with these exact types.
        intentRequest = (ExChangeGoodsRequest) getIntent().getSerializableExtra("data");
        infoRequest = (GoodsInfoRequest) getIntent().getSerializableExtra("data1");
        // Stamps the current user's id on the request before any exchange is sent.
        intentRequest.setUserId(UserManager.getInstance().getUserId());
    }

    @Override
    protected void initView() {
        super.initView();
        if (intentRequest != null) {
            // pointId wins over rodeoId. If both are null, the label keeps its layout text.
            if (infoRequest.getPointId() != null) {
                tvGoodsCreateName.setText("积分数量");
            }else if (infoRequest.getRodeoId()!= null){
                tvGoodsCreateName.setText("竞技点数量");
            }
            // For example, a quantity of 2 displays as "x2".
            tvNum.setText("x" + intentRequest.getQuantity());
            tvName.setText(AppUtils.getString(intentRequest.getName()));
            tvPayPrice.setText(intentRequest.getNum() + "");
        }
        loadingDialog = new LoadingDialog(this);
        // Starts the asset parse, so the area picker becomes usable some time after the screen
        // opens.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        btnPay.setText("马上兑换");
    }

    @OnClick({R.id.goodsCreate_tv_areas, R.id.viewButton_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goodsCreate_tv_areas://所在地区
                // A tap before parsing has finished does nothing.
                if (isLoaded) {
                    KeyBoardUtil.hideSoftKeyboard(view);
                    showPickerView();
                }
                break;
            case R.id.viewButton_btn:
                doPay();
                break;
        }
    }

    /**
     * Joins the asset's lines with no separator between them, which JSON tolerates because line
     * breaks are only whitespace. On an IOException it returns whatever was read so far, possibly
     * an empty string, and leaves failure handling to `parseData`.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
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
     * Turns each array element into a `JsonBean` with Gson. On any exception it posts LOAD_FAILED
     * and returns the entries parsed up to that point.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // `optJSONObject` yields null for an element that is not an object, so `toString`
                // throws here and the catch block ends the loop.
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
     * Runs on the worker thread started from the handler and builds the lists the picker wheels
     * use.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each province adds one list of city names and one list of per-city area lists, in the
        // same order, so city index c in both lines up. For example, a province with two cities
        // that have 3 and 1 areas gives CityList [A, B] and Province_AreaList [[a1, a2, a3],
        // [b1]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市


                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());//添加该城市所有地区数据

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Appended at index i so that `options2Items.get(i)` and `options3Items.get(i)` belong
            // to `options1Items.get(i)`.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Sent last, so the handler sees complete lists when it sets `isLoaded`.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration with HolyManager is paired with `unRegister` in `onDestroy`.
        HolyManager.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
        if (mHandler != null) {
            // Drops pending messages, including a LOAD_SUCCESS the worker may have posted, so none
            // is handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Required by the listener interface. This screen acts only on the exchange result callbacks
     * further down.
     */
    @Override
    public void doGetPointOrderInfoSuccess(GoodsInfo infoList) {

    }

    @Override
    public void doGetPointOrderInfoFail(String message) {

    }

    @Override
    public void doGetRodeoGoodsInfoSuccess(GoodsInfo goodsInfo) {

    }

    @Override
    public void doGetRodeoGoodsInfoFail(String message) {

    }


    /**
     * Checks receiver, then mobile, then address. The first empty field shows its prompt toast and
     * stops the submit.
     */
    private void doPay() {
        //获取信息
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
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        }
        String remark = etRemark.getText().toString();
        // The picker text and the typed detail are joined with no separator. For example,
        // "ProvinceCityArea" + "No. 5 Road" becomes "ProvinceCityAreaNo. 5 Road". If no area was
        // picked, the field's current text is used.
        intentRequest.setAddress(tvArea.getText().toString() + address);//地址
        intentRequest.setReceiver(receiver);//收货人
        intentRequest.setMobile(mobile);//手机号码
        // Shown before the request starts. Every exchange result callback below dismisses it.
        loadingDialog.show();
        goodsInfoModePresenter.setExChangeGoodsRequest(intentRequest);
        goodsInfoModePresenter.setGoodsInfoRequest(infoRequest);
        goodsInfoModePresenter.doExchangeRequest();
    }

    /**
     * Builds a new three-level picker on each call and binds it to the parsed lists.
     */
    private void showPickerView() {// 弹出选择器
        int textColor = ContextCompat.getColor(this, R.color.color_0795E6);
        int textColor2 = ContextCompat.getColor(this, R.color.color_666666);
        int textColor3 = ContextCompat.getColor(this, R.color.color_333333);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String city = "";
                String area = "";
                // Size checks keep a part as an empty string when the parsed lists are empty.
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    area = options3Items.get(options1).get(option2).get(options3);
                }
                // The three names are joined directly. This text is later used as the address
                // prefix in `doPay`.
                tvArea.setText(tx + city + area);
            }
        })
                .setTitleText("请选择所在地区")
                .setTitleColor(textColor2)
                //标题文字颜色
                .setCancelColor(textColor)
                //取消按钮文字颜色
                .setDividerColor(textColor2)
                //分割线颜色
                .setTextColorCenter(textColor3)
                //当前选中文字颜色
                .setContentTextSize(20)
                .setSubmitColor(textColor)
                //确定按钮文字颜色
                .build();
        // The picker fills its second and third wheels from the lists at the chosen province and
        // city indices.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void doExchangeRodeoGoodsSuccess(String response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // An empty response only closes the loading dialog, with no further message.
        if (!TextUtils.isEmpty(response)) {
            doExchangeSuccess();
        }
    }

    @Override
    public void doExchangeRodeoGoodsFail(int code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Code 300 triggers the shortfall dialog. The required amount shown is quantity × num, so
        // a quantity of 2 at 50 each shows 100. Any other code shows the server message.
        if (code == 300) {
            //竞技点不足
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
            }
            commonDialog.setTitleText("提示")
                    .setContentText("兑换当前商品需" + intentRequest.getQuantity() * intentRequest.getNum() + "竞技点，您当前的竞技点不足")
                    .setLeftButtonText("去做任务")
                    .setRightButtonText(null);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    // Sends the user to the task list while this screen stays in the back stack.
                    UserTaskListActivity.startActivity(ExchangeCreateActivity.this);
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();

                }
            });
            commonDialog.show();
        } else {
            //其它错误展示错误信息
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void doExchangePointGoodsSuccess(String response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // As in the other success callback, only a non-empty response counts as success.
        if (!TextUtils.isEmpty(response)) {
            doExchangeSuccess();
        }
    }

    @Override
    public void doExchangePointGoodsFail(int code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Same flow as the callback above, but the shortfall is signalled by code 301 and worded
        // for points.
        if (code == 301) {
            //积分不足
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
            }
            commonDialog.setTitleText("提示")
                    .setContentText("兑换当前商品需" + intentRequest.getQuantity() * intentRequest.getNum() + "消费积分，您当前的消费积分不足")
                    .setLeftButtonText("去做任务")
                    .setRightButtonText(null);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    UserTaskListActivity.startActivity(ExchangeCreateActivity.this);
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();

                }
            });
            commonDialog.show();
        } else {
            //其它错误展示错误信息
            ToastUtils.showToast(message);
        }
    }

    /**
     * The shared dialog is reconfigured with a single confirm button. Pressing it closes this
     * screen.
     */
    private void doExchangeSuccess() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setTitleText("提示")
                .setContentText("恭喜您兑换成功！")
                .setLeftButtonText("确认")
                .setRightButtonText("");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            protected void onLeftButtonClick() {
                super.onLeftButtonClick();
                ExchangeCreateActivity.this.finish();
            }

            @Override
            protected void onRightButtonClick() {
                super.onRightButtonClick();

            }
        });
        commonDialog.show();
    }

}
