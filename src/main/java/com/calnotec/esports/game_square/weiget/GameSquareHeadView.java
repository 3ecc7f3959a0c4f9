/*
 * Top header for the game square screen that inflates its layout into itself on construction and
 * caches the left icon, background image, title and search field. Callers set the title and the
 * left-icon click handler through setters that return this. They reach the background image and
 * search box through getters to load a picture or to read and watch the query text.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnotec.esports.R;

public class GameSquareHeadView extends ConstraintLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivBg;
    private TextView tvTitle;
    private EditText etSearch;

    public GameSquareHeadView(Context context) {
        this(context, null, 0);
    }

    public GameSquareHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSquareHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so getContext() is ready for the inflation inside iniView.
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_square_head, this);
        ivLeft = findViewById(R.id.gameSquareHead_iv_left);
        ivRight = findViewById(R.id.gameSquareHead_iv_right);
        ivBg = findViewById(R.id.gameSquareHead_iv_bg);
        tvTitle = findViewById(R.id.gameSquareHead_tv_title);
        etSearch = findViewById(R.id.gameSquareHead_et_search);
    }

    public GameSquareHeadView setTitle(String title) {
        // A null or empty title hides the title view entirely rather than showing an empty line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
        }
        return this;
    }

    public GameSquareHeadView setLeftOnClick(View.OnClickListener listener) {
        // Each call replaces the icon's previous listener, and the view is returned so further
        // setters can be chained.
        ivLeft.setOnClickListener(listener);
        return this;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBg() {
        return ivBg;
    }

    /**
     * This view adds no listeners to the search field; reading the query and reacting to typing is
     * left to the caller.
     */
    public EditText getEtSearch() {
        return etSearch;
    }
}
