/*
 * Shows a goods detail page fetched by GoodsInfoPresenter and turns it into a purchase request for
 * GoodsCreateActivity. initIntent puts the goods id and code on the presenter's request, initData
 * starts the fetch, and doGetGoodsInfoSuccess fills the views, renders the HTML description in a
 * WebView and copies unit price, id and name into goodsCreateRequest. The pay button then adds
 * quantity and total price to that request and opens the order screen. A header share button opens
 * a share dialog whose completion is reported through UserInfoPresenter.
 */
package com.calnotec.esports.game_square.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.request.GoodsCreateRequest;
import com.calnotec.esports.game_square.model.IGoodsInfoModel;
import com.calnotec.esports.game_square.presenter.GoodsInfoPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.presenter.UserInfoPresenter;
import com.calnotec.esports.weiget.AmountView;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.math.BigDecimal;

@ContentView(R.layout.act_goods_info)
public class GoodsInfoActivity extends ESportsBaseActivity
        implements IGoodsInfoModel.IGoodsInfoModelListener, IUserInfoModel.IUserInfoModelListener {

    /**
     * Created on the first tap of the share icon and reused afterwards.
     */
    private ShareDialog shareDialog = null;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutState;
    @ViewInject(R.id.web_view)
    private WebView viewWeb;

    @ViewInject(R.id.viewSquareButton_btn)
    private Button btnPay;
    @ViewInject(R.id.goodsInfo_layout_bottom)
    private ConstraintLayout layoutBottom;
    @ViewInject(R.id.goodInfo_iv_image)
    private ImageView ivImage;
    @ViewInject(R.id.goodInfo_tv_name)
    private TextView tvName;
    @ViewInject(R.id.goodInfo_tv_subtitle)
    private TextView tvSubtitle;
    @ViewInject(R.id.goodInfo_tv_producer)
    private TextView tvProducer;
    @ViewInject(R.id.goodInfo_tv_hotline)
    private TextView tvHotline;
    @ViewInject(R.id.goodInfo_tv_unitPrice)
    private TextView tvUnitPrice;
    @PresenterInject
    private GoodsInfoPresenter goodsInfoPresenter;
    @PresenterInject
    private UserInfoPresenter userInfoPresenter;
    @ViewInject(R.id.goodInfo_btn_buyCount)
    private StateButton btnBuyCount;
    @ViewInject(R.id.goodsInfo_view_amount)
    private AmountView viewAmount;

    /**
     * One request object is reused for every tap on the pay button, so each tap overwrites
     * quantity and price, while the goods fields come from the latest successful load.
     */
    private GoodsCreateRequest goodsCreateRequest = new GoodsCreateRequest();

    public static void startActivity(Context context, Integer goodsId, String goodsCode) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("code", goodsCode);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // -1 marks a missing goodsId extra, in which case the presenter's goods id is left unset;
        // the code is set in every case, possibly to null.
        int goodsId = getIntent().getIntExtra("goodsId", -1);
        if (goodsId != -1) {
            goodsInfoPresenter.getGoodsInfoRequest().setGoodsId(goodsId);
        }

        goodsInfoPresenter.getGoodsInfoRequest().setCode(
                getIntent().getStringExtra("code"));
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        super.initView();
        viewAmount.getEtAmount().setTextColor(ContextCompat.getColor(GoodsInfoActivity.this, R.color.color_white));
        WebSettings settings = viewWeb.getSettings();
        // JavaScript and DOM storage are turned on for the server-supplied description HTML.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        btnPay.setText("立即购买");
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(GoodsInfoActivity.this);
                    shareDialog.setText("http://www.shop.example/agent/mineblack.html");
                    shareDialog.setTitle("矿黑版VBOX购买");
                    shareDialog.setContent("5GVR迷你发烧级主机，让科技潮玩释放无限商业价值");
                }
                // The share callback is set again on every tap; doShare triggers doAddShare, whose
                // reply arrives in doAddShareSuccess or doAddShareFail.
                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {


                    @Override
                    public void doShare() {
                        userInfoPresenter.doAddShare();
                    }
                });
                shareDialog.show();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pull-to-refresh fetches again; both fetch callbacks stop the spinner.
        layoutState.setOnRefreshListener(() -> goodsInfoPresenter.doGetGoodsInfo());

        // The listener returns true, consuming every touch so the WebView itself never reacts to
        // them.
        viewWeb.setOnTouchListener((v, event) -> true);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCreateRequest.setQuantity(viewAmount.getNum());
                // Until a load has supplied a unit price, a tap only sets the quantity and opens
                // nothing.
                if (goodsCreateRequest.getUnitPrice() == null) {
                    return;
                }
                // The total is computed in BigDecimal from the price's string form to avoid binary
                // rounding, e.g. unit price 19.9 and quantity 3 give "59.7"; toPlainString keeps
                // it free of exponent notation.
                goodsCreateRequest.setPayPrice(new BigDecimal(String.valueOf(goodsCreateRequest.getUnitPrice()))
                        .multiply(BigDecimal.valueOf(viewAmount.getNum())).toPlainString());
                GoodsCreateActivity.startActivity(GoodsInfoActivity.this, goodsCreateRequest);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The logged-in user id is stored on the user-info request before the goods fetch starts.
        userInfoPresenter.getUserInfoRequest().setUserId(UserManager.getInstance().getUserId());
        goodsInfoPresenter.doGetGoodsInfo();
    }

    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo goodsInfo) {
        layoutState.setRefreshing(false);
        if (goodsInfo != null) {
            ImageLoaderPresenter.getInstance().displayImage(GoodsInfoActivity.this, goodsInfo.getImage(), ivImage);

            tvName.setText(AppUtils.getString(goodsInfo.getName()));
            setTitle("购买 " + AppUtils.getString(goodsInfo.getName()));

            tvSubtitle.setText(AppUtils.getString(goodsInfo.getSubtitle()));
            tvProducer.setText(AppUtils.getString(goodsInfo.getProducer()));
            tvHotline.setText(AppUtils.getString(goodsInfo.getHotline()));

            // A missing unit price leaves the price text empty instead of showing the currency
            // prefix alone.
            String priceText = goodsInfo.getUnitPrice() == null ? "" : getString(R.string.rmb).concat(goodsInfo.getUnitPrice().toString());
            tvUnitPrice.setText(priceText);

            String description = AppUtils.getString(goodsInfo.getDescription());
            // Every "<img" gets an inline style so images scale to the view width, e.g. <img
            // src="a.png"> becomes <img style="max-width:100%;height:auto" src="a.png">.
            String bodyHTML = description.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            // The HTML is loaded as plain UTF-8 text, not as URL-encoded data.
            viewWeb.loadDataWithBaseURL(null, bodyHTML, "text/html", "UTF-8", null);
            // The buy bar appears only after a load that returned goods data.
            layoutBottom.setVisibility(View.VISIBLE);

            // These three fields are what the pay button later forwards to GoodsCreateActivity.
            goodsCreateRequest.setUnitPrice(goodsInfo.getUnitPrice());
            goodsCreateRequest.setGoodsId(goodsInfo.getGoodsId());
            goodsCreateRequest.setName(goodsInfo.getName());
        }
    }

    @Override
    public void doGetGoodsInfoFail(String msg) {
        layoutState.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    /**
     * These callbacks exist to satisfy the user-info listener interface; except for
     * doAddShareSuccess they take no action on this screen.
     */
    @Override
    public void doOpenHDMSuccess(boolean flag) {

    }

    @Override
    public void doOpenHDMFail(String msg) {

    }

    @Override
    public void doAddShareSuccess(boolean flag) {
        // A toast is shown only when the server reports the share as recorded.
        if (flag) {
            ToastUtils.showToast("分享成功");
        }
    }

    @Override
    public void doAddShareFail(String msg) {

    }

    @Override
    public void doGetUserInfoSuccess(UserBean userBean) {

    }

    @Override
    public void doGetUserInfoFail(String msg) {

    }

    @Override
    public void doFocusUserSuccess(boolean flag) {

    }

    @Override
    public void doFocusUserFail(String msg) {

    }

    @Override
    public void doDelUserFocusSuccess(boolean flag) {

    }

    @Override
    public void doDelUserFocusFail(String msg) {

    }
}
