/*
 * Labelled image row that inflates a layout holding a label, an image, a caption text and a delete
 * button. It sets the label from an XML attribute and hands out the other views through getters,
 * so callers do the image loading and delete handling. Attributes are read through the
 * MatchItemBook styleable, so this row takes the same XML attributes as that one.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class MatchItemImg extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvImg;
    private StateButton btnDelete;
    private ImageView iv;

    public static final int TYPE_VISIBLE = 0;
    private int icType;
    private String leftText;
    private String rightText;

    public MatchItemImg(Context context) {
        this(context, null);
    }

    public MatchItemImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 is the left label. Values must be read before recycle, because the array cannot
        // be used afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchItemBook, defStyleAttr, 0);
        leftText = a.getString(1);
        rightText = a.getString(2);
        icType = a.getInt(0, TYPE_VISIBLE);

        //释放资源，
        a.recycle();
        iniView();
    }


    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_img, this);
        tvLeft = findViewById(R.id.tv_left);
        tvImg = findViewById(R.id.tv_img);
        btnDelete = findViewById(R.id.btn_delete);
        iv = findViewById(R.id.iv);
        setLeftText(leftText);
    }

    /**
     * Null shows an empty label rather than being passed to setText; the method returns this for
     * chaining.
     */
    public MatchItemImg setLeftText(String str) {
        tvLeft.setText(str == null ? "" : str);
        return this;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTvImg() {
        return tvImg;
    }

    public StateButton getBtnDelete() {
        return btnDelete;
    }
}
