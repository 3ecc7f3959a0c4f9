/*
 * Shows an ad's web page in a WebView, with the current user's id added to its URL, and lets the
 * user share it or save images from it. Callers either pass an AdsBean to doDispatch, which picks
 * one of three other web screens by URL, or open this screen directly with startActivity, which
 * hands over the bean as a serializable extra. initIntent derives the URL, title and share page
 * from that bean. initView sets up the WebView and share icon, initEvent wires long-press image
 * saving, and initData loads the page. The share dialog and the long-press handler both use state
 * set in initIntent.
 */
package com.calnotec.esports.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IAggModel;
import com.calnotec.esports.presenter.AggPresenter;
import com.calnotec.esports.presenter.WebPresenter;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.weiget.dialog.ShareDialog;

@ContentView(R.layout.act_web)
public class WebEggActivity extends ESportsBaseActivity<AggPresenter> implements IAggModel.IAggModelListener {

    @ViewInject(R.id.web_view)
    private WebView webView;
    @ViewInject(R.id.web_view2)
    private WebView webView2;
    @PresenterInject
    private WebPresenter webPresenter;
    private ShareDialog shareDialog;
    private final String NO_PERMISSION_TIP = "开启文件读写失败，请检查是否打开相关权限";
    private String webUrl;
    private String myUrl;
    private String webTitle;
    /**
     * Share page URL with the ${userId} placeholder already filled in; it is loaded into webView2
     * when the user confirms a share.
     */
    private String sharePage;
    private AdsBean adsBean;

    /**
     * Routes by substring of the bean's refValue. A refValue containing newVip/index.html opens
     * WebActivity, and one containing newyear/index.html opens Web2Activity. Any other value,
     * including an empty one, opens WebOrderActivity with the bean's share-or-pay flag and share
     * texts. A null bean does nothing, and WebEggActivity itself is never chosen here.
     */
    public static void doDispatch(Context context, AdsBean adsBean) {
        if (adsBean == null) {
            return;
        }
        String refValue = AppUtils.getString(adsBean.getRefValue());
        if (refValue.contains("newVip/index.html")) {
            WebActivity.startActivity(
                    context,
                    adsBean.getTitle(),
                    adsBean.getRefValue()
            );
        } else if (refValue.contains("newyear/index.html")){
            Web2Activity.startActivity(
                    context,
                    adsBean.getTitle(),
                    adsBean.getRefValue()
            );
        } else {
            WebOrderActivity.startActivity(
                    context,
                    adsBean.getTitle(),
                    adsBean.getRefValue(),
                    adsBean.getShareOrPay(),
                    adsBean.getShareUrl(),
                    adsBean.getShareContent()
            );
        }
    }


    /**
     * The bean must be non-null, since initIntent reads its fields without a check.
     */
    public static void startActivity(Context context, AdsBean adsBean) {
        Intent intent = new Intent(context, WebEggActivity.class);
        intent.putExtra("adaData", adsBean);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();

        adsBean = (AdsBean) getIntent().getSerializableExtra("adaData");
        webTitle = AppUtils.getString(adsBean.getTitle());
        webUrl = AppUtils.getString(adsBean.getRefValue());
        Integer userId = UserManager.getInstance().getUserId();
        sharePage = AppUtils.getString(adsBean.getSharePage());
        // Fills the user id into the share page: a sharePage of share.html?uid=${userId} with user
        // 42 becomes share.html?uid=42.
        sharePage = sharePage.replace("${userId}", userId + "");
        // The presenter's user request gets the same id that is appended to the page URL below; a
        // refValue of egg.html with user 42 loads egg.html?userId=42.
        getPresenter().getUserRequest().setUserId(userId);
        // 把userId传过去
        myUrl = webUrl.concat("?userId=" + userId);
        setTitle(webTitle);
    }

    @Override
    protected void doClickBack() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // nothing left to go back to; onBackPressed follows the same rule.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.viewTitle_iv_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewTitle_iv_right:
                // The dialog is built once on the first tap and then reused, so its title and
                // texts stay as adsBean gave them at that first tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setTitle(webTitle);
                    shareDialog.setText(AppUtils.getString(adsBean.getShareUrl()));
                    shareDialog.setContent(AppUtils.getString(adsBean.getShareContent()));
                    shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                        @Override
                        public void doShare() {
                            // 在页面执行方法
                            if (!TextUtils.isEmpty(sharePage)) {
                                // The share page is loaded in webView2, not webView, so the
                                // visible page and its back history are left as they are; an empty
                                // sharePage only dismisses the dialog.
                                webView2.loadUrl(sharePage);
                            }
                            shareDialog.dismiss();
                        }
                    });
                }
                shareDialog.show();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on initIntent having already set adsBean; the share icon is shown only when the
        // ad carries a share URL.
        if (!TextUtils.isEmpty(adsBean.getShareUrl())) {
            viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
            viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        }
        WebSettings mWebSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page's scripts, and clearCache(true) also
        // drops disk-cached files, so each open fetches the page again.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.clearCache(true);
    }

    /**
     * Asks for write access to external storage and does all image work inside the grant callback:
     * it decodes the base64 payload into a Bitmap and saves it to the gallery. A denial shows the
     * permission tip, and nothing is decoded or written.
     */
    private void requestPermission(final String base64String) {
        askForPermission(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                false,
                new AbstractPermission() {
                    @Override
                    public void onPermissionsDenied(String[] permissions) {
                        super.onPermissionsDenied(permissions);
                        ToastUtils.showToast(NO_PERMISSION_TIP);
                    }

                    @Override
                    public void onPermissionsGranted() {
                        super.onPermissionsGranted();
                        // 获取图片的base64字符串，保存到本地
                        Bitmap bitmap = FileUtil.base64ToBitmap(base64String);
                        boolean saveSuccess = FileUtil.saveImageToGallery(WebEggActivity.this, bitmap, "agg");
                        if (saveSuccess) {
                            ToastUtils.showToast("保存成功");
                        } else {
                            ToastUtils.showToast("保存失败");
                        }
                    }
                }
        );
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);


        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();//获取落点的位置信息
                // Only long presses on images are handled, and only images given as data URLs,
                // whose payload follows the first comma. For data:image/png;base64,AAAA the split
                // yields the header and AAAA, and AAAA is what gets saved. Any exception from
                // splitting or indexing shows the failure toast.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    String url = result.getExtra();//获取图片链接地址
                    if (!TextUtils.isEmpty(url) && url.startsWith("data")) {
                        try {
                            String[] base64Split = url.split(",");
                            if (base64Split.length > 0) {
                                requestPermission(base64Split[1]);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast("保存失败");
                        }
                    }
                }
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // myUrl is built in initIntent, which must already have run for this to load the page with
        // the user id.
        webView.loadUrl(myUrl);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void doEggShareSuccess(boolean value) {

    }

    @Override
    public void doEggShareFail(String msg) {

    }
}
