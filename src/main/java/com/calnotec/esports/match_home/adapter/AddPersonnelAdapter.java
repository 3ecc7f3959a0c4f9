/*
 * Binds the roster-selection grid: each GMatchPersonnelInfo becomes an avatar cell with a
 * nickname, an optional border and an optional remove icon. The constructor resolves two text
 * colors once and stores count, the number of leading positions treated as real slots. convert
 * then styles each position as an empty cell, an unfilled slot or a filled member. Taps on the
 * remove icon reach the host through the adapter's child-click listener, which is registered only
 * for checked rows.
 */
package com.calnotec.esports.match_home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.GMatchPersonnelInfo;

import java.util.List;

/**
 * Description: 添加队员/选手选择
 * <p>
 */
public class AddPersonnelAdapter extends BaseQuickAdapter<GMatchPersonnelInfo, BaseViewHolder> {

    private int color_FF6B2A;
    private int color_999999;
    /**
     * Positions at or beyond this value render blank; for example, with count 5 and six items,
     * position 5 is shown empty.
     */
    private int count;

    public AddPersonnelAdapter(Context context, List<GMatchPersonnelInfo> data, int count) {
        super(R.layout.item_add_personnel, data);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        color_999999 = ContextCompat.getColor(context, R.color.color_999999);
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, GMatchPersonnelInfo item) {
        ImageView locationImage = helper.getView(R.id.addPersonnel_iv_userFaceImage);
        ImageView addPersonnel_iv_border = helper.getView(R.id.addPersonnel_iv_border);
        ImageView addPersonnel_iv_removeMatchTeam = helper.getView(R.id.addPersonnel_iv_removeMatchTeam);
        TextView addPersonnel_tv_userNickName = helper.getView(R.id.addPersonnel_tv_userNickName);
        addPersonnel_tv_userNickName.setText(item.getStr());
        // Every visibility and color is set on each bind because holders are recycled and would
        // otherwise keep a previous row's state.
        if (helper.getLayoutPosition() >= count) {
            // Loading an empty string replaces the request on this view, so a recycled holder
            // doesn't keep a previous avatar.
            Glide.with(mContext)
                    .load("")
                    .into(locationImage);
            addPersonnel_tv_userNickName.setText("");
            addPersonnel_iv_removeMatchTeam.setVisibility(View.GONE);
            addPersonnel_iv_border.setVisibility(View.GONE);
        } else {
            addPersonnel_iv_removeMatchTeam.setVisibility(View.VISIBLE);
            addPersonnel_iv_border.setVisibility(View.VISIBLE);
            // A null user id marks an unfilled slot, which gets the default avatar, grey text and
            // no border; a filled slot gets the user's face, orange text and the border.
            if (item.getUserId() == null){
                Glide.with(mContext)
                        .load(R.mipmap.img_default_man)
                        .into(locationImage);
                addPersonnel_tv_userNickName.setTextColor(color_999999);
                addPersonnel_iv_border.setVisibility(View.GONE);
            }else {
                ImageLoaderPresenter.getInstance().displayImage(mContext, item.getUserFaceImage(), locationImage);
                addPersonnel_tv_userNickName.setTextColor(color_FF6B2A);
                addPersonnel_iv_border.setVisibility(View.VISIBLE);
            }
            if (item.isCheck()){
                addPersonnel_iv_removeMatchTeam.setVisibility(View.VISIBLE);
                // Registered only while the icon is visible, so only checked rows report remove
                // taps to the host.
                helper.addOnClickListener(R.id.addPersonnel_iv_removeMatchTeam);
            }else {
                addPersonnel_iv_removeMatchTeam.setVisibility(View.GONE);
            }
        }
    }
}
