/*
 * Binds each AppCategoryBean to an item_category row. The row's rounded image gets one of four
 * background drawables, chosen by the row's layout position, and its label shows the category
 * name.
 */
package com.calnotec.esports.game_square.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.AppCategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<AppCategoryBean, BaseViewHolder> {


    public CategoryAdapter(@Nullable List<AppCategoryBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCategoryBean item) {
        RoundImageView ivRes = helper.getView(R.id.itemCategory_iv_res);
        // background cycles through four images by position
        int res = helper.getLayoutPosition() % 4;

        // res first holds position % 4 and is then replaced by the matching drawable id. Positions
        // 0, 4 and 8 all get bg_dzmx, and position 6 gives 6 % 4 = 2, which is bg_jsby.
        switch (res) {
            case 0:
                res = R.mipmap.bg_dzmx;
                break;

            case 1:
                res = R.mipmap.bg_xxyz;
                break;

            case 2:
                res = R.mipmap.bg_jsby;
                break;

            case 3:
                res = R.mipmap.bg_sscl;
                break;
            default:
                break;
        }

        // The picture depends only on the row's position, not on the item, so reordering the data
        // changes which category shows which background.
        Glide.with(mContext).load(res).into(ivRes);

        helper.setText(R.id.itemCategory_iv_name, AppUtils.getString(item.getName()));
    }
}
