/*
 * Binds each MatchCenterBean to an item_match_center card with name, registration start date,
 * prize notes, game name, participant counts and two images. The match mode and the status are
 * mapped through StateConst enums to a title and a leading icon. For a registering match, the
 * remaining registration days are computed from the end date with DateUtils.
 */
package com.calnotec.esports.adapter;

import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class MatchCenterAdapter extends BaseQuickAdapter<MatchCenterBean, BaseViewHolder> {

    public MatchCenterAdapter(@Nullable List<MatchCenterBean> data) {
        super(R.layout.item_match_center, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MatchCenterBean item) {


        helper.setText(R.id.matchCenter_tv_name, AppUtils.getString(item.getName()));
        try {
            // Only the text before the first space is kept, so a value like "yyyy-MM-dd HH:mm:ss"
            // shows just its date part after "开始报名：". Any exception is printed and the setText is
            // skipped.
            helper.setText(R.id.matchCenter_tv_enterStartDate, item.getEnterStartDate() == null ? "" : "开始报名：" + item.getEnterStartDate().split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null award note gives empty text; otherwise the note is shown with leading spaces and
        // "总奖金：".
        helper.setText(R.id.matchCenter_tv_awardNotes, item.getAwardNotes() == null ? "" : "    总奖金：" + item.getAwardNotes());
        helper.setText(R.id.viewGame_tv_gameName, AppUtils.getString(item.getGameName()));
        // Shown as enrolled/available counts. Example: 12 and 32 give "参赛人数：12/32"; null values
        // are appended as "null".
        helper.setText(R.id.matchCenter_tv_total, "参赛人数：" + item.getEnRegTotal() + "/" + item.getAvaRegTotal());
        RoundImageView viewImg = helper.getView(R.id.matchCenter_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getMaxImg(), viewImg);
        RoundImageView viewIcon = helper.getView(R.id.viewGame_view_gameIcon);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGameIcon(), viewIcon);


        // Used only in the status section below, where it is shown for registering matches and
        // hidden otherwise.
        TextView tvSurplus = helper.getView(R.id.matchCenter_tv_surplus);


        TextView tvMatchMode = helper.getView(R.id.viewGame_tv_matchMode);
        String matchModes = item.getMatchMode();
        // A null mode hides the view. An unrecognised mode string keeps the view visible but gives
        // it empty text and no icon.
        if (matchModes == null) {
            tvMatchMode.setVisibility(View.GONE);
        } else {
            tvMatchMode.setVisibility(View.VISIBLE);
            StateConst.MatchMode matchMode = StateConst.MatchMode.getMatchMode(matchModes);
            String title = "";
            Drawable drawable = null;
            if (matchMode != null) {
                title = matchMode.getTitle();
                drawable = ContextCompat.getDrawable(mContext, matchMode.getDrawable());
            }
            tvMatchMode.setText(title);
            tvMatchMode.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }


        TextView tvStatus = helper.getView(R.id.matchCenter_tv_status);
        Integer status = item.getStatus();
        // A null status hides the status view and skips the remaining-days logic, so tvSurplus
        // keeps whatever visibility it had before.
        if (status == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            StateConst.MatchStatus matchMode = StateConst.MatchStatus.getStatus(status);
            // Only REGISTERING shows the remaining-days view. Its text is cleared first so a
            // recycled row never shows another match's count.
            if (matchMode == StateConst.MatchStatus.REGISTERING) {
                tvSurplus.setVisibility(View.VISIBLE);
                tvSurplus.setText("");
                if (item.getEnterEndDate() != null) {
                    int timeDistance = 0;
                    try {
                        // The pattern must match the end date string exactly; a parse failure
                        // leaves the distance at 0, and then the text stays empty.
                        timeDistance = DateUtils.getTimeDistance(DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getEnterEndDate()), new Date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Show the remaining registration days as a positive number
                    if (timeDistance < 0) {
                        // Only a negative distance is shown, with the minus sign stripped.
                        // Example: -5 gives "剩余5天", while 0 or a positive value leaves the text
                        // empty.
                        tvSurplus.setText("剩余" + ("" + timeDistance).replace("-", "") + "天");
                    }
                }
            } else {
                // Every other status, including one StateConst does not recognise, hides the
                // remaining-days view.
                tvSurplus.setVisibility(View.GONE);
            }


            String title = "";
            Drawable drawable = null;
            // An unrecognised status leaves the view visible with empty text and no icon.
            if (matchMode != null) {
                title = matchMode.getStatusStr();
                drawable = ContextCompat.getDrawable(mContext, matchMode.getDrawable());
            }
            tvStatus.setText(title);
            tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
