/*
 * Shows match personnel rows with alternating background colours and binds nothing from the item
 * itself. Both colours are resolved once, in the constructor, from the given Context, so convert
 * only has to choose between them.
 */
package com.calnotec.esports.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchPersonnelBean;

import java.util.List;

/**
 * 选择所有游戏
 */
public class SelectGameAdapter extends BaseQuickAdapter<MatchPersonnelBean, BaseViewHolder> {

    private int color_fff3f2f2;
    private int color_fff9f9f9;

    public SelectGameAdapter(Context context, @Nullable List<MatchPersonnelBean> data) {
        super(R.layout.item_select_game, data);
        color_fff3f2f2 = ContextCompat.getColor(context, R.color.color_fff3f2f2);
        color_fff9f9f9 = ContextCompat.getColor(context, R.color.color_fff9f9f9);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPersonnelBean item) {
        // Even layout positions get the first colour and odd positions the second, so positions 0,
        // 1 and 2 get f3f2f2, f9f9f9 and f3f2f2.
        helper.setBackgroundColor(R.id.itemSelectGame_ll_content, helper.getLayoutPosition() % 2 == 0 ? color_fff3f2f2 : color_fff9f9f9);
    }
}
