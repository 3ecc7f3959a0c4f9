/*
 * "My comments" screen with one tab whose dropdown chooses between comments the user sent (type 1)
 * and replies to the user (type 2). The dropdown is a RecyclerView over a dimmed background view.
 * doSelect is the single place that shows or hides it and sets the tab's arrow icon, based on the
 * drawable field. Picking an item changes the type on the one AppForumByReplyFragment in the pager
 * and closes the dropdown.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.adapter.ReplyItemAdapter;
import com.calnotec.esports.game_square.bean.ReplyItemBean;
import com.calnotec.esports.game_square.frgment.AppForumByReplyFragment;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
@ContentView(R.layout.layout_game_circle)
@Title(R.string.my_comment)
public class MyCommentActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener,
        XTabLayout.OnTabSelectedListener {


    /**
     * Used only as the starting capacity of the fragment list.
     */
    private final int ITEM_COUNT = 1;
    /**
     * tab索引位置
     */
    private int tabPosition;

    private XTabLayout layoutTab;
    private AppForumByReplyFragment appForumByReplyFragment;
    private ViewPager vp;

    @ViewInject(R.id.guideline1)
    private Guideline guideline;
    @ViewInject(R.id.gameCircle_rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.gameCircle_view_bg)
    private View viewBg;

    /**
     * Holds the arrow the tab currently shows: up while the dropdown is open, down while it is
     * closed. doSelect reads it to decide which way to toggle.
     */
    private Drawable drawable;
    private Drawable upDrawable;
    private Drawable downDrawable;
    private XTabLayout.Tab tab;

    /**
     * Starts at 0 to match the first dropdown item, which is checked when the list is built.
     */
    private int lastSelectPosition = 0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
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
        // Any touch on the dimmed background closes the dropdown, because doSelect(upDrawable)
        // always ends in the closed state when the tab is selected. Returning true consumes the
        // touch.
        viewBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doSelect(upDrawable);
                return true;
            }
        });
        downDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_tridown);
        upDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_triup);
        // Starts in the closed state, so a first toggle opens the dropdown.
        drawable = downDrawable;
        guideline.setGuidelinePercent(0.4f);
        layoutTab = findViewById(R.id.gameCircle_layout_tab);
        String my_reply = "评论";
        tab = layoutTab.newTab().setText(my_reply);
        layoutTab.addTab(tab);
        layoutTab.setIOnClick(new XTabLayout.IOnClick() {
            @Override
            public boolean doOnClick(String text, MotionEvent event, TextView tv) {
                if (tab.isSelected()) {
                    doSelect(null);
                } else {
                    layoutTab.getTabAt(1).select();
                }
                return false;
            }
        });



        // vp
        vp = findViewById(R.id.gameCircle_vp);
        List<Fragment> fragmentList = new ArrayList<>(ITEM_COUNT);
        // The fragment starts with type 1, matching the "sent by me" item that is pre-checked
        // below.
        appForumByReplyFragment = AppForumByReplyFragment.newInstance(1);
        fragmentList.add(appForumByReplyFragment);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(1);
        layoutTab.getTabAt(tabPosition).select();
        vp.setCurrentItem(tabPosition);


        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        List<ReplyItemBean> list = new ArrayList<>();
        ReplyItemBean replyItemBean = new ReplyItemBean("我发出的", 1);
        replyItemBean.setCheck(true);
        list.add(replyItemBean);
        list.add(new ReplyItemBean("回复我的", 2));
        ReplyItemAdapter replyItemAdapter = new ReplyItemAdapter(list);
        replyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doSingleSelection returns the new selected index, which is kept for the next
                // tap. The chosen item's typeId then goes to the fragment, and the dropdown
                // closes.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                appForumByReplyFragment.setTypeId(replyItemAdapter.getData().get(position).getTypeId());
                doSelect(upDrawable);
            }
        });
        rlvContent.setAdapter(replyItemAdapter);

        // Makes sure the dropdown starts hidden with a down arrow. For example, drawable is set to
        // up and seen as open, so it is closed and switched to down.
        doSelect(upDrawable);
    }

    /**
     * newDrawable set to upDrawable forces a close. null toggles from the current drawable. When
     * the tab is not selected, the icon is removed, and upDrawable also hides the list and
     * background.
     */
    private void doSelect(Drawable newDrawable){
        if (tab.isSelected()) {
            if (newDrawable != null) {
                drawable = newDrawable;
            }
            // Trace: drawable is down and newDrawable is null, so the else branch shows the list
            // and sets up. A second null call takes this branch and closes it again.
            if (drawable == upDrawable) {
                drawable = downDrawable;
                viewBg.setVisibility(View.GONE);
                rlvContent.setVisibility(View.GONE);
            } else {
                viewBg.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.VISIBLE);
                drawable = upDrawable;
            }
            tab.setIcon(drawable);
        } else {
            if (newDrawable == upDrawable) {
                drawable = downDrawable;
                viewBg.setVisibility(View.GONE);
                rlvContent.setVisibility(View.GONE);
            }
            tab.setIcon(null);
        }
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        layoutTab.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageSelected(int i) {
        layoutTab.getTabAt(i).select();
        // After a page change the tab is reselected and the dropdown is forced closed.
        doSelect(upDrawable);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
}
