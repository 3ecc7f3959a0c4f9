/*
 * Match creation wizard. A ViewPager holds four step fragments: game selection, settings, stage
 * adding and info completion. Each page change swaps the progress strip's background for that
 * step's image. A caller-supplied match id goes only to the game-selection fragment. A panel for
 * choosing individual or team play sits over the pager; either button hides it and moves to the
 * settings step, and doShowSelectType shows it again. When the activity is destroyed, the
 * MatchDetailsManager instance is cleared.
 */
package com.calnotec.esports.activity.match;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.fragment.match.MatchAddStageFragment;
import com.calnotec.esports.fragment.match.MatchImproveInfoFragment;
import com.calnotec.esports.fragment.match.MatchSettingFragment;
import com.calnotec.esports.fragment.match.SelectGameFragment;
import com.calnotec.esports.manager.MatchDetailsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事：创建赛事
 *
 */

@ContentView(R.layout.act_match_create2)
@Title(R.string.create_match)
public class MatchCreateActivity extends ESportsBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Number of step pages. It sizes the fragment list and is also the offscreen limit, so all
     * four step fragments stay alive while the user moves between steps.
     */
    private final int ITEM_COUNT = 4;

    @ViewInject(R.id.matchCreate_ll_select_type)
    private LinearLayout llSelectType;
    @ViewInject(R.id.matchCreate_ll_progress)
    private LinearLayout llProgress;
    @ViewInject(R.id.matchCreate_btn_personnel)
    private Button btnPersonnel;
    @ViewInject(R.id.matchCreate_btn_team)
    private Button btnTeam;
    /**
     * Looked up by findViewById in initView instead of being injected. initEvent and onClick both
     * use it, so initView has to run before either of them.
     */
    private ViewPager vp;
    private int matchId;
    private int tabPosition;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Falls back to -1 when no match id extra is present, which is the case when the screen is
        // opened through startActivity here. That value is then handed to SelectGameFragment.
        matchId = getIntent().getIntExtra("matchId",-1);
        tabPosition = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        vp = (ViewPager) findViewById(R.id.vp);
        List<Fragment> fragments = new ArrayList<>(ITEM_COUNT);
        Fragment matchDetailsFragment = SelectGameFragment.newInstance(matchId);
        Fragment newsListFragment2 = MatchSettingFragment.newInstance();
        Fragment matchPersonnelFragment = MatchAddStageFragment.newInstance();
        Fragment matchPersonnelFragment2 = MatchImproveInfoFragment.newInstance();
        // The order of this list fixes the page indices: 0 is game selection, 1 settings, 2 stage
        // adding and 3 info completion. onPageSelected depends on this mapping.
        fragments.add(matchDetailsFragment);
        fragments.add(newsListFragment2);
        fragments.add(matchPersonnelFragment);
        fragments.add(matchPersonnelFragment2);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
        // Opens on page 1, the settings step. This call runs before initEvent adds the page
        // listener, so the progress background for this first page is not set through
        // onPageSelected.
        vp.setCurrentItem(1);
        btnPersonnel.setText("个人赛");
        btnTeam.setText("战队赛");
    }

    @Override
    @OnClick({R.id.matchCreate_btn_personnel, R.id.matchCreate_btn_team})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.matchCreate_btn_personnel:
            case R.id.matchCreate_btn_team:
                // Both buttons take the same path. Only the panel is hidden and the pager moved to
                // page 1; which button was pressed is not stored here.
                llSelectType.setVisibility(View.GONE);
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vp.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the MatchDetailsManager instance when the activity is destroyed, so what it holds
        // is not left over for the next time this screen is opened.
        MatchDetailsManager.getInstance().clear();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //NothingToDo
    }

    @Override
    public void onPageSelected(int position) {
        // Maps each of the four page indices to its progress image. Any other index leaves the
        // current background unchanged.
        switch (position) {
            case 0:
                llProgress.setBackground(ContextCompat.getDrawable(this, R.mipmap.sdic_bg));
                break;
            case 1:
                llProgress.setBackground(ContextCompat.getDrawable(this, R.mipmap.sdic_bg2));
                break;
            case 2:
                llProgress.setBackground(ContextCompat.getDrawable(this, R.mipmap.sdic_bg3));
                break;
            case 3:
                llProgress.setBackground(ContextCompat.getDrawable(this, R.mipmap.sdic_bg4));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //NothingToDo
    }

    /**
     * Public so that code outside the activity can bring the type panel back. Hiding it again
     * happens only through the two buttons in onClick.
     */
    public void doShowSelectType() {
        llSelectType.setVisibility(View.VISIBLE);
    }
}
