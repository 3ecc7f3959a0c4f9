/*
 * Game list screen with three ViewPager pages of VBoxFragment and a horizontal row of three tabs
 * above them. Tabs 1 and 2 switch pages directly. Tab 0 opens a popup whose choice (all, free or
 * paid) reloads the first fragment with a different first argument and relabels tab 0.
 * lastSelectPosition is shared by tab clicks, popup choices and page swipes, so exactly one tab
 * stays checked and it matches the current page. The title's right text opens a game-records web
 * page for the current user.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TimeAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.TimeBean;
import com.calnotec.esports.fragment.VBoxFragment;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_tab_vp2)
@Title(R.string.v_box_game)
public class VBoxGameActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The number of pages. It is also used as the offscreen limit, so every page is kept alive.
     */
    private final int ITEM_COUNT = 3;
    private ViewPager vp;
    /**
     * Starting page taken from the "tab_index" extra, defaulting to page 0.
     */
    private int tabPosition;
    private TimeAdapter timeAdapter;
    /**
     * Index of the checked tab. Tabs and pages correspond one to one, so it is also the current
     * page index.
     */
    private int lastSelectPosition;

    private PopupWindow mPopWindow;

    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, VBoxGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
        viewBaseHead.getTvRight().setText("游戏记录");
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0CFE97));
        RecyclerView rlvContent = findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<TimeBean> timeBeans = new ArrayList<>();

        // Tab order must match the fragment order below. The label of tab 0 is later replaced by
        // the popup choice.
        TimeBean timeBean = new TimeBean("全部▼ ");
        timeBean.setCheck(true);
        timeBeans.add(timeBean);
        TimeBean timeBean2 = new TimeBean("已购买  ");
        timeBean2.setCheck(false);
        timeBeans.add(timeBean2);
        TimeBean timeBean1 = new TimeBean("热度  ");
        timeBean1.setCheck(false);
        timeBeans.add(timeBean1);
        timeAdapter = new TimeAdapter(this, timeBeans);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tab 0 never goes through doSingleSelection. Its checked state changes only in
                // onClick or when a swipe reaches page 0.
                if (position == 0) {
                    showPopupWindow(view);
                } else {
                    // The returned index becomes both the checked tab and the pager page.
                    lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                    vp.setCurrentItem(lastSelectPosition);
                }
            }
        });
        rlvContent.setAdapter(timeAdapter);
        vp = findViewById(R.id.vp);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);

        // The three fragments differ in request name and in their second argument. Only the first
        // fragment later has its arguments replaced through resetData.
        VBoxFragment pay = VBoxFragment.newInstance("getAppPagedList",0,0,1);
        VBoxFragment joined = VBoxFragment.newInstance("getUserAppPagedList",0,1,1);
        VBoxFragment starredsAndDisliking = VBoxFragment.newInstance("getAppByHotPagedList", 0,0,1);
        fragments.add(pay);
        fragments.add(joined);
        fragments.add(starredsAndDisliking);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // A limit of 3 keeps all three fragments attached, so switching tabs does not recreate
        // them.
        vp.setOffscreenPageLimit(ITEM_COUNT);
        vp.setCurrentItem(tabPosition);
    }

    /**
     * Inflates a new popup on each tap and stores it in mPopWindow so onClick can dismiss the
     * latest one. setOutsideTouchable lets a touch outside the popup close it.
     */
    private void showPopupWindow(View v) {
        View view= LayoutInflater.from(this).inflate(R.layout.vbox_game_popuplayout,null);
        mPopWindow=new PopupWindow(view);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView pop_free = view.findViewById(R.id.pop_free);
        TextView poppay = view.findViewById(R.id.pop_pay);
        TextView popall = view.findViewById(R.id.pop_all);
        pop_free.setOnClickListener(this);
        poppay.setOnClickListener(this);
        popall.setOnClickListener(this);
        // Shown directly below the tapped tab-0 view.
        mPopWindow.showAsDropDown(v);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Each popup case follows the same steps: dismiss, reload page 0 with first argument
            // 0, 1 or 2, move to page 0, uncheck the old tab, relabel and check tab 0, then
            // refresh. Example: with tab 2 checked, choosing free unchecks tab 2 and shows "免费▼"
            // on page 0.
            case R.id.pop_all:
                if (mPopWindow!=null)
                    mPopWindow.dismiss();
                ((VBoxFragment) ((BaseFragmentPagerAdapter) vp.getAdapter()).getItem(0)).resetData(0,0,1);
                vp.setCurrentItem(0);
                // The old tab is unchecked before lastSelectPosition is reset to 0; doing it in
                // the other order would leave it checked.
                timeAdapter.getData().get(lastSelectPosition).setCheck(false);
                timeAdapter.getData().get(0).setTime("全部▼ ");
                timeAdapter.getData().get(0).setCheck(true);
                lastSelectPosition = 0;
                timeAdapter.notifyDataSetChanged();
                break;
            case R.id.pop_free:
                if (mPopWindow!=null)
                    mPopWindow.dismiss();
                ((VBoxFragment) ((BaseFragmentPagerAdapter) vp.getAdapter()).getItem(0)).resetData(1,0,1);
                vp.setCurrentItem(0);
                timeAdapter.getData().get(lastSelectPosition).setCheck(false);
                timeAdapter.getData().get(0).setTime("免费▼ ");
                timeAdapter.getData().get(0).setCheck(true);
                lastSelectPosition=0;
                timeAdapter.notifyDataSetChanged();
                break;
            case R.id.pop_pay:
                if (mPopWindow!=null)
                    mPopWindow.dismiss();
                ((VBoxFragment) ((BaseFragmentPagerAdapter) vp.getAdapter()).getItem(0)).resetData(2,0,1);
                vp.setCurrentItem(0);
                timeAdapter.getData().get(lastSelectPosition).setCheck(false);
                timeAdapter.getData().get(0).setTime("付费▼ ");
                timeAdapter.getData().get(0).setCheck(true);
                lastSelectPosition = 0;
                timeAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        // Opens the records web page with the current user id appended as the userId query
        // parameter.
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Web3Activity.startActivity(VBoxGameActivity.this, "http://www.game-portal.example/gameRecords/index.html?userId="+ UserManager.getInstance().getUserId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared MatchDetailsManager data when this screen is destroyed.
        MatchDetailsManager.getInstance().clear();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab row in step with swipes. The guard skips the update when the page already
        // equals the checked tab, as after a tab click, which sets lastSelectPosition before
        // setCurrentItem.
        if (i != lastSelectPosition) {
            timeAdapter.getData().get(lastSelectPosition).setCheck(false);
            timeAdapter.getData().get(i).setCheck(true);
            lastSelectPosition = i;
            timeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
