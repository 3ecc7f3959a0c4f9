/*
 * Member profile card with a fixed height that shows the signed-in user's avatar, nickname,
 * experience, coupon and point counts, and a node badge. The data comes from UserManager's current
 * UserBean. The card fills its views only when a MineUserEvent arrives through HolyManager on the
 * main thread; nothing calls updateUser at construction, so the card shows only the layout
 * defaults until the first event. The registered flag keeps bus registration single across
 * construction, attach and detach.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.AnimateHorizontalProgressBar;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.manager.UserManager;

public class Member2View extends ConstraintLayout {
    RoundImageView viewHead;
    TextView tvNickName,tvExp,tvLevel,tvVip;
    TextView tvMatchCoupon,tvBonusPoints;
    AnimateHorizontalProgressBar pbExp;
    private boolean registered;

    // 定义构造器可以使用代码来创建该组件
    public Member2View(Context context) {
        this(context, null);
    }

    public Member2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Member2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MemberView attributes are obtained but none are read before the array is recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MemberView, defStyleAttr, 0);
        //释放资源，
        a.recycle();
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_memeber2, this);
        // Sets the card to full width, 102 dp high, with 16 dp padding on the left and right.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(),102)));
        int margin = DensityUtil.dip2px(getContext(), 16);
        setPadding(margin,0,margin,0);
        viewHead = findViewById(R.id.member_view_head);
        tvNickName = findViewById(R.id.member_tv_nickName);
        pbExp = findViewById(R.id.member_pb_exp);
        tvExp = findViewById(R.id.member_tv_exp);
        tvLevel = findViewById(R.id.member_tv_level);
        tvMatchCoupon = findViewById(R.id.member_tv_matchCoupon);
        tvBonusPoints = findViewById(R.id.member_tv_bonusPoints);
        tvVip = findViewById(R.id.member_tv_vip);
        // Subscribes at construction and again on each reattach; unsubscribes in onDetachedFromWindow.
        HolyManager.getDefault().register(this);
        registered = true;
    }

    /**
     * 更新个人信息
     */
    private void updateUser() {
        // If no user is available, every view keeps what it showed before.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            ImageLoaderPresenter.getInstance().displayImage(getContext(), userBean.getFaceImage(), viewHead);
            tvNickName.setText(AppUtils.getString(userBean.getNickName()));
            //显示个人经验相关
            tvExp.setText(userBean.getExp()+"/"+userBean.getNextExp());
            pbExp.setMaxWithAnim(userBean.getNextExp());
            pbExp.setProgress(userBean.getExp());
            tvMatchCoupon.setText(""+userBean.getRxb());
            tvBonusPoints.setText(""+userBean.getPoint());
            // Node 0 gives a white name, hides the badge and shows the level, experience text and
            // bar. Nodes 1, 2, 3 and 10 each show their own badge and hide the level, experience
            // text and bar. Any other value leaves the card as it was.
            if (userBean.getComputingNode().equals(0)) {
                tvNickName.setTextColor(getResources().getColor(R.color.white));
                tvVip.setVisibility(View.GONE);
                tvLevel.setVisibility(View.VISIBLE);
                tvExp.setVisibility(View.VISIBLE);
                pbExp.setVisibility(View.VISIBLE);
            } else if (userBean.getComputingNode().equals(1)){
                tvNickName.setTextColor(Color.parseColor("#FEE378"));
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setBackgroundResource(R.mipmap.img_wjd);
                tvLevel.setVisibility(View.GONE);
                tvExp.setVisibility(View.GONE);
                pbExp.setVisibility(View.GONE);
            } else if(userBean.getComputingNode().equals(2)){
                tvNickName.setTextColor(Color.parseColor("#FEE378"));
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setBackgroundResource(R.mipmap.img_zjd);
                tvLevel.setVisibility(View.GONE);
                tvExp.setVisibility(View.GONE);
                pbExp.setVisibility(View.GONE);
            } else if (userBean.getComputingNode().equals(3)){
                tvNickName.setTextColor(Color.parseColor("#FEE378"));
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setBackgroundResource(R.mipmap.img_gjjd);
                tvLevel.setVisibility(View.GONE);
                tvExp.setVisibility(View.GONE);
                pbExp.setVisibility(View.GONE);
            } else if (userBean.getComputingNode().equals(10)){
                tvNickName.setTextColor(Color.parseColor("#FEE378"));
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setBackgroundResource(R.mipmap.img_cjjd);
                tvLevel.setVisibility(View.GONE);
                tvExp.setVisibility(View.GONE);
                pbExp.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Marked for the main thread because the handler updates views. The event object itself is
     * ignored; the data is re-read from UserManager.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent loginEvent) {
      updateUser();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after construction finds registered already true and skips registering
        // again.
        if (!registered) {
            HolyManager.getDefault().register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this no events reach the card until it is attached again.
        HolyManager.getDefault().unRegister(this);
        registered = false;
    }
}
