/*
 * Shows a process timeline as a vertical list, with a header holding a four-column grid of
 * function shortcuts. initView builds ten ProcessBean rows for ProcessAdapter and inflates the
 * header. It then fills the header's inner grid from StateConst.FunctionType.getList() through
 * MatchFunctionAdapter, attaches the header and sets the outer adapter.
 */
package com.calnotec.esports.fragment.match;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.match.MatchFunctionAdapter;
import com.calnotec.esports.adapter.match.ProcessAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.FunctionBean;
import com.calnotec.esports.bean.match.ProcessBean;
import com.calnotec.esports.constant.StateConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:比赛创建--流程图
 */
@ContentView(R.layout.view_recycler)
public class MatchProcessFragment extends ESportsBaseFragment {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * Grid inside the header, found on the inflated header view rather than injected, and set only
     * in initView.
     */
    private RecyclerView rlvFunction;


    public static MatchProcessFragment newInstance() {
        MatchProcessFragment fragment = new MatchProcessFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        ArrayList<ProcessBean> data = new ArrayList<>();
        // The loop index is appended to each field, so i = 3 gives name 创建3 and state 【完成】3, and
        // the time string ends in that digit.
        for (int i = 0; i < 10; i++) {
            ProcessBean e = new ProcessBean();
            e.setProcessName("创建" + i);
            e.setProcessTime("2019-1-2 13:56:3" + i);
            e.setProcessState("【完成】" + i);
            data.add(e);
        }
        ProcessAdapter adapter = new ProcessAdapter(getActivity(), data);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_process, null);
        rlvFunction = viewHead.findViewById(R.id.matchProcess_rlv_function);
        // Four columns, so function entries wrap into rows of four; for example, nine types fill
        // two full rows plus one entry on a third.
        rlvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        List<FunctionBean> functionBeans = new ArrayList<>();
        List<StateConst.FunctionType> list = StateConst.FunctionType.getList();
        for (StateConst.FunctionType functionType : list) {
            functionBeans.add(new FunctionBean(functionType.getName(), functionType.getDrawable()));
        }
        MatchFunctionAdapter functionAdapter = new MatchFunctionAdapter(functionBeans);
        rlvFunction.setAdapter(functionAdapter);
        adapter.addHeaderView(viewHead);
        rlvContent.setAdapter(adapter);
        // Clears any touch listener on the inner grid once setup is done.
        rlvFunction.setOnTouchListener(null);
    }
}
