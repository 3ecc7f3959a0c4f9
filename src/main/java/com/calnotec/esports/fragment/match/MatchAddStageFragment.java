/*
 * Shows a vertical list whose only content so far is a header inflated from the stage layout,
 * placed above an adapter that starts with an empty list. The host obtains the fragment through
 * newInstance, and initView wires the list after the base class has run its own setup.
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
import com.calnotec.esports.adapter.MatchPersonnelAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;

import java.util.ArrayList;

/**
 * Description:比赛创建阶段表
 */
@ContentView(R.layout.view_recycler)
public class MatchAddStageFragment extends ESportsBaseFragment {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null for this fragment.
     */
    public static MatchAddStageFragment newInstance() {
        MatchAddStageFragment fragment = new MatchAddStageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        MatchPersonnelAdapter adapter = new MatchPersonnelAdapter(getActivity(), new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvContent.setAdapter(adapter);
        // Inflated with a null parent, so the header root's layout params are not resolved against
        // the list.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_add_stage, null);
        adapter.addHeaderView(viewHead);
    }

}
