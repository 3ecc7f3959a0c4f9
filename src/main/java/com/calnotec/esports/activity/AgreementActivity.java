/*
 * Shows a legal document in a WebView. The caller passes a code extra, initIntent stores it, and
 * initView then uses it to pick the title and page URL before loading the page. The activity also
 * implements the agreement model listener and shows a toast with the message when fetching system
 * config fails.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.model.IAgreementModel;
import com.calnotec.esports.presenter.AgreementPresenter;

@ContentView(R.layout.act_agreement)
public class AgreementActivity extends ESportsBaseActivity<AgreementPresenter> implements IAgreementModel.IAgreementModelListener {


    /**
     * The type should be "reg" or "ys". Any other value loads an empty URL and keeps the default
     * title.
     */
    public static void startActivity(Context ctx, String type) {
        Intent intent = new Intent(ctx, AgreementActivity.class);
        intent.putExtra("code", type);
        ctx.startActivity(intent);
    }

    @ViewInject(R.id.web_view)
    private WebView viewWeb;

    private String code;

    @Override
    protected void initIntent() {
        super.initIntent();
        // The extra is required, because without it code is null and the equals call in initView
        // throws.
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings settings = viewWeb.getSettings();
        // DOM storage and JavaScript are enabled so that script-driven pages render.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //不让JS自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Passing true also clears disk cache files, so each page is fetched fresh.
        viewWeb.clearCache(true);

        // This stays empty unless the code matches one of the two known values.
        String url = "";
        if (code.equals("reg")) {
            setTitle(getString(R.string.agreement_title));
            url = "http://test.host.example/privacy/register.html";
        } else if(code.equals("ys")){
            setTitle(getString(R.string.privacy_policy_title));
            url = "http://test.host.example/privacy/index.html";
        }
        viewWeb.loadUrl(url);

    }

    @Override
    public void doGetSysConfigFail(String msg) {

        // The message comes from the presenter and is shown to the user as is.
        ToastUtils.showToast(msg);
    }

    @Override
    public void doGetSysConfigSuccess(String data) {

    }
}
