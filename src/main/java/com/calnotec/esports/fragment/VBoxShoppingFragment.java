/*
 * Shows a hardware product header, a horizontal strip of apps and tiles that open the purchase,
 * game, business-model and lease screens. initBundle reads the launch method and either shows the
 * title bar with its back arrow hidden or hides the bar entirely. initData sets the product code
 * and fetches the product, then sets the user and page size on the app-list request and fetches
 * the apps. The results return through doGetGoodsInfoSuccess and doGetAppPagedListSuccess. Taps on
 * an app, on the empty view or on the list itself all open the game screen.
 */
package com.calnotec.esports.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.BusinessModelActivity;
import com.calnotec.esports.activity.VBoxGameActivity;
import com.calnotec.esports.activity.VBoxLeaseActivity;
import com.calnotec.esports.adapter.VBoxShoppingAppAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.GoodsInfoActivity;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.model.IMyVBoxModel;
import com.calnotec.esports.game_square.presenter.MyVBoxPresenter;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.base.BaseHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the goods and app-list callbacks update this screen; the lease-order and return callbacks
 * are left empty.
 */
@ContentView(R.layout.frg_vbox_shopping)
public class VBoxShoppingFragment extends ESportsBaseFragment<MyVBoxPresenter> implements IMyVBoxModel.IMyVBoxModelListener {

    /**
     * The launch method that keeps the title bar; any other value, such as DEFAULT, hides it.
     */
    public static final String HDM = "hdm";
    public static final String DEFAULT = "default";

    /**
     * Product code used both to fetch the header info and to open the purchase screen.
     */
    public static final String VBOX_CODE = "19030001";

    @ViewInject(R.id.view_base_head)
    protected BaseHeadView viewBaseHead;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.iv_image)
    private ImageView ivImage;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_subtitle)
    private TextView tvSubtitle;

    private VBoxShoppingAppAdapter vBoxShoppingAppAdapter;


    /**
     * Puts the launch method in the arguments; initBundle calls equals on it, so it must be
     * non-null.
     */
    public static VBoxShoppingFragment newInstance(String method){
        VBoxShoppingFragment vBoxShoppingFragment=new VBoxShoppingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("method",method);
        vBoxShoppingFragment.setArguments(bundle);
        return vBoxShoppingFragment;
    }



    @Override
    protected void initBundle() {
        super.initBundle();
        String method = getArguments().getString("method");
        if (method.equals(HDM)) {
            viewBaseHead.getTvTitle().setText(getString(R.string.v_box_shopping));
            viewBaseHead.getIvBack().setVisibility(View.GONE);
        } else {
            viewBaseHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Apps scroll sideways; the divider decoration below is given a spacing of 10dp converted
        // to pixels for the current screen.
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        vBoxShoppingAppAdapter = new VBoxShoppingAppAdapter(new ArrayList<>());
        rlvContent.setAdapter(vBoxShoppingAppAdapter);
        rlvContent.addItemDecoration(AppUtils.getRecyclerViewGridDivider(8, DensityUtil.dip2px(getActivity(),10)));
        // Every item tap opens the same game screen, whichever app was tapped.
        vBoxShoppingAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goVBoxGameActivity();
            }
        });


        //在列表上轻点（未滑动）时也跳转到游戏页
        rlvContent.setOnTouchListener((v, event) -> {
            // Records where the finger went down, so the release can be told apart from a swipe.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                actionDownX = event.getX();
                actionDownY = event.getY();
            }
            // A release within 5 pixels of the down point on both axes counts as a tap: a down at
            // (100, 40) and an up at (103, 44) opens the game screen, while an up at (120, 44)
            // does not.
            if (event.getAction() == MotionEvent.ACTION_UP && v.getId() != 0) {
                float actionUpX = event.getX();
                float actionUpY = event.getY();
                if (Math.abs(actionDownX - actionUpX) <= 5 && Math.abs(actionDownY - actionUpY) <= 5) {
                    goVBoxGameActivity();
                }
            }
            // Returning false leaves the event to the list, so scrolling and item clicks still
            // work.
            return false;
        });

        // With no apps, this view fills the list area and still opens the game screen when
        // clicked.
        View emptyView = new View(getActivity());
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.setOnClickListener(v -> goVBoxGameActivity());
        vBoxShoppingAppAdapter.setEmptyView(emptyView);

    }

    //按下时的触点坐标
    private float actionDownX;
    private float actionDownY;

    private void goVBoxGameActivity() {
        VBoxGameActivity.startActivity(getActivity());
    }


    /**
     * Bound to the four tiles and the list; the buy tile opens the product page for VBOX_CODE with
     * a null first argument, and the list shares the game case.
     */
    @OnClick({R.id.layout_buyVBox, R.id.layout_gameVBox, R.id.layout_business_model, R.id.layout_leaseVBox, R.id.rlv_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_buyVBox:
                //购买
                GoodsInfoActivity.startActivity(getActivity(), null, VBOX_CODE);
                break;
            case R.id.layout_gameVBox:
            case R.id.rlv_content:
                //游戏
                goVBoxGameActivity();
                break;
            case R.id.layout_business_model:
                //商业模式
                BusinessModelActivity.startActivity(getContext());
                break;
            case R.id.layout_leaseVBox:
                //租赁
                VBoxLeaseActivity.startActivity(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * 拉取数据
     */
    @Override
    protected void initData() {
        super.initData();

        //设置商品编码
        getPresenter().getGoodsInfoRequest().setCode(VBOX_CODE);
        //获取硬件商品信息
        getPresenter().doGetGoodsInfo();

        //获取应用列表
        getPresenter().setMethod("getAppPagedList");
        // The app-list request carries the current user id and asks for eight apps per page.
        getPresenter().getAppPagedListRequest().setUserId(UserManager.getInstance().getUserId());
        getPresenter().getAppPagedListRequest().setPageSize(8);
        getPresenter().doGetAppPagedList();
    }

    @Override
    public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {
        // A null callback leaves the strip unchanged; a null list inside it becomes an empty list,
        // so the adapter shows the empty view.
        if (pageCallBack != null) {
            List<AppInfo> appInfoList = pageCallBack.getLists();
            if (appInfoList == null) {
                appInfoList = new ArrayList<>();
            }
            vBoxShoppingAppAdapter.setNewData(appInfoList);
        }
    }

    @Override
    public void doGetAppPagedListFail(String error) {
        // A failure only shows the error text as a toast, and the strip keeps its current data.
        ToastUtils.showToast(error);
    }

    @Override
    public void doGetGoodsInfoSuccess(GoodsInfo goodsInfo) {
        // A null product leaves the header as laid out; otherwise the name is shown after a 购买
        // (buy) prefix, followed by the subtitle and the image.
        if (goodsInfo != null) {
            tvName.setText("购买 " + AppUtils.getString(goodsInfo.getName()));
            tvSubtitle.setText(AppUtils.getString(goodsInfo.getSubtitle()));

            ImageLoaderPresenter.getInstance().displayImage(getActivity(), goodsInfo.getImage(), ivImage);
        }
    }

    @Override
    public void doGetGoodsInfoFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> pageCallBack) {

    }

    @Override
    public void doGetLeaseOrderFail(String error) {
    }

    @Override
    public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean leaseOrderBean) {

    }

    @Override
    public void doGetLeaseOrderDetailsFail(String error) {
    }

    @Override
    public void doSubmitGoodsReturnSuccess(Boolean aBoolean) {

    }

    @Override
    public void doSubmitGoodsReturnFail(String error) {
    }


}
