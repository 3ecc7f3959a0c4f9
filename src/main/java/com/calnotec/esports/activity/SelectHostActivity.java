/*
 * Lets the user pick the server host and, optionally, one of a fixed set of accounts, then applies
 * and returns that choice. initView builds the host list with a footer grid of accounts, and
 * initData fills HostBeans from StateConst.HostType. initData marks the stored host as checked and
 * starts the first load, which pushes HostBeans through doGetHostTypeSuccess into iLoad. Clicking
 * a host clears the account choice and swaps the account data. The confirm button sets and stores
 * the host address and name, rebuilds the VBOX and MATCH URLs, and returns the chosen account, if
 * any.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.AccountsAdapter;
import com.calnotec.esports.adapter.HostAdapter;
import com.calnotec.esports.app.APIConstants;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.HostBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_pay)
@Title(R.string.select_host)
public class SelectHostActivity extends ESportsBaseActivity {
    /**
     * Master host list built once in initData; every load republishes this same list rather than
     * fetching anything.
     */
    private List<HostBean> HostBeans;
    private HostAdapter adapter;
    private AccountsAdapter accountsAdapter;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.viewButton_btn)
    private Button btnSure;
    private HolyRefreshLoadView iLoad = null;
    private View viewBottom;
    /**
     * Index into adapter's data of the checked host; initData moves it to the stored host's index,
     * and onClick reads the host at this index.
     */
    private int lastSelectPosition = 0;//最后选择的位置，默认为0

    //region 启动器
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectHostActivity.class), requestCode);
    }
    //endregion

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh is disabled, so the list is filled only through iLoad's load calls.
        SwipeRefreshLayout layoutRefresh = ((SwipeRefreshLayout) findViewById(R.id.layout_refresh));
        layoutRefresh.setEnabled(false);
        //设置RecyclerView
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_white)));
        //设置HostAdapter
        adapter = new HostAdapter(new ArrayList<>());
        // iLoad ties the list, refresh layout and adapter together; initData depends on it
        // existing, so initView must run first.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        //结合加载更多数据
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onLoad() {
                // Each load hands the same HostBeans list to doGetHostTypeSuccess, which resets
                // the page to it.
                doGetHostTypeSuccess(HostBeans);
            }
        });
        btnSure.setText("确定");
        //添加底部布局
        viewBottom = LayoutInflater.from(this).inflate(R.layout.layout_select_host_bottom, null);
        RecyclerView rlvAccounts = viewBottom.findViewById(R.id.rlv_accounts);
        rlvAccounts.setLayoutManager(new GridLayoutManager(this, 2));
        rlvAccounts.addItemDecoration(AppUtils.getRecyclerViewGridDivider(2, DensityUtil.dip2px(this, 10.0F)));
        // Starts with the variant whose first fields are filled; initData switches to the empty
        // variant when the stored host is OFFICIAL.
        ArrayList<HostBean> data = getData(true);
        accountsAdapter = new AccountsAdapter(data);
        rlvAccounts.setAdapter(accountsAdapter);
        accountsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index returned by the helper becomes the new account selection, which
                // onClick later reads.
                lastSelectAccountPosition = AppUtils.doSingleSelection(lastSelectAccountPosition, adapter, position);
            }
        });
        // Added as a footer so the account grid scrolls below the host rows inside one list.
        adapter.addFooterView(viewBottom);
        rlvContent.setAdapter(adapter);
    }

    /**
     * Builds six accounts with labels A to F; when isChange is false every first constructor
     * argument is the empty string instead.
     */
    private ArrayList<HostBean> getData(boolean isChange) {
        ArrayList<HostBean> data = new ArrayList<>();
        data.add(new HostBean(isChange ? "TEST_PASSWORD_1" : "", "A：10000000001"));
        data.add(new HostBean(isChange ? "TEST_PASSWORD_2" : "", "B：10000000002"));
        // The test is inverted compared with the other rows, but the outcome is the same: filled
        // when isChange is true.
        data.add(new HostBean(!isChange ? "" : "TEST_PASSWORD_2", "C：10000000003"));
        data.add(new HostBean(isChange ? "TEST_PASSWORD_3" : "", "D：10000000004"));
        data.add(new HostBean(isChange ? "TEST_PASSWORD_3" : "", "E：10000000005"));
        data.add(new HostBean(isChange ? "TEST_PASSWORD_3" : "", "F：10000000006"));
        return data;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index of the newly checked host, which is then read back from the adapter to
                // decide the account variant.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                HostBean hostBean = (HostBean) SelectHostActivity.this.adapter.getData().get(lastSelectPosition);
                // The account list is about to be replaced, so any earlier account index is
                // dropped; confirm then returns no account unless one is picked again.
                lastSelectAccountPosition=-1;
                // The OFFICIAL host gets the empty variant of the accounts; any other host gets
                // the filled one.
                if (hostBean.getHostName().equals(StateConst.HostType.OFFICIAL.getHostName())) {
                    accountsAdapter.setNewData(getData(false));
                }else{
                    accountsAdapter.setNewData(getData(true));
                }
            }
        });
    }

    @Override
    protected void initData() {
        HostBeans = new ArrayList<>();
        // Name saved by onClick on the last confirm; the matching host type is checked and its
        // index becomes lastSelectPosition.
        String hostName = Stash.getString("host_name");
        List<StateConst.HostType> list = StateConst.HostType.getList();
        for (int i = 0; i < list.size(); i++) {
            StateConst.HostType hostType = list.get(i);
            HostBean hostBean = new HostBean();
            hostBean.setHostName(hostType.getHostName());
            hostBean.setHostAddress(hostType.getHostAddress());
            if (hostName.equals(hostType.getHostName())) {
                hostBean.setCheck(true);
                lastSelectPosition = i;
                // Only when the stored host is OFFICIAL is the account grid switched to the empty
                // variant at start-up.
                if (hostName.equals(StateConst.HostType.OFFICIAL.getHostName())) {
                    accountsAdapter.setNewData(getData(false));
                }
            }
            HostBeans.add(hostBean);
        }
        //加载数据
        iLoad.getRefreshLoad().onLoadFirst();
    }

    /**
     * Wraps the list in a fresh page callback reset to it and passes that to iLoad to show.
     */
    public void doGetHostTypeSuccess(List<HostBean> result) {
        PageCallBack<List<HostBean>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(result);
        iLoad.onLoadSuccess(pageCallBack);
    }

    /**
     * -1 means no account chosen; onClick then finishes without setting a result.
     */
    private int lastSelectAccountPosition = -1;//最后选择的账号位置，默认为-1
    /**
     * 监听到点击
     */
    @OnClick(R.id.viewButton_btn)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewButton_btn:
                //点击了确定按钮，存储
                HostBean data = (HostBean) adapter.getData().get(lastSelectPosition);
                // For the KF host, the address is typed by the user: the edit field in the row at
                // adapter position 2 is read and "sportapi/api/" appended, so "abc/" becomes
                // "abc/sportapi/api/", which is also cached under host_kf_address.
                if (data != null) {
                    if (data.getHostName().equals(StateConst.HostType.KF.getHostName())) {
                        EditText editText = (EditText) adapter.getViewByPosition(rlvContent, 2, R.id.host_et_host);
                        String hostAddress = editText.getText().toString() + "sportapi/api/";
                        //缓存自建服务器地址
                        Stash.put("host_kf_address", hostAddress);
                        //设置地址
                        data.setHostAddress(hostAddress);
                    }
                    // The address becomes the global base URL and is persisted with the host name,
                    // which initData reads back next time to pre-check this host.
                    String hostAddress = data.getHostAddress();//接口地址
                    HttpRequestPresenter.getInstance().setBaseUrl(hostAddress);
                    Stash.put("host_address", hostAddress);
                    Stash.put("host_name", data.getHostName());

                    //重新赋值地址
                    String bathUrl = hostAddress.replace("sportapi/api/", "");
                    // Strips the API suffix to get the root, e.g. "abc/sportapi/api/" gives
                    // "abc/", so VBOX_URL becomes "abc/sportapi/vbox?deviceNo=" and MATCH_URL
                    // "abc/sportapi/match?deviceNo=".
                    APIConstants.VBOX_URL = bathUrl + "sportapi/vbox?deviceNo=";
                    APIConstants.MATCH_URL = bathUrl + "sportapi/match?deviceNo=";
                }
                //返回选中的账号
                if(lastSelectAccountPosition!=-1){
                    // The label before the full-width colon is cut off, so "A：10000000001" is
                    // returned as "10000000001" in the "data" extra with RESULT_OK.
                    HostBean coinBean = (HostBean) accountsAdapter.getData().get(lastSelectAccountPosition);
                    coinBean.setHostName(coinBean.getHostName().split("：")[1]);
                    Intent intent=new Intent();
                    intent.putExtra("data",coinBean);
                    setResult(RESULT_OK,intent);
                }
                // Closes whether or not an account was chosen; the host settings above are already
                // applied either way.
                finish();
                break;
        }
    }


}
