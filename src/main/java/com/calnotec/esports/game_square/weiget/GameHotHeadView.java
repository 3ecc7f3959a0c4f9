/*
 * Header for a hot-games section that inflates its layout into itself and caches a left icon, a
 * title and a RecyclerView. It exposes them so the caller supplies the list's adapter and the
 * icon's click listener. setTitle and setLeftOnClick return this for chaining, and setTitle hides
 * the title on null or empty text.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calnotec.esports.R;

public class GameHotHeadView extends ConstraintLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle;
    private RecyclerView rlvCotnent;

    public GameHotHeadView(Context context) {
        // The shorter constructors forward to the full one, so inflation and the view lookups run
        // once per instance.
        this(context, null, 0);
    }

    public GameHotHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHotHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_hot_head, this);
        ivLeft = findViewById(R.id.gameSquareHead_iv_left);
        ivRight = findViewById(R.id.gameSquareHead_iv_right);
        tvTitle = findViewById(R.id.gameSquareHead_tv_title);
        rlvCotnent = findViewById(R.id.gameHostHead_rlv_content);
    }

    /**
     * This class sets no adapter on the list; callers attach one through this getter.
     */
    public RecyclerView getRlvCotnent() {
        return rlvCotnent;
    }

    public GameHotHeadView setTitle(String title) {
        // A null or empty title collapses the title view with GONE instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        }
        return this;
    }

    public GameHotHeadView setLeftOnClick(View.OnClickListener listener) {
        // The listener is stored on the icon as given; passing null clears a listener set earlier.
        ivLeft.setOnClickListener(listener);
        return this;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
