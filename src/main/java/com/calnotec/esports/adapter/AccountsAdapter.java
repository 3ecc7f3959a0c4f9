/*
 * Binds each HostBean to an item_account row: the host name as text, the host address in a second
 * text view that is hidden when empty, and the checkbox state from the bean's check flag.
 */
package com.calnotec.esports.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.HostBean;

import java.util.List;

public class AccountsAdapter extends BaseQuickAdapter<HostBean, BaseViewHolder> {

    public AccountsAdapter(List<HostBean> hostBeans) {
        super(R.layout.item_account, hostBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostBean item) {
        CheckBox host_ck_host = helper.getView(R.id.host_ck_host);
        TextView host_tv_pwd = helper.getView(R.id.host_tv_pwd);
        TextView host_tv_name = helper.getView(R.id.host_tv_name);
        host_tv_name.setText(AppUtils.getString(item.getHostName()));

        String hostPwd = item.getHostAddress();
        // Rows are recycled, so both branches set visibility: an empty or null address hides the
        // view, and any other value shows it again and fills it.
        if (TextUtils.isEmpty(hostPwd)) {
            host_tv_pwd.setVisibility(View.GONE);
        } else {
            host_tv_pwd.setVisibility(View.VISIBLE);
            host_tv_pwd.setText(hostPwd);
        }
        host_ck_host.setChecked(item.isCheck());
    }
}
