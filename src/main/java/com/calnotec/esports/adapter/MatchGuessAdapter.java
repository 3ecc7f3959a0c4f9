/*
 * Renders guess rows that set team A against team B, with names, odds, icons, a status badge,
 * support buttons and winner marks. The colors, button backgrounds and both button captions are
 * resolved once in the constructor and reused for every row. convert first resets both bet buttons
 * and both stake labels to invisible and both winner marks to gone. It then turns on only what the
 * item's status, participation and winning team call for. Taps on either bet button go to the
 * adapter's child-click listener.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.MGuessInfo;

import java.util.List;

public class MatchGuessAdapter extends BaseQuickAdapter<MGuessInfo, BaseViewHolder> {
    /**
     * Resolved once from the constructor's Context and shared by every row, so convert does no
     * resource lookups while scrolling. drawableIng styles an open button and drawableEnd a used
     * one.
     */
    private int color_333333, color_999999;
    private Drawable drawableIng, drawableEnd;
    private String strSupportHim, strAlreadySupported;

    public MatchGuessAdapter(Context context, List<MGuessInfo> data) {
        super(R.layout.item_match_guess, data);
        color_333333 = ContextCompat.getColor(context, R.color.color_333333);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        drawableIng = ContextCompat.getDrawable(context, R.drawable.shape_12dp_0cfe97);
        drawableEnd = ContextCompat.getDrawable(context, R.drawable.shape_12dp_dddddd);
        strSupportHim = context.getString(R.string.support_him);
        strAlreadySupported = context.getString(R.string.already_supported);
    }

    @Override
    protected void convert(BaseViewHolder helper, MGuessInfo bean) {
        helper.setText(R.id.tv_matchName, AppUtils.getString(bean.getMatchName()));
        helper.setText(R.id.tv_appName, AppUtils.getString(bean.getAppName()));
        helper.setText(R.id.tv_matchTime, AppUtils.getString(bean.getMatchTime()));
        helper.setText(R.id.tv_statusName, AppUtils.getString(bean.getStatusName()));

        helper.setText(R.id.tv_teamAName, AppUtils.getString(bean.getTeamAName()));
        helper.setText(R.id.tv_teamBName, AppUtils.getString(bean.getTeamBName()));

        // The odds value is joined with the 倍 suffix; for odds 1.5 the label reads "1.5 倍".
        helper.setText(R.id.tv_teamAOdds, AppUtils.getString(bean.getTeamAOdds() + " 倍"));
        helper.setText(R.id.tv_teamBOdds, AppUtils.getString(bean.getTeamBOdds() + " 倍"));

        RoundImageView iv_teamAIcon = helper.getView(R.id.iv_teamAIcon);
        RoundImageView iv_teamBIcon = helper.getView(R.id.iv_teamBIcon);
        ImageLoaderPresenter.getInstance().displayImage(mContext, bean.getTeamAIcon(), iv_teamAIcon);
        ImageLoaderPresenter.getInstance().displayImage(mContext, bean.getTeamBIcon(), iv_teamBIcon);

        TextView tv_myJoinRxbA = helper.getView(R.id.tv_myJoinRxbA);
        TextView tv_myJoinRxbB = helper.getView(R.id.tv_myJoinRxbB);
        TextView tv_betA = helper.getView(R.id.tv_betA);
        TextView tv_betB = helper.getView(R.id.tv_betB);
        // These views are reset before any status logic because the row may be recycled. INVISIBLE
        // rather than GONE keeps each view's space, so the layout does not shift from row to row.
        tv_betA.setVisibility(View.INVISIBLE);
        tv_betB.setVisibility(View.INVISIBLE);
        tv_myJoinRxbA.setVisibility(View.INVISIBLE);
        tv_myJoinRxbB.setVisibility(View.INVISIBLE);

        TextView tv_statusName = helper.getView(R.id.tv_statusName);
        // When getType returns null, the badge is hidden. Because the participation block sits
        // inside the else branch, the buttons and stake labels then stay invisible whatever
        // isMyJoin says.
        StateConst.GuessStatus guessStatus = StateConst.GuessStatus.getType(bean.getStatus());
        if (guessStatus == null) {
            tv_statusName.setVisibility(View.GONE);
        } else {
            tv_statusName.setVisibility(View.VISIBLE);
            tv_statusName.setBackgroundResource(guessStatus.getRes());
            // Only the 進行中-style status 进行中 opens both buttons with the support caption; other
            // statuses leave them invisible unless the user has joined.
            if (guessStatus == StateConst.GuessStatus.进行中) {
                tv_betA.setVisibility(View.VISIBLE);
                tv_betA.setText(strSupportHim);
                tv_betA.setBackground(drawableIng);
                tv_betA.setTextColor(color_333333);

                tv_betB.setVisibility(View.VISIBLE);
                tv_betB.setText(strSupportHim);
                tv_betB.setBackground(drawableIng);
                tv_betB.setTextColor(color_333333);
            }
            // Participation overrides the open buttons. The chosen side switches to the
            // already-supported caption and the grey style, and the other side is hidden again
            // even if 进行中 had just shown it.
            if (bean.isMyJoin()) {
                // Team code 1 means side A; any other code, not only 2, is treated as side B.
                if (bean.getMyJoinTeam() == 1) {//a
                    tv_myJoinRxbA.setVisibility(View.VISIBLE);
                    String s = "" + bean.getMyJoinRxb();
                    // For a 取消 guess the stake gets the 已退还 suffix, so a stake of 50 shows "50
                    // 已退还".
                    if (guessStatus == StateConst.GuessStatus.取消) {
                        s = s + " 已退还";
                    }
                    tv_myJoinRxbA.setText(s);

                    tv_betA.setVisibility(View.VISIBLE);
                    tv_betA.setText(strAlreadySupported);
                    tv_betA.setBackground(drawableEnd);
                    tv_betA.setTextColor(color_999999);

                    tv_betB.setVisibility(View.INVISIBLE);
                } else {//b
                    tv_myJoinRxbB.setVisibility(View.VISIBLE);
                    String s = "" + bean.getMyJoinRxb();
                    if (guessStatus == StateConst.GuessStatus.取消) {
                        s = s + " 已退还";
                    }
                    tv_myJoinRxbB.setText(s);

                    tv_betB.setVisibility(View.VISIBLE);
                    tv_betB.setText(strAlreadySupported);
                    tv_betB.setBackground(drawableEnd);
                    tv_betB.setTextColor(color_999999);

                    tv_betA.setVisibility(View.INVISIBLE);
                }
            }

        }
        TextView tv_winA = helper.getView(R.id.tv_winA);
        TextView tv_winB = helper.getView(R.id.tv_winB);
        tv_winA.setVisibility(View.GONE);
        tv_winB.setVisibility(View.GONE);
        // The null check guards the unboxing in the comparisons below. A winTeam of 1 marks A, 2
        // marks B, and any other value leaves both marks hidden.
        if (bean.getWinTeam() != null) {
            if (bean.getWinTeam() == 1) {//a
                tv_winA.setVisibility(View.VISIBLE);
            } else if (bean.getWinTeam() == 2) {//b
                tv_winB.setVisibility(View.VISIBLE);
            }
        }

        // Taps on either bet button reach the adapter's child-click listener, which can tell the
        // sides apart by view id.
        helper.addOnClickListener(R.id.tv_betA);
        helper.addOnClickListener(R.id.tv_betB);
    }
}
