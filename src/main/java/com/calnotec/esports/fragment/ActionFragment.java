/*
 * Shows a pull-to-refresh list of event ads, with a header that holds a lucky-draw banner and a
 * one-entry time filter, and a footer line that links to the reward-task tab. initView builds the
 * adapter, the HolyRefreshLoadView and both the header and footer, and initData then starts the
 * first load. That load's RefreshLoader calls the presenter's doGetEventList. Results come back
 * through doGetEventListSuccess or doGetEventListFail and go to the same HolyRefreshLoadView.
 * initEvent and initData rely on eventAdapter and iLoad, which initView creates.
 */
package com.calnotec.esports.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.MyLinkMovementMethod;
import com.belnorex.base.utils.SimpleSpan;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.LuckyDrawActivity;
import com.calnotec.esports.adapter.ActionAdapter;
import com.calnotec.esports.adapter.TimeAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.TimeBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.game_square.adapter.AdsAdapter;
import com.calnotec.esports.model.IActionModel;
import com.calnotec.esports.presenter.ActionPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class ActionFragment extends ESportsBaseFragment<ActionPresenter> implements IActionModel.IActionModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Ties rlvContent, layoutRefresh and eventAdapter together for refresh and paging. It is
     * created in initView and receives every load result.
     */
    private HolyRefreshLoadView iLoad;

    private ActionAdapter eventAdapter;

    /**
     * Index of the checked time entry. It starts at 0 to match the entry that initView creates
     * already checked, and each tap replaces it with the return value of
     * AppUtils.doSingleSelection.
     */
    private int lastSelectPosition = 0;

    public static ActionFragment newInstance() {
        return new ActionFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        eventAdapter = new ActionAdapter(new ArrayList());
        // A one-column grid, so each event card spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),1);
        rlvContent.setLayoutManager(layoutManager);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, eventAdapter);
        // The loader is bound to the presenter's page request. Every page load ends in
        // doGetEventList, whose answer arrives in doGetEventListSuccess or doGetEventListFail.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetEventList();
            }
        });


        //Head
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_action_head,null);

        ImageView ivLuckyDraw = headerView.findViewById(R.id.iv_lucky_draw);
        Glide.with(getActivity()).load(R.mipmap.lucky_draw)
                .into(ivLuckyDraw);

        ivLuckyDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyDrawActivity.startActivity(getActivity());
            }
        });

        RecyclerView rlvTime = headerView.findViewById(R.id.rlv_time);
        rlvTime.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));

        ArrayList<TimeBean> data = new ArrayList<>();
        TimeBean timeBean = new TimeBean("正在进行");
        // Only one time entry exists and it starts checked, which agrees with lastSelectPosition
        // being 0.
        timeBean.setCheck(true);
        data.add(timeBean);

        TimeAdapter timeAdapter = new TimeAdapter(getActivity(),data);
        rlvTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition,adapter,position);
                // The tapped entry's time is compared by equals with the pre-checked entry's time.
                // On a match, the presenter's event-list method is set to getAdsByNowEventList
                // before the reload below.
                if(timeAdapter.getData().get(position).getTime().equals(timeBean.getTime())){
                    getPresenter().setMethodEventList("getAdsByNowEventList");
                }
                // The list is emptied before onLoadFirst so that cards from the previous filter do
                // not stay visible while the new request runs.
                eventAdapter.setNewData(new ArrayList<>());
                iLoad.getRefreshLoad().onLoadFirst();
            }
        });

        eventAdapter.addHeaderView(headerView);


        //Foot
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_action_bottom,null);

        TextView tvBottom = footerView.findViewById(R.id.tv_bottom);
        int colorWhite = getResources().getColor(R.color.color_white);
        int colorMain = getResources().getColor(R.color.color_25E0F6);
        ArrayList<SimpleSpan.SpanBean> content = new ArrayList<>();
        content.add(new SimpleSpan.SpanBean("去",new ForegroundColorSpan(colorWhite)));
        // Only this middle segment is clickable. The segments on either side are plain white
        // colour spans, and SimpleSpan joins all three into one text.
        content.add(new SimpleSpan.SpanBean("奖励任务",new MyClickableSpan(colorMain)));
        content.add(new SimpleSpan.SpanBean("看看，领取奖励",new ForegroundColorSpan(colorWhite)));
        tvBottom.setText(SimpleSpan.getSpan(content));
        // A movement method is needed for taps to reach the ClickableSpan's onClick. Without one,
        // the middle segment would only be coloured.
        tvBottom.setMovementMethod(new MyLinkMovementMethod());

        eventAdapter.addFooterView(footerView);

    }

    /**
     * Clickable text span that posts a TabSelectEvent for the reward-task tab through HolyManager
     * instead of opening a screen itself, so the tab switch is done by whatever receives that
     * event.
     */
    private class MyClickableSpan extends ClickableSpan{

        private int color;

        public MyClickableSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.奖励任务));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdsBean item = eventAdapter.getData().get(position);
                // The tapped AdsBean is taken from eventAdapter's data by position and handed,
                // with the activity, to AdsAdapter.doAds.
                AdsAdapter.doAds(getActivity(), item);
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();

        // Starts the first page once views and listeners are set up. The time-filter tap reuses
        // this same call after clearing the list.
        iLoad.getRefreshLoad().onLoadFirst();

    }



    @Override
    public void doGetEventListSuccess(List<AdsBean> data) {
        // The presenter returns a bare list, so it is wrapped in a new PageCallBack through
        // resetPage, because onLoadSuccess takes a PageCallBack.
        PageCallBack<List<AdsBean>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(data);
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetEventListFail(String error) {
        // The error text goes to the loader unchanged, and the loader handles the failed state for
        // the list.
        iLoad.onLoadFail(error);
    }

}
