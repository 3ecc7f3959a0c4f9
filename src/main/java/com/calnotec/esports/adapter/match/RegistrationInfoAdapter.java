/*
 * Lists payment options as toggle buttons through a plain BaseAdapter. Each PayBean becomes one
 * StateButton labelled with its pay name and coloured by its checked flag. Tapping a button flips
 * that bean's flag and redraws the whole list, so the selection lives in the beans rather than in
 * the views.
 */
package com.calnotec.esports.adapter.match;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.PayBean;

import java.util.List;

public class RegistrationInfoAdapter extends BaseAdapter {
    private int color_666666;
    private int color_FF6B2A;
    private int color_white;
    private int color_dadada;

    private Context context;
    private List<PayBean> data;

    public RegistrationInfoAdapter(Context context, @Nullable List<PayBean> data) {
        this.context = context;
        this.data = data;
        color_666666 = ContextCompat.getColor(context, R.color.color_666666);
        color_FF6B2A = ContextCompat.getColor(context, R.color.color_FF6B2A);
        color_white = ContextCompat.getColor(context, R.color.color_white);
        color_dadada = ContextCompat.getColor(context, R.color.color_DADADA);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder kept in the tag
        // saves the findViewById lookup when a view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_registration_info, null);
            holder = new ViewHolder();
            holder.btn = (StateButton) convertView.findViewById(R.id.itemRegistrationInfo_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PayBean item = data.get(position);
        holder.btn.setText(item.getPayName());

        // Checked shows an orange background with white text, and unchecked shows grey with dark
        // grey text. Both branches set both colours, so a recycled button keeps no old styling.
        if (item.isCheck()) {
            holder.btn.setNormalBackgroundColor(color_FF6B2A);
            holder.btn.setNormalTextColor(color_white);
        } else {
            holder.btn.setNormalBackgroundColor(color_dadada);
            holder.btn.setNormalTextColor(color_666666);
        }

        // The listener is replaced on every getView, so it toggles the bean now shown. Only that
        // bean changes, so several options can be checked at once.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(item.isCheck() ? false : true);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        StateButton btn;
    }
}
