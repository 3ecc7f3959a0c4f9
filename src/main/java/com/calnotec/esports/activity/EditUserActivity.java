/*
 * Single-field text editor opened for a result. The caller passes initial text and a title; the
 * title bar offers cancel and save as text buttons. Save checks the trimmed text and returns it
 * under "data" with RESULT_OK, while cancel just closes.
 */
package com.calnotec.esports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.TitleLeft;
import com.belnorex.base.ioc.annotation.TitleRight;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.weiget.cleartextview.ClearEditText;

@ContentView(R.layout.act_edit)
@Title(R.string.update_password)
@TitleLeft(R.string.cancel)
@TitleRight(R.string.save)
public class EditUserActivity extends ESportsBaseActivity {

    @ViewInject(R.id.edit_et_content)
    private ClearEditText etContent;
    private String data;
    private String title;

    /**
     * The context is cast to Activity, so it must be an Activity; requestCode comes back to the
     * caller's onActivityResult.
     */
    public static void startActivityForResult(Context context, String data, int requestCode, String title) {
        Intent intent = new Intent(context, EditUserActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        data = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        super.initView();

        // Hides the back arrow and right icon so the cancel and save text items are the only title
        // actions.
        viewBaseHead.getIvBack().setVisibility(View.GONE);
        viewBaseHead.getIvRight().setVisibility(View.GONE);
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_FFB797));

        etContent.setText(AppUtils.getString(data));
        setTitle(AppUtils.getString(title));
    }

    @OnClick({R.id.viewTitle_tv_left, R.id.viewTitle_tv_right})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewTitle_tv_left:
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.viewTitle_tv_right:
                // Trimmed first, so text made only of spaces counts as empty.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("内容不能为空！");
                    return;
                }
                // More than seven characters is rejected; for example, an 8-character nickname
                // stops here.
                if (content.length() > 7) {
                    ToastUtils.showToast("昵称长度不可超过7个字符");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
