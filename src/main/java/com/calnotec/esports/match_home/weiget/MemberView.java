/*
 * Builds a fixed-height member panel from layout_memeber that shows the current user's avatar,
 * nickname, experience bar, rank artwork and two balance counts, and a styleable mode picks which
 * group of views becomes visible. The constructor reads the mode, then iniView inflates and pads
 * the layout, binds the child views, wires clicks, applies visibility and fills in data once. All
 * data comes from UserManager's UserBean through updateUser. updateUser runs again on each attach,
 * and on each MineUserEvent received while the view is registered with HolyManager between attach
 * and detach. The count views open MyRodeoActivity or MyPointActivity, and the challenge image
 * opens IssueChallengeActivity.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.AnimateHorizontalProgressBar;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.MyPointActivity;
import com.calnotec.esports.activity.MyRodeoActivity;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.IssueChallengeActivity;

/**
 * 会员面板
 */
public class MemberView extends ConstraintLayout {

    /**
     * Mode value that selects the index layout, and also the default when the attribute is absent;
     * any other value selects the second layout.
     */
    public final static int MODEL_INDEX = 1;//会员总模式1

    /**
     * Assigned only in the constructor and never changed afterwards, since no setter exists;
     * doShowModel branches on it.
     */
    private int model;//视图模式

    ImageView ivVipBg;
    ImageView ivVipBg2;
    ImageView ivPortrait;
    RoundImageView viewHead;
    TextView tvNickName;
    AnimateHorizontalProgressBar pbExp;
    TextView tvExp;
    TextView tvLogoRight;
    ImageView ivLogoLeft;
    TextView tvMatchCoupon;
    TextView tvBonusPoints;
    TextView tvTemp1;
    TextView tvTemp2;
    TextView tvUpdate;
    ImageView ivChallenge;

    public MemberView(Context context) {
        this(context, null);
    }

    public MemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MemberView, defStyleAttr, 0);
        // Index 0 of R.styleable.MemberView is read as the mode, falling back to MODEL_INDEX
        // without attrs or when the attribute is unset; the TypedArray is recycled right after
        // because it is a pooled resource.
        model = array.getInt(0, MODEL_INDEX);
        array.recycle();
        iniView();
    }

    private void iniView() {
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_memeber, this);

        // Width -1 is MATCH_PARENT and the height is fixed at 102dp converted to pixels; the
        // padding uses whit (6dp) for the top and heith (16dp) for left and right, with no bottom
        // padding.
        setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dip2px(getContext(), 102)));
        int whit = DensityUtil.dip2px(getContext(), 6);
        int heith = DensityUtil.dip2px(getContext(), 16);
        setPadding(heith, whit, heith, 0);

        ivVipBg = findViewById(R.id.member_iv_vipBg);
        ivVipBg2 = findViewById(R.id.member_iv_vipBg2);
        ivPortrait = findViewById(R.id.member_iv_portrait);
        viewHead = findViewById(R.id.member_view_head);
        tvNickName = findViewById(R.id.member_tv_nickName);
        pbExp = findViewById(R.id.member_pb_exp);
        tvExp = findViewById(R.id.member_tv_exp);
        tvLogoRight = findViewById(R.id.member_tv_logoRight);
        ivLogoLeft = findViewById(R.id.member_iv_logoLeft);
        tvMatchCoupon = findViewById(R.id.member_tv_matchCoupon);
        tvBonusPoints = findViewById(R.id.member_tv_bonusPoints);
        tvTemp1 = findViewById(R.id.member_tv_temp1);
        tvTemp2 = findViewById(R.id.member_tv_temp2);
        tvUpdate = findViewById(R.id.member_tv_update);
        ivChallenge = findViewById(R.id.member_iv_challenge);

        // Only the four count views share clickListener, while ivChallenge gets its own listener
        // in doShowModel; clickListener is already assigned here because field initializers run
        // before the constructor body that calls iniView.
        findViewById(R.id.member_tv_temp1).setOnClickListener(clickListener);
        findViewById(R.id.member_tv_matchCoupon).setOnClickListener(clickListener);
        findViewById(R.id.member_tv_temp2).setOnClickListener(clickListener);
        findViewById(R.id.member_tv_bonusPoints).setOnClickListener(clickListener);


        // Visibility is applied first. Registering on attach lets doMineUserEvent refresh the panel,
        // and updateUser fills it once now.
        doShowModel();
        updateUser();
    }

    /**
     * 显示隐藏控制操作
     */
    public void doShowModel() {
        // Head, nickname and portrait are shown in both modes; views are only ever set VISIBLE
        // here and never hidden, so views of the other mode keep the visibility the layout file
        // gives them.
        viewHead.setVisibility(VISIBLE);
        tvNickName.setVisibility(VISIBLE);
        ivPortrait.setVisibility(VISIBLE);

        if (model == MODEL_INDEX) {
            tvExp.setVisibility(VISIBLE);
            pbExp.setVisibility(VISIBLE);
            ivLogoLeft.setVisibility(VISIBLE);
            tvLogoRight.setVisibility(VISIBLE);
        } else {
            tvMatchCoupon.setVisibility(VISIBLE);
            tvBonusPoints.setVisibility(VISIBLE);
            tvTemp1.setVisibility(VISIBLE);
            tvTemp2.setVisibility(VISIBLE);
            tvUpdate.setVisibility(VISIBLE);
            ivChallenge.setVisibility(VISIBLE);
            // The challenge image opens IssueChallengeActivity directly rather than through
            // clickListener, and gets this listener only in the non-index mode.
            ivChallenge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IssueChallengeActivity.startActivity(getContext());
                }
            });
        }
    }

    private void updateUser() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no current user nothing is touched, so the views keep their layout defaults or the
        // last values shown.
        if (userBean != null) {
            Glide.with(getContext())
                    .load(R.mipmap.bg_vip_a)
                    .into(ivVipBg);

            Glide.with(getContext())
                    .load(R.mipmap.bg_vip_b)
                    .into(ivVipBg2);

            ImageLoaderPresenter.getInstance().displayImage(getContext(),
                    userBean.getFaceImage(), viewHead);
            tvNickName.setText(AppUtils.getString(userBean.getNickName()));
            // Shows progress as exp/nextExp, so 40 and 100 give "40/100"; the bar's max is set to
            // nextExp before the progress, so the bar measures exp against that same ceiling.
            tvExp.setText(userBean.getExp() + "/" + userBean.getNextExp());
            pbExp.setMaxWithAnim(userBean.getNextExp());
            pbExp.setProgress(userBean.getExp());
            // The rank maps to a VipType; an unmatched rank yields null and leaves the left logo,
            // the portrait and the right badge unchanged.
            StateConst.VipType type = StateConst.VipType.getType(userBean.getRank());
            if (type != null) {
                Glide.with(getContext())
                        .load(type.getLogoLeft())
                        .into(ivLogoLeft);

                Glide.with(getContext())
                        .load(type.getPortrait())
                        .into(ivPortrait);


                tvLogoRight
                        .setBackground(ContextCompat.getDrawable(getContext(), type.getLogoRight()));
                tvLogoRight.setText(type.getStatus());
            }

            // Appending an empty string turns the balance values into text before display.
            tvMatchCoupon.setText(userBean.getRxb() + "");
            tvBonusPoints.setText(userBean.getPoint() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doMineUserEvent(MineUserEvent event) {
        updateUser();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and then refreshing picks up user changes made while the view was
        // detached.
        HolyManager.getDefault().register(this);
        updateUser();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Matches the register in onAttachedToWindow, so each attach is paired with one
        // unregister.
        HolyManager.getDefault().unRegister(this);
        super.onDetachedFromWindow();
    }

    private OnClickListener clickListener = view -> {
        // Coupon and temp1 both open MyRodeoActivity, and bonus points and temp2 both open
        // MyPointActivity; any other id does nothing.
        switch (view.getId()) {
            case R.id.member_tv_matchCoupon:
            case R.id.member_tv_temp1:
                MyRodeoActivity.startActivity(getContext());
                break;
            case R.id.member_tv_bonusPoints:
            case R.id.member_tv_temp2:
                MyPointActivity.startActivity(getContext());
                break;
        }
    };

    /**
     * Exposes the challenge image to callers; in index mode it keeps the layout's visibility and
     * gets no click listener from this class.
     */
    public ImageView getIvChallenge() {
        return ivChallenge;
    }
}
