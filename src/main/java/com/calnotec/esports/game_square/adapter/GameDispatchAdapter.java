/*
 * Renders a shop's booking time slots as cells that show the hour, the seats left and the unit
 * price. A slot's look comes from two item flags: isCheck decides whether the slot can be booked
 * at all, and isSelect, read only when it can, highlights it in orange. Colors and background
 * drawables are loaded once in the constructor and shared by every cell. The adapter also holds
 * start and end indices for a chosen range, both -1 until callers set them, but convert reads only
 * the item flags and not these indices.
 */
package com.calnotec.esports.game_square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;

import java.util.List;

public class GameDispatchAdapter extends BaseQuickAdapter<ShopBookingTimesBean, BaseViewHolder> {

    /**
     * Marks that no slot is chosen; doReset returns both ends of the range to this value.
     */
    public static final int DEFAULT_INDEX = -1;

    private int selectStart = DEFAULT_INDEX;
    private int selectEnd = DEFAULT_INDEX;

    private int color_666666;
    private int color_FF6B2A;
    private int color_333333;
    private int color_999999;

    private Drawable unCheck;
    private Drawable select;
    private Drawable unSelect;

    public GameDispatchAdapter(Context context,List<ShopBookingTimesBean> data) {
        super(R.layout.item_game_dispatch, data);

        color_666666 =  ContextCompat.getColor(context , R.color.color_666666);
        color_FF6B2A =  ContextCompat.getColor(context , R.color.color_FF6B2A);
        color_333333 =  ContextCompat.getColor(context , R.color.color_333333);
        color_999999 =  ContextCompat.getColor(context , R.color.color_999999);

        unCheck =  ContextCompat.getDrawable(context , R.drawable.shape_5dp_dddddd);
        select =  ContextCompat.getDrawable(context , R.drawable.shape_5dp_ff6b2a);
        unSelect =  ContextCompat.getDrawable(context , R.drawable.shape_5dp_eeeeee);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBookingTimesBean item) {
        TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tv = helper.getView(R.id.tv);
        TextView tv_price = helper.getView(R.id.tv_price);
        ConstraintLayout layout = helper.getView(R.id.layout);

        tv_hour.setText(item.getMyHour());

        // A bookable slot shows how many seats remain, so num 3 gives '余3位'. A selected slot turns
        // all three texts orange on the orange-bordered shape, and an unselected one uses dark and
        // gray text on the light shape.
        if(item.isCheck()){

            if(item.isSelect()){
                layout.setBackground(select);
                tv_hour.setTextColor(color_FF6B2A);
                tv.setTextColor(color_FF6B2A);
                tv_price.setTextColor(color_FF6B2A);
            }else {
                layout.setBackground(unSelect);
                tv_hour.setTextColor(color_333333);
                tv.setTextColor(color_666666);
                tv_price.setTextColor(color_666666);
            }
            tv.setText("余"+item.getNum()+"位");
        }else {
            layout.setBackground(unCheck);
            tv_hour.setTextColor(color_999999);
            tv.setTextColor(color_999999);
            tv_price.setTextColor(color_999999);

            // Unbookable slots are all gray. A count of zero reads '已满' (full), and any other
            // count reads '不可预定' (not bookable).
            if(item.getNum() == 0){
                tv.setText("已满");
            }else {
                tv.setText("不可预定");
            }

        }

        // The price is set outside the branches so every state shows it. For example, a unit price
        // of 15 shows in parentheses as the rmb string, then 15, then '元'.
        tv_price.setText("("+mContext.getString(R.string.rmb)+item.getUnitPrice()+"元)");

    }



    public int getSelectStart() {
        return selectStart;
    }

    public void setSelectStart(int selectStart) {
        this.selectStart = selectStart;
    }

    public int getSelectEnd() {
        return selectEnd;
    }

    public void setSelectEnd(int selectEnd) {
        this.selectEnd = selectEnd;
    }

    /**
     * Clears only the stored range. It does not touch item flags or call notify, so the cells keep
     * their current look until they are bound again.
     */
    public void doReset(){
        selectStart = DEFAULT_INDEX;
        selectEnd = DEFAULT_INDEX;
    }
}
