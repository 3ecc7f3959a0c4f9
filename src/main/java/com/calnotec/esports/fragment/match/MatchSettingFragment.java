/*
 * Shows a registration-settings list whose header contains two grids of entries and a next button.
 * initView inflates the header and finds both MyGridViews and the button on it. It then adds the
 * header to an initially empty MatchPersonnelAdapter and fills each grid with its own adapter over
 * ten PayBean items.
 */
package com.calnotec.esports.fragment.match;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchPersonnelAdapter;
import com.calnotec.esports.adapter.match.CustomInfoAdapter;
import com.calnotec.esports.adapter.match.RegistrationInfoAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.PayBean;
import com.calnotec.esports.weiget.MyGridView;

import java.util.ArrayList;

/**
 * Description:比赛 -- 报名设置
 */
@ContentView(R.layout.view_recycler)
public class MatchSettingFragment extends ESportsBaseFragment {
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * Views inside the header, assigned in initView from the inflated header and null before that.
     */
    private MyGridView gvRegistrationInfo;
    private MyGridView gvCustom;
    private Button btnNext;


    public static MatchSettingFragment newInstance() {
        MatchSettingFragment fragment = new MatchSettingFragment();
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
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.frg_match_setting, null);
        gvRegistrationInfo = viewHead.findViewById(R.id.matchSetting_gv_registration_info);
        gvCustom = viewHead.findViewById(R.id.matchSetting_gv_custom);
        btnNext = viewHead.findViewById(R.id.viewButton_btn);
        btnNext.setText("下一步");
        // Here the header is added after setAdapter. The grids are filled afterward through the
        // references kept from this header.
        adapter.addHeaderView(viewHead);
        // 填写信息(报名信息)
        ArrayList<PayBean> data = new ArrayList<>();
        // Each name is the prefix plus the index, so this grid shows 110 through 119, while the
        // grid below uses prefix 50 and shows 500 through 509.
        for (int i = 0; i < 10; i++) {
            PayBean payBean = new PayBean();
            payBean.setPayName("11" + i);
            data.add(payBean);
        }
        // The grids get their adapters after the header has been handed to the list adapter, and
        // both grids still point at views inside that same header.
        RegistrationInfoAdapter registrationInfoAdapter = new RegistrationInfoAdapter(getActivity(), data);
        gvRegistrationInfo.setAdapter(registrationInfoAdapter);
        // 自定义信息
        ArrayList<PayBean> data2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PayBean payBean = new PayBean();
            payBean.setPayName("50" + i);
            data2.add(payBean);
        }
        CustomInfoAdapter customInfoAdapter = new CustomInfoAdapter(getActivity(), data2);
        gvCustom.setAdapter(customInfoAdapter);
    }
}
