/*
 * Plain BaseAdapter over a list of PayBean items that shows each item's pay name in one
 * item_custom_info cell.
 */
package com.calnotec.esports.adapter.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calnotec.esports.R;
import com.calnotec.esports.bean.PayBean;

import java.util.List;

/**
 * 赛事设置里"自定义信息"网格: 每格显示一项的名称
 */
public class CustomInfoAdapter extends BaseAdapter {

    private Context context;
    private List<PayBean> data;

    public CustomInfoAdapter(Context context, @Nullable List<PayBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView only read data for positions below this
        // count.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view; a reused view just gets new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_info, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.itemCustomInfo_tv_name);
        tvName.setText(data.get(position).getPayName());
        return convertView;
    }
}
