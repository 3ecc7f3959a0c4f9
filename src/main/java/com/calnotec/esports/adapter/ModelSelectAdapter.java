/*
 * Shows a selectable list of run models, each a name with a checkbox that mirrors the item's
 * isCheck flag.
 */
package com.calnotec.esports.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.RunModelBean;

import java.util.List;

public class ModelSelectAdapter extends BaseQuickAdapter<RunModelBean, BaseViewHolder> {


    public ModelSelectAdapter(List<RunModelBean> data) {
        super(R.layout.item_model_select, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RunModelBean item) {

        helper.setText(R.id.itemVBoxName_tv,item.getName()+"");

        CheckBox checkBox = helper.getView(R.id.itemVBoxName_cb);

        // The checkbox only mirrors isCheck. Clicks on llLayout are routed to the adapter's
        // child-click listener, so any toggling happens there.
        if (item.isCheck()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        helper.addOnClickListener  (R.id.llLayout);
    }
}
