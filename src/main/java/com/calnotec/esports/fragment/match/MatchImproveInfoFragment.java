/*
 * Shows a list headed by three tappable items for the match description, rules and notes, each
 * opening MatchInfoEditActivity with its own code, title and hint. initView inflates the header
 * and keeps references to the three items, and initEvent attaches their click listeners. initView
 * must therefore have run first, or the listeners would be set on null fields. The adapter below
 * the header starts empty.
 */
package com.calnotec.esports.fragment.match;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.match.MatchInfoEditActivity;
import com.calnotec.esports.adapter.MatchPersonnelAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.weiget.match.MatchItemImprove;

import java.util.ArrayList;

/**
 * Description:赛事信息完善
 */
@ContentView(R.layout.view_recycler)
public class MatchImproveInfoFragment extends ESportsBaseFragment {
    /**
     * The three header items are set only in initView and stay null until then.
     */
    private MatchItemImprove viewImproveDescription;
    private MatchItemImprove viewImproveRules;
    private MatchItemImprove viewImproveParticulars;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    public static MatchImproveInfoFragment newInstance() {
        MatchImproveInfoFragment fragment = new MatchImproveInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        MatchPersonnelAdapter adapter = new MatchPersonnelAdapter(getActivity(), new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Ids are looked up on viewHead, not on the fragment root, because the items live in the
        // inflated header.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_improve_info, null);
        viewImproveDescription = viewHead.findViewById(R.id.matchImproveInfo_viewImprove_description);
        viewImproveRules = viewHead.findViewById(R.id.matchImproveInfo_viewImprove_rules);
        viewImproveParticulars = viewHead.findViewById(R.id.matchImproveInfo_viewImprove_particulars);
        adapter.addHeaderView(viewHead);
        rlvContent.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each tap passes a distinct code (1 description, 2 rules, 3 notes), a title, an input
        // hint and a fourth string argument to the edit screen. The three calls differ only in
        // these values.
        viewImproveDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInfoEditActivity.startActivity(getActivity(), 1, "赛事简介", "请输入赛事简介", "111");
            }
        });
        viewImproveRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInfoEditActivity.startActivity(getActivity(), 2, "比赛规则", "请输入比赛规则", "222");
            }
        });
        viewImproveParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInfoEditActivity.startActivity(getActivity(), 3, "注意事项", "请输入注意事项", "333");
            }
        });
    }
}
