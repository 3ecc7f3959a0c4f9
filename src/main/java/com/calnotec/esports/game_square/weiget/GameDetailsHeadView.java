/*
 * Header block for a game detail screen that inflates its layout into this ConstraintLayout on
 * construction and caches the child views. Callers fill the name, category, recommendation and
 * unit price through setters that return this, so calls can be chained. Each of those setters
 * hides its text view when the string is null or empty and shows it otherwise, so a header can be
 * filled with only some fields. The forum text view and the rounded game image are handed out
 * through getters, so the caller binds click handling and image loading itself.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;

public class GameDetailsHeadView extends ConstraintLayout {

    private TextView tvGoToForum;//入住论坛
    private TextView tvName;
    private TextView tvCategoryName;
    private TextView tvRecommend;
    private TextView tvUnitPrice;
    private RoundImageView ivGameImage;

    public GameDetailsHeadView(Context context) {
        // The one- and two-argument constructors forward to the three-argument one with null
        // attributes and a zero default style, so inflation happens in one place.
        this(context, null, 0);
    }

    public GameDetailsHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        // Inflating with this as root attaches the layout's views directly to this view, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_details_head, this);
        tvCategoryName = findViewById(R.id.gameDetailsHead_tv_categoryName);
        ivGameImage = findViewById(R.id.gameDetailsHead_iv_gameImage);
        tvName = findViewById(R.id.gameDetailsHead_tv_name);
        tvUnitPrice = findViewById(R.id.gameDetailsHead_tv_unitPrice);
        tvRecommend = findViewById(R.id.gameDetailsHead_tv_recommend);
        tvGoToForum = findViewById(R.id.gameDetailsHead_tv_goToForum);
    }

    public TextView getTvGoToForum() {
        return tvGoToForum;
    }

    public GameDetailsHeadView setName(String name) {
        // TextUtils.isEmpty treats null and "" alike, and GONE frees the row's space. For example,
        // setName("") hides tvName while the category text stays as it was.
        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(GONE);
        } else {
            tvName.setText(name);
            tvName.setVisibility(VISIBLE);
        }
        return this;
    }


    public GameDetailsHeadView setCategoryName(String categoryName) {
        if (TextUtils.isEmpty(categoryName)) {
            tvCategoryName.setVisibility(GONE);
        } else {
            tvCategoryName.setText(categoryName);
            tvCategoryName.setVisibility(VISIBLE);
        }
        return this;
    }


    public GameDetailsHeadView setRecommend(String recommend) {
        if (TextUtils.isEmpty(recommend)) {
            tvRecommend.setVisibility(GONE);
        } else {
            tvRecommend.setText(recommend);
            tvRecommend.setVisibility(VISIBLE);
        }
        return this;
    }

    public GameDetailsHeadView setUnitPrice(String unitPrice) {
        if (TextUtils.isEmpty(unitPrice)) {
            tvUnitPrice.setVisibility(GONE);
        } else {
            tvUnitPrice.setText(unitPrice);
            tvUnitPrice.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * The image is only exposed here, so loading a picture into it is left to the caller.
     */
    public RoundImageView getIvGameImage() {
        return ivGameImage;
    }
}
