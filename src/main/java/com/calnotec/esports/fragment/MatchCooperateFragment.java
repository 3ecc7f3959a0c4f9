/*
 * Shows the frg_match_cooperate layout with no behaviour of its own; newInstance only creates the
 * fragment and sets no arguments.
 */
package com.calnotec.esports.fragment;

import com.belnorex.base.ioc.annotation.ContentView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;

/**
 * @description: 赛事-线下合作
 */
@ContentView(R.layout.frg_match_cooperate)
public class MatchCooperateFragment extends ESportsBaseFragment {

    public static MatchCooperateFragment newInstance() {
        MatchCooperateFragment matchCooperateFragment = new MatchCooperateFragment();
        return matchCooperateFragment;
    }

}
