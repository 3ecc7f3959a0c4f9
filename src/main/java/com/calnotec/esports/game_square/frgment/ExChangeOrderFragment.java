/*
 * Lists the current user's exchange records in a refreshable, paged list, with a grid filter in
 * the list header that switches between three record kinds. The selected filter index,
 * lastSelectPosition, is the shared state. doRequest resets paging to page 1, copies the index
 * onto the adapter as its type and clears the list, then request picks the presenter call for that
 * index. Presenter callbacks pass pages to the HolyRefreshLoadView, or show a toast when a delete
 * fails. Deleting a row needs confirmation and, on success, reloads from page 1; tapping a row
 * opens its detail screen.
 */
package com.calnotec.esports.game_square.frgment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.ExchangeOrderFilterAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.ExchangeOrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.ExchangeOrderAdapter;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.model.IExChangeOrderModel;
import com.calnotec.esports.game_square.presenter.ExChangeOrderPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.ExchangeOrderDetailsActivity;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录fragment
 **/
@ContentView(R.layout.view_refresh_recyclerview)
public class ExChangeOrderFragment extends ESportsBaseFragment<ExChangeOrderPresenter> implements IExChangeOrderModel.IExChangeOrderModelListener{
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private ExchangeOrderAdapter adapter;

    /**
     * Binds the list, the swipe layout and the adapter together; its RefreshLoader callbacks below
     * send paging and refresh back to this fragment.
     */
    private HolyRefreshLoadView iLoad;

    /**
     * Index of the selected filter, 0, 1 or 2, in the order of filterArray. It starts at 0 because
     * the first filter item is created checked. It decides which list request is sent, and through
     * the adapter type it also decides which delete call is used.
     */
    private int lastSelectPosition=0;

    /**
     * Created on the first delete tap and reused after that; only its button listener is replaced
     * on each tap.
     */
    private CommonDialog commonDialog;

    public static ExChangeOrderFragment newInstance() {
        return new ExChangeOrderFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Inflated with no parent and added below as the adapter header, so the filter grid
        // scrolls together with the records.
        View headView= LayoutInflater.from(getActivity()).inflate(R.layout.layout_exchange_order_head,null);

        RecyclerView exRlvFitler=headView.findViewById(R.id.exchangeOrder_rlv_filter);
        exRlvFitler.setLayoutManager(new GridLayoutManager(getActivity(),3,RecyclerView.VERTICAL,false));
        List<ExchangeOrderBean> filterArray=new ArrayList<>();
        // Item order sets the indexes that request and the delete branch use: first item 0, second
        // 1, third 2. Only the first starts checked, so it matches lastSelectPosition = 0.
        ExchangeOrderBean order=new ExchangeOrderBean("乐钻兑换");
        order.setCheck(true);
        filterArray.add(order);
        filterArray.add(new ExchangeOrderBean("竞技点兑换"));
        filterArray.add(new ExchangeOrderBean("消费积分兑换"));
        ExchangeOrderFilterAdapter filterAdapter=new ExchangeOrderFilterAdapter(getActivity(),filterArray);

        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doSingleSelection gets the old and the tapped positions, and its return value
                // becomes the new selection. The list is then reloaded from page 1; for example,
                // tapping the third item makes lastSelectPosition 2 and sends the
                // consumption-point request.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                doRequest();
            }
        });

        exRlvFitler.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, DensityUtil.dip2px(getActivity(),21)));
        exRlvFitler.setAdapter(filterAdapter);

        adapter=new ExchangeOrderAdapter(new ArrayList<>());
        //给adapter添加头部
        adapter.addHeaderView(headView);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));


        iLoad=new HolyRefreshLoadView(rlvContent,layoutRefresh,adapter);
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onNextPage(int pageId) {
                // Only stores the page number on the shared request and sends nothing; the
                // fetching happens in onLoadNotFirst and onLoadFirst.
                getPresenter().getExChangeOrderRequest().setPageId(pageId);
            }
            @Override
            public void onLoadNotFirst() {
                // Keeps the current page and filter, unlike onLoadFirst, which goes through
                // doRequest and clears the list.
                request();
            }

            @Override
            public void onLoadFirst() {
                doRequest();
            }

            @Override
            public void onLoad() {
            }
        });
    }

    /**
     * Full reload for the selected category. The adapter type is set together with the request, so
     * a later delete reads the same category that the shown rows were loaded for.
     */
    private void doRequest(){
        //重置为第一页，再刷新页面
        getPresenter().getExChangeOrderRequest().setPageId(1);
        adapter.setType(lastSelectPosition);
        adapter.setNewData(new ArrayList<>());
        request();

    }

    /**
     * Sends the page request that matches lastSelectPosition; any value other than 0, 1 or 2 sends
     * nothing.
     */
    private void request(){
        if (lastSelectPosition==0){
            //获取乐钻兑换记录
            getPresenter().doGetLeZuangOrderPageList();
        } else if (lastSelectPosition==1){
            //获取竞技点兑换记录
            getPresenter().doGetRodeoOrderPagedList();
        }else if (lastSelectPosition==2){
            //获取消费积分兑换记录
            getPresenter().doGetPointOrderPagedList();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //设置用户id
        getPresenter().getExChangeOrderRequest().setUserId(UserManager.getInstance().getUserId());
        // Comes after the user id is set, so the first request carries it. onLoadFirst is the
        // callback defined in initView, which calls doRequest.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除兑换订单记录
                UserGoodsOrderInfo order=ExChangeOrderFragment.this.adapter.getData().get(position);
                if (order!=null){
                    if (commonDialog==null){
                        commonDialog=new CommonDialog(getActivity());
                        commonDialog.setTitleText("提示").setContentText("确认删除吗").setLeftButtonText("确认").setRightButtonText("取消");
                    }
                    // The listener is replaced on every tap, so the confirm (left) button deletes
                    // the row that was tapped last, captured as order.
                    commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        protected void onLeftButtonClick() {
                            super.onLeftButtonClick();
                            // Both ids go on the shared delete request before the call that
                            // matches adapter.getType(), which is the category of the loaded list;
                            // a type outside 0 to 2 sends no delete.
                            getPresenter().getDeleteOrderRequest().setOrderId(order.getOrderId());
                            getPresenter().getDeleteOrderRequest().setRecordId(order.getRecordId());
                            //删除订单
                            if ( ExChangeOrderFragment.this.adapter.getType()==0){
                                //删除乐钻兑换订单
                                getPresenter().doDelLeZuangOrder();
                            }else if ( ExChangeOrderFragment.this.adapter.getType()==1){
                                //删除竞技点兑换订单
                                getPresenter().doDelRodeoOrder();
                            }else if ( ExChangeOrderFragment.this.adapter.getType()==2){
                                //删除消费积分兑换订单
                                getPresenter().doDelPointOrder();
                            }
                        }

                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                        }
                    });
                    commonDialog.show();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到订单详情界面
                UserGoodsOrderInfo order=ExChangeOrderFragment.this.adapter.getData().get(position);
                if (order!=null){
                    // A null order id falls back to "0" and a null record id to 0. The selected
                    // filter index tells the detail screen which category the record belongs to.
                    ExchangeOrderDetailsActivity.startActivity(
                            getActivity(),
                            order.getOrderId()!=null?order.getOrderId():"0",
                            order.getRecordId()!=null?order.getRecordId():0,
                            lastSelectPosition,
                            order.getGoodsType());
                }
            }
        });
    }

    @Override
    public void doGetRodeoOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> data) {
        //获取竞技点兑换记录成功
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetRodeoOrderPagedListFail(String code) {
        //获取竞技点兑换记录失败
        iLoad.onLoadFail(code);
    }

    @Override
    public void doGetPointOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> data) {
        //获取消费积分兑换记录成功
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetPointOrderPagedListFail(String code) {
        //获取消费积分兑换记录失败
        iLoad.onLoadFail(code);
    }

    @Override
    public void doGetLeZuangOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> data) {
        //获取乐钻兑换记录成功
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetLeZuangOrderPagedListFail(String code) {
        //获取乐钻兑换记录失败
        iLoad.onLoadFail(code);
    }

    @Override
    public void doDelRodeoOrderSuccess(boolean data) {
        //删除竞技点订单成功
        if (data){
            // A false result does nothing; true reloads the current category from page 1, so the
            // deleted row is no longer listed.
            doRequest();
        }
    }

    /**
     * The list stays as it is, and the returned code is shown as a toast.
     */
    @Override
    public void doDelRodeoOrderFail(String code) {
        //删除竞技点订单失败
        ToastUtils.showToast(code);
    }

    @Override
    public void doDelPointOrderSuccess(boolean data) {
        //删除消费积分订单成功
        if (data){
            doRequest();
        }
    }

    @Override
    public void doDelPointOrderFail(String code) {
        //删除消费积分订单失败
        ToastUtils.showToast(code);
    }

    @Override
    public void doDelLeZuangOrderSuccess(boolean data) {
        //删除乐钻订单成功
        if (data){
            doRequest();
        }
    }

    @Override
    public void doDelLeZuangOrderFail(String code) {
        //删除乐钻订单失败
        ToastUtils.showToast(code);
    }
}
