/*
 * Builds a vertical list of function entries, one per value returned by
 * StateConst.FunctionType.getList(), with a dynamic-feed header above them. Each type's name and
 * drawable are copied into a FunctionBean. The beans feed MatchDynamicAdapter, and the header is
 * attached before the adapter is set on the list.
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
import com.calnotec.esports.adapter.match.MatchDynamicAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.FunctionBean;
import com.calnotec.esports.constant.StateConst;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_recycler)
public class MatchDynamicFragment extends ESportsBaseFragment {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;


    public static MatchDynamicFragment newInstance() {
        MatchDynamicFragment fragment = new MatchDynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_dynamic_head, null);
        List<FunctionBean> functionBeans = new ArrayList<>();
        // The number and order of rows follow this list exactly, and an empty list yields no
        // function rows below the header.
        List<StateConst.FunctionType> list = StateConst.FunctionType.getList();
        for (StateConst.FunctionType functionType : list) {
            functionBeans.add(new FunctionBean(functionType.getName(), functionType.getDrawable()));
        }
        MatchDynamicAdapter functionAdapter = new MatchDynamicAdapter(functionBeans);
        // The header is added before setAdapter, so the list's first layout already includes it.
        functionAdapter.addHeaderView(viewHead);
        rlvContent.setAdapter(functionAdapter);
    }
}
