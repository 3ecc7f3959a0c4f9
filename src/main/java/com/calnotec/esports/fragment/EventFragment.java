/*
 * Shows a paged list of EventBean items in a one-column grid with pull to refresh. initView builds
 * the adapter and a SwipeRefreshLoadImpl whose callbacks set the page id on the presenter's page
 * request and call doGetEventList. initData starts the first load. doGetEventListSuccess and
 * doGetEventListFail hand results back to that loader. Before handing data on, success labels each
 * event with a day header only where its day changes, keeping the last label in printTime across
 * pages. Tapping a row opens EventDetailsActivity with the event id. The other IndexView callbacks
 * are left empty.
 */
package com.calnotec.esports.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.adapter.EventAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.CustomButtonBean;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.presenter.IndexPresenter;
import com.calnotec.esports.utils.DateUtils;
import com.calnotec.esports.view.IndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事Fragment
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class EventFragment extends ESportsBaseFragment<IndexPresenter> implements IndexView {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private SwipeRefreshLoadImpl iLoad;
    private EventAdapter eventAdapter;
    /**
     * Day label of the last event labelled so far; kept across page loads so a day that spans two
     * pages shows its header only once.
     */
    private String printTime = "";

    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        eventAdapter = new EventAdapter(new ArrayList<>());
        // A GridLayoutManager with span count 1 lays rows out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(manager);

        // Page 1 is set before the first request; later pages rely on getNextPage having stored
        // the page id before doLoadNotFirst runs.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, eventAdapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getPageRequest().setPageId(1);
                getPresenter().doGetEventList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetEventList();
            }

            @Override
            public void getNextPage(int nextPage) {
                getPresenter().getPageRequest().setPageId(nextPage);
            }
        };
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Looks up the tapped item by position in the adapter's current data, so the index matches
        // what is on screen.
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBean eventBean = eventAdapter.getData().get(position);
            EventDetailsActivity.startActivity(getActivity(), eventBean.getId());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Called after initView has created iLoad; reversing the order would hit a null loader.
        iLoad.doLoadFirst();
    }

    @Override
    public void doGetAdsListSuccess(List<AdsBean> data) {

    }


    @Override
    public void doGetAdsListFail(String msg) {

    }

    @Override
    public void doGetEventListSuccess(PageCallBack<List<EventBean>> data) {
        // Trace: page 1 with day labels A, A, B. printTime is reset to "", so the first item gets
        // A, the second gets "" because it matches, and the third gets B. If page 2 starts with B,
        // that item gets "" and continues page 1's last header.
        if (data != null) {
            if (data.getPage() == 1)
                printTime = "";
            List<EventBean> eventBeans = data.getLists();
            if (eventBeans != null) {
                for (int i = 0; i < eventBeans.size(); i++) {
                    EventBean eventBean = eventBeans.get(i);
                    String currentTime = DateUtils.JudgmentDay(eventBean.getCreateTime());
                    if (!printTime.equals(currentTime)) {
                        eventBean.setPrintTime(currentTime);
                    } else
                        eventBean.setPrintTime("");
                    printTime = currentTime;
                }
            }
        }
        // Called even when data is null, so the loader always ends its refreshing or loading
        // state.
        iLoad.onLoadSuccess(data);
    }

    @Override
    public void doGetEventListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

    public void doGetVboxDeviceListSuccess(List<DeviceBean> deviceBean) {

    }

    public void doGetVboxDeviceListFail(String msg) {

    }

    public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {

    }

    public void doGetLoginUserByMatchFail(String msg) {

    }

    @Override
    public void doGetCustomButtonListSuccess(List<CustomButtonBean> data) {

    }

    @Override
    public void doGetCustomButtonListFail(String msg) {

    }


}
