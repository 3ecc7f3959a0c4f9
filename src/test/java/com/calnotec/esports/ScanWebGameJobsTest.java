/*
 * Drives the scanner, the page trail, the share sheet, a cloud game, the in-app web pages and the
 * NFC card page end to end under Robolectric. Each test starts from a logged-in main screen and
 * checks the screens started, the toasts shown and the rows the stub server records. Most steps
 * click real views, then idle the main looper so posted work runs before the next check. Where no
 * view path exists, the tests call listeners, bridges or private fields directly through
 * ReflectionHelpers. clickText with its recursive find locates views by their shown text, and
 * qrPicture renders a QR image file for the gallery path.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.album.HolyBottomPicker;
import com.calnotec.esports.activity.ConfirmPicActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.activity.HDMPriceLogActivity;
import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.activity.PingCardActivity;
import com.calnotec.esports.activity.Web2Activity;
import com.calnotec.esports.activity.WebOrderActivity;
import com.calnotec.esports.activity.WebShare2Activity;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.game_square.activity.VBoxBindActivity;
import com.calnotec.esports.match_home.activity.MatchInfoActivity;
import com.calnotec.esports.weiget.dialog.ShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureHelper;

import com.belnorex.base.utils.Stash;
import com.braveno.jsbridge.library.BridgeWebView;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.rtc.RtcClient;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.webrtc.DataChannel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cloudgame.stub.CloudGameServer;
import prireria.RNActivity;
import prireria.cloud_game.CustomGameActivity;
import prireria.cloud_game.GameConfig;
import prireria.module.AppModule;
import stubserver.StubServer;


/** Scanner, NFC card, share, web pages, cloud game and the background service. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanWebGameJobsTest extends AppTestCase {

    /** Opens the scanner from the home tab's scan button, the camera allowed. */
    private static ScannerActivity openScanner(MainActivity main) {
        // Grants camera and storage access on the application shadow before the click, so the
        // scanner is started with both already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.index_iv_scan).performClick();
        return nextActivity(ScannerActivity.class);
    }

    private static void cameraReads(ScannerActivity scanner, String text) {
        // Reads the scanner's private capture helper by its field name; renaming that field makes
        // this throw instead of scanning.
        CaptureHelper camera = ReflectionHelpers.getField(scanner, "mCaptureHelper");
        // Hands the helper a decoded QR result directly, as if the camera had read it; raw bytes
        // and result points are null because only the text is routed.
        camera.onResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // Runs the work the result posts to the main looper, so the activity or toast it leads to
        // exists before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanningAVBoxCodeOpensItsBindingAndAMatchCodeItsMatch() {
        MainActivity main = loggedIn();
        ScannerActivity scanner = openScanner(main);
        // The code is the app's VBox URL prefix followed by a device number; the assertion expects
        // only the part after the prefix, VB0001, as the deviceNo extra.
        cameraReads(scanner, com.calnotec.esports.app.APIConstants.VBOX_URL + "VB0001");
        assertEquals("VB0001", nextIntent(VBoxBindActivity.class).getStringExtra("deviceNo"));

        scanner = openScanner(main);
        // This text is routed to the match screen, which receives the whole scanned text, not a
        // stripped part, as its code extra.
        cameraReads(scanner, "MATCHM1D1");
        MatchInfoActivity match = nextActivity(MatchInfoActivity.class);
        assertEquals("MATCHM1D1", match.getIntent().getStringExtra("code"));

        scanner = openScanner(main);
        // Text that fits neither route starts nothing and is echoed back in a toast after the
        // unknown-format label.
        cameraReads(scanner, "hello");
        assertEquals("未知格式：hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQrPictureFromTheGalleryIsReadAndRouted() throws Exception {
        MainActivity main = loggedIn();
        ScannerActivity scanner = openScanner(main);
        // Writes a QR picture of a VBox code into the cache directory, so the gallery branch has a
        // real file to decode.
        File picture = qrPicture(com.calnotec.esports.app.APIConstants.VBOX_URL + "VB0002");

        scanner.findViewById(R.id.ibOpenPic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is taken as the first fragment in the scanner's manager, so it must be the
        // earliest fragment added there.
        HolyBottomPicker picker = (HolyBottomPicker) scanner.getSupportFragmentManager().getFragments().get(0);
        picker.requireView().findViewById(R.id.holyBottomPicker_tv_gallery).performClick();
        ShadowActivity shadow = shadowOf(scanner);
        // Choosing the gallery starts an activity for a result; its intent is reused as the key
        // when the picked picture's URI is delivered back.
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        // Once the picture comes back, the scanner asks a confirm screen for a result; the test
        // builds that screen from the recorded intent, since Robolectric launches no started
        // activity by itself.
        ShadowActivity.IntentForResult confirm = shadow.getNextStartedActivityForResult();
        ConfirmPicActivity confirmPic = Robolectric
                .buildActivity(ConfirmPicActivity.class, confirm.intent).setup().get();
        // The title's right-hand text confirms the picture; decoding ends with the confirm screen
        // finishing, which is the condition given to waitFor.
        confirmPic.findViewById(R.id.viewTitle_tv_right).performClick();
        waitFor("the decoded picture", confirmPic::isFinishing);
        // Copies the confirm screen's result code and intent back into the scanner, doing the
        // hand-off a real activity stack would.
        shadow.receiveResult(confirm.intent, shadowOf(confirmPic).getResultCode(), shadowOf(confirmPic).getResultIntent());

        // The decoded picture takes the same route as a camera read and ends in the bind screen
        // with VB0002.
        assertEquals("VB0002", nextIntent(VBoxBindActivity.class).getStringExtra("deviceNo"));
    }

    @Test
    public void theLastFivePagesGoToTheServerAsTheUsersTrail() {
        MainActivity main = loggedIn();
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        // Starting on tab 0, selecting tabs 1, 2, 3 and 0 makes five page visits, 0-1-2-3-0,
        // matching the five page names the assertion expects in that order.
        for (int tab : new int[]{1, 2, 3, 0}) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(tab).getItemId());
        }
        // Only a log that carries page5 holds the whole trail, so the wait and the lookup both
        // filter on that key and take the first such row.
        waitFor("the trail", () -> StubServer.table("actionLogs").stream().anyMatch(log -> log.has("page5")));
        JsonObject trail = StubServer.table("actionLogs").stream().filter(log -> log.has("page5")).findFirst().get();
        assertEquals(List.of("首页", "电竞社", "游戏圈", "我的", "首页"), List.of(trail.get("page1").getAsString(),
                trail.get("page2").getAsString(), trail.get("page3").getAsString(), trail.get("page4").getAsString(),
                trail.get("page5").getAsString()));
    }

    @Test
    public void sharingToWeChatFriendsIsRecordedAndTheLinkCanBeCopied() {
        MainActivity main = loggedIn();
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        // Menu item 3 is the mine page, whose page holds the share-with-friends entry.
        navigation.setSelectedItemId(navigation.getMenu().getItem(3).getItemId());
        clickText(main.findViewById(R.id.main_vp), "分享好友");
        WebShare2Activity page = nextActivity(WebShare2Activity.class);
        // The title's right-hand icon opens the share dialog, which is then taken as the latest
        // dialog.
        page.findViewById(R.id.viewTitle_iv_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();

        // With the messaging package not installed, choosing friends only shows the install
        // prompt; the later count of one share shows this first try records nothing.
        clickText(share.findViewById(R.id.rlv_content), "微信好友");
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Registers a package under the messaging client's name with a one-byte signature, so the
        // next tap finds the client installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a")};
        shadowOf(page.getPackageManager()).installPackage(weChat);
        clickText(share.findViewById(R.id.rlv_content), "微信好友");
        waitFor("the share recorded", () -> ShadowToast.showedToast("分享成功"));
        assertEquals(1, StubServer.table("shares").size());

        // Copying the link puts the share page URL, with the logged-in user's id appended, on the
        // clipboard.
        clickText(share.findViewById(R.id.rlv_content), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.share-portal.example/share/index.html?userId=" + UserManager.getInstance().getUserId(),
                clipboard.getText().toString());
    }

    @Test
    public void aGameStartedFromAReactNativePageRunsInTheCloudAndStops() throws Exception {
        // Starts a local cloud game server; the finally block closes it whatever the outcome, so
        // no later test meets a leftover server.
        CloudGameServer cloud = new CloudGameServer();
        try {
            // Stores the server's base URL under the game config key before any screen opens, so
            // the game flow that follows is pointed at this server.
            Stash.put(GameConfig.KEY_ADDRESS, cloud.baseUrl());
            MainActivity main = loggedIn();
            main.findViewById(R.id.bt_fqbs).performClick();
            nextActivity(RNActivity.class);
            // Reaches the native module that the page's script would call, through the running
            // React instance's current context, so the test can call its methods directly.
            AppModule js = ((ReactApplication) main.getApplication()).getReactNativeHost().getReactInstanceManager()
                    .getCurrentReactContext().getNativeModule(AppModule.class);
            // A one-element array lets the anonymous promise store its outcome where the test can
            // read it; each resolve or reject overwrites the slot with a value, a message or a
            // throwable.
            Object[] answer = new Object[1];
            Promise promise = new Promise() {
                public void resolve(Object value) { answer[0] = value; }
                public void reject(String message) { answer[0] = message; }
                public void reject(String code, String message) { answer[0] = message; }
                public void reject(Throwable throwable) { answer[0] = throwable; }
            };
            JavaOnlyMap game = new JavaOnlyMap();
            game.putString("game_key", "kof97");

            // Starting the game launches the cloud game screen; the test builds it from the
            // recorded intent and runs setup, and only then waits for the promise, whose map must
            // hold code 0.
            js.onGame(game, promise);
            ActivityController<CustomGameActivity> screen =
                    Robolectric.buildActivity(CustomGameActivity.class, nextIntent(CustomGameActivity.class)).setup();
            waitFor("the game to begin", () -> answer[0] != null);
            assertEquals(0, ((ReadableMap) answer[0]).getInt("code"));
            // The same promise is reused, so answer now holds the status reply in place of the
            // start map.
            js.getGameStatus(promise);
            assertEquals(true, answer[0]);
            // Reaches the RTC client through two private fields, the engine's game and then its
            // client, to get at the peer connection's first data channel.
            RtcClient rtc = ReflectionHelpers.getField(ReflectionHelpers.getField(WhaleCloud.getInstance(), "game"), "rtcClient");
            DataChannel input = rtc.getPeerConnection().getDataChannels().get(0);
            waitFor("the input channel", () -> input.state() == DataChannel.State.OPEN);
            // A key press on the game screen is sent over the channel once it is open; the last
            // message sent is compared with a fixed byte frame.
            screen.get().onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
            List<byte[]> sent = input.getSentData();
            assertArrayEquals(new byte[]{(byte) 0xa3, 1, 1, 0x41}, sent.get(sent.size() - 1));

            // Stopping must finish the game screen; the controller then takes it through pause,
            // stop and destroy, as a real activity stack would after finish.
            js.onGameStop();
            waitFor("the game to end", () -> screen.get().isFinishing());
            screen.pause().stop().destroy();
            // With the screen gone, the status reply is false.
            js.getGameStatus(promise);
            assertEquals(false, answer[0]);
        } finally {
            cloud.close();
        }
    }

    @Test
    public void aWebPageHandsItsPaymentItsShareAndItsErrorsToTheApp() throws Exception {
        // Opens the third row of the home screen's current activities list, using helpers shared
        // with HomeJobsTest.
        RecyclerView actions = HomeJobsTest.currentActivities(loggedIn());
        HomeJobsTest.clickRow(actions, 2);
        WebOrderActivity page = nextActivity(WebOrderActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.example/cup/index.html"));
        // The page's script reaches the app through the interface registered as HDM; the test
        // calls its methods directly, as the script would.
        WebOrderActivity.JsInteration js = (WebOrderActivity.JsInteration) shadowOf(web).getJavascriptInterface("HDM");
        // a link to another site opens in the browser, away from the page's bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/pay.html"));
        assertEquals("https://other.example/pay.html", shadowOf(page).getNextStartedActivity().getDataString());
        // A link on the page's own host returns false, so the web view loads it itself and no
        // activity is started.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/cup/rules.html"));

        // The payment JSON's orderId and payPrice become the pay screen's orderId and price
        // extras, and that screen is started for a result.
        js.fromH5Pay("{\"orderId\":\"G100\",\"payPrice\":\"30\"}");
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("G100", pay.getStringExtra("orderId"));
        assertEquals("30", pay.getStringExtra("price"));

        // the page's bridge calls come on a thread of their own
        Thread bridge = new Thread(() -> js.fromH5Share("{\"subtitle\":\"Cup final\",\"shareUrl\":\"https://h5.example/cup/share\"}"));
        // join only waits for the bridge call to return; whatever it leaves for the main thread is
        // awaited separately through waitFor.
        bridge.start();
        bridge.join();
        // Checks both the type and the showing state, since the latest dialog may still be another
        // one until the share dialog is shown.
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // Copying from this dialog puts the JSON's shareUrl on the clipboard, not the page's own
        // URL.
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_content), "复制链接");
        assertEquals("https://h5.example/cup/share",
                ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Error code 2001 leads to the price log screen; code -1 leads to the login screen and
        // finishes the web page.
        js.fromH5Error("{\"code\":\"2001\"}");
        assertEquals(HDMPriceLogActivity.class.getName(), nextIntent(HDMPriceLogActivity.class).getComponent().getClassName());
        js.fromH5Error("{\"code\":\"-1\"}");
        nextIntent(LoginActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGiftPageBuysItsGiftAsAnUnpaidOrder() {
        RecyclerView actions = HomeJobsTest.currentActivities(loggedIn());
        HomeJobsTest.clickRow(actions, 4);
        Web2Activity page = nextActivity(Web2Activity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The page-finished callback is called by hand with the last loaded URL, since the shadow
        // web view loads nothing; only after it does the title show the buy text.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TextView buy = page.findViewById(R.id.viewTitle_tv_right);
        assertEquals("购买", buy.getText().toString());

        // Buying places an order before payment opens; that order is found by the orderId extra
        // the pay screen received.
        buy.performClick();
        Intent pay = nextIntent(PayActivity.class);
        JsonObject order = StubServer.table("orders").stream()
                .filter(o -> o.get("orderId").getAsString().equals(pay.getStringExtra("orderId"))).findFirst().get();
        // The placed order has goods code NY1, price 30 and payStatus 0, so it is still unpaid.
        assertEquals("NY1", order.get("code").getAsString());
        assertEquals(30, order.get("payPrice").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    @Test
    public void theNfcCardPageGetsTheIdOfTheCardHeldToThePhone() throws Exception {
        // The NFC feature is declared before the default adapter is requested, so an adapter
        // exists whose shadow the test can enable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter nfc = Shadow.extract(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
        nfc.setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NFC, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = loggedIn();
        main.findViewById(R.id.iv_pinkcard).performClick();
        PingCardActivity page = nextActivity(PingCardActivity.class);
        // with the permissions granted, the page's own start sends the tags held to the phone to it
        assertEquals(page, nfc.getEnabledActivity());
        // The pending intent handed to the adapter must target the card page itself, so discovered
        // tags come back to it as new intents.
        assertEquals(PingCardActivity.class.getName(), shadowOf(nfc.getIntent()).getSavedIntent().getComponent().getClassName());
        BridgeWebView web = page.findViewById(R.id.wb_content);
        // The page loads its base web URL with the logged-in user's id appended.
        assertEquals(PingCardActivity.BASE_WEB_URL + UserManager.getInstance().getUserId(), shadowOf(web).getLastLoadedUrl());
        // The bridge object is fetched by the interface name BridgeWebView keeps in its static
        // NATIVE_NAME field.
        Object bridge = shadowOf(web).getJavascriptInterface(ReflectionHelpers.getStaticField(BridgeWebView.class, "NATIVE_NAME"));

        // Calls the bridge's call method as the page's script would, asking for the card id and
        // naming cb_1 as the callback for the answer.
        ReflectionHelpers.callInstanceMethod(bridge, "call", ClassParameter.from(String.class, "android"),
                ClassParameter.from(String.class, "clickAndroid_getNFCId"),
                ClassParameter.from(String.class, "[{\"__callback__\":\"cb_1\"}]"));
        // The card carries one NDEF URI record; the expected answer is that URI's last path
        // segment, 04A1B2C3, not the tag's own id bytes.
        NdefMessage card = new NdefMessage(NdefRecord.createUri("http://card.example/04A1B2C3"));
        // Tag.createMockTag is hidden, so it is called by reflection with a two-byte id, no
        // technologies, no extras and a zero service handle.
        Intent read = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, (Tag) ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                        ClassParameter.from(byte[].class, new byte[]{4, 0x0A}), ClassParameter.from(int[].class, new int[0]),
                        ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L)))
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{card});
        // Delivering the intent as a new intent mimics foreground dispatch; the page must answer
        // through the JS bridge callback with cb_1 and the id in an array.
        page.onNewIntent(read);
        assertEquals("window.JsBridge.callback(\"cb_1\",[\"04A1B2C3\"])", shadowOf(web).getLastEvaluatedJavascript());

        // A discovered tag with neither tag nor NDEF extras is refused with a card-not-supported
        // toast.
        page.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        assertEquals("卡片不支持", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the clickable view that holds the text, as a finger on it would. */
    static void clickText(View root, String text) {
        // Idles first so pending layout and posted work have run before the search, and again
        // after the click so its effects are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs from the matching text to its nearest clickable ancestor, since rows often take
        // clicks on a container and not on the label; if none is clickable, the outermost view
        // reached is clicked.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the given text and that is shown; contentEquals compares the characters of any CharSequence,
     * so styled text matches, while hidden views or views in hidden parents are passed over.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Encodes the text into a 300 by 300 matrix and paints each entry as one black or white pixel,
     * so the bitmap matches the matrix exactly.
     */
    private static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file name is fixed, so each call overwrites the previous picture; PNG ignores the
        // quality value, and the try block closes the stream even if compressing fails.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
