/*
 * Shows a ranking board for the logged-in user. The presenter's ranking request goes out with the
 * current user id. The reply list is split into three podium slots, a header row for the user's
 * own entry, and the remaining rows handed to the paged list. Pull-to-refresh and load-more
 * reissue the same presenter call, so every reload redraws the podium and header too. Failures are
 * passed to the load view.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.UserRankingAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.request.GoodsCreateRequest;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IHDMTaskModel;
import com.calnotec.esports.presenter.HDMTaskPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.utils.NumericalUtil;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_user_ranking)
@Title(R.string.lezuang_ranking)
public class UserRankingActivity extends ESportsBaseActivity implements IHDMTaskModel.IHDMTaskModelListener{
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    /**
     * Drives refresh and load-more for the list; created in initView around the adapter.
     */
    private HolyRefreshLoadView iLoad;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private UserRankingAdapter userRankingAdapter;
    @ViewInject(R.id.rivOne)
    private RoundImageView rivOne;
    @ViewInject(R.id.rivThird)
    private RoundImageView rivThird;
    @ViewInject(R.id.rivTwo)
    private RoundImageView rivTwo;
    /**
     * This field and the three TextViews after it belong to the header row showing the user's own
     * rank. They are looked up in the inflated header, not injected.
     */
    private RoundImageView rivMyHead;
    @ViewInject(R.id.tvFirstValue)
    private TextView tvFirstValue;
    @ViewInject(R.id.tvThirdValue)
    private TextView tvThirdValue;
    @ViewInject(R.id.tvSecondValue)
    private TextView tvSecondValue;
    @ViewInject(R.id.tvSecondName)
    private TextView tvSecondName;
    @ViewInject(R.id.tvThirdName)
    private TextView tvThirdName;
    @ViewInject(R.id.tvFirstName)
    private TextView tvFirstName;
    private TextView tvMyName;
    private TextView tvMyRankNum;
    private TextView tvMyLZValue;

    @PresenterInject
    private HDMTaskPresenter hdmTaskPresenter;
    private GoodsCreateRequest goodsCreateRequest = new GoodsCreateRequest();

    public static void startActivity(Context context){
        Intent intent = new Intent(context, UserRankingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts empty; rows arrive only through iLoad.
        userRankingAdapter = new UserRankingAdapter(new ArrayList<>());
        // A one-span grid lays rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        rlvContent.setLayoutManager(gridLayoutManager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, userRankingAdapter);
        // Paging state lives in the presenter's page request. Each load requests the whole ranking
        // again, and the answer returns through doGetHdmUserRankingSuccess.
        iLoad.setRefreshLoad(new RefreshLoader(hdmTaskPresenter.getPageRequest()) {
            @Override
            public void onLoad() {
                hdmTaskPresenter.doGetHdmUserRanking();
            }
        });
        // Inflated without a parent and added as the adapter header, above the ranking rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_user_ranking, null);
        tvMyRankNum = (TextView) headView.findViewById(R.id.tvRankNum);
        rivMyHead = (RoundImageView) headView.findViewById(R.id.rivHead);
        tvMyName = (TextView) headView.findViewById(R.id.tvName);
        tvMyLZValue = (TextView) headView.findViewById(R.id.tvLZValue);
        userRankingAdapter.addHeaderView(headView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id must be set on the request before the first ranking call.
        hdmTaskPresenter.getUserRequest().setUserId(UserManager.getInstance().getUserId());
        hdmTaskPresenter.doGetHdmUserRanking();
    }
    @Override
    public void doGetHdmUserRankingSuccess(List<HdmUserRankBean> hdmUserRankBeans) {
        // A null list changes nothing on screen and does not notify iLoad.
        if (hdmUserRankBeans!=null){
            // Collects rows that belong neither on the podium nor in the header.
            List<HdmUserRankBean> urbs = new ArrayList<>();
            for (int i=0;i<hdmUserRankBeans.size();i++){
                // Podium slots are chosen by the rank value, not by the position in the list.
                if (hdmUserRankBeans.get(i).getRank().equals(1)){
                    tvFirstName.setText(hdmUserRankBeans.get(i).getNickName());
                    tvFirstValue.setText(NumericalUtil.formatNum(String.valueOf(hdmUserRankBeans.get(i).getHdm()),false));
                    ImageLoaderPresenter.getInstance().displayImage(this, hdmUserRankBeans.get(i).getFaceImage(), rivOne);
                }else if (hdmUserRankBeans.get(i).getRank().equals(2)){
                    tvSecondName.setText(hdmUserRankBeans.get(i).getNickName());
                    tvSecondValue.setText(NumericalUtil.formatNum(String.valueOf(hdmUserRankBeans.get(i).getHdm()),false));
                    ImageLoaderPresenter.getInstance().displayImage(this, hdmUserRankBeans.get(i).getFaceImage(), rivTwo);
                }else if (hdmUserRankBeans.get(i).getRank().equals(3)){
                    tvThirdName.setText(hdmUserRankBeans.get(i).getNickName());
                    tvThirdValue.setText(NumericalUtil.formatNum(String.valueOf(hdmUserRankBeans.get(i).getHdm()),false));
                    ImageLoaderPresenter.getInstance().displayImage(this, hdmUserRankBeans.get(i).getFaceImage(), rivThird);
                }else if (i==hdmUserRankBeans.size()-1){
                    continue;
                }else {
                    urbs.add(hdmUserRankBeans.get(i));
                }
            }
            // The header comes from the last element. Rank 150 shows ">100", rank 42 shows "42".
            // Its value is shown raw, while podium values go through NumericalUtil.formatNum.
            int myRank = hdmUserRankBeans.get(hdmUserRankBeans.size()-1).getRank();
            tvMyRankNum.setText(myRank>100?">100":String.valueOf(hdmUserRankBeans.get(hdmUserRankBeans.size()-1).getRank()));
            tvMyName.setText(hdmUserRankBeans.get(hdmUserRankBeans.size()-1).getNickName());
            tvMyLZValue.setText(String.valueOf(hdmUserRankBeans.get(hdmUserRankBeans.size()-1).getHdm()));
            ImageLoaderPresenter.getInstance().displayImage(this, hdmUserRankBeans.get(hdmUserRankBeans.size()-1).getFaceImage(), rivMyHead);
            // The leftover rows are put on a fresh PageCallBack through resetPage, the form iLoad
            // takes for a loaded page.
            PageCallBack pageCallBack = new PageCallBack<>();
            pageCallBack.resetPage(urbs);
            iLoad.onLoadSuccess(pageCallBack);
        }
    }

    @Override
    public void doGetHdmTaskListSuccess(List<HdmTaskBean> hdmTaskBeans) {

    }

    @Override
    public void doGetHdmUserRankingFail(String error) {
        // The error text goes to the load view instead of a toast.
        iLoad.onLoadFail(error);
    }

    @Override
    public void doGetHdmTaskListFail(String error) {

    }


}
