/*
 * Shows the outcome of one draw event, chosen by an eventId passed in the Intent. initData and
 * every pull-to-refresh ask the presenter for that event's details, and
 * doGetEventLuckyDetailsSuccess handles the reply. That reply fills the prize header, decides from
 * myWin whether to show the win header and the draw button, and feeds the winner list to
 * HolyRefreshLoadView. The button later reads the stored bean to fill an ExchangeLuckyGoodsRequest
 * and opens either the check or the create screen. The share dialog is built on the first tap and
 * reused after that.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.LuckyDrawWinAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.ExchangeLuckyGoodsRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.presenter.LuckyDrawPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看中奖详情
 */
@ContentView(R.layout.lucky_event_details2)
@Title(R.string.lucky_draw)
public class LuckyDrawCompleteActivity extends ESportsBaseActivity<LuckyDrawPresenter> implements ILuckyDrawModel.ILuckyDrawModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.button_draw)
    private Button buttonDraw;

    private HolyRefreshLoadView iLoad;
    private LuckyDrawWinAdapter luckyDrawWinAdapter;
    /**
     * Holds the last successful details reply. It is null until the first one arrives, and
     * button_draw ignores taps until then.
     */
    private LuckyDrawBean mLuckyDrawBean;
    private ShareDialog shareDialog;
    /**
     * Set to -1 when the extra is missing.
     */
    private int eventId;
    private TextView tvLuckyPrice;
    private TextView tvLuckyName;
    private ImageView tvDetailsBg;
    private View winHeadView;
    private boolean isFirst = true;


    public static void startActivity(Context context, Integer eventId) {
        Intent intent = new Intent(context, LuckyDrawCompleteActivity.class);
        // Integer picks the Serializable overload of putExtra, and getIntExtra still reads it back
        // as an int. A null eventId is stored as a null extra and comes back as -1.
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        eventId = getIntent().getIntExtra("eventId", -1);
    }

    @Override
    protected void initView() {
        super.initView();

        luckyDrawWinAdapter = new LuckyDrawWinAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setAdapter(luckyDrawWinAdapter);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, luckyDrawWinAdapter);
        // Each refresh sets the luckyId again before reissuing the same details request as
        // initData. Both paths end in doGetEventLuckyDetailsSuccess.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().getDetailsRequest().setLuckyId(eventId);
                getPresenter().goGetEventLuckyDetails();
            }
        });

        // This prize header (image, price, name) is added at setup, before any win header. So when
        // the win header is added, it sits below this one.
        View view = LayoutInflater.from(this).inflate(R.layout.lucky_captions_head, null);
        tvDetailsBg = view.findViewById(R.id.iv_details_bg);
        tvLuckyPrice = view.findViewById(R.id.tv_lucky_price);
        tvLuckyName = view.findViewById(R.id.tv_lucky_name);
        luckyDrawWinAdapter.addHeaderView(view);

        // Turns the right-hand title icon into a share button. Taps reach onClick through the
        // viewTitle_iv_right id.
        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getDetailsRequest().setLuckyId(eventId);
        getPresenter().goGetEventLuckyDetails();
    }


    @OnClick({R.id.button_rules, R.id.viewTitle_iv_right, R.id.button_draw})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewTitle_iv_right:
                // The dialog is created and configured only on the first tap and then reused. Its
                // share callback reports the share through the presenter's doAddShare.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    //设置参数
                    shareDialog.setText("http://www.arena-sample.example/share/index.html?userId=" + UserManager.getInstance().getUserId());
                    shareDialog.setTitle("示例电竞中心邀您共享乐钻生态");
                    shareDialog.setContent("乐钻区块正在火热进行中，立即注册平台用户，共享乐钻生态价值。");
                    shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                        @Override
                        public void doShare() {
                            getPresenter().doAddShare();
                        }
                    });
                }
                shareDialog.show();
                break;
            case R.id.button_rules:
                WebShareActivity.startActivity(this, "http://www.arena-sample.example/coin/rule.html");
                break;
            case R.id.button_draw:
                // Does nothing while no details have loaded or while isWin is unset. The button is
                // normally hidden in those cases anyway.
                if (mLuckyDrawBean == null || mLuckyDrawBean.getMyWin().getIsWin() == null) {
                } else {
                    // The request object comes from the presenter and is reused across taps. Every
                    // field is overwritten from the current bean before a screen opens.
                    ExchangeLuckyGoodsRequest luckyGoodsRequest = getPresenter().getLuckyGoodsRequest();
                    luckyGoodsRequest.setWinId(mLuckyDrawBean.getMyWin().getWinId());
                    luckyGoodsRequest.setReceiver(mLuckyDrawBean.getMyWin().getReceiver());
                    luckyGoodsRequest.setMobile(mLuckyDrawBean.getMyWin().getMobile());
                    luckyGoodsRequest.setProvince(mLuckyDrawBean.getMyWin().getProvince());
                    luckyGoodsRequest.setCity(mLuckyDrawBean.getMyWin().getCity());
                    luckyGoodsRequest.setDistrict(mLuckyDrawBean.getMyWin().getDistrict());
                    luckyGoodsRequest.setAddress(mLuckyDrawBean.getMyWin().getAddress());
                    luckyGoodsRequest.setRemark(mLuckyDrawBean.getMyWin().getRemark());
                    luckyGoodsRequest.setName(mLuckyDrawBean.getName());
                    luckyGoodsRequest.setPrice(mLuckyDrawBean.getUnitPrice());
                    // This test matches the one that sets the button text. An isEnterReceiver of 1
                    // also copies the express number and opens the check screen; any other value
                    // opens the create screen.
                    if (mLuckyDrawBean.getMyWin().getIsEnterReceiver().equals(1)) {
                        luckyGoodsRequest.setExpressNo(mLuckyDrawBean.getMyWin().getExpressNo());
                        GoodsInfoCheckActivity.startActivity(this, luckyGoodsRequest);
                    } else {
                        GoodsInfoCreateActivity.startActivity(this, luckyGoodsRequest);
                    }
                }
                break;
            default:
        }

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> events) {

    }

    @Override
    public void doGetEventListFail(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void doGetEventCanUseNum(String name) {
    }

    @Override
    public void doGetEventCanUseNumFail(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void doGetEventLuckyDetailsSuccess(LuckyDrawBean bean) {
        mLuckyDrawBean = bean;
        ImageLoaderPresenter.getInstance().displayImage(this, bean.getMaxImage(), tvDetailsBg);
        tvLuckyPrice.setText("￥" + bean.getUnitPrice());
        tvLuckyName.setText(bean.getName());

        // The button and win header appear only when isWin is exactly 1. A null myWin, a null
        // isWin or any other value hides the button.
        if (bean.getMyWin() == null || bean.getMyWin().getIsWin() == null || !bean.getMyWin().getIsWin().equals(1)) {
            buttonDraw.setVisibility(View.GONE);
        } else {

            if (winHeadView == null) {
                // Inflated on the first winning reply and reused on later refreshes, so the
                // time-limit view below is found in the same header each time.
                winHeadView = LayoutInflater.from(this).inflate(R.layout.item_draw_win_head, null);
            }
            View view = winHeadView;
            TextView tvWinTimeLimit = view.findViewById(R.id.tv_win_time_limit);
            // The time-limit notice shows only when status equals 9. It is set again on every
            // reply because the header view is reused.
            if (bean.getMyWin().getStatus().equals(9)) {
                tvWinTimeLimit.setVisibility(View.VISIBLE);
            } else {
                tvWinTimeLimit.setVisibility(View.GONE);
            }
            // Only the first winning response attaches the header. Later refreshes reuse the same
            // view and never add it again, so headers don't stack.
            if (isFirst) {
                isFirst = false;
                luckyDrawWinAdapter.addHeaderView(view);
            }
            if (bean.getMyWin().getIsEnterReceiver().equals(1)) {
                buttonDraw.setText("查看收货信息");
            } else {
                buttonDraw.setText("填写收货信息");
            }
            buttonDraw.setVisibility(View.VISIBLE);
        }

        // Winners come inside the details bean, not as a separate page. They are wrapped in a new
        // PageCallBack through resetPage and handed to iLoad on both the first load and each
        // refresh.
        PageCallBack pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(bean.getWinUsers());
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetEventLuckyDetailsFail(String err) {
        // Failures of the details request and of the list, count and add-user requests show the
        // error as a toast. The goods and share callbacks ignore both outcomes.
        ToastUtils.showToast(err);
    }


    @Override
    public void doAddLuckyUserSuccess(Boolean o) {
    }

    @Override
    public void doAddLuckyUserFail(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void doLuckyGoodsSuccess(Boolean o) {

    }

    @Override
    public void doLuckyGoodsFail(String err) {

    }

    @Override
    public void doAddShareSuccess(boolean boo) {

    }

    @Override
    public void doAddShareFail(String msg) {

    }
}
