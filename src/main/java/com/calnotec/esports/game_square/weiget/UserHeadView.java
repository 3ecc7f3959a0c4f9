/*
 * Shows a post author's header row (avatar, name and formatted time) plus several action views
 * that callers show, hide or wire up through the chained setters and getters. All three
 * constructors end in iniView. It inflates the layout into this ConstraintLayout, adds top padding
 * and a fixed background, and attaches one shared click listener to both the name and the avatar.
 * setUser stores the user id that this listener reads, so a tap on either view opens the user's
 * page only once setUser has been given a non-null id.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.game_square.activity.TAMineActivity;
import com.calnotec.esports.utils.DateUtil;

public class UserHeadView extends ConstraintLayout {

    private RoundImageView viewImg;
    private TextView tvTime;
    private TextView tvName;
    private ImageView ivReply;
    private TextView tvLz;
    private TextView tvCancelFavorites;
    private TextView tvDelete;
    private TextView tvCancelDelete;
    private TextView tvReply;
    private ImageView ivMore;

    /**
     * Boxed so that null can mean no user set yet; the click listener skips navigation while it is
     * null.
     */
    private Integer userId;

    public UserHeadView(Context context) {
        this(context, null);
    }

    public UserHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initialisers run after super() returns and before this call, so the listener field
        // below is already assigned when iniView attaches it.
        iniView();
    }

    private void iniView() {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below find them without a separate parent.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_user_head, this);
        setPadding(0, DensityUtil.dip2px(getContext(), 20), 0, 0);
        viewImg = findViewById(R.id.userHead_view_img);
        ivMore = findViewById(R.id.iv_more);
        tvName = findViewById(R.id.userHead_tv_name);
        tvTime = findViewById(R.id.userHead_tv_time);
        ivReply = findViewById(R.id.userHead_iv_reply);
        tvLz = findViewById(R.id.userHead_tv_lz);
        tvCancelFavorites = findViewById(R.id.userHead_tv_cancel_favorites);
        tvDelete = findViewById(R.id.userHead_tv_delete);
        tvCancelDelete = findViewById(R.id.userHead_tv_cancel_delete);
        tvReply = findViewById(R.id.userHead_tv_reply);
        tvName.setOnClickListener(listener);
        viewImg.setOnClickListener(listener);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_202329));
    }

    /**
     * Returns this so calls can be chained, e.g. setUser(...).setTvLzVisibily(View.GONE); each
     * call replaces the stored id, so later taps open the most recently set user.
     */
    public UserHeadView setUser(
            String iconUrl,
            String userName,
            String time,
            Integer userId) {
        ImageLoaderPresenter.getInstance().displayImage(getContext(), iconUrl, viewImg);
        tvName.setText(AppUtils.getString(userName));
        tvTime.setText(DateUtil.doFormatDate(time));
        this.userId = userId;
        return this;
    }


    public TextView getTvName() {
        return tvName;
    }

    public UserHeadView setIvReplyVisibily(int visibily) {
        ivReply.setVisibility(visibily);
        return this;
    }

    public UserHeadView setIvMoreVisibily(int visibily) {
        ivMore.setVisibility(visibily);
        return this;
    }

    public UserHeadView setTvLzVisibily(int visibily) {
        tvLz.setVisibility(visibily);
        return this;
    }

    /**
     * Takes a colour resource id, not a packed ARGB value, because it is resolved through
     * ContextCompat.getColor.
     */
    public UserHeadView setUserNameColor(int color) {
        tvName.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * Shared by the name and the avatar, so both lead to the same page for the same stored id.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (userId != null) {
                TAMineActivity.startActivity(getContext(), userId);
            }
        }
    };

    public TextView getTvCancelFavorites() {
        return tvCancelFavorites;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

    public TextView getTvCancelDelete() {
        return tvCancelDelete;
    }

    public TextView getTvReply() {
        return tvReply;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

}
