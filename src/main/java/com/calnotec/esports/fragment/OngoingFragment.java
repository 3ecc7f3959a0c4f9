/*
 * Shows a paged list of lucky draws of type 2, with a header text showing a count that is fetched
 * once when the view is built. The RefreshLoader sets type 2 on the presenter's page request
 * before each page request, initData starts the first load, and page results go straight to the
 * refresh view. Tapping a draw opens its detail screen by lucky id. The presenter's other
 * callbacks are accepted and have no effect here.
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
import com.calnotec.esports.activity.LuckyDrawDuringActivity;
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
public class OngoingFragment extends ESportsBaseFragment<LuckyDrawPresenter> implements ILuckyDrawModel.ILuckyDrawModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private LuckyDrawAdapter eventAdapter;
    private HolyRefreshLoadView iLoad;
    private int lastSelectPosition = 0;
    private TextView tvWinningNum;

    public static OngoingFragment newInstance() {
        OngoingFragment ongoingFragment = new OngoingFragment();
        return ongoingFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        eventAdapter = new LuckyDrawAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(layoutManager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, eventAdapter);
        // The type is set inside onLoad, so every page request, first or later, is sent with type
        // 2.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().getPageRequest().setType(2);
                getPresenter().doGetEventList();
            }
        });
        // The header's tvWinningNum is looked up here and later filled by doGetEventCanUseNum.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_ongoing_head, null);
        tvWinningNum = headView.findViewById(R.id.tvWinningNum);
        eventAdapter.addHeaderView(headView);

        // Requested once per initView, after tvWinningNum is found, because the reply is written
        // into it.
        getPresenter().doGetCanUseNum();
    }

    /**
     * Link span whose tap posts a TabSelectEvent for the 奖励任务 tab. updateDrawState is overridden
     * without calling super, so only the given color is applied and the default link underline is
     * not set.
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

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);//设置文字颜色
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up in the adapter data by the given position and passes on its
                // lucky id.
                LuckyDrawBean item = (LuckyDrawBean) eventAdapter.getData().get(position);
                LuckyDrawDuringActivity.startActivity(getActivity(), item.getLuckyId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        iLoad.getRefreshLoad().onLoadFirst();
    }

    /**
     * Left empty: lucky-goods results change nothing on this list.
     */
    @Override
    public void doLuckyGoodsSuccess(Boolean o) {

    }

    @Override
    public void doLuckyGoodsFail(String data) {

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> page) {
        // Pages are passed on unchanged, without any per-item processing.
        iLoad.onLoadSuccess(page);
    }

    @Override
    public void doGetEventListFail(String data) {
        iLoad.onLoadFail(data);
    }

    /**
     * Detail results are not used by this list.
     */
    @Override
    public void doGetEventLuckyDetailsSuccess(LuckyDrawBean o) {

    }

    @Override
    public void doGetEventLuckyDetailsFail(String data) {

    }

    @Override
    public void doGetEventCanUseNum(String luckCountNum) {
        // The count arrives as a ready string and replaces the header text as it is.
        tvWinningNum.setText(luckCountNum);
    }

    /**
     * On failure the header keeps its previous text.
     */
    @Override
    public void doGetEventCanUseNumFail(String data) {

    }

    /**
     * Share and join results have no effect on this list.
     */
    @Override
    public void doAddShareSuccess(boolean isSuccess) {

    }

    @Override
    public void doAddShareFail(String msg) {

    }

    @Override
    public void doAddLuckyUserSuccess(Boolean isSuccess) {

    }

    @Override
    public void doAddLuckyUserFail(String data) {

    }
}
