/*
 * Shows a paged list of matches fetched by doGetMyMatchPagedList, with a sort picker in the list
 * header. initView builds the adapter, connects HolyRefreshLoadView to a RefreshLoader that calls
 * the presenter, and adds the spinner header. initData fills the presenter's match request and
 * starts the first load. The presenter answers through the two listener callbacks, which pass the
 * page result or error message to iLoad. Each field this activity sets lands on that one request
 * object, so the next load carries the sort type last chosen in the spinner.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.activity.MatchEventDetailsActivity;
import com.calnotec.esports.match_home.adapter.MatchEventItemAdapter;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.model.IMineMatchModel;
import com.calnotec.esports.presenter.MineMatchPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.mine_match)
public class MineMatchActivity extends ESportsBaseActivity<MineMatchPresenter> implements IMineMatchModel.IMineMatchModelListener {
    /**
     * Drives the refresh and load display: it gets the adapter here and the results in the success
     * and fail callbacks.
     */
    private HolyRefreshLoadView iLoad;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private MatchEventItemAdapter eventAdapter;
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineMatchActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        eventAdapter = new MatchEventItemAdapter(new ArrayList<>());
        // A one-column grid, so rows lay out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rlvContent.setLayoutManager(manager);
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, eventAdapter);
        // The loader is given the presenter's match request, the same object initData and the
        // spinner write to, so each load sends the current filters and sort.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMatchRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetMyMatchPagedList();
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_match_event_item_head, null);
        final AppCompatSpinner spinner = inflate.findViewById(R.id.sp_other);
        // Six sort labels covering match time, ticket fee and sign-up count in both directions;
        // each label's position becomes the sort type below.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(getApplication(), R.layout.item_spinner, new String[]{"比赛时间从先到后", "比赛时间从后到先", "门票费用从少到多", "门票费用从多到少", "报名人数从多到少", "报名人数从少到多"});
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sort types are 1-based: the first label, position 0, sends sort type 1, and the
                // sixth, position 5, sends 6.
                getPresenter().getMatchRequest().setSortType(position + 1);
                // The first selection callback fires on setup; only later selections reload
                if (doLoad) {
                    iLoad.getRefreshLoad().onLoadFirst();
                } else {
                    doLoad = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Added as a header, so the spinner scrolls with the list above the match rows.
        eventAdapter.addHeaderView(inflate);
    }
    /**
     * Stays false until the spinner's setup callback has run, so that callback only stores the
     * sort type and does not double the load started in initData.
     */
    private boolean doLoad = false;
    @Override
    protected void initEvent() {
        super.initEvent();
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RNGMatchInfo item = eventAdapter.getData().get(position);
                // The numeric match id is turned into a String by concatenation before it is
                // passed to the details screen.
                MatchEventDetailsActivity.startActivity(getApplication(), item.getMatchId() + "");
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // Fixed filter values set once before the first load; they stay on the request for later
        // refreshes and sort changes.
        getPresenter().getMatchRequest().setMatchForm(0);
        getPresenter().getMatchRequest().setOrderBy(1);
        getPresenter().getMatchRequest().setDesc(0);
        // Depends on iLoad, which is created in initView.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetMyMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> callBack) {
        iLoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetMyMatchPagedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

}
