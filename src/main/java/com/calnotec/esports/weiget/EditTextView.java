/*
 * Builds a form row with a title above an input field. setEditTextInfo copies title, hint and
 * input type from an EditTextBean, and getInput reads the trimmed text.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.EditTextBean;

/**
 * 标题 + 输入框的一行表单
 */
public class EditTextView extends LinearLayout {
    private TextView tvTitle;
    private EditText etInput;

    public EditTextView(Context context) {
        // The one-argument constructor allows rows to be built in code as well as inflated from
        // XML.
        this(context, null);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp16 = DensityUtil.dip2px(context, 16);
        // Every row gets 16dp side padding and a 12dp gap above. reverPaddingTop removes that gap
        // for the first row.
        setPadding(dp16, DensityUtil.dip2px(context, 12), dp16, 0);
        LayoutInflater.from(context).inflate(R.layout.view_edit_text, this);
        tvTitle = findViewById(R.id.editText_tv_title);
        etInput = findViewById(R.id.editText_et_input);
    }

    public void setEditTextInfo(EditTextBean bean) {
        tvTitle.setText(bean.getTitle());
        etInput.setHint(bean.getHint());
        // setInputType replaces the whole type, so the bean decides, for example, whether the
        // field takes numbers or passwords.
        etInput.setInputType(bean.getInputType());
    }

    /**
     * 第一行去掉上边距
     */
    public void reverPaddingTop() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    public EditText getEtInput() {
        return etInput;
    }

    public String getInput() {
        return etInput.getText().toString().trim();
    }
}
