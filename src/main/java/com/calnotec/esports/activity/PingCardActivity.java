/*
 * Hosts a full-screen web page that reads an NFC card and hands the card contents back through a
 * JavaScript bridge. onCreate sets up the BridgeWebView, loads the page with the stored user's id
 * and requests permissions, whose callback sets nfcFlag. When the page calls
 * clickAndroid_getNFCId, its callback is kept in mJSFunction and read mode is armed. A scanned tag
 * then reaches onNewIntent, is read by NFCUtil and is sent to that callback. onStart, onResume and
 * onPause fetch the adapter and switch foreground dispatch while nfcFlag is set, and file inputs
 * on the page go to an image chooser answered in onActivityResult.
 */
package com.calnotec.esports.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.base.utils.Stash;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.dialog.NFCDialog;
import com.calnotec.esports.utils.NFCUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braveno.jsbridge.library.BridgeWebView;
import com.braveno.jsbridge.library.JSFunction;
import com.braveno.jsbridge.library.JsPlugin;
import com.braveno.jsbridge.library.JsReturnValueCallback;
import com.braveno.jsbridge.library.anno.JsInject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PingCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The page address. initWebView appends the stored user's id, so a user with id 42 loads this
     * string followed by 42; with no stored user the parameter is left empty.
     */
    public static String BASE_WEB_URL = "https://www.esports-portal.example/nfc/#/?userId=";

    private BridgeWebView mWebView;
    private String TAG = PingCardActivity.class.getSimpleName();

    /**
     * Pending callback of the single-Uri chooser path. It is held until onActivityResult answers
     * request code FILE_CHOOSER_RESULT_CODE, then cleared.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * Pending callback of onShowFileChooser. It is answered once in onActivityResult for
     * FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 and then set back to null.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * The two request codes tell onActivityResult which pending callback to answer and in which
     * shape, a single Uri or an array.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    private Button btClose;
    private TextView tvCancel;
    private final int READ_CODE = 10;
    private NfcAdapter mNfcAdapter;//声明NfcAdapter
    private PendingIntent mPendingIntent;
    private Dialog mNFCDialog;
    Dialog mInputDialog;
    /**
     * Set by the permission callback and by checkPermissionBeforeNFC; onStart, onResume and
     * onPause touch the adapter only while it is true.
     */
    private boolean nfcFlag = false;
    private int ACTION_READ = 1002;
    /**
     * Starts at 0, so onNewIntent ignores scanned tags until checkPermissionBeforeNFC sets it to
     * ACTION_READ.
     */
    private int NFC_ACTION;
    String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    int PERMISSION_STORAGE_CODE = 10001;
    String[] PERMS = {Manifest.permission.NFC};

    /**
     * Stores the callback and opens a chooser limited to openable image content; the chosen Uri
     * comes back through onActivityResult with FILE_CHOOSER_RESULT_CODE.
     */
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Does the same for the array callback of onShowFileChooser, wrapping the content request in
     * an explicit ACTION_CHOOSER intent with a title.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the window is configured
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pingcard);
        // initWebView needs the inflated layout to find wb_content. checkPermission runs last and
        // sets nfcFlag from its callback.
        initView();
        initWebView();
        checkPermission();
    }

    private void checkPermission() {
        // RxPermissions emits a single Boolean that is true only if every requested permission is
        // granted. nfcFlag follows the NFC permission alone.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.NFC, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    Log.i("fushui", "success");
                    Log.i("fushui", " granted true1");
                } else if (!rxPermissions.isGranted(Manifest.permission.NFC)) {
                    Toast.makeText(PingCardActivity.this, "请开启NFC权限", Toast.LENGTH_LONG).show();
                }
                nfcFlag = granted || rxPermissions.isGranted(Manifest.permission.NFC);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // hasNfc is called here for its toasts about a missing or switched-off adapter; its result
        // is not used.
        hasNfc(this);
    }

    /**
     * Called from the page. It arms reading only when NFC is present and on. If onStart has not
     * fetched the adapter yet, it is fetched here and foreground dispatch is enabled.
     */
    private void checkPermissionBeforeNFC() {
        if (hasNfc(this)) {
            nfcFlag = true;
            NFC_ACTION = ACTION_READ;
            // The null check keeps dispatch from being enabled a second time when onStart already
            // fetched the adapter and onResume enabled it.
            if (mNfcAdapter == null) {
                mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
                mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, PingCardActivity.class), 0);
                mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        } else {
            nfcFlag = false;
            Toast.makeText(PingCardActivity.this, "请在设置中开启NFC权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when the device has an NFC adapter that is switched on. A null context
     * gives false, and each false case after that shows a short toast saying why.
     */
    public static boolean hasNfc(Context context) {
        if (context == null) {
            return false;
        }
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            Toast.makeText(context, "未找到NFC设备！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!adapter.isEnabled()) {
            Toast.makeText(context, "请在设置中打开NFC开关！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private static int checkOp(Context context, int op) {
        return -1;
    }

    private void showDialog() {
        // The NFC dialog is built on first use; later calls show the same instance.
        if (mNFCDialog == null) {
            initNFCDialog();
        }
        mNFCDialog.show();
    }

    private void initNFCDialog() {
        mNFCDialog = new NFCDialog(this, R.style.dialog_bottom_full);
        mNFCDialog.setCanceledOnTouchOutside(true);
        mNFCDialog.setCancelable(true);
        Window window = mNFCDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.nfc_animation);
        View view = View.inflate(this, R.layout.dialog_nfc, null);
        window.setContentView(view);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = mNFCDialog.getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        // setLayout uses MATCH_PARENT for the width and only the computed height, so a
        // 1920-pixel-high display gives 960.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
    }

    private void showInputDialog(JsPromptResult result) {
        // The dialog is built on the first call only, so its buttons stay bound to the
        // JsPromptResult given then; later calls just show it.
        if (mInputDialog == null) {
            initInputDialog(result);
        }
        mInputDialog.show();
    }

    private void initInputDialog(JsPromptResult result) {
        mInputDialog = new Dialog(this, R.style.dialog_bottom_full);
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setCancelable(true);
        Window window = mInputDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.nfc_animation);
        View view = View.inflate(this, R.layout.dialog_input, null);
        EditText etInput = (EditText) view.findViewById(R.id.et_input);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvInputCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Cancel and confirm settle the page's prompt: cancel returns no value, and confirm
        // returns the typed text, which may be empty.
        tvInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.cancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInput.getText().toString();
                result.confirm(input);
            }
        });
        window.setContentView(view);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = mInputDialog.getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        p.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3
        // On a 1920-pixel-high display this gives a height of 576 pixels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
    }


    private void initView() {
    }

    private void initWebView() {
        mWebView = (BridgeWebView) findViewById(R.id.wb_content);
        WebSettings settings = mWebView.getSettings();
        // Passwords and form data typed into the page are not stored by the WebView.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //  启用支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        //  开启DomStorage缓存
        settings.setDomStorageEnabled(true);
        //  支持文件读取
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkLoads(false);
        settings.setBlockNetworkImage(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Added before loadUrl because objects injected this way become visible to JavaScript only
        // on the next page load.
        mWebView.addJavascriptInterface(new NFCBridger(), "android");

        // The user stored under the key user_info supplies the id appended to BASE_WEB_URL.
        final UserBean object = Stash.getObject("user_info", UserBean.class);

        if (object != null) {
            Log.i("fushui", "userbean = " + object.getId());
            mWebView.loadUrl(BASE_WEB_URL + object.getId());
        } else {
            mWebView.loadUrl(BASE_WEB_URL);
        }

        // The chrome client sends console messages to the log and file inputs to the image
        // chooser.
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("fushui", message + " -- From line "
                    + lineNumber + " of "
                    + sourceID);
        }

        // For Android > 4.1.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Handles the single-Uri callback form and ignores the accept type and capture hint.
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            onenFileChooseImpleForAndroid(filePathCallback);
            // Returning true tells the WebView the app will answer filePathCallback itself, which
            // onActivityResult does.
            return true;
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // A cancelled pick or an intent without data gives a null result, for example when
        // resultCode is RESULT_CANCELED.
        Uri result = intent == null || resultCode != RESULT_OK ? null
                : intent.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // Each callback is answered once and then cleared; a result arriving with no
                // pending callback is dropped.
                if (null == mUploadMessage)
                    return;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5)
                    return;
                // The array callback gets an empty array rather than null when nothing was chosen.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("fushui", "onNewIntent ...");
        super.onNewIntent(intent);
        // The tag comes from the intent's EXTRA_TAG extra. Only read mode acts on it, and a
        // missing tag shows a toast.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (NFC_ACTION == ACTION_READ) { // 读取操作
            if (tag != null) {
                readNfcTag(intent);
            } else {
                Toast.makeText(this, "卡片不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * mJSFunction is set before reading can be armed, because ACTION_READ is set only in
     * checkPermissionBeforeNFC, which clickAndroid_getNFCId calls right after storing the
     * callback. The read text goes to that callback and is also returned.
     */
    private String readNfcTag(Intent intent) {
        String read = NFCUtil.readNFCFromTag(intent);
        mJSFunction.execute(read);
        Log.i("fushui", "read = " + read);
        return read;
    }

    /**
     * Callback from the page's most recent clickAndroid_getNFCId call; each scanned tag's text is
     * sent to it.
     */
    private JSFunction mJSFunction;

    @Override
    public void onStart() {
        super.onStart();
        // With nfcFlag set, the adapter and a PendingIntent that targets this same activity are
        // fetched on every start, so scanned tags come back to it.
        if (nfcFlag) {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, PingCardActivity.class), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground dispatch is allowed only while the activity is in the foreground, so it is
        // switched on here and off in onPause.
        if (nfcFlag && mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcFlag && mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    final class MyJavaScriptInterface {
        @JavascriptInterface
        public void clickAndroid_getNFCId() {
        }

        @JavascriptInterface
        public void clickAndroid_input() {
        }
    }

    @JsInject
    public class NFCBridger implements JsPlugin {

        /**
         * Keeps the page's callback for the card result, then checks NFC and arms a read when the
         * adapter is present and on.
         */
        public void clickAndroid_getNFCId(final JSFunction function) {
            mJSFunction = function;
            checkPermissionBeforeNFC();
        }

        @JsInject("ddd")
        public void testFunReturn(JSFunction function) {
            // Calls the page function with the argument testFunReturn; the value the page returns
            // is ignored.
            function.execute(new JsReturnValueCallback() {
                @Override
                public void onReturnValue(String returnValue) {

                }
            }, "testFunReturn");
        }

        public String getResult() {
            return "getResult";
        }
    }
}
