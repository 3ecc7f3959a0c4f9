/*
 * Binds the matches an admin manages to list rows: name, game name and icon, match mode with its
 * icon, enrolment start date, total award and a count shown as enrolled/available. Each row also
 * gets three buttons. Details and grade entry both open MatchDetailsActivity, grade entry with an
 * extra argument. Verification opens VerificationActivity. All three are keyed by the item's match
 * id.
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
import com.calnotec.esports.activity.MatchDetailsActivity;
import com.calnotec.esports.activity.VerificationActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.MatchCenterBean;

import java.util.List;

public class MyMatchCenterAdminAdapter extends BaseQuickAdapter<MatchCenterBean, BaseViewHolder> {


    public MyMatchCenterAdminAdapter(@Nullable List<MatchCenterBean> data) {
        super(R.layout.item_my_match_center_admin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchCenterBean item) {
        helper.setText(R.id.myMatchCenterAdmin_tv_name, item.getName());
        helper.setText(R.id.viewGame_tv_gameName, AppUtils.getString(item.getGameName()));
        RoundImageView iv = helper.getView(R.id.viewGame_view_gameIcon);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getGameIcon(), iv);

        TextView tv_matchMode = (TextView) helper.getView(R.id.viewGame_tv_matchMode);
        // A null mode hides the label. An unknown mode shows empty text with a null drawable,
        // which clears any icon left from a recycled row.
        String type = item.getMatchMode();
        if (type == null) {
            tv_matchMode.setVisibility(View.GONE);
        } else {
            tv_matchMode.setVisibility(View.VISIBLE);
            StateConst.MatchMode matchMode = StateConst.MatchMode.getMatchMode(type);
            String title = "";
            Drawable drawable = null;
            if (matchMode != null) {
                title = matchMode.getTitle();
                drawable = ContextCompat.getDrawable(mContext, matchMode.getDrawable());
            }
            tv_matchMode.setText(title);
            tv_matchMode.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        // Splitting a string made only of spaces yields an empty array, so [0] throws. The catch
        // logs the error and leaves the view's previous text in place.
        try {
            helper.setText(R.id.matchCenter_tv_enterStartDate, item.getEnterStartDate() == null ? "" : "开始报名：" + item.getEnterStartDate().split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.matchCenter_tv_awardNotes, item.getAwardNotes() == null ? "" : "    总奖金：" + item.getAwardNotes());
        helper.setText(R.id.viewGame_tv_gameName, AppUtils.getString(item.getGameName()));
        helper.setText(R.id.matchCenter_tv_total, "参赛人数：" + item.getEnRegTotal() + "/" + item.getAvaRegTotal());
        // Listeners are created again on every bind and capture this item, so a recycled row opens
        // the match it currently shows.
        helper.setOnClickListener(R.id.itemMyMatchCenterAdmin_tv_details, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchDetailsActivity.startActivity(mContext, item.getMatchId());
            }
        });
        helper.setOnClickListener(R.id.itemMyMatchCenterAdmin_tv_verification, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerificationActivity.startActivity(mContext, item.getMatchId());
            }
        });
        // Grade entry reuses the details screen and passes 1 as the extra argument.
        helper.setOnClickListener(R.id.itemMyMatchCenterAdmin_tv_grade_entry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchDetailsActivity.startActivity(mContext, item.getMatchId(), 1);
            }
        });
    }
}
