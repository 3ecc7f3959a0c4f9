/*
 * Renders the user's own guess records: match name and time, a title, a status badge, a coin
 * amount, an outcome icon and a team logo. convert starts from an empty amount, no icon and no
 * logo URL, and lets the GuessStatus branch fill in what applies. It applies the results only
 * afterwards, so each recycled row gets its amount, icon and logo rewritten. The already-supported
 * caption and one text color are resolved once in the constructor.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.MGuessJoinInfo;

import java.util.List;

public class MatchGuessLogAdapter extends BaseQuickAdapter<MGuessJoinInfo, BaseViewHolder> {
    private int color_333333;
    private String strAlreadySupported;

    public MatchGuessLogAdapter(Context context, List<MGuessJoinInfo> data) {
        super(R.layout.item_match_guess_log, data);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        strAlreadySupported = context.getString(R.string.already_supported);
    }

    @Override
    protected void convert(BaseViewHolder helper, MGuessJoinInfo bean) {
        helper.setText(R.id.tv_matchName, AppUtils.getString(bean.getMatchName()));
        helper.setText(R.id.tv_matchTime, AppUtils.getString(bean.getMatchTime()));

        TextView tv_guessStatusName = helper.getView(R.id.tv_guessStatusName);
        TextView tv_winTeamName = helper.getView(R.id.tv_winTeamName);
        tv_winTeamName.setTextColor(color_333333);
        tv_winTeamName.setText(AppUtils.getString(bean.getTitle()));
        tv_guessStatusName.setText(AppUtils.getString(bean.getGuessStatusName()));

        RoundImageView viewWinTeam = helper.getView(R.id.view_winTeam);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_rxb = helper.getView(R.id.tv_rxb);
        TextView tv_bet = helper.getView(R.id.tv_bet);
        // The caption is always set but starts hidden. Only the 比赛中 / 进行中 branch shows it, in
        // front of the staked amount.
        tv_bet.setText(strAlreadySupported + "：");
        tv_bet.setVisibility(View.GONE);

        String s = "";
        String url = "";
        Integer res = null;
        // When getType returns null, nothing below changes s, url or res. The row then shows an
        // empty amount, no icon and the default logo.
        StateConst.GuessStatus guessStatus = StateConst.GuessStatus.getType(bean.getGuessStatus());
        if (guessStatus != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, guessStatus.getDrawable());
            tv_guessStatusName.setBackground(drawable);

            // A 取消 guess shows the plain staked amount with the return icon; a stake of 30 shows
            // "30".
            if (guessStatus == StateConst.GuessStatus.取消) {
                //已退还：退回 + 下注金额rxb
                s = "" + bean.getBetRxbNum();
                res = R.mipmap.ic_return;
            } else if (guessStatus == StateConst.GuessStatus.比赛中 || guessStatus == StateConst.GuessStatus.进行中) {
                tv_bet.setVisibility(View.VISIBLE);
                s = "" + bean.getBetRxbNum();
            } else if (guessStatus == StateConst.GuessStatus.结束) {
                //显示下注方logo
                if (bean.getWinTeam() != null) {
                    // The logo follows the side the user bet on, not the winner. Bet team 1 picks
                    // A's icon and any other value picks B's. It is looked up only once a winning
                    // team exists.
                    if (bean.getBetTeam() == 1) {//a
                        url = AppUtils.getString(bean.getTeamAIcon());
                    } else {//b
                        url = AppUtils.getString(bean.getTeamBIcon());
                    }
                }
                // A win shows the amount gained, for example "+20". Any other result shows the
                // staked amount taken away, for example "-20", with the lose icon.
                if (bean.getWinOrLost() != null) {
                    //判断是否胜利 (1:赢)
                    if (bean.getWinOrLost() == 1) {
                        //win +获取虚拟币
                        //lost -下注金额rxb
                        res = R.mipmap.ic_victory;
                        s = "+" + bean.getGainRxb();
                    } else {
                        res = R.mipmap.ic_lose;
                        s = "-" + bean.getBetRxbNum();
                    }
                }
            }
        }
        // A null res means no branch chose an outcome icon. INVISIBLE keeps the icon's slot in the
        // layout.
        if (res == null) {
            iv_status.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mContext).load(res).into(iv_status);
            iv_status.setVisibility(View.VISIBLE);
        }

        tv_rxb.setText(s);

        // An empty url falls back to the bundled logo through Glide. Otherwise the team icon loads
        // through the shared image loader.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(R.mipmap.logo).into(viewWinTeam);
        } else {
            ImageLoaderPresenter.getInstance().displayImage(mContext, url, viewWinTeam);
        }
    }
}
