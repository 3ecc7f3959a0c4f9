/*
 * Draws HDM goods category tabs. Each row's button shows the category name, with a 0cfe97 rounded
 * background and text colour when the bean is checked and a cccccc pair otherwise. The two
 * background drawables are loaded once, and each bind gets a fresh instance from their constant
 * state.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HdmGoodsCategoryBean;

import java.util.List;

public class HDMCategoryAdapter extends BaseQuickAdapter<HdmGoodsCategoryBean, BaseViewHolder> {
    private Drawable drawable0cfe97, drawableCCCCCC;
    private int color_cccccc, color_0cfe97;

    public HDMCategoryAdapter(Context context, List<HdmGoodsCategoryBean> beans) {
        super(R.layout.item_hdm_category, beans);
        drawable0cfe97 = ContextCompat.getDrawable(context, R.drawable.shape_13dp_0cfe97);
        drawableCCCCCC = ContextCompat.getDrawable(context, R.drawable.shape_13dp_cccccc);
        color_cccccc = ContextCompat.getColor(context, R.color.color_cccccc);
        color_0cfe97 = ContextCompat.getColor(context, R.color.color_0cfe97);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdmGoodsCategoryBean item) {
        TextView btn_category = helper.getView(R.id.btn_category);
        // Both branches set the background and the colour, so a recycled button never keeps the
        // previous row's selection; newDrawable keeps rows from sharing one Drawable's bounds and
        // state.
        if (item.isCheck()) {
            btn_category.setBackground(drawable0cfe97.getConstantState().newDrawable());
            btn_category.setTextColor(color_0cfe97);
        } else {
            btn_category.setBackground(drawableCCCCCC.getConstantState().newDrawable());
            btn_category.setTextColor(color_cccccc);
        }
        btn_category.setText(AppUtils.getString(item.getName()));
    }

}
