/*
 * Shows a paged list of events under a header that holds a single hot event. A RefreshLoader bound
 * to the presenter's page request drives loading: the first load also fetches the hot event, and
 * every page load fetches the event list. initData starts the first load. Page results pass
 * through doGetEventListSuccess, which sets each event's day label before handing the page to the
 * refresh view, and the hot event result refills the header list.
 */
package com.calnotec.esports.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.adapter.NewsAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.INewsModel;
import com.calnotec.esports.presenter.NewsPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class NewsFragment extends ESportsBaseFragment<NewsPresenter> implements INewsModel.INewsModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Main list adapter, which also carries the header view holding the hot list.
     */
    private NewsAdapter newsAdapter;
    /**
     * Adapter of the header's hot list, which holds at most one event.
     */
    private NewsAdapter newsAdapter2;
    private ImageView ivHot;
    private HolyRefreshLoadView iLoad;
    /**
     * Day label of the last event processed. It is kept across pages so a day that continues onto
     * the next page isn't labelled twice, and it is reset when page 1 arrives.
     */
    private String printTime = "";

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        newsAdapter = new NewsAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(layoutManager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, newsAdapter);
        // onLoadFirst keeps the base behaviour and adds the hot event request, so the header is
        // refreshed on each first load.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getPageRequest()) {
            @Override
            public void onLoadFirst() {
                super.onLoadFirst();
                getPresenter().doGetHotEvent();
            }

            @Override
            public void onLoad() {
                getPresenter().doGetEventList();
            }
        });

        // Inflated with no parent and added to the main adapter as its header, with its own
        // vertical list for the hot event.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_head, null);
        RecyclerView rlvHot = headView.findViewById(R.id.rlv_hot);
        ivHot = headView.findViewById(R.id.iv_hot);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        rlvHot.setLayoutManager(layoutManager2);
        newsAdapter2 = new NewsAdapter(new ArrayList<>());
        rlvHot.setAdapter(newsAdapter2);
        newsAdapter.addHeaderView(headView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each listener looks the item up by position in its own adapter's data and opens the
            // detail screen with the item's id.
            EventBean item = (EventBean) newsAdapter.getData().get(position);
            EventDetailsActivity.startActivity(getActivity(), item.getId());
        });

        newsAdapter2.setOnItemClickListener((adapter, view, position) -> {
            EventBean item = (EventBean) newsAdapter2.getData().get(position);
            EventDetailsActivity.startActivity(getActivity(), item.getId());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<EventBean>> page) {
        if (page != null) {
            // Events dated A, A, B get the labels A, empty, B. If the next page starts with B, its
            // first item gets an empty label too.
            if (page.getPage() == 1)
                printTime = "";
            List<EventBean> item = page.getLists();
            if (item != null) {
                // Show the day label only on the first item of each day
                for (int num = 0; num < item.size(); num++) {
                    EventBean eventBean = item.get(num);
                    String judgmentDay = DateUtils.JudgmentDay(eventBean.getCreateTime());
                    if (!printTime.equals(judgmentDay)) {
                        eventBean.setPrintTime(judgmentDay);
                    } else {
                        eventBean.setPrintTime("");
                    }
                    printTime = judgmentDay;
                }
            }
        }
        // Called even for a null page, so the refresh view hears about every reply.
        iLoad.onLoadSuccess(page);
    }

    @Override
    public void doGetEventListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

    @Override
    public void doGetHotEventSuccess(EventBean eventBean) {
        newsAdapter2.getData().clear();
        // An event without an id counts as none: the hot list stays empty and the hot icon is
        // hidden.
        if (eventBean.getId() != null)
            newsAdapter2.getData().add(eventBean);
        if (newsAdapter2.getData().size() == 0) {
            ivHot.setVisibility(View.GONE);
        } else {
            ivHot.setVisibility(View.VISIBLE);
        }
        newsAdapter2.notifyDataSetChanged();
    }

    @Override
    public void doGetHotEventFail(String msg) {

    }
}
