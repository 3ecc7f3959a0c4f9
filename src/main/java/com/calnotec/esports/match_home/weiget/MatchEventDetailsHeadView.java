/*
 * Compound header for match-event details that inflates its own layout and fills it through
 * chainable setters. Each string setter hides its text view when given null or empty text and
 * shows it with the text otherwise, so fields with no data take no space. Status can be set in two
 * ways: from an integer code mapped through StateConst.MatchInfoStatus, or from a string that also
 * controls visibility. The game image view is handed out by a getter so the caller loads the
 * picture into it.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;

public class MatchEventDetailsHeadView extends ConstraintLayout {
    private TextView tvName, tvDateStartTime, tvAddress, tvModel, tvGameFormat, tvRewardRxb;
    private RoundImageView ivGameImage;
    private TextView tvStatus;

    public MatchEventDetailsHeadView(Context context) {
        this(context, null);
    }

    public MatchEventDetailsHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchEventDetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All views are looked up here, so every setter depends on the constructor having run
        // iniView first.
        iniView();
    }

    private void iniView() {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_match_event_details_head, this);
        tvName = findViewById(R.id.matchEventDetailsHead_tv_name);
        tvDateStartTime = findViewById(R.id.matchEventDetailsHead_tv_dateStartTime);
        tvAddress = findViewById(R.id.matchEventDetailsHead_tv_address);
        tvModel = findViewById(R.id.matchEventDetailsHead_tv_model);
        tvGameFormat = findViewById(R.id.matchEventDetailsHead_tv_gameFormat);
        tvRewardRxb = findViewById(R.id.matchEventDetailsHead_tv_rewardRxb);
        ivGameImage = findViewById(R.id.matchEventDetailsHead_iv_gameImage);
        tvStatus = findViewById(R.id.matchEventDetailsHead_tv_status);
    }

    /**
     * The zero comparison unboxes status, so callers must pass a non-null code. Code 0 always
     * shows the fixed pending-review label, whatever getProgress returned. Any other code shows
     * the mapped name. Unlike the string overload, this one never changes visibility and returns
     * nothing, so it cannot be chained.
     */
    public void setStatus(Integer status){
        StateConst.MatchInfoStatus progress = StateConst.MatchInfoStatus.getProgress(status);
        if (status==0)
            tvStatus.setText("等待审核");
        else
            tvStatus.setText(progress.getName());

    }

    /**
     * The text is passed through AppUtils.getString before display. Null or empty hides the status
     * view entirely rather than showing blank text.
     */
    public MatchEventDetailsHeadView setStatus(String str) {
        if (TextUtils.isEmpty(str)) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(AppUtils.getString(str));
        }
        return this;
    }

    /**
     * This is the same pattern as every field setter below: setName("") sets the view to GONE and
     * keeps its old text, while setName("A") sets the text and makes it VISIBLE. Each setter
     * returns this so calls can be chained.
     */
    public MatchEventDetailsHeadView setName(String str) {
        if (TextUtils.isEmpty(str)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(str);
            tvName.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MatchEventDetailsHeadView setDateStartTime(String str) {
        if (TextUtils.isEmpty(str)) {
            tvDateStartTime.setVisibility(View.GONE);
        } else {
            tvDateStartTime.setText(str);
            tvDateStartTime.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MatchEventDetailsHeadView setAddress(String str) {
        if (TextUtils.isEmpty(str)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setText(str);
            tvAddress.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MatchEventDetailsHeadView setModel(String str) {
        if (TextUtils.isEmpty(str)) {
            tvModel.setVisibility(View.GONE);
        } else {
            tvModel.setText(str);
            tvModel.setVisibility(View.VISIBLE);
        }
        return this;
    }


    public MatchEventDetailsHeadView setGameFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            tvGameFormat.setVisibility(View.GONE);
        } else {
            tvGameFormat.setText(str);
            tvGameFormat.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MatchEventDetailsHeadView setRewardRxb(String str) {
        if (TextUtils.isEmpty(str)) {
            tvRewardRxb.setVisibility(View.GONE);
        } else {
            tvRewardRxb.setText(str);
            tvRewardRxb.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * This view never sets an image itself; the caller loads one into the returned view.
     */
    public RoundImageView getIvGameImage() {
        return ivGameImage;
    }
}
