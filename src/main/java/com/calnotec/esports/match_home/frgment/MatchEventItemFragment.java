/*
 * Shows a paged, refreshable list of match events and opens a match's detail screen when a row is
 * tapped. The presenter's shared match request carries every filter: fragment arguments seed it,
 * initData resets form, order and desc, and two header spinners change form and sort type.
 * HolyRefreshLoadView runs loading through a RefreshLoader that calls doGetMatchPagedList. Results
 * come back through the success and fail callbacks, which hand them back to the same loader view.
 * A spinner change reloads from the first page only after its listener's first, automatic callback
 * has passed.
 */
package com.calnotec.esports.match_home.frgment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.activity.MatchEventDetailsActivity;
import com.calnotec.esports.match_home.adapter.MatchEventItemAdapter;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;
import com.calnotec.esports.match_home.model.IMatchModel;
import com.calnotec.esports.match_home.presenter.MatchPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
public class MatchEventItemFragment extends ESportsBaseFragment<MatchPresenter> implements IMatchModel.IMatchModelListener {

    /**
     * Created in initView; wraps the list, the refresh layout and the adapter, so every first-page
     * load and every result goes through it.
     */
    private HolyRefreshLoadView iLoad;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private MatchEventItemAdapter eventAdapter;

    /**
     * Copies of the arguments; 0 for matchType and -1 for the two user ids mean the request is
     * left without that filter.
     */
    private int matchType;
    private int signUpUserId;
    private int userId;

    private AppCompatSpinner spForm;

    /**
     * Set by the sort spinner's first selection callback, which the spinner fires without user
     * action; until then neither header spinner reloads, so the initial selections don't repeat
     * initData's load.
     */
    private boolean doLoad = false;
    /**
     * Same role as doLoad, but only for the match-type spinner that initBundle sets up.
     */
    private boolean doLoad2 = false;

    /**
     * Pass 0 as matchType_ and -1 as signUpUserId_, userId_ or status to leave that filter off.
     */
    public static MatchEventItemFragment newInstance(int matchType_, int signUpUserId_, int userId_, int form, int status) {
        MatchEventItemFragment matchEventItemFragment = new MatchEventItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rewardMode", matchType_);
        bundle.putInt("userId", userId_);
        bundle.putInt("signupUserId", signUpUserId_);
        bundle.putInt("matchForm", form);
        bundle.putInt("status", status);
        matchEventItemFragment.setArguments(bundle);
        return matchEventItemFragment;
    }

    @Override
    protected void initBundle() {
        matchType = getArguments().getInt("rewardMode");
        // A matchType of 0 leaves the request's match type as it is.
        if (matchType != 0) {
            getPresenter().getMatchRequest().setMatchType(matchType);
        }
        signUpUserId = getArguments().getInt("signupUserId");
        if (signUpUserId != -1) {
            getPresenter().getMatchRequest().setSignupUserId(signUpUserId);
        }

        userId = getArguments().getInt("userId");
        if (userId != -1) {
            getPresenter().getMatchRequest().setUserId(userId);
        }
        getArguments().getInt("matchForm");
        int status = getArguments().getInt("status");
        if (status != -1) {
            getPresenter().getMatchRequest().setStatus(status);
        }
        // Descending order and sort type 1 are the defaults here; initData sets desc again, to 0.
        getPresenter().getMatchRequest().setDesc(1);
        getPresenter().getMatchRequest().setSortType(1);

        // The match-type chooser is installed only when no argument filter is set, e.g.
        // newInstance(0, -1, -1, f, s).
        if (matchType == 0 && signUpUserId == -1 && userId == -1) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_spinner
                    , new String[]{"全部形式", "官方赛事", "玩家约战"});
            arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
            spForm.setAdapter(arrayAdapter);
            spForm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 (all) clears the type with null; positions 1 and 2 map straight
                    // to match types 1 and 2.
                    switch (position) {
                        case 0:
                            getPresenter().getMatchRequest().setMatchType(null);
                            break;
                        case 1:
                            getPresenter().getMatchRequest().setMatchType(1);
                            break;
                        case 2:
                            getPresenter().getMatchRequest().setMatchType(2);
                            break;
                    }
                    // The first callback only arms doLoad2; each later selection reloads from the
                    // first page with the new type.
                    if (doLoad2) {
                        iLoad.getRefreshLoad().onLoadFirst();
                    } else {
                        doLoad2 = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Starts with an empty list; iLoad fills it from each page result.
        eventAdapter = new MatchEventItemAdapter(new ArrayList<RNGMatchInfo>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rlvContent.setLayoutManager(gridLayoutManager);
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_202329)));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, eventAdapter);
        // The loader holds the match request; onLoad just asks the presenter, whose answer comes
        // back through doGetMatchPagedListSuccess or doGetMatchPagedListFail.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMatchRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetMatchPagedList();
            }
        });
        // Inflated without a parent, because the adapter attaches it as its header view.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_match_event_item_head, null);
        spForm = headView.findViewById(R.id.sp_form);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_spinner
                , new String[]{"全部形式", "组队赛", "随机匹配"});
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        spForm.setAdapter(arrayAdapter);
        spForm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The three choices map one to one: all forms to 0, team match to 1, random match
                // to 2.
                switch (position) {
                    case 0:
                        getPresenter().getMatchRequest().setMatchForm(0);
                        break;
                    case 1:
                        getPresenter().getMatchRequest().setMatchForm(1);
                        break;
                    case 2:
                        getPresenter().getMatchRequest().setMatchForm(2);
                        break;
                }
                // This listener never sets doLoad, so a form change reloads only after the sort
                // spinner has armed it.
                if (doLoad) {
                    iLoad.getRefreshLoad().onLoadFirst();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        AppCompatSpinner spOther = headView.findViewById(R.id.sp_other);
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(getContext(), R.layout.item_spinner
                , new String[]{"比赛时间从先到后", "比赛时间从后到先", "门票费用从少到多",
                "门票费用从多到少", "报名人数从多到少", "报名人数从少到多"});
        arrayAdapter1.setDropDownViewResource(R.layout.item_spinner_drop);
        spOther.setAdapter(arrayAdapter1);
        spOther.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sort types are 1 to 6 in the order of the labels, e.g. position 1 (match time,
                // latest first) sends sort type 2.
                getPresenter().getMatchRequest().setSortType(position + 1);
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
        // The spinners sit in the adapter header, so they scroll with the list.
        eventAdapter.addHeaderView(headView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly; the match id is turned
                // into a string for the detail screen.
                RNGMatchInfo rngMatchInfo = eventAdapter.getData().get(position);
                MatchEventDetailsActivity.startActivity(getActivity(), rngMatchInfo.getMatchId() + "");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Form 0, orderBy 1 and desc 0 are set just before the first load, so the first page uses
        // these values.
        getPresenter().getMatchRequest().setMatchForm(0);
        getPresenter().getMatchRequest().setOrderBy(1);
        getPresenter().getMatchRequest().setDesc(0);
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> pageCallBack) {
        // Hands the page to iLoad, which updates the adapter and the refresh state.
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetMatchPagedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

}
