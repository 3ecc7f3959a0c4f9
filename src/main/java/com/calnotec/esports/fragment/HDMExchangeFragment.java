/*
 * Runs the exchange shop screen, where users browse goods by category and open an exchange or a
 * real-name check for an item. initData sets the user id on the presenter's requests and asks for
 * the main data. doHdmGoodsMainSuccess shows the price, fills the category row once, then selects
 * the first category. From then on the shop list's loader pages goods for the chosen category id.
 * An exchange-success event re-requests the main data, which only refreshes the price. A lazily
 * built dialog pages the user's exchange records through a second loader.
 */
package com.calnotec.esports.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.HDMExchangeGoodsActivity;
import com.calnotec.esports.activity.RealNameActivity;
import com.calnotec.esports.activity.Web3Activity;
import com.calnotec.esports.adapter.HDMCategoryAdapter;
import com.calnotec.esports.adapter.HDMExchangeLogAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.bean.HdmGoodsCategoryBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMExchangeGoodsSuccessEvent;
import com.calnotec.esports.event.HDMUpdateEvent;
import com.calnotec.esports.game_square.adapter.ExchangeShopAdapter;
import com.calnotec.esports.manager.HDMManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IHDMExchangeModel;
import com.calnotec.esports.presenter.HDMExchangePresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.base.BaseHeadView;
import com.calnotec.esports.weiget.dialog.HDMExchangeDialog;
import com.calnotec.esports.wx.WXPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商城
 */
@ContentView(R.layout.frg_hdm_exchange)
public class HDMExchangeFragment extends ESportsBaseFragment implements IHDMExchangeModel.IHDMExchangeModelListener {

    /**
     * Injected presenter; it owns the request objects that the loaders and initData change, and it
     * reports results back through the listener methods below.
     */
    @PresenterInject
    private HDMExchangePresenter hdmExchangePresenter;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    /**
     * Shop grid adapter; a header view holding the category row, the price and the balance is
     * added to it as row 0.
     */
    private ExchangeShopAdapter exchangeShopAdapter;
    /**
     * Loader for the shop grid; it is fed by doGetHdmGoodsListByCategory and doHdmGoodsMainFail.
     */
    private HolyRefreshLoadView shopILoad;
    /**
     * Loader for the records dialog; it stays null until the dialog is first opened, so the record
     * callbacks check it first.
     */
    private HolyRefreshLoadView goodsRecordILoad;

    @ViewInject(R.id.view_base_head)
    protected BaseHeadView viewBaseHead;

    private HDMCategoryAdapter hdmCategoryAdapter;

    private HDMExchangeDialog hdmExchangeDialog;

    /**
     * Index of the checked category, passed to AppUtils.doSingleSelection so it can switch from
     * the old choice to the new one.
     */
    private int lastSelectPosition;

    private TextView tvHDMPrice;
    private TextView tvUserHdm;

    /**
     * Latest price from the main data, handed to HDMExchangeGoodsActivity when an item is opened.
     */
    private double hdmPrice;

    /**
     * 兑换说明对话框
     */
    private CommonDialog common3Dialog;

    /**
     * 实名验证提示对话框
     */
    private CommonDialog common4Dialog;

    public static HDMExchangeFragment newInstance() {
        return new HDMExchangeFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        viewBaseHead.getTvTitle().setText(getString(R.string.exchange_shop));
        viewBaseHead.getTvRight().setText(getString(R.string.exchange_records));
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(getActivity(), R.color.color_0CFE97));

        exchangeShopAdapter = new ExchangeShopAdapter(getActivity(), new ArrayList<>());
        rlvContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_202329));
        rlvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The same 16dp value, in pixels, is the divider spacing and the left and right padding,
        // so the outer margins match the gaps between cells.
        int padding = DensityUtil.dip2px(getActivity(), 16);
        RecyclerViewGridDivider divider = AppUtils.getRecyclerViewGridDivider(2, padding);
        // Row 0 is the header view added at the end of initView, so the divider must skip it when
        // it spaces grid cells.
        divider.setHeadCount(1);
        rlvContent.addItemDecoration(divider);
        rlvContent.setPadding(padding, 0, padding, 0);
        shopILoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, exchangeShopAdapter);
        shopILoad.setRefreshLoad(new RefreshLoader(hdmExchangePresenter.getGetHdmGoodsListRequest()) {
            @Override
            public void onLoad() {
                // This runs on a refresh or page load, by which time hdmCategoryAdapter exists. It
                // pages goods once categories are known and falls back to the main request while
                // the category list is still empty.
                if (hdmCategoryAdapter.getData().size() > 0) {
                    hdmExchangePresenter.doGetHdmGoodsListByCategory();
                } else {
                    hdmExchangePresenter.doHdmGoodsMain();
                }
            }
        });

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hdm_exchange_head, null);
        RecyclerView rlvCategory = headView.findViewById(R.id.rlv_category);
        rlvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hdmCategoryAdapter = new HDMCategoryAdapter(getActivity(), new ArrayList<>());
        rlvCategory.setAdapter(hdmCategoryAdapter);
        tvHDMPrice = headView.findViewById(R.id.tv_hdmPrice);
        tvUserHdm = headView.findViewById(R.id.tv_userHdm);

        // The header scrolls with the grid because it belongs to the shop adapter rather than the
        // fragment layout.
        exchangeShopAdapter.addHeaderView(headView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers for the bus events handled at the bottom; onDestroyView unregisters.
        HolyManager.getDefault().register(this);

        hdmCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The returned index becomes the new selection for the next tap.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);

                HdmGoodsCategoryBean itemData = hdmCategoryAdapter.getData().get(position);

                // Clears the old category's goods before the first page of the new one arrives.
                exchangeShopAdapter.setNewData(new ArrayList<>());

                doRequest(itemData);
            }
        });
        exchangeShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doExchangeClick(position);
            }
        });

        exchangeShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doExchangeClick(position);
            }
        });

        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog, its adapter and its loader are built on the first tap only and
                // reused afterwards.
                if (hdmExchangeDialog == null) {
                    hdmExchangeDialog = new HDMExchangeDialog(getActivity());
                    hdmExchangeDialog.setTitleText("兑换记录");
                    HDMExchangeLogAdapter hdmExchangeLogAdapter = new HDMExchangeLogAdapter(new ArrayList<HDMGoodsRecordBean>());
                    goodsRecordILoad = new HolyRefreshLoadView(hdmExchangeDialog.getRlvContent(), hdmExchangeDialog.getLayoutRefresh(),
                            hdmExchangeLogAdapter);
                    goodsRecordILoad.setRefreshLoad(new RefreshLoader(hdmExchangePresenter.getHdmExchangeRequest()) {
                        @Override
                        public void onLoad() {
                            hdmExchangePresenter.doGetHdmGoodsRecordPagedList();
                        }
                    });
                    hdmExchangeDialog.setLeftButtonText("")
                            .setRightButtonText("关闭")
                            .setRightButtonColor(R.color.color_0795E6)
                            .setOnButtonClickListener(new HDMExchangeDialog.OnButtonClickListener() {
                            });
                }

                // Every open reloads the record list from the first page, so it never shows stale
                // data from an earlier open.
                goodsRecordILoad.getRefreshLoad().onLoadFirst();
                hdmExchangeDialog.show();
            }
        });
    }

    private void doExchangeClick(int position) {
        HdmGoodsBean data = exchangeShopAdapter.getData().get(position);

        // A value of 1 shows the real-name prompt and a value of 0 opens the exchange screen. Null
        // or any other value does nothing.
        if (data.getRequireRealname() != null && data.getRequireRealname().equals(1)) {
            // The prompt dialog is built once; its right button leads to RealNameActivity.
            if (common4Dialog == null) {
                common4Dialog = new CommonDialog(getActivity());
                common4Dialog.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                common4Dialog.setTitleText("温馨提示")
                .setContentText("尊敬的用户，请进行实名验证后方可兑换该栏目商品。")
                        .setLeftButtonText("取消")
                        .setRightButtonText("去验证")
                        .setRightButtonColor(R.color.color_0795E6);
                common4Dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();

                        RealNameActivity.startActivity(getActivity());
                    }
                });
            }

            common4Dialog.show();
        } else if (data.getRequireRealname() != null && data.getRequireRealname().equals(0)) {
            HDMExchangeGoodsActivity.startActivity(getActivity(), data, hdmPrice);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The same user id goes on both the record and exchange requests. A null category id means
        // no category is chosen before the main data arrives.
        Integer userId = UserManager.getInstance().getUserId();
        hdmExchangePresenter.getHdmExchangeRequest().setUserId(userId);
        hdmExchangePresenter.getExchangeHdmGoodsRequest().setUserId(userId);
        hdmExchangePresenter.getGetHdmGoodsListRequest().setCategoryId(null);

        hdmExchangePresenter.doHdmGoodsMain();

        HDMEvent hdmEvent = new HDMEvent();
        HolyManager.getDefault().post(hdmEvent);
    }

    @OnClick({R.id.iv_question, R.id.iv_question2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_question:
                Web3Activity.startActivity(getActivity(), "http://www.app.example/coin/explain.html");
                break;
            case R.id.iv_question2:
                if (common3Dialog == null) {
                    common3Dialog = new CommonDialog(getActivity());
                    common3Dialog.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    common3Dialog.setTitleText("兑换说明")
                            .setContentText("每个兑换栏目可兑换的乐钻比例不同。")
                            .setLeftButtonText("")
                            .setRightButtonText("确定")
                            .setRightButtonColor(R.color.color_0795E6);
                    common3Dialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    });
                }

                common3Dialog.show();
                break;
        }
    }

    @Override
    public void doHdmGoodsMainSuccess(HDMGoodsMainBean callBack) {
        // The price is refreshed on every call, including re-requests from the exchange-success
        // event.
        hdmPrice = callBack.getHdmPrice();
        // The price shows with %s, so Double.toString is used: 0.5 becomes "0.5" and 1.0 becomes
        // "1.0", after the two string resources.
        tvHDMPrice.setText(String.format("%s %s%s", getString(R.string.ydy), getString(R.string.rmb), hdmPrice));
        // Once categories are loaded they are kept, so a later call does not reset the user's
        // selected category or the goods list.
        if (hdmCategoryAdapter.getData().size() > 0) {
            return;
        }
        List<HdmGoodsCategoryBean> dataList = callBack.getHdmGoodsCategorys();

        // A null category list is treated as empty, which shows the empty view.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        hdmCategoryAdapter.setNewData(dataList);
        if (dataList.size() > 0) {
            // The first category is checked by default and its goods are loaded at once.
            lastSelectPosition = 0;
            HdmGoodsCategoryBean bean = dataList.get(0);
            bean.setCheck(true);
            doRequest(bean);
        } else {
            // With no category there is no goods request to end the refresh, so the spinner is
            // stopped here.
            layoutRefresh.setRefreshing(false);
            shopILoad.doShowEmptyView();
        }
    }

    /**
     * 请求获取数据
     */
    public void doRequest(HdmGoodsCategoryBean itemData) {
        // The chosen category id is stored on the shared request before the load, so each later
        // page uses the same category.
        hdmExchangePresenter.getGetHdmGoodsListRequest().setCategoryId(itemData.getCategoryId());
        shopILoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doHdmGoodsMainFail(String errorMessage) {
        // A failed main request is reported through the shop loader, which also ends its refresh
        // state.
        shopILoad.onLoadFail(errorMessage);
    }

    @Override
    public void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> callBack) {
        // Results can arrive when the records dialog was never opened; they are dropped then.
        if (hdmExchangeDialog == null || goodsRecordILoad == null) {
            return;
        }

        goodsRecordILoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetHdmGoodsRecordPagedListFail(String errorMessage) {
        if (hdmExchangeDialog == null || goodsRecordILoad == null) {
            return;
        }
        goodsRecordILoad.onLoadFail(errorMessage);
    }

    @Override
    public void doGetHdmGoodsInfoSuccess(HdmGoodsBean hdmGoodsBean) {

    }

    @Override
    public void doGetHdmGoodsInfoFail(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> callBack) {
        shopILoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetHdmGoodsListByCategoryFail(String error) {
        shopILoad.onLoadFail(error);
    }

    @Override
    public void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean bean) {

    }

    @Override
    public void doExchangeHdmGoodsFail(String error) {

    }

    @Override
    public void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean bean) {

    }

    @Override
    public void doCreateWeixinHdmGoodsOrderFail(String error) {

    }

    @Override
    public void doCreateAlipayHdmGoodsOrderSuccess(String msg) {

    }

    @Override
    public void doCreateAlipayHdmGoodsOrderFail(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * 兑换物品成功事件
     *
     * @param hdmExchangeGoodsSuccessEvent 兑换物品成功事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMExchangeGoodsSuccessEvent(HDMExchangeGoodsSuccessEvent hdmExchangeGoodsSuccessEvent) {
        hdmExchangePresenter.doHdmGoodsMain();
    }

    /**
     * 更新HDM事件
     *
     * @param hdmUpdateEvent 更新HDM事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMUpdateEvent(HDMUpdateEvent hdmUpdateEvent) {
        setHDM();
    }

    /**
     * 显示HDM值
     */
    private void setHDM() {
        // Appending an empty string turns the balance from HDMManager into text.
        tvUserHdm.setText(HDMManager.getInstance().getHDM() + "");
    }
}
