/*
 * Binds news entries to rows with an image, author, category tag, description, title and a print
 * time that is hidden when absent. Each call to convert rewrites every field of the recycled row.
 */
package com.calnotec.esports.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.EventBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<EventBean, BaseViewHolder> {
    //构造方法
    public NewsAdapter(List<EventBean> data) {
        super(R.layout.item_news, data);
    }

    //重写BaseQuickAdapter中的一个方法，其中的item就是适配器中的bean类
    @Override
    protected void convert(BaseViewHolder helper, EventBean item) {
        //绑定资讯图片
        RoundImageView img = helper.getView(R.id.itemEvent_view_img);
        ImageLoaderPresenter.getInstance().displayImage(mContext, item.getImg(), img);
        //绑定作者
        helper.setText(R.id.itemNews_tv_createUserName, AppUtils.getString(item.getCreateUserName()));
        //绑定赛事type
        helper.setText(R.id.itemNews_tv_tag, AppUtils.getString(item.getCategoryName()));
        //绑定赛事描述
        helper.setText(R.id.itemNews_tv_description, AppUtils.getString(item.getDescription()));
        //绑定标题
        helper.setText(R.id.itemEvent_tv_title, AppUtils.getString(item.getTitle()));
        //绑定时间轴
        TextView printTime = helper.getView(R.id.title_tv_createTime);
        // The time line is hidden when AppUtils.getString yields an empty string. The visible
        // branch sets the raw getPrintTime value, not the converted one.
        if(AppUtils.getString(item.getPrintTime()).equals("")){
            printTime.setVisibility(View.GONE);
        }else {
            printTime.setVisibility(View.VISIBLE);
            printTime.setText(item.getPrintTime());
        }


    }
}
