/*
 * Live search screen that splits results into three grid sections, 门店, 游戏 and 活动, each built from
 * the same item_search layout. Every text change sends the typed name through the presenter's
 * search request. doSearchSuccess stores the returned SearchBean and fills each section's adapter
 * with plain names or titles. Item clicks look up the tapped position in the stored SearchBean's
 * matching list to get the id to open, so the adapters and the bean must stay in step. Each
 * section's more link opens the full list screen for that section.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.SearchItemAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.game_square.activity.GameDetailsActivity;
import com.calnotec.esports.game_square.activity.GameDispatchActivity;
import com.calnotec.esports.game_square.activity.GameHotActivity;
import com.calnotec.esports.game_square.activity.GameStoreListActivity;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.SearchBean;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.model.ISearchModel;
import com.calnotec.esports.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索界面
 */
@ContentView(R.layout.act_search)
public class SearchActivity extends ESportsBaseActivity<SearchPresenter> implements ISearchModel.ISearchModelListener {

    @ViewInject(R.id.gameSquareHead_et_search)
    private EditText etSearch;

    @ViewInject(R.id.search_ll_content)
    private LinearLayout llContent;

    @ViewInject(R.id.search_tv_cancel)
    private TextView tvCancel;

    /**
     * Each adapter holds only display strings, so ids are read from searchBean when an item is
     * clicked.
     */
    SearchItemAdapter 游戏;
    SearchItemAdapter 门店;
    SearchItemAdapter 活动;

    /**
     * Last result passed to doSearchSuccess, replaced on every search, including the empty bean
     * used when the field is cleared.
     */
    private SearchBean searchBean;

    public static void startActivity(Context context) {
        Intent intent =
                new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        super.initView();

        this.tvCancel.setOnClickListener((v) -> finish());

        // The base title bar is hidden; tvCancel, set just above, finishes the activity.
        setTitleVisibility(View.GONE);

        // With a null parent, the layout_ attributes on item_search's root are not applied.
        // addView then gives the section llContent's default layout params.
        View item门店 = LayoutInflater.from(this).inflate(R.layout.item_search, null);
        TextView tv门店 = (TextView) item门店.findViewById(R.id.itemSearch_tv_name);
        tv门店.setText("门店");
        tv门店.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_store), null, null, null);
        TextView tvMore门店 = (TextView) item门店.findViewById(R.id.itemSearch_tv_more);
        tvMore门店.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameStoreListActivity.startActivity(SearchActivity.this);
            }
        });
        门店 = new SearchItemAdapter(new ArrayList<>());
        门店.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into getShopList because doSearchSuccess builds the
                // labels in that list's order. For example, with shops [A, B], tapping the second
                // cell opens B's shopId.
                GameDispatchActivity.startActivity(SearchActivity.this,
                        searchBean.getShopList().get(position).getShopId());
            }
        });
        RecyclerView rlv门店 = (RecyclerView) item门店.findViewById(R.id.itemSearch_rlv_content);
        // Three columns with 10 dp gaps, converted to pixels by DensityUtil; spacingItem is reused
        // for the other two sections.
        rlv门店.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rlv门店.setAdapter(门店);
        int spacingItem = DensityUtil.dip2px(this, 10);
        rlv门店.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, spacingItem));
        // The sections are added in the order 门店, 游戏, 活动, which sets their order inside llContent.
        llContent.addView(item门店);

        View item游戏 = LayoutInflater.from(this).inflate(R.layout.item_search, null);
        TextView tv游戏 = (TextView) item游戏.findViewById(R.id.itemSearch_tv_name);
        tv游戏.setText("游戏");
        tv游戏.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_game), null, null, null);
        TextView tvMore游戏 = (TextView) item游戏.findViewById(R.id.itemSearch_tv_more);
        tvMore游戏.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameHotActivity.startActivity(SearchActivity.this);
            }
        });
        游戏 = new SearchItemAdapter(new ArrayList<>());
        游戏.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailsActivity.startActivity(SearchActivity.this, searchBean.getAppList().get(position).getAppId());
            }
        });
        RecyclerView rlv游戏 = (RecyclerView) item游戏.findViewById(R.id.itemSearch_rlv_content);
        rlv游戏.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rlv游戏.setAdapter(游戏);
        rlv游戏.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, spacingItem));
        llContent.addView(item游戏);

        View item活动 = LayoutInflater.from(this).inflate(R.layout.item_search, null);
        TextView tv活动 = (TextView) item活动.findViewById(R.id.itemSearch_tv_name);
        tv活动.setText("活动");
        tv活动.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.ic_activity), null, null, null);
        TextView tvMore活动 = (TextView) item活动.findViewById(R.id.itemSearch_tv_more);
        tvMore活动.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventListActivity.startActivity(SearchActivity.this);
            }
        });
        活动 = new SearchItemAdapter(new ArrayList<>());
        活动.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If no search has returned yet, id stays null and EventDetailsActivity is started
                // with null.
                Integer id = null;
                if (searchBean != null) {
                    id = searchBean.getEventList().get(position).getId();
                }
                EventDetailsActivity.startActivity(SearchActivity.this, id);
            }
        });
        RecyclerView rlv活动 = (RecyclerView) item活动.findViewById(R.id.itemSearch_rlv_content);
        rlv活动.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rlv活动.setAdapter(活动);
        rlv活动.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, spacingItem));
        llContent.addView(item活动);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search runs on every keystroke that leaves text in the field. The same request
                // object is reused, with only its name replaced.
                String key = s.toString();
                if (!TextUtils.isEmpty(key)) {
                    getPresenter().getSearchRequest().setName(key);
                    getPresenter().doSearch();
                } else {
                    // A cleared field does not call doSearch. Instead an empty SearchBean goes
                    // through doSearchSuccess, so the sections are refilled from it.
                    doSearchSuccess(new SearchBean());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void doSearchSuccess(SearchBean searchBean) {
        this.searchBean = searchBean;
        // A null bean still replaces the stored field but leaves all three adapters showing their
        // previous data.
        if (searchBean != null) {
            List<ShopInfo> shopList = searchBean.getShopList();
            List<String> list = new ArrayList<>();
            // Labels are collected in list order, so an adapter position equals the index in the
            // matching SearchBean list.
            for (ShopInfo shopInfo : shopList) {
                list.add(shopInfo.getName());
            }
            // setNewData replaces the adapter's whole data set rather than appending to it.
            门店.setNewData(list);

            List<AppInfo> appList = searchBean.getAppList();
            List<String> list1 = new ArrayList<>();
            for (AppInfo appInfo : appList) {
                list1.add(appInfo.getName());
            }
            游戏.setNewData(list1);

            List<EventBean> eventList = searchBean.getEventList();
            List<String> list2 = new ArrayList<>();
            for (EventBean event : eventList) {
                list2.add(event.getTitle());
            }
            活动.setNewData(list2);
        }
    }

    @Override
    public void doSearchFail(String message) {
        // A failure only shows the message, and the previous results stay on screen.
        ToastUtils.showToast(message);
    }
}
