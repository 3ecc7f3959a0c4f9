/*
 * Builds host choice rows: the checkbox label is the host name followed by the address on a second
 * line. The row whose name equals StateConst.HostType.KF's name instead shows an editable host
 * field and a fixed sportapi/api/ suffix. That field is prefilled from the stored host_address
 * value with the suffix cut off. The checkbox reflects the bean's check flag.
 */
package com.calnotec.esports.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.HostBean;

import java.util.List;

public class HostAdapter extends BaseQuickAdapter<HostBean, BaseViewHolder> {

    public HostAdapter(List<HostBean> hostBeans) {
        super(R.layout.item_host, hostBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostBean item) {
        CheckBox host_ck_host = helper.getView(R.id.host_ck_host);
        EditText host_et_host = helper.getView(R.id.host_et_host);
        TextView host_tv_host_end = helper.getView(R.id.host_tv_host_end);
        String hostName = "";
        if (!TextUtils.isEmpty(item.getHostName())) {
            hostName += item.getHostName();
            // A recycled row may have shown the edit field, so rows that don't match hide the
            // field and its suffix label again.
            if (item.getHostName().equals(StateConst.HostType.KF.getHostName())) {
                host_et_host.setVisibility(View.VISIBLE);
                host_tv_host_end.setVisibility(View.VISIBLE);
                host_tv_host_end.setText("sportapi/api/");
            } else {
                host_et_host.setVisibility(View.GONE);
                host_tv_host_end.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(item.getHostAddress())) {
            if (item.getHostName().equals(StateConst.HostType.KF.getHostName())) {
                String host = Stash.getString("host_address", "http://192.168.50.48/sportapi/api/");
                // The stored value includes the suffix, which the label already shows; e.g. a
                // stored address ending in sportapi/api/ is cut at indexOf to everything before
                // it.
                if (host.contains("sportapi/api/")) {
                    int i = host.indexOf("sportapi/api/");
                    host = host.substring(0, i);

                }
                host_et_host.setText(host);
                // Places the cursor at the end of the prefilled text.
                host_et_host.setSelection(host_et_host.getText().toString().length());
            } else {
                hostName += "\n" + item.getHostAddress();
            }
        }

        host_ck_host.setText(hostName);
        host_ck_host.setChecked(item.isCheck());


    }
}
