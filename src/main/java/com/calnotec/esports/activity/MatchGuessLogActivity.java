/*
 * Lists the user's guess records in three status pages under a tab strip, with a date picker in
 * the header. A picked date is not handed to the fragments directly. setDate formats it and stores
 * it in the UserManager singleton, then doRequest is called on every fragment. initView clears
 * that stored date, builds the picker, and then builds the pages and tabs. initEvent adds the
 * pager listener and makes the header icon show the picker.
 */
package com.calnotec.esports.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.SimpleDate;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.MatchGuessLogFragment;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.NavigationLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 我的竞猜
 */
@ContentView(R.layout.layout_navigation_vp)
@Title(R.string.match_guess_log)
public class MatchGuessLogActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.layout_navigation)
    private NavigationLayout layoutNavigation;
    /**
     * Matches the three pages added in initView; it sizes both lists and sets the offscreen limit.
     */
    private final int ITEM_COUNT = 3;
    /**
     * Built once in initTimePicker and reused; the header icon's click calls show() on it.
     */
    private TimePickerView pvTime;
    /**
     * Kept as a field because the picker callback must reach every page. It is assigned in
     * initView after initTimePicker runs, which works because the callback reads it only when a
     * date is actually picked.
     */
    private List<Fragment> fragments;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchGuessLogActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the picker once as a dialog. The type array turns on only the year, month and day
     * columns and hides hour, minute and second. Five rows are visible, with double line spacing
     * and fading edge rows.
     */
    private void initTimePicker() {
        // Skips rebuilding if a picker already exists, so repeated calls keep the same instance
        // and listener.
        if (pvTime == null) {
            //时间选择器
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stores the day first, so it is already in UserManager when each doRequest
                    // below runs.
                    setDate(date);
                    // Reloads all three pages, not just the visible one. The cast holds because
                    // initView adds only MatchGuessLogFragment instances.
                    for (Fragment fragment : fragments) {
                        ((MatchGuessLogFragment) fragment).doRequest();
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .setItemVisibleCount(5).setLineSpacingMultiplier(2.0f)
                    .isAlphaGradient(true)
                    .build();
            Dialog mDialog = pvTime.getDialog();
            // The dialog is null-checked before being restyled.
            if (mDialog != null) {
                // Stretches the picker container to full width with zero side margins and pins it
                // to the bottom of the dialog.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                // The window is null-checked separately before the slide animation, bottom gravity
                // and a light 0.3 dim are applied.
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
    }

    /**
     * Formats the date with SimpleDate and stores the string in the UserManager singleton; it
     * triggers no reload by itself.
     */
    public void setDate(Date date) {
        String dateStr = SimpleDate.toDateStandardInDigits(date);
        UserManager.getInstance().setDate(dateStr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears any stored date, so the screen starts with no chosen day until the user picks
        // one.
        UserManager.getInstance().setDate(null);
        initTimePicker();
        // The right header icon is switched to the calendar image and made visible; initEvent
        // makes it open the picker.
        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_date);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        fragments = new ArrayList<>(ITEM_COUNT);
        List<String> titles = new ArrayList<>(ITEM_COUNT);
        // 添加Title
        titles.add("全部");
        // The first page passes 0 instead of a GuessStatus code. The other two use the codes and
        // names of GuessStatus.比赛中 and GuessStatus.结束.
        MatchGuessLogFragment fragment = MatchGuessLogFragment.newInstance(0);
        fragments.add(fragment);
        titles.add(StateConst.GuessStatus.比赛中.getName());
        fragment = MatchGuessLogFragment.newInstance(StateConst.GuessStatus.比赛中.getCode());
        fragments.add(fragment);
        titles.add(StateConst.GuessStatus.结束.getName());
        fragment = MatchGuessLogFragment.newInstance(StateConst.GuessStatus.结束.getCode());
        fragments.add(fragment);
        TitleAdapter adapter = new TitleAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
        int size = titles.size();
        String[] tabs = new String[size];
        for (int i = 0; i < size; i++) {
            tabs[i] = titles.get(i);
        }
        layoutNavigation.getLayoutTab().setTabData(tabs);
        layoutNavigation.getLayoutTab().setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: picking tab i shows page i.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
        viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the prebuilt picker; a pick runs the onTimeSelect callback set up in
                // initTimePicker.
                pvTime.show();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager to tab: swipes are mirrored onto the tab strip so both keep the same index.
        layoutNavigation.getLayoutTab().setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
