/*
 * Binds one MatchAgainstDetailInfo per scene row: two player names, avatars and scores. A "win"
 * marker appears beside the higher score, and a time line with its icon depends on whether an
 * actual or an estimated match time is present.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchAgainstDetailInfo;

import java.util.List;

public class MatchAgainstDetailAdapter extends BaseQuickAdapter<MatchAgainstDetailInfo, BaseViewHolder> {

    public MatchAgainstDetailAdapter(@Nullable List<MatchAgainstDetailInfo> data) {
        super(R.layout.item_match_against_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAgainstDetailInfo item) {
        helper.setText(R.id.itemMatchAgainstDetails_tv_scene, AppUtils.getString(item.getScene()));
        helper.setText(R.id.itemMatchAgainstDetails_iv_playerOneName, AppUtils.getString(item.getPlayerOneName()));
        helper.setText(R.id.itemMatchAgainstDetails_iv_playerTwoName, AppUtils.getString(item.getPlayerTwoName()));

        RoundImageView ivPlayerOneImage = helper.getView(R.id.itemMatchAgainstDetails_iv_playerOneImage);
        RoundImageView ivPlayerTwoImage = helper.getView(R.id.itemMatchAgainstDetails_iv_playerTwoImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getPlayerOneImage(), ivPlayerOneImage);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getPlayerTwoImage(), ivPlayerTwoImage);

        TextView tvPlayerOneWin = helper.getView(R.id.itemMatchAgainstDetails_tv_playerOneWin);
        TextView tvPlayerTwoWin = helper.getView(R.id.itemMatchAgainstDetails_tv_playerTwoWin);
        // Both markers are hidden first because the row may be recycled from one where a marker
        // was visible; only the winner's marker is then turned back on.
        tvPlayerOneWin.setVisibility(View.GONE);
        tvPlayerTwoWin.setVisibility(View.GONE);
        Integer playerOneScore = item.getPlayerOneScore();
        Integer playerTwoScore = item.getPlayerTwoScore();
        // The boxed scores are unboxed for the comparison. Example: 3 to 1 shows player one's
        // marker, and 2 to 2 shows neither.
        if (playerOneScore > playerTwoScore) {
            tvPlayerOneWin.setVisibility(View.VISIBLE);
        } else if (playerOneScore < playerTwoScore) {
            tvPlayerTwoWin.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the Integer into text before it is passed to AppUtils.getString.
        helper.setText(R.id.itemMatchAgainstDetails_tv_playerOneScore, AppUtils.getString(playerOneScore + ""));
        helper.setText(R.id.itemMatchAgainstDetails_tv_playerTwoScore, AppUtils.getString(playerTwoScore + ""));

        // Defaults to the ic_fight icon with no time. An actual match time is shown as is, and if
        // only an estimate exists it is prefixed with "预计：" and the icon becomes line.
        int mipmap = R.mipmap.ic_fight;
        String time = "";
        // When neither time is set, the text is set to empty and the icon stays ic_fight.
        if (!TextUtils.isEmpty(item.getMatchTime())) {
            time = item.getMatchTime();
        } else if (!TextUtils.isEmpty(item.getEstimateMatchTime())) {
            time = "预计：" + item.getEstimateMatchTime();
            mipmap = R.mipmap.line;
        }
        helper.setText(R.id.itemMatchAgainstDetails_tv_matchTime, time);
        helper.setImageResource(R.id.itemMatchAgainstDetails_iv_score, mipmap);
    }
}
