/*
 * Shows the ticket-settings screen as a vertical list built the same way as the sign-up screen,
 * from the same sign-in header layout. Each StateConst.FunctionType becomes a FunctionBean with
 * its name and drawable. Those beans go to MatchTicketAdapter, with the header attached before the
 * adapter is set.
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
import com.calnotec.esports.adapter.match.MatchTicketAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.FunctionBean;
import com.calnotec.esports.constant.StateConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:比赛--门票设置
 */
@ContentView(R.layout.view_recycler)
public class MatchTicketFragment extends ESportsBaseFragment {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Empty arguments, and nothing is read back from them.
     */
    public static MatchTicketFragment newInstance() {
        MatchTicketFragment fragment = new MatchTicketFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_sign_in, null);
        List<FunctionBean> functionBeans = new ArrayList<>();
        // Row count and order follow this list, and an empty list yields no rows below the header.
        List<StateConst.FunctionType> list = StateConst.FunctionType.getList();
        for (StateConst.FunctionType functionType : list) {
            functionBeans.add(new FunctionBean(functionType.getName(), functionType.getDrawable()));
        }
        MatchTicketAdapter functionAdapter = new MatchTicketAdapter(functionBeans);
        // Adding the header before setAdapter means the first layout pass already counts it.
        functionAdapter.addHeaderView(viewHead);
        rlvContent.setAdapter(functionAdapter);
    }

}
