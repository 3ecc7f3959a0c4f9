/*
 * Shows one exchangeable goods item, either priced in 竞技点 (TYPE_RODEO) or in 消费积分 (TYPE_POINT).
 * initIntent copies the goods id into both presenter requests under the setter matching the type.
 * initData and pull-to-refresh call the presenter's doRequest, and either type's info callback
 * lands in doSuccess, which fills the views and stores the item in data. The pay button copies
 * name, quantity and truncated unit price into the exchange request and opens
 * ExchangeCreateActivity. Exchange callbacks show a success dialog or, for the codes 300 and 301,
 * a low-balance dialog that leads to the task list.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.ExchangeCreateActivity;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.request.GoodsCreateRequest;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.model.IExChangeGoodsInfoModel;
import com.calnotec.esports.match_home.presenter.ExChangeGoodsInfoModePresenter;
import com.calnotec.esports.weiget.AmountView;

@ContentView(R.layout.act_exchange_goods_info)
public class ExChangeGoodsInfoActivity extends ESportsBaseActivity<ExChangeGoodsInfoModePresenter> implements IExChangeGoodsInfoModel.IExChangeGoodsInfoModelListener {

    /**
     * The type value picks which id setters initIntent uses and which price suffix doSuccess
     * appends.
     */
    public static final int TYPE_RODEO = 1;//竞技点商品
    public static final int TYPE_POINT = 2;//消费积分商品

    /**
     * Filled in doSuccess with the loaded item's unit price, goods id and name.
     */
    private GoodsCreateRequest goodsCreateRequest = new GoodsCreateRequest();

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutState;

    @ViewInject(R.id.goodsInfo_layout_bottom)
    private ConstraintLayout layoutBottom;

    @ViewInject(R.id.goodInfo_iv_image)
    private ImageView ivImage;

    @ViewInject(R.id.goodInfo_tv_name)
    private TextView tvName;

    @ViewInject(R.id.goodInfo_tv_buyCount)
    private TextView tvBuyCount;

    @ViewInject(R.id.goodsInfo_view_amount)
    private AmountView viewAmount;

    @ViewInject(R.id.goodInfo_tv_producer)
    private TextView tvProducer;

    @ViewInject(R.id.goodInfo_tv_unitPrice)
    private TextView tvUnitPrice;

    @ViewInject(R.id.web_view)
    private WebView viewWeb;

    @ViewInject(R.id.viewSquareButton_btn)
    private Button btnPay;
    /**
     * Stays null until a load succeeds; the pay button and the low-balance dialogs read it.
     */
    private GoodsInfo data;
    private int type;

    public static void startActivity(Context context, Integer goodsId, int type) {
        Intent intent = new Intent(context, ExChangeGoodsInfoActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    protected void initIntent() {
        super.initIntent();
        // -1 marks a missing extra: with no id, no request id is set, and a type other than 1 or 2
        // also sets none.
        int id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        if (id != -1){

            if (type == TYPE_RODEO){
                getPresenter().getGoodsInfoRequest().setRodeoId(id);
                getPresenter().getExChangeGoodsRequest().setRodeoId(id);
            }else if (type == TYPE_POINT){
                getPresenter().getGoodsInfoRequest().setPointId(id);
                getPresenter().getExChangeGoodsRequest().setPointId(id);
            }
        }
        // Set for both types; this is null when no user is stored in UserManager.
        getPresenter().getExChangeGoodsRequest().setUserId(UserManager.getInstance().getUserId());
    }

    protected void initView() {
        super.initView();
        // JavaScript and DOM storage are turned on for the description HTML shown in this WebView.
        WebSettings webSettings = viewWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        btnPay.setText("立即兑换");
    }

    protected void initEvent() {
        super.initEvent();
        layoutState.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().doRequest();
            }
        });
        // Returning true consumes every touch, so the WebView never handles touches itself.
        viewWeb.setOnTouchListener((view, motionEvent) -> true);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first successful load do nothing.
                if (data == null){
                    return;
                }
                // The price is truncated, not rounded, e.g. 12.9 becomes "12" and is parsed back
                // to 12.
                String unitPrice = (int) data.getUnitPrice().doubleValue() + "";
                getPresenter().getExChangeGoodsRequest().setName(tvName.getText().toString());
                getPresenter().getExChangeGoodsRequest().setQuantity(viewAmount.getNum());
                getPresenter().getExChangeGoodsRequest().setNum(Integer.parseInt(unitPrice));
                // Both presenter requests are handed on, so the next screen gets the ids, user id,
                // name, quantity and price set here.
                ExchangeCreateActivity.startActivity(ExChangeGoodsInfoActivity.this, getPresenter().getExChangeGoodsRequest(), getPresenter().getGoodsInfoRequest());

            }
        });
    }


    protected void initData() {
        super.initData();
        // First load; the response arrives in doGetRodeoGoodsInfo* or doGetPointOrderInfo*, which
        // share doSuccess and doFail.
        getPresenter().doRequest();
    }

    @Override
    public void doGetRodeoGoodsInfoSuccess(GoodsInfo data) {
      doSuccess(data);
    }

    /**
     * Stops the refresh spinner first, then stores data even when null, so a null response leaves
     * the button click with nothing to send.
     */
    private void doSuccess(GoodsInfo data) {
        layoutState.setRefreshing(false);
        this.data = data;
        if (data != null) {
            ImageLoaderPresenter.getInstance().displayImage(this, data.getImage(), ivImage);
            tvName.setText(AppUtils.getString(data.getName()));
            // Names over 10 characters are cut to their first 8 plus "...", e.g. a 12-character
            // name shows 8 characters and the dots; names of 9 or 10 characters stay whole.
            setTitle("兑换 " + AppUtils.getString(data.getName() != null && data.getName().length() > 10 ? data.getName().substring(0, 8) + "..." : data.getName()));
            int buyCount = data.getBuyCount();
            // Zero stock disables the button; the else branch re-enables it, so a refresh that
            // finds stock restores the button.
            if (buyCount == 0) {
                btnPay.setText("库存不足");
                btnPay.setEnabled(false);
            }else{
                btnPay.setText("立即兑换");
                btnPay.setEnabled(true);
            }
            tvBuyCount.setText("" + buyCount);
            // The picker's maximum is the stock, and it starts at 1, or at 0 when nothing is left.
            viewAmount.setMax(buyCount);
            viewAmount.setNum(buyCount == 0 ? 0 : 1);
            tvProducer.setText(AppUtils.getString(data.getProducer()));
            // Same truncation as the click handler; e.g. 99.5 with TYPE_POINT shows "99消费积分", and
            // an unknown type shows the number alone.
            String unitPrice = (int)data.getUnitPrice().doubleValue() + "";
            if (type == TYPE_RODEO){
                unitPrice += "竞技点";
            }else if (type == TYPE_POINT){
                unitPrice += "消费积分";
            }
            tvUnitPrice.setText(unitPrice);

            WebSettings webSettings = viewWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Every literal "<img" gets an inline style, so images scale down to the view's width
            // and keep their aspect ratio.
            String html = AppUtils.getString(data.getDescription()).replace("<img", "<img style=\"max-width:100%;height:auto\"");
            // The encoding is given as UTF-8 so that non-ASCII description text decodes as
            // UTF-8.
            viewWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            // The bottom bar appears only after a non-null item has loaded.
            layoutBottom.setVisibility(View.VISIBLE);
            goodsCreateRequest.setUnitPrice(data.getUnitPrice());
            goodsCreateRequest.setGoodsId(data.getGoodsId());
            goodsCreateRequest.setName(data.getName());
        }
    }

    @Override
    public void doGetRodeoGoodsInfoFail(String errMsg) {
       doFail(errMsg);
    }

    private void doFail(String errMsg) {
        layoutState.setRefreshing(false);
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void doGetPointOrderInfoSuccess(GoodsInfo data) {
         doSuccess(data);
    }

    @Override
    public void doGetPointOrderInfoFail(String errMsg) {
        doFail(errMsg);
    }

    private CommonDialog commonDialog2;

    @Override
    public void doExchangeRodeoGoodsSuccess(String id) {
        // An empty id is treated as no success and shows nothing.
        if(!TextUtils.isEmpty(id)){
            doExchangeSuccess();
        }
    }
    /**
     * Reuses the shared commonDialog and replaces its texts and listener; its only labelled
     * button, "确认", closes this screen.
     */
    private void doExchangeSuccess(){
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setTitleText("提示").setContentText("恭喜您兑换成功！").setLeftButtonText("确认").setRightButtonText("");
        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            protected void onLeftButtonClick() {
                super.onLeftButtonClick();
                finish();
            }

            @Override
            protected void onRightButtonClick() {
                super.onRightButtonClick();
            }
        });
        commonDialog.show();
    }

    @Override
    public void doExchangeRodeoGoodsFail(int code ,String errMsg) {
        // Code 300 means too few 竞技点: the dialog shows the truncated price from data, and its
        // button opens the task list; any other code just shows the message.
        if (code == 300){
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
            }
            commonDialog.setTitleText("提示").setContentText("兑换当前商品需"+data.getUnitPrice().intValue()+"竞技点，您当前的竞技点不足").setLeftButtonText("去做任务").setRightButtonText(null);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    UserTaskListActivity.startActivity(ExChangeGoodsInfoActivity.this);
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                }
            });
            commonDialog.show();
        }else {
            ToastUtils.showToast(errMsg);
        }
    }

    /**
     * Created on first use and shared by the success dialog and both low-balance dialogs, each of
     * which resets the texts and listener before showing it.
     */
    private CommonDialog commonDialog;

    @Override
    public void doExchangePointGoodsSuccess(String id) {
        if(!TextUtils.isEmpty(id)){
            doExchangeSuccess();
        }
    }

    @Override
    public void doExchangePointGoodsFail(int code,String errMsg) {
        // Code 301 is the 消费积分 counterpart of the 300 case above, with the same dialog flow; other
        // codes show the message as a toast.
        if (code == 301){
            if (commonDialog == null) {
                commonDialog = new CommonDialog(this);
            }
            commonDialog.setTitleText("提示").setContentText("兑换当前商品需"+data.getUnitPrice().intValue()+"消费积分，您当前的消费积分不足").setLeftButtonText("去做任务").setRightButtonText(null);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    UserTaskListActivity.startActivity(ExChangeGoodsInfoActivity.this);
                }

                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                }
            });
            commonDialog.show();
        }else {
            ToastUtils.showToast(errMsg);
        }
    }
}
