/*
 * Reply input bar that starts hidden. Construction inflates an edit box and a send button into
 * itself and then sets the view GONE, so the caller must show it. Tapping send trims the text; if
 * nothing is left, a toast is shown and the tap stops there. Otherwise the trimmed text goes to
 * the IOnClick registered through setIOnClick.
 */
package com.calnotec.esports.game_square.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;

/**
 * 回复内容
 */
public class ReplyContentView extends RelativeLayout {

    private EditText etContent;
    private TextView tvSend;
    private IOnClick iOnClick;

    public ReplyContentView(Context context) {
        this(context, null, 0);
    }

    public ReplyContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_reply_content, this);
        etContent = findViewById(R.id.layoutReplyContent_et_content);
        tvSend = findViewById(R.id.layoutReplyContent_tv_send);
        // The bar starts out GONE, and it is up to the caller to make it visible.
        setVisibility(GONE);
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; for example, "  hi " is
                // passed on as "hi".
                String text = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // With no IOnClick set, a valid send does nothing. The box is not cleared in
                // either case.
                if (iOnClick != null) {
                    iOnClick.doOnClick(text);
                }
            }
        });
    }

    public EditText getEtContent() {
        return etContent;
    }

    /**
     * Each call replaces the previous callback, and null turns sending off.
     */
    public void setIOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    public ReplyContentView setOnClick(OnClickListener listener) {
        return this;
    }

    /**
     * doOnClick always receives trimmed, non-empty text; clearing the box or hiding the bar
     * afterwards is left to the implementation.
     */
    public interface IOnClick {
        void doOnClick(String text);
    }


}
