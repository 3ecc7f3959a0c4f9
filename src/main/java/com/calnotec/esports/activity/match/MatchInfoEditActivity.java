/*
 * Single-field text editor opened for a result. The caller supplies a title, hint and starting
 * content as intent extras. The field is capped at 300 characters, with a live counter shown as
 * the current length over 300. The activity implements TextWatcher itself, so onTextChanged can
 * refresh that counter.
 */
package com.calnotec.esports.activity.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@ContentView(R.layout.act_match_info_edit)
@TitleRight(R.string.save)
public class MatchInfoEditActivity extends ESportsBaseActivity implements TextWatcher {

    @ViewInject(R.id.feedback_et_content) private EditText etContent;
    @ViewInject(R.id.feedback_tv_length) private TextView tvLength;
    private String title;
    private String content;
    private String hint;

    /**
     * context must be an Activity, because it is cast for startActivityForResult. keepRequest is
     * the request code that comes back to the caller's onActivityResult.
     */
    public static void startActivity(Context context, int keepRequest,String title,String hint,String content) {
        Intent intent = new Intent(context, MatchInfoEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("content", content);
        ((Activity)context).startActivityForResult(intent, keepRequest);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        hint = getIntent().getStringExtra("hint");
    }

    @Override
    protected void initView() {
        super.initView();
        // LengthFilter applies the same 300 limit the counter shows, so typed or pasted text
        // beyond 300 characters is cut off.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        setTitle(AppUtils.getString(title));
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_FF6B2A));
    }

    @Override
    protected void initEvent() {
        // The watcher is added before setText, so the initial content also passes through
        // onTextChanged and the counter starts at its length. For example, 12 characters of
        // content show 12/300.
        etContent.addTextChangedListener(this);
        etContent.setHint(AppUtils.getString(hint));
        etContent.setText(AppUtils.getString(content));
    }

    @Override
    @OnClick(R.id.titleBar_tv_right)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleBar_tv_right:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the whole text length after each change rather than the size of the change, so
        // deletions lower the count as well.
        tvLength.setText(s.length() + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
