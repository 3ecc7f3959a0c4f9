/*
 * Search screen for match events that reloads the list from the first page each time the search
 * box changes. Each edit stores the typed text as the name on the presenter's match request and
 * calls the loader's doLoadFirst, which resets the page id to 1 and asks the presenter for a paged
 * list. The presenter answers through doGetMatchPagedListSuccess or doGetMatchPagedListFail, which
 * update a header count line and hand the result to the SwipeRefreshLoadImpl. initEvent and
 * initData both use etSearch and iLoad, which are created in initView.
 */
package com.calnotec.esports.match_home.activity;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.SwipeRefreshLoadImpl;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.adapter.MatchEventItemAdapter1;
import com.calnotec.esports.match_home.bean.GMatchInfo;
import com.calnotec.esports.match_home.presenter.MatchPresenter;
import com.calnotec.esports.view.IMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索赛事
 */
@ContentView(R.layout.act_search_match_event)
public class SearchMatchEventActivity extends ESportsBaseActivity<MatchPresenter> implements IMatchView {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private MatchEventItemAdapter1 eventAdapter;
    private SwipeRefreshLoadImpl iLoad;
    private EditText etSearch;
    private TextView tvMatch;

    /**
     * Starts the screen with no extras, so every search begins with whatever name the presenter's
     * request holds.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchMatchEventActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleVisibility(View.GONE);
        // The adapter starts empty, and the loader fills it from each paged result.
        eventAdapter = new MatchEventItemAdapter1(new ArrayList<GMatchInfo>());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rlvContent.setLayoutManager(gridLayoutManager);
        rlvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff8f8f8));
        // doLoadFirst resets the request to page 1 before fetching, so a new query never continues
        // an old page. doLoadNotFirst fetches with whatever page id getNextPage last stored.
        iLoad = new SwipeRefreshLoadImpl(rlvContent, layoutRefresh, eventAdapter) {
            @Override
            public void doLoadFirst() {
                getPresenter().getMatchRequest().setPageId(1);
                getPresenter().doGetMatchPagedList();
            }

            @Override
            public void doLoadNotFirst() {
                getPresenter().doGetMatchPagedList();
            }

            @Override
            public void getNextPage(int nextPageId) {
                // This only records the page on the shared request and does not fetch. The
                // following doGetMatchPagedList call is what uses it.
                getPresenter().getMatchRequest().setPageId(nextPageId);
            }
        };
        // The header is inflated with no parent and attached through addHeaderView below. Its
        // count line stays hidden until a result arrives for a non-empty query.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.view_search_match_event_head, null);
        tvMatch = (TextView) viewHead.findViewById(R.id.searchMatchEventHead_tv_match);
        tvMatch.setVisibility(View.GONE);
        // The search box belongs to the activity layout, not to the header.
        etSearch = (EditText) findViewById(R.id.gameSquareHead_et_search);
        findViewById(R.id.search_tv_cancel).setOnClickListener(v -> finish());
        eventAdapter.addHeaderView(viewHead);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 添加监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including clearing the box, triggers a first-page reload. An empty
                // name later hides the count line.
                String content = s.toString();
                getPresenter().getMatchRequest().setName(content);
                iLoad.doLoadFirst();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        iLoad.doLoadFirst();
    }

    // 获取赛事成功返回
    @Override
    public void doGetMatchPagedListSuccess(PageCallBack<List<GMatchInfo>> callBack) {
        // The query is read back from the request, which holds the text that onTextChanged last
        // stored.
        String search = getPresenter().getMatchRequest().getName();
        if (TextUtils.isEmpty(search)) {
            tvMatch.setVisibility(View.GONE);
        } else {
            // The count sentence is built in three parts, so each part's length marks where its
            // colour span starts and ends.
            String text = "包含“" + search + "”的赛事一共有 ";
            String number = callBack.getTotal() + "";
            String text2 = " 个";
            Spannable spanContent = Spannable.Factory.getInstance().newSpannable(text + number + text2);
            // 设置搜索内容 黑色
            // 设置数量 红色
            int color_333333 = getResources().getColor(R.color.color_333333);
            int color_FF6B2A = getResources().getColor(R.color.color_FF6B2A);
            int text1Length = text.length();
            int numberLength = number.length();
            int text2Length = text2.length();
            ForegroundColorSpan text1ForegroundColorSpan = new ForegroundColorSpan(color_333333);
            ForegroundColorSpan numberForegroundColorSpan = new ForegroundColorSpan(color_FF6B2A);
            ForegroundColorSpan text2ForegroundColorSpan = new ForegroundColorSpan(color_333333);
            // With search "LOL" and total 12, the first part has 14 chars and is dark over [0,14).
            // "12" is orange over [14,16), and " 个" is dark over [16,18).
            spanContent.setSpan(text1ForegroundColorSpan, 0, text1Length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanContent.setSpan(numberForegroundColorSpan, text1Length, text1Length + numberLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanContent.setSpan(text2ForegroundColorSpan, text1Length + numberLength, text1Length + numberLength + text2Length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMatch.setText(spanContent);
            tvMatch.setVisibility(View.VISIBLE);
        }
        // The result goes to the loader on both branches, after the header text has been updated.
        iLoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetMatchPagedListFail(String mage) {
        // The failure message goes straight to the loader, and the header text is left as it was.
        iLoad.onLoadFail(mage);
    }

}
