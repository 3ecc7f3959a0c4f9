/*
 * Loads the match-against groups for one match and shows each group as a swipeable tab page.
 * newInstance puts the match id into the arguments, initBundle reads it back, and initData copies
 * it into the presenter's request before starting the fetch. On success the whole list is stored
 * in the MatchAgainstManager singleton, and each page fragment later looks up its own entry there
 * by position index. The text of the selected tab is kept in MatchDetailsManager for other screens
 * to read. The fragment registers with HolyManager in initEvent and unregisters in onDestroy.
 */
package com.calnotec.esports.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ZoomOutPageTransformer;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.manager.MatchAgainstManager;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.presenter.MatchAgainstPresenter;
import com.calnotec.esports.view.IMatchAgainstView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_match_against)
public class MatchAgainstFragment extends ESportsBaseFragment<MatchAgainstPresenter> implements IMatchAgainstView {

    @ViewInject(R.id.matchAgainst_viewTab)
    private TabLayout tabLayout;
    @ViewInject(R.id.matchAgainst_vp)
    private ViewPager vp;
    @ViewInject(R.id.layout_state)
    private StateLayout layoutState;


    private int matchId;

    public static MatchAgainstFragment newInstance(int matchId) {
        MatchAgainstFragment fragment = new MatchAgainstFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {
        // The key must match the one written in newInstance; initData relies on this value already
        // being set.
        matchId = getArguments().getInt("matchId");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMatchAgainstRequest().setMatchId(matchId);
        getPresenter().doGetMatchAgainst();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGetMatchAgainstSuccess(List<MatchAgainstListInfo> data) {
        //查询数据成功
        if (data != null) {
            // The list is stored before any page fragment is created, because each
            // MatchAgainstItemFragment reads its group from this list by index in its initView.
            MatchAgainstManager.getInstance().setMatchAgainstListInfos(data);
            int size = data.size();
            final String[] mTitles = new String[size];
            List<Fragment> fragments = new ArrayList<>(size);
            //遍历对阵列表
            for (int i = 0; i < size; i++) {
                MatchAgainstListInfo item = data.get(i);
                String formatName = item.getFormatName();
                // The selection listener is attached only after setupWithViewPager has selected
                // the first tab, so that first selection is recorded here by hand.
                if (i == 0) {
                    MatchDetailsManager.getInstance().setSelectTabText(formatName);
                }
                mTitles[i] = formatName;
                // The page gets only its position; for three groups the pages get indexes 0, 1 and
                // 2, matching data.get(i).
                MatchAgainstItemFragment fragment = MatchAgainstItemFragment.newInstance(i);
                fragments.add(fragment);
            }
            vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitles[position];
                }
            });
            vp.setPageTransformer(false, new ZoomOutPageTransformer());
            // The limit equals the number of groups, so with 4 groups up to 4 pages on each side
            // stay alive and every page keeps its built views while the user swipes.
            vp.setOffscreenPageLimit(size);
            tabLayout.setupWithViewPager(vp);
            tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab texts come from mTitles, so this stores the format name of the group the
                    // user switched to.
                    MatchDetailsManager.getInstance().setSelectTabText(tab.getText().toString());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }


    @Override
    public void doGetMatchAgainstFail(String error) {
        //查询对阵数据失败
        layoutState.setState(3);
        TextView tvText = (TextView) layoutState.getErrorView().findViewById(R.id.matchNoData_tv_text);
        tvText.setText(AppUtils.getString(error));
    }
}
