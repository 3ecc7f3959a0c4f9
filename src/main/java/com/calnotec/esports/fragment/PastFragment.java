/*
 * Shows a paged, pull-to-refresh list of lucky draw entries, with a header that displays a count
 * message. initView builds the adapter, the header and a HolyRefreshLoadView. initData starts the
 * first load, and the loader's onLoad asks the LuckyDrawPresenter for the event list. The
 * presenter answers through the listener callbacks: pages and errors go back to iLoad, and the
 * count text goes into the header. Tapping a row opens the completed lucky draw screen for that
 * entry.
 */
package com.calnotec.esports.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.LuckyDrawCompleteActivity;
import com.calnotec.esports.adapter.LuckyDrawAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.presenter.LuckyDrawPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class PastFragment extends ESportsBaseFragment<LuckyDrawPresenter> implements ILuckyDrawModel.ILuckyDrawModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * Header text view. It exists only after initView inflates the header, and doGetEventCanUseNum
     * writes the presenter's message into it.
     */
    private TextView tvWinningNum;
    private LuckyDrawAdapter eventAdapter;
    private HolyRefreshLoadView iLoad;
    private int lastSelectPosition = 0;

    public static PastFragment newInstance() {
        PastFragment newFragment = new PastFragment();
        return newFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        eventAdapter = new LuckyDrawAdapter(new ArrayList());
        // A grid with a span count of 1 lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(layoutManager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, eventAdapter);
        // The loader wraps the presenter's page request, which is the same object that onLoad
        // changes before each fetch.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                // The type is set to 1 inside onLoad rather than once up front. That way every
                // first load, refresh and next page is requested with this type, whatever else has
                // changed the shared request.
                getPresenter().getPageRequest().setType(1);
                getPresenter().doGetEventList();
            }
        });
        //添加头部
        LayoutInflater inflaterHead = LayoutInflater.from(getActivity());
        // With a null parent, layout attributes on the header's root are not applied against any
        // container. The adapter then holds this view as a header above the rows.
        View headView = inflaterHead.inflate(R.layout.frg_ongoing_head, null);
        tvWinningNum = headView.findViewById(R.id.tvWinningNum);
        eventAdapter.addHeaderView(headView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean is read from the adapter's data by position, and only its luck
                // id is passed on to LuckyDrawCompleteActivity.
                LuckyDrawBean eventInfo = (LuckyDrawBean) eventAdapter.getData().get(position);
                LuckyDrawCompleteActivity.startActivity(getActivity(), eventInfo.getLuckyId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // iLoad is created in initView, so this first load relies on initView having already run.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> iPageImpl) {
        // iLoad receives the page result and applies it to the adapter and refresh layout it was
        // built with.
        iLoad.onLoadSuccess(iPageImpl);
    }

    @Override
    public void doGetEventListFail(String errMsg) {
        iLoad.onLoadFail(errMsg);
    }

    @Override
    public void doGetEventCanUseNum(String msg) {
        tvWinningNum.setText(msg);
    }

    /**
     * This and the other empty callbacks are required by the listener interface. On this screen
     * their results change nothing.
     */
    @Override
    public void doGetEventCanUseNumFail(String msg) {

    }

    @Override
    public void doAddShareSuccess(boolean success) {

    }

    @Override
    public void doAddShareFail(String errMsg) {

    }

    @Override
    public void doGetEventLuckyDetailsSuccess(LuckyDrawBean luckyDrawBean) {

    }

    @Override
    public void doGetEventLuckyDetailsFail(String errMsg) {

    }


    /**
     * Span whose click posts a TabSelectEvent for StateConst.TabType.奖励任务 through HolyManager, so
     * another part of the app can react to the tab choice.
     */
    private class MyClickableSpan extends ClickableSpan {
        private int color;

        public MyClickableSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.奖励任务));
        }

        /**
         * super is not called, which replaces the default link styling: only the stored colour is
         * set on the paint, and the span adds no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }

    @Override
    public void doAddLuckyUserSuccess(Boolean result) {

    }

    @Override
    public void doAddLuckyUserFail(String errMsg) {

    }

    @Override
    public void doLuckyGoodsSuccess(Boolean result) {

    }

    @Override
    public void doLuckyGoodsFail(String errMsg) {

    }

}
