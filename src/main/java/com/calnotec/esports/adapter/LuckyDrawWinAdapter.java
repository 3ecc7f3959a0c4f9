/*
 * Lists the winners of a lucky draw, one LuckyDrawBean.WinDetails per row, with an avatar image,
 * the nickname and the winning number.
 */
package com.calnotec.esports.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.LuckyDrawBean;

import java.util.List;

public class LuckyDrawWinAdapter extends BaseQuickAdapter<LuckyDrawBean.WinDetails, BaseViewHolder> {

    public LuckyDrawWinAdapter(List<LuckyDrawBean.WinDetails> beans) {
        super(R.layout.item_draw_win, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyDrawBean.WinDetails item) {
        ImageView rivHead = helper.getView(R.id.rivHead);
        // The avatar loads through the shared image loader using the adapter's mContext, while the
        // name and number pass through AppUtils.getString before display.
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getFaceImage(), rivHead);
        helper.setText(R.id.itemEvent_tv_user, AppUtils.getString(item.getNickName()));
        helper.setText(R.id.itemEvent_tv_draw_code, AppUtils.getString(item.getWinNumber()));
    }
}
