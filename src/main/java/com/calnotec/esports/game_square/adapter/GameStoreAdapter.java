/*
 * Lists shops as rows with an image, name, full address, lowest price and a horizontal strip of
 * tags. The address joins the province, city, district and street strings with no separator, and
 * the price reads as the rmb string, the low price, then '起' (from). Tags come from one
 * comma-separated string and are shown by a nested StoreLabelAdapter. That adapter is created the
 * first time a row's RecyclerView is bound and reused afterwards, so recycled rows only swap its
 * data.
 */
package com.calnotec.esports.game_square.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameStoreAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> {
    public GameStoreAdapter(List<ShopInfo> data) {
        super(R.layout.item_game_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {

        RecyclerView rlv_tag = helper.getView(R.id.itemGameStore_rlv_tag);

        ImageView img = helper.getView(R.id.itemGameStore_iv_image);
        ImageLoaderPresenter.getInstance().displayImage(mContext,item.getImage(),img);

        TextView name = helper.getView(R.id.itemGameStore_tv_name);
        name.setText(AppUtils.getString(item.getName()));

        TextView address = helper.getView(R.id.itemGameStore_tv_address);
        address.setText(AppUtils.getString(item.getProvince())
                .concat(AppUtils.getString(item.getCity()))
                .concat(AppUtils.getString(item.getDistrict()))
                .concat(AppUtils.getString(item.getAddress())));


        TextView lowPrice = helper.getView(R.id.itemGameStore_tv_lowPrice);
        lowPrice.setText(mContext.getString(R.string.rmb)
                .concat(AppUtils.getString(item.getLowPrice())).concat("起"));


        // This is null only on the first bind of a holder; later binds of the same holder get back
        // the adapter set below.
        StoreLabelAdapter storeLabelAdapter = (StoreLabelAdapter) rlv_tag.getAdapter();
        String tag = AppUtils.getString(item.getTag());
        List<String> itemTag = Arrays.asList(tag.split(","));
        // An empty tag string clears any old labels and hides the strip, so a recycled row never
        // shows another shop's tags.
        if(itemTag.size() == 0 || TextUtils.isEmpty(tag)){
            if(storeLabelAdapter != null){
                storeLabelAdapter.setNewData(null);
            }
            rlv_tag.setVisibility(View.GONE);
        }else {
            if(storeLabelAdapter == null){
                //管理器
                rlv_tag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                //创建
                storeLabelAdapter = new StoreLabelAdapter(new ArrayList<>());
                //设置适配器
                rlv_tag.setAdapter(storeLabelAdapter);
            }
            // The strip is capped at ten labels, so a tag string with 12 entries shows entries 0
            // to 9.
            if(itemTag.size() > 10){
                //最多显示10
                List<String> list = new ArrayList<>();
                for(int i = 0; i <10; i++){
                    list.add(itemTag.get(i));
                }
                storeLabelAdapter.setNewData(list);
            }else {
                storeLabelAdapter.setNewData(itemTag);
            }

            rlv_tag.setVisibility(View.VISIBLE);
        }
    }
}
