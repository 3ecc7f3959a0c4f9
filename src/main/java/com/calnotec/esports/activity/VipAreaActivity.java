/*
 * VIP area page whose list shows only a header. The header holds an exchange link and a
 * three-column row of tiles for consumption points, competition points and a medal label. The
 * first two values come from the current UserBean and fall back to 0 without a user; the medal
 * label is a fixed string. Tile taps are routed by the tile's display name. The main list's loader
 * sends no request and reports an empty page, so below the header the list stays empty. The
 * title's right text opens the rating rules screen.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.VipActivityAdapter;
import com.calnotec.esports.adapter.VipAreaAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Vip专区
 */
@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.vip_area)
@TitleRight(R.string.rating_rule)
public class VipAreaActivity extends ESportsBaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipAreaActivity.class);
        context.startActivity(intent);
    }

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    private HolyRefreshLoadView iLoad;

    @Override
    protected void initView() {
        super.initView();
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_white)));
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0795E6));
        // The adapter starts empty and only ever gets empty pages, so the header view is its whole
        // visible content.
        VipActivityAdapter vipActivityAdapter = new VipActivityAdapter(new ArrayList<>());
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_vip_area, null);
        TextView tvExchange = headView.findViewById(R.id.layoutVipArea_tv_exchange);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去兑换专区
                HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.兑换专区));
                finish();
            }
        });
        RecyclerView rlvPlatform = headView.findViewById(R.id.rlv_platform);
        int padding = DensityUtil.dip2px(this, 16);
        // Three columns here match the three tiles, with 16dp converted to pixels as the spacing.
        RecyclerViewGridDivider rlvDivider = AppUtils.getRecyclerViewGridDivider(3, padding);
        rlvPlatform.addItemDecoration(rlvDivider);
        rlvPlatform.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        List<AppCategoryBean> platformList = new ArrayList<>();
        int point = 0;
        int rxb = 0;
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            point = userBean.getPoint();
            rxb = userBean.getRxb();
        }
        // The medal tile shows a fixed label, not data from the user.
        String grandName = "白金勋章+5%";
        platformList.add(new AppCategoryBean(R.mipmap.img_xfjf, "消费积分", "" + point));
        platformList.add(new AppCategoryBean(R.mipmap.img_jjd, "竞技点", "" + rxb));
        platformList.add(new AppCategoryBean(R.mipmap.img_wdxz, "我的勋章", grandName));
        VipAreaAdapter vipAreaAdapter = new VipAreaAdapter(platformList);
        vipAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing compares the display names set above, so renaming a tile's label
                // requires changing the check here too; the medal tile falls through to the toast.
                String category = vipAreaAdapter.getData().get(position).getName();
                if (category.equals("消费积分")) {
                    MyPointActivity.startActivity(VipAreaActivity.this);
                } else if (category.equals("竞技点")) {
                    MyRodeoActivity.startActivity(VipAreaActivity.this);
                } else {
                    ToastUtils.showToast("正在努力开发中...");
                }
            }
        });
        rlvPlatform.setAdapter(vipAreaAdapter);
        vipActivityAdapter.addHeaderView(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvContent.setLayoutManager(layoutManager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, vipActivityAdapter);
        // Each load, including pull to refresh, builds a PageCallBack, resets it to an empty list
        // and reports it as a success without any network call.
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onLoad() {
                PageCallBack pageCallBack = new PageCallBack();
                pageCallBack.resetPage(new ArrayList<>());
                iLoad.onLoadSuccess(pageCallBack);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // iLoad is created in initView, so this first load depends on initView having run first.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @OnClick({R.id.viewTitle_tv_right})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the rating rule screen opens only for the
        // title's right text.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.viewTitle_tv_right) {
            RatingRuleActivity.startActivity(this);
        }
    }
}
