/*
 * Binds match list rows from GMatchInfo, combining raw fields with lookups in StateConst. The game
 * mode supplies the reward multiplier, a mode label and the entry cap, and the status picks
 * between a sign-up counter and a progress name. It also rewires the title's right constraint
 * depending on whether a game image is present.
 */
package com.calnotec.esports.match_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.match_home.bean.GMatchInfo;

import java.util.List;

/**
 * 赛事列表 item
 */
public class MatchEventItemAdapter1 extends BaseQuickAdapter<GMatchInfo, BaseViewHolder> {

    public MatchEventItemAdapter1(List<GMatchInfo> data) {
        super(R.layout.item_match_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GMatchInfo item) {
        LinearLayout itemMatchEvent_ll_rewardRxb = helper.getView(R.id.itemMatchEvent_ll_rewardRxb);
        TextView itemMatchEvent_tv_name = helper.getView(R.id.itemMatchEvent_tv_name);
        itemMatchEvent_tv_name.setText(AppUtils.getString(item.getName()));
        helper.setText(R.id.itemMatchEvent_tv_shopAddress, AppUtils.getString(item.getShopAddress()))
                .setText(R.id.itemMatchEvent_tv_dateStartTime, AppUtils.getString(item.getDateStartTime()));
        // When the mode is not found, the reward, mode label and cap all stay empty strings.
        StateConst.GameModeType gameModeType = StateConst.GameModeType.getName(item.getGameMode());
        String matchFrom = StateConst.MatchFormType.getName(item.getMatchForm()).getName();
        String rewardRxb = "";
        String gameMode = "";
        String num = "";
        if (gameModeType != null){
            // Reward is the base value times the mode id; for example, base 10 with mode id 2
            // gives "20竞技点".
            rewardRxb =  (item.getRewardRxb() * gameModeType.getId()) + "竞技点";
            gameMode = gameModeType.getName() + matchFrom;
            num = "" + gameModeType.getNum();
        }
        // While registering, the counter reads entered/cap, e.g. "报名中:3/8"; every other status
        // shows its progress name.
        helper.setText(R.id.itemMatchEvent_tv_rewardRxb,rewardRxb)
                .setText(R.id.itemMatchEvent_tv_gameMode, gameMode)
                .setText(R.id.itemMatchEvent_tv_num,
                        item.getStatus() == StateConst.MatchInfoStatus.正在报名.getId() ? "报名中:" + item.getEnterNum() + "/" + num : StateConst.MatchInfoStatus.getProgress(item.getStatus()).getName());
        RoundImageView gameImage = helper.getView(R.id.itemMatchEvent_view_gameImage);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemMatchEvent_tv_name.getLayoutParams();
        // Both constraint sides are set each time, one to a target and the other to UNSET, since a
        // recycled holder's params keep the previous row's choice.
        if (TextUtils.isEmpty(item.getImage())){
            gameImage.setVisibility(View.GONE);
            // Without an image, the title stops at the left edge of the reward block.
            layoutParams.rightToLeft = itemMatchEvent_ll_rewardRxb.getId();
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        }else {
            ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImage(), gameImage);
            gameImage.setVisibility(View.VISIBLE);
            // With an image, the title's right edge is tied to the parent, since 0 is
            // ConstraintLayout's parent id.
            layoutParams.rightToRight = 0;
            layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        }
    }
}
