/*
 * Shows a web page in a WebView with a share button in the title bar and long-press saving of
 * inline images. startActivity passes the address as the "web_url" extra, initIntent reads it,
 * initView builds and configures the WebView, and initData loads the page, so initData needs both
 * earlier steps done. Tapping the share icon opens a ShareDialog built on first use, whose share
 * action asks the presenter to record the share; the outcome returns through doAddShareSuccess or
 * doAddShareFail. Long-pressing a data-URI image asks for storage permission, then decodes the
 * image and saves it to the gallery.
 */
package com.calnotec.esports.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.presenter.UserInfoPresenter;
import com.calnotec.esports.utils.FileUtil;
import com.calnotec.esports.weiget.dialog.ShareDialog;

@ContentView(R.layout.act_web)
public class WebShare2Activity extends ESportsBaseActivity<UserInfoPresenter> implements IUserInfoModel.IUserInfoModelListener {

    /**
     * Created in initView; every other method that touches it assumes initView has already run.
     */
    private WebView webView;
    private String  webUrl;
    /**
     * Null until the first tap on the share icon, then kept and reused for the life of the
     * activity.
     */
    private ShareDialog  shareDialog;


    /**
     * The address travels as the "web_url" extra, the same key initIntent reads back.
     */
    public static void startActivity(Context context, String webUrl){
        Intent intent = new Intent(context,WebShare2Activity.class);
        intent.putExtra("web_url",webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        webUrl = getIntent().getStringExtra("web_url");
    }

    /**
     * The title-bar back button walks back through the page history first and closes the screen
     * only when no history is left.
     */
    @Override
    protected void doClickBack() {
        if (webView.canGoBack()){
            webView.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        // Passing true also clears disk-cached files, so each opening fetches the page again.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        // Without these two settings, pages that rely on scripts or DOM storage would not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);

        // Installing any WebViewClient keeps followed links inside this WebView instead of handing
        // them to an external browser.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the activity title each time the WebView reports
                // one.
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the address exactly as initIntent stored it.
        webView.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same history rule as doClickBack, but falls through to
        // the default back handling instead of calling finish directly.
        if (webView.canGoBack()){
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * These listener callbacks are required by the interface; only the two share results are acted
     * on here.
     */
    @Override
    public void doGetUserInfoSuccess(UserBean result) {

    }

    @Override
    public void doGetUserInfoFail(String error) {

    }

    @Override
    public void doOpenHDMSuccess(boolean isOK) {
    }

    @Override
    public void doOpenHDMFail(String error) {

    }

    @Override
    public void doFocusUserSuccess(boolean isOK) {

    }

    @Override
    public void doFocusUserFail(String error) {

    }

    @Override
    public void doDelUserFocusSuccess(boolean isOK) {

    }

    @Override
    public void doDelUserFocusFail(String error) {

    }

    @Override
    public void doAddShareSuccess(boolean isOK) {
        // A false result shows nothing.
        if (isOK){
            ToastUtils.showToast("分享成功");
        }
    }

    @Override
    public void doAddShareFail(String error) {
        // The presenter's error text is shown as given.
        ToastUtils.showToast(error);
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    @OnClick({R.id.viewTitle_iv_right})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.viewTitle_iv_right){
            // The dialog is built on the first tap only, so the user id in the share link is read
            // at that moment and the same link is shown on later taps.
            if (shareDialog == null){
                shareDialog = new ShareDialog(this);
                shareDialog.setText("http://www.share-portal.example/share/index.html?userId="+ UserManager.getInstance().getUserId());
                shareDialog.setTitle("示例平台邀您共享乐钻生态");
                shareDialog.setContent("乐钻区块正在火热进行中，立即注册平台用户，共享乐钻生态价值。");
                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                    @Override
                    public void doShare() {
                        // Runs when the user completes a share in the dialog; the result comes
                        // back through doAddShareSuccess or doAddShareFail.
                        getPresenter().doAddShare();
                    }
                });
            }
            shareDialog.show();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        HolyManager.getDefault().register(this);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes what lies under the long press; only images are handled.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE){
                    //返回图片地址
                    String imgUrl = result.getExtra();
                    //base64:data:image/png;base64,iVBORw0KGgoAAA.......
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("data") ){
                        // A data URI looks like "data:image/png;base64,<payload>", so the part
                        // after the first comma is the base64 payload. Any exception on the way,
                        // for example from a string with no comma, ends in the failure toast.
                        try {
                            String[] urls = imgUrl.split(",");
                            if (urls.length > 0){
                                requestPermission(urls[1]);
                            }
                        }
                        catch (Exception e){
                            ToastUtils.showToast("保存失败");
                        }
                    }
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // long-press handling still runs.
                return false;
            }
        });
    }

    /**
     * Saving waits for the storage permission: the decode and save run only in
     * onPermissionsGranted, and a denial just shows NO_PERMISSION_TIP.
     */
    private void requestPermission(final String url){
        askForPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},false, new AbstractPermission(){
            @Override
            public void onPermissionsDenied(String[] lacksPermissions) {
                super.onPermissionsDenied(lacksPermissions);
                ToastUtils.showToast(NO_PERMISSION_TIP);
            }

            @Override
            public void onPermissionsGranted() {
                super.onPermissionsGranted();
                Bitmap bitmap = FileUtil.base64ToBitmap(url);
                // The boolean from saveImageToGallery alone decides which toast appears.
                boolean is = FileUtil.saveImageToGallery(WebShare2Activity.this,bitmap,"agg");
                if (is){
                    ToastUtils.showToast("保存成功");
                }
                else {
                    ToastUtils.showToast("保存失败");
                }
            }
        });
    }

    /**
     * An instance field, so it is already set by the time the permission callback reads it even
     * though it is declared last.
     */
    private final String NO_PERMISSION_TIP = "开启文件读写失败，请检查是否打开相关权限";
}
