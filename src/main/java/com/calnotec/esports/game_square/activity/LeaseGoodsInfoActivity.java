/*
 * Goods detail page for a lease item. It fetches the item through LeaseExchangePresenter, fills
 * the header, price and minimum-days counter, and prepares a LeaseGoodsCreateRequest for the order
 * step. The goods id from the intent and the user id are both set on the presenter's request
 * object before doGetLeaseGoodsInfo runs, and pull-to-refresh calls the same fetch again. The info
 * callback fills goodsCreateRequest; the pay button then copies the counter's day count into it
 * and opens LeaseGoodsCreateActivity. A WebView shows a fixed description page, which is replaced
 * by the item's own page when the item marks its description as a web address.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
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
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.request.LeaseGoodsCreateRequest;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.LeaseExchangeModel;
import com.calnotec.esports.presenter.LeaseExchangePresenter;
import com.calnotec.esports.weiget.AmountView;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.act_lease_goods_info)
@Title(R.string.goods_detail)
public class LeaseGoodsInfoActivity extends ESportsBaseActivity implements LeaseExchangeModel.LeaseExchangeModelListener {

    @ViewInject(R.id.goodInfo_iv_image)
    private ImageView ivImage;

    @ViewInject(R.id.goodInfo_tv_name)
    private TextView tvName;

    @ViewInject(R.id.goodInfo_tv_subtitle)
    private TextView tvSubtitle;

    @ViewInject(R.id.goodInfo_tv_producer)
    private TextView tvProducer;

    @ViewInject(R.id.goodInfo_tv_temp3)
    private TextView tvTemp3;

    @ViewInject(R.id.goodInfo_btn_buyCount)
    private StateButton btnBuyCount;

    @ViewInject(R.id.goodInfo_tv_unitPrice)
    private TextView tvUnitPrice;

    @ViewInject(R.id.goodsInfo_view_amount)
    private AmountView viewAmount;

    @ViewInject(R.id.goodInfo_tv_hotline)
    private TextView tvHotline;

    @ViewInject(R.id.web_view)
    private WebView viewWeb;

    @ViewInject(R.id.goodsInfo_layout_bottom)
    private ConstraintLayout layoutBottom;

    @ViewInject(R.id.viewSquareButton_btn)
    private Button btnPay;

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutState;

    /**
     * Injected by the base framework; its request object carries the goods id and user id used by
     * every info fetch.
     */
    @PresenterInject
    private LeaseExchangePresenter leaseExchangePresenter;

    private ShareDialog shareDialog = null;

    /**
     * Filled in doGetLeaseGoodsInfoSuccess and handed to the order screen; before the first
     * successful fetch it holds only defaults.
     */
    private LeaseGoodsCreateRequest goodsCreateRequest = new LeaseGoodsCreateRequest();

    public static void startActivity(Context context, Integer goodsId) {
        Intent intent = new Intent(context, LeaseGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // -1 means no id was passed, and the presenter's request is then left without a goods id.
        int goodsId = getIntent().getIntExtra("goodsId", -1);
        if (goodsId != -1) {
            leaseExchangePresenter.getGetLeaseChangeRequest().setGoodsLeaseId(goodsId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewAmount.getEtAmount().setTextColor(ContextCompat.getColor(this, R.color.color_white));
        WebSettings webSettings = viewWeb.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        viewWeb.loadUrl("https://www.game-portal.example/coin/lease.html");
        btnPay.setText("立即租赁");
        // Placeholder line before the item loads: one day, with the "1" highlighted.
        tvProducer.setText(matcherSearchText("您将租用 1 天", "1"));
        viewBaseHead.getIvRight().setVisibility(View.GONE);
        viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(LeaseGoodsInfoActivity.this);
                    shareDialog.setText("http://www.game-portal.example/agent/mineblack.html");
                    shareDialog.setTitle("矿黑版VBOX购买");
                    shareDialog.setContent("5GVR迷你发烧级主机，让科技潮玩释放无限商业价值");
                }
                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                    @Override
                    public void doShare() {

                    }
                });
                shareDialog.show();
            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Refresh repeats the same fetch; both info callbacks stop the spinner.
        layoutState.setOnRefreshListener(() -> leaseExchangePresenter.doGetLeaseGoodsInfo());

        // Swallow touches so the description page cannot be scrolled or clicked
        viewWeb.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day count is read from the counter at tap time and replaces the default of 1
                // set when the item loaded.
                goodsCreateRequest.setDay(viewAmount.getNum());
                LeaseGoodsCreateActivity.startActivity(LeaseGoodsInfoActivity.this, goodsCreateRequest);
            }
        });

        viewAmount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The sentence and the keyword come from the same number, so the count in the text
                // is what gets coloured, e.g. 5 gives "您将租用 5 天" with "5" highlighted.
                tvProducer.setText(matcherSearchText("您将租用 " + amount + " 天", String.valueOf(amount)));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the user id and then fetches; the goods id was stored on the same request in
        // initIntent.
        leaseExchangePresenter.getGetLeaseChangeRequest().setUserId(UserManager.getInstance().getUserId());
        leaseExchangePresenter.doGetLeaseGoodsInfo();
    }

    /**
     * keyWords is compiled as a regular expression, and every match gets the colour span. For
     * "您将租用 12 天" and "12", the span covers characters 5 to 7. Digits match literally, but regex
     * metacharacters in a keyword would act as a pattern.
     */
    public SpannableString matcherSearchText(String text, String keyWords) {
        SpannableString builder = new SpannableString(text);
        Pattern pattern = Pattern.compile(keyWords);
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new TextAppearanceSpan(this, R.style.style_color_FA9A3A), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> listPageCallBack) {

    }

    @Override
    public void doGetLeaseGoodsPagedListFail(String msg) {

    }

    @Override
    public void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean leaseGoodsBean) {
        layoutState.setRefreshing(false);
        // A null bean only stops the spinner and leaves the page as it was.
        if (leaseGoodsBean != null) {
            ImageLoaderPresenter.getInstance().displayImage(this, leaseGoodsBean.getGoodsImage(), ivImage);
            tvName.setText(AppUtils.getString(leaseGoodsBean.getGoodsName()));
            tvSubtitle.setText(AppUtils.getString(leaseGoodsBean.getSubtitle()));
            tvHotline.setText("1");
            tvTemp3.setText("选择租赁时间" + "(至少" + leaseGoodsBean.getMiniLeaseDay() + "天)");
            tvProducer.setText(matcherSearchText("您将租用" + leaseGoodsBean.getMiniLeaseDay() + " 天", String.valueOf(leaseGoodsBean.getMiniLeaseDay())));
            tvUnitPrice.setText(leaseGoodsBean.getUnitPrice() == null ? "" : getString(R.string.rmb).concat(leaseGoodsBean.getUnitPrice().toString()) + "/ 天");
            // The counter starts at the item's minimum days, and that value is also set as its
            // minimum, e.g. 3 shows 3.
            viewAmount.setNum(leaseGoodsBean.getMiniLeaseDay());
            viewAmount.setMin(leaseGoodsBean.getMiniLeaseDay());
            layoutBottom.setVisibility(View.VISIBLE);

            // The day starts at 1 here; the pay button overwrites it with the counter value before
            // the order screen opens.
            goodsCreateRequest.setDay(1);
            goodsCreateRequest.setGoodsLeaseId(leaseGoodsBean.getGoodsLeaseId());
            goodsCreateRequest.setName(leaseGoodsBean.getGoodsName());
            goodsCreateRequest.setUnitPrice(leaseGoodsBean.getUnitPrice());
            goodsCreateRequest.setInsurePrice(leaseGoodsBean.getInsurePrice());
            goodsCreateRequest.setDepositPrice(leaseGoodsBean.getDepositPrice());
            goodsCreateRequest.setGoodsImage(leaseGoodsBean.getGoodsImage());

            // Flag 1 means the description is a web address. It is loaded only if its scheme is
            // http or https; otherwise the fixed page stays.
            if (leaseGoodsBean.getDescribeIsUrl().equals(1)) {
                WebSettings webSettings = viewWeb.getSettings();
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);

                String describe = AppUtils.getString(leaseGoodsBean.getDescribe());
                if (isWebUrl(describe)) {
                    viewWeb.loadUrl(describe);
                }

            }
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @Override
    public void doGetLeaseGoodsInfoFail(String msg) {
        layoutState.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    /**
     * This screen never submits an order, so the submit callbacks have nothing to do.
     */
    @Override
    public void doSubmitLeaseOrderSuccess(OrderBean orderBean) {

    }

    @Override
    public void doSubmitLeaseOrderFail(String msg) {

    }
}
