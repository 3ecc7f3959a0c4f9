/*
 * Shows one group of the match-against list, chosen by the index passed to newInstance, and lets
 * the match creator enter scores. initView reads the group from MatchAgainstManager and builds a
 * single-select list of againsts, whose selection fills the detail list through
 * doChangeMatchAgainstDetail. When the group has hot entries, a two-entry switch toggles between a
 * ranking panel and the against and detail lists. Without hot entries, those lists are shown
 * directly. initEvent lets a detail row open a score dialog; saving goes through the presenter,
 * and the success callback writes the scores back into the clicked row. The fields myPosition,
 * matchAgainstDetailInfo and dialog carry the clicked row from the click to that callback.
 */
package com.calnotec.esports.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchAgainstDetailAdapter;
import com.calnotec.esports.adapter.MatchAgainstItemAdapter;
import com.calnotec.esports.adapter.MatchAgainstNameAdapter;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MatchAgainstDetailInfo;
import com.calnotec.esports.bean.MatchAgainstHotDetailInfo;
import com.calnotec.esports.bean.MatchAgainstHotInfo;
import com.calnotec.esports.bean.MatchAgainstInfo;
import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.bean.MatchAgainstNameBean;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.MatchAgainstManager;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.presenter.MatchAgainstItemModelPresenter;
import com.calnotec.esports.view.IMatchAgainstItemView;
import com.calnotec.esports.weiget.ItemLeftRightView;
import com.calnotec.esports.weiget.dialog.MatchAgainstScoreDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_match_against_item)
public class MatchAgainstItemFragment extends ESportsBaseFragment<MatchAgainstItemModelPresenter> implements IMatchAgainstItemView {

    @ViewInject(R.id.matchAgainstItem_rlv_name)
    private RecyclerView rlvName;

    @ViewInject(R.id.matchAgainstItem_rlv_against)
    private RecyclerView rlvAgainst;

    @ViewInject(R.id.matchAgainstItem_rlv_content)
    private RecyclerView rlvContent;

    @ViewInject(R.id.matchAgainstItem_ll_hot)
    private LinearLayout llHot;

    @ViewInject(R.id.matchNoData_ll_content)
    private LinearLayout llNoData;

    @ViewInject(R.id.matchAgainstItem_sv_hot)
    private ScrollView svHot;

    private int index;

    private MatchAgainstListInfo matchAgainstListInfo;

    private List<MatchAgainstInfo> againsts;

    /**
     * Holds the second switch entry so doChangeState can change its icon; it stays null when the
     * group has no hot entries.
     */
    private MatchAgainstNameBean 对阵;

    private MatchAgainstDetailAdapter matchAgainstDetailAdapter;

    /**
     * Position in the ranking/against switch: 0 shows the ranking panel, 1 shows the against and
     * detail lists.
     */
    private int lastNameSelectPosition = 0;

    /**
     * Index into againsts of the selected against; doChangeMatchAgainstDetail reads its details.
     */
    private int lastAgainstSelectPosition = 0;

    private MatchAgainstDetailInfo matchAgainstDetailInfo;

    /**
     * Row of the detail list last clicked; the score success callback refreshes this row.
     */
    private int myPosition = 0;

    private MatchAgainstScoreDialog dialog;


    public static MatchAgainstItemFragment newInstance(int index) {
        MatchAgainstItemFragment fragment = new MatchAgainstItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        rlvAgainst.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvName.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Defaults to -1 when the argument is missing, and the check below then skips the lookup.
        index = getArguments().getInt("index", -1);
        List<MatchAgainstListInfo> matchAgainstListInfos = MatchAgainstManager.getInstance().getMatchAgainstListInfos();
        // When no list is stored or no index is given, matchAgainstListInfo stays null and nothing
        // below is built, which also makes initEvent return early.
        if (matchAgainstListInfos != null && index != -1){
            matchAgainstListInfo = matchAgainstListInfos.get(index);
        }
        if (matchAgainstListInfo != null){
            matchAgainstDetailAdapter = new MatchAgainstDetailAdapter(new ArrayList<>());
            rlvContent.setHasFixedSize(true);
            rlvContent.setNestedScrollingEnabled(false);
            rlvContent.setAdapter(matchAgainstDetailAdapter);
            //对阵列表
            againsts = matchAgainstListInfo.getAgainsts();
            if (againsts != null && againsts.size() > 0){
                // Marks the first against as checked so the list agrees with
                // lastAgainstSelectPosition starting at 0.
                againsts.get(0).setCheck(true);
                MatchAgainstItemAdapter matchAgainstItemAdapter = new MatchAgainstItemAdapter(getActivity(), matchAgainstListInfo.getAgainsts());
                matchAgainstItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicking the already selected against does nothing; otherwise the value
                        // returned by doSingleSelection becomes the new selection and the detail
                        // list is refilled for it.
                        if (lastAgainstSelectPosition != position){
                            lastAgainstSelectPosition = AppUtils.doSingleSelection(lastAgainstSelectPosition, adapter, position);
                            doChangeMatchAgainstDetail();
                        }
                    }
                });
                rlvAgainst.setAdapter(matchAgainstItemAdapter);
                // Fills the detail list for the first against right away, before any click.
                doChangeMatchAgainstDetail();
            }
            List<MatchAgainstHotInfo> hots = matchAgainstListInfo.getHots();
            if (hots != null && hots.size() > 0){
                ArrayList<MatchAgainstNameBean> matchAgainstNameBeans = new ArrayList<>();
                //对阵、排名
                MatchAgainstNameBean 排名 = new MatchAgainstNameBean("排名");
                排名.setCheck(true);
                matchAgainstNameBeans.add(排名);
                // It must be assigned before doChangeState(0) runs, because doChangeState sets its
                // drawable.
                对阵 = new MatchAgainstNameBean("对阵");
                // Starts on the ranking panel, with the against lists hidden.
                doChangeState(0);
                matchAgainstNameBeans.add(对阵);
                MatchAgainstNameAdapter matchAgainstNameAdapter = new MatchAgainstNameAdapter(getActivity(), matchAgainstNameBeans);
                matchAgainstNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click on the entry already selected is ignored; otherwise the views
                        // are switched and the returned position becomes the new selection.
                        if (lastNameSelectPosition == position)
                            return;
                        doChangeState(position);
                        lastNameSelectPosition = AppUtils.doSingleSelection(lastNameSelectPosition, adapter, position);
                    }
                });
                rlvName.setAdapter(matchAgainstNameAdapter);
                // Builds one inflated block per hot group, each with its own rows of players, and
                // appends it to the ranking panel.
                for (int i = 0; i < hots.size(); i++) {
                    MatchAgainstHotInfo matchAgainstHotInfo = hots.get(i);
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_match_against_hot, null);
                    TextView tvGroupName = (TextView) itemView.findViewById(R.id.itemMatchAgainstHost_tv_groupName);
                    LinearLayout llContent = (LinearLayout) itemView.findViewById(R.id.itemMatchAgainstHost_ll_content);
                    tvGroupName.setText(AppUtils.getString(matchAgainstHotInfo.getGroupName()));
                    List<MatchAgainstHotDetailInfo> details = matchAgainstHotInfo.getDetails();
                    if (details != null && details.size() > 0) {
                        //用户
                        for (int j = 0; j < details.size(); j++) {
                            MatchAgainstHotDetailInfo matchAgainstHotDetailInfo = details.get(j);
                            //用户显示
                            View itemViewItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_match_against_hot_item, null);
                            RoundImageView ivPlayerImage = (RoundImageView) itemViewItem.findViewById(R.id.itemMatchAgainstHotItem_iv_playerImage);
                            ImageView ivAdvance = (ImageView) itemViewItem.findViewById(R.id.itemMatchAgainstHotItem_iv_advance);
                            TextView tvPlayerName = (TextView) itemViewItem.findViewById(R.id.itemMatchAgainstHotItem_tv_playerName);
                            TextView tvRanking = (TextView) itemViewItem.findViewById(R.id.itemMatchAgainstHotItem_tv_ranking);
                            TextView tvPoint = (TextView) itemViewItem.findViewById(R.id.itemMatchAgainstHotItem_tv_totalPoint);
                            //判断是否是带进图标
                            if (matchAgainstHotDetailInfo.getIsPromotion() == 1){
                                ivAdvance.setVisibility(View.VISIBLE);
                            }
                            tvPlayerName.setText(AppUtils.getString(matchAgainstHotDetailInfo.getPlayerName()));
                            tvRanking.setText(AppUtils.getString(matchAgainstHotDetailInfo.getRanking() + ""));
                            tvPoint.setText(AppUtils.getString(matchAgainstHotDetailInfo.getTotalPoint() + ""));
                            ImageLoaderPresenter.getInstance().displayImage(getActivity(), matchAgainstHotDetailInfo.getPlayerImage(), ivPlayerImage);
                            // After each row except the last a divider line is added, so a group
                            // of 3 players gets 2 dividers.
                            llContent.addView(itemViewItem);
                            //分隔线
                            if (j != (details.size() - 1))
                                ItemLeftRightView.createLineView(llContent, getActivity());
                        }
                    }
                    llHot.addView(itemView);
                }
            }else {
                // With no hot entries there is no switch, so doChangeState is never called and the
                // against and detail lists stay visible.
                rlvAgainst.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.VISIBLE);
                llHot.setVisibility(View.GONE);
                svHot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches between the two modes: position 1 shows the against and detail lists, and any other
     * value shows the ranking panel. It requires 对阵 and matchAgainstDetailAdapter to be set.
     */
    private void doChangeState(int position) {
        if (position == 1) {
            rlvContent.setVisibility(View.VISIBLE);
            rlvAgainst.setVisibility(View.VISIBLE);
            对阵.setDrawable(R.mipmap.ic_expand);
            // In the against mode the no-data view appears only when the current detail list is
            // empty; in the ranking mode it is always hidden.
            llNoData.setVisibility(matchAgainstDetailAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            llHot.setVisibility(View.GONE);
            svHot.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.VISIBLE);
            svHot.setVisibility(View.VISIBLE);
            rlvAgainst.setVisibility(View.GONE);
            对阵.setDrawable(R.mipmap.ic_right_small);
            rlvContent.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The adapter is created only in initView, so this runs after initView and skips the
        // listener when no group was found.
        if (matchAgainstDetailAdapter == null)
            return;
        matchAgainstDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position and its item are stored so doSetMatchAgainstScoreSuccess can
                // update the same row.
                myPosition = position;
                matchAgainstDetailInfo = matchAgainstDetailAdapter.getData().get(position);
                MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
                UserBean userBean = UserManager.getInstance().getUserBean();
                // Any missing row item, match or logged-in user ends the click without a dialog.
                if (matchAgainstDetailInfo == null || matchCenterBean == null || userBean == null){
                    return;
                }
                String createUserId = matchCenterBean.getCreateUserId();
                // Only the match creator goes on: the creator id is compared as text with the
                // user's id turned into a string. For the creator, both player ids must also be
                // nonzero.
                if (createUserId.equals(userBean.getId() + "")){
                    //判断是否是管理员之后判断是否都有参与人员
                    if (matchAgainstDetailInfo.getPlayerOneId() == 0 || matchAgainstDetailInfo.getPlayerTwoId() == 0){
                        return;
                    }
                }else {
                    return;
                }
                // Without the playing status the save button is made INVISIBLE, which keeps its
                // space, and the dialog still opens to show the scores.
                dialog = new MatchAgainstScoreDialog(getActivity());
                //如果不是进行中，则不会出现保存选项
                if (matchCenterBean.getStatus() == null || matchCenterBean.getStatus() != StateConst.MatchStatus.PLAYING.getStatus())
                    dialog.getTvSave().setVisibility(View.INVISIBLE);
                // The title text is the tab name stored in MatchDetailsManager by
                // MatchAgainstFragment.
                dialog.initData(MatchDetailsManager.getInstance().getSelectTabText(), matchAgainstDetailInfo);
                dialog.getTvSave().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进行分数提交操作
                        getPresenter().getMatchAgainstItemRequest().setDetailId(matchAgainstDetailInfo.getDetailId());
                        getPresenter().getMatchAgainstItemRequest().setMatchId(String.valueOf(matchCenterBean.getMatchId()));
                        getPresenter().getMatchAgainstItemRequest().setPlayerOneScore(Integer.parseInt(dialog.getOneScore()));
                        getPresenter().getMatchAgainstItemRequest().setPlayerTwoScore(Integer.parseInt(dialog.getTwoScore()));
                        getPresenter().doSetMatchAgainstScore();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Refills the detail list from the against at lastAgainstSelectPosition. A null detail list is
     * treated as empty, and the no-data view is shown for an empty list. It requires againsts and
     * matchAgainstDetailAdapter to be set.
     */
    private void doChangeMatchAgainstDetail() {
        List<MatchAgainstDetailInfo> details = againsts.get(lastAgainstSelectPosition).getDetails();
        if (details == null)
            details = new ArrayList<>();
        if (details.size() == 0)
            llNoData.setVisibility(View.VISIBLE);
        else
            llNoData.setVisibility(View.GONE);
        matchAgainstDetailAdapter.setNewData(details);
    }

    @Override
    public void doSetMatchAgainstScoreSuccess(boolean data) {
        // Only a true result closes the dialog. The scores just sent, read back from the request,
        // are copied into the stored row item, and only that row is redrawn. A false result leaves
        // the dialog open with no message.
        if (data) {
            dialog.dismiss();
            ToastUtils.showToast("保存成功");
            matchAgainstDetailInfo.setPlayerOneScore(getPresenter().getMatchAgainstItemRequest().getPlayerOneScore());
            matchAgainstDetailInfo.setPlayerTwoScore(getPresenter().getMatchAgainstItemRequest().getPlayerTwoScore());
            matchAgainstDetailAdapter.notifyItemChanged(myPosition);
        }
    }

    @Override
    public void doSetMatchAgainstScoreFail(String error) {
        ToastUtils.showToast(error);
    }
}
