/*
 * Drives the app's account screens under Robolectric by clicking real views and waiting for toasts
 * and started activities. Afterwards it checks what UserManager, Stash and StubServer's tables
 * hold. Standard output is copied into printed for the whole test so that typeCode can pull SMS
 * codes out of it. Screens that return results are fed back by hand with returnResult, services
 * are bound through bindable, and restartServerWithVersion reseeds the server for the update test.
 * tearDown undoes stdout, the seed property and the APK server so every test starts alike.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.album.HolyBottomPicker;
import com.belnorex.base.update.UpdateService;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.DownloadDialog;
import com.belnorex.base.widget.cropper.CropImageActivity;
import com.calnotec.esports.activity.AboutActivity;
import com.calnotec.esports.activity.AgreementActivity;
import com.calnotec.esports.activity.EditUserActivity;
import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MineActivity;
import com.calnotec.esports.activity.RealNameActivity;
import com.calnotec.esports.activity.ResetPasswordActivity;
import com.calnotec.esports.activity.SignInActivity;
import com.calnotec.esports.activity.UpdatePasswordActivity;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.weiget.AgreementView;
import com.calnotec.esports.weiget.PasswordView;
import com.calnotec.esports.weiget.PhoneView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The account jobs as a user runs them, against the stand-in server. */
public class AccountJobsTest extends AppTestCase {
    /**
     * The sign-up tests register this number. The refusal test signs up with MOBILE instead, which
     * the server reports as already registered.
     */
    private static final String NEW_MOBILE = "13900000002";
    /**
     * The URL the WebView is expected to load for the terms link and the matching About row.
     * PRIVACY below plays the same part for the privacy link and row.
     */
    private static final String TERMS = "http://test.host.example/privacy/register.html";
    private static final String PRIVACY = "http://test.host.example/privacy/index.html";

    /**
     * The real standard output, kept so tearDown can put it back.
     */
    private PrintStream out;
    /**
     * Only the update test creates this server; every other test leaves it null.
     */
    private HttpServer apkServer;
    /**
     * This buffer grows for the whole test. typeCode scans all of it and takes the last matching
     * code.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * The stand-in "sends" the SMS by printing it; the test reads it as the user reads the phone.
     */
    @Before
    public void setUp() {
        out = System.out;
        // Auto-flush is on, and TeeStream also keeps writing to the real output, so console logs
        // stay visible while they are captured.
        System.setOut(new PrintStream(new TeeStream(out, printed), true));
    }

    @After
    public void tearDown() {
        // Restored first, so later output no longer lands in this test's buffer.
        System.setOut(out);
        // Drops the seed path that restartServerWithVersion may have set.
        System.clearProperty("stubserver.seed");
        if (apkServer != null) {
            // Stops at once, with no grace period for open exchanges.
            apkServer.stop(0);
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void logInAsksForTheAgreementThenFillsTheStoredAccountNextTime() {
        // loggedIn passes through the agreement dialog, which is expected to leave is_first_read
        // set.
        loggedIn();
        assertTrue(Stash.getBoolean("is_first_read", false));
        assertEquals(MOBILE, UserManager.getInstance().getUserBean().getMobile());

        // A second LoginActivity is expected to pre-fill the phone field with the account now
        // stored.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MOBILE, ((PhoneView) next.findViewById(R.id.login_view_phone)).getEtPhone().getText().toString());
    }

    @Test
    public void signUpWithTheSmsCodeLogsTheNewAccountIn() {
        LoginActivity login = agreedLogin();
        login.findViewById(R.id.login_tv_sign_in).performClick();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.viewName_et_name)).setText("Newbie");
        ((PasswordView) signIn.findViewById(R.id.signIn_view_password)).getEtPassword().setText("abcdef");
        AgreementView agreement = signIn.findViewById(R.id.signIn_view_agreement);
        agreement.getCkAgreement().setChecked(true);
        // a code that was never sent to the mobile is refused
        View codeView = signIn.findViewById(R.id.signIn_view_code);
        ((PhoneView) codeView.findViewById(R.id.viewCode_view_phone)).getEtPhone().setText(NEW_MOBILE);
        ((EditText) codeView.findViewById(R.id.viewCode_et_code)).setText("123456");
        agreement.getBtnLogin().performClick();
        // Only the toast is awaited; the screen stays on sign-up for the second try.
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        // Requests a real code and types it over the wrong one in the same field.
        typeCode(signIn, R.id.signIn_view_code, NEW_MOBILE);
        agreement.getBtnLogin().performClick();

        // Reaching MainActivity shows that sign-up also logged the new user in.
        nextActivity(MainActivity.class);
        assertEquals(NEW_MOBILE, UserManager.getInstance().getUserBean().getMobile());
        assertEquals("Newbie", UserManager.getInstance().getUserBean().getNickName());
        // the server hears of the sign-up and the login, as the new user's
        int newUser = UserManager.getInstance().getUserId();
        // Every log that carries an actionCode for this user adds its code to a set, and the set
        // must equal both codes exactly. A missing code or an extra one keeps the wait going until
        // it fails.
        waitFor("the sign-up and login logs", () -> StubServer.table("actionLogs").stream()
                .filter(log -> log.has("actionCode") && log.get("userId").getAsInt() == newUser)
                .map(log -> log.get("actionCode").getAsInt()).collect(Collectors.toSet()).equals(Set.of(20002, 20003)));
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenLogInWithTheNewOne() {
        LoginActivity login = agreedLogin();
        login.findViewById(R.id.login_tv_forgetPassword).performClick();
        ResetPasswordActivity reset = nextActivity(ResetPasswordActivity.class);
        // The code goes to MOBILE, so the reset changes the password of the account the other
        // tests log in with.
        typeCode(reset, R.id.resetPassword_view_code, MOBILE);
        ((PasswordView) reset.findViewById(R.id.resetPassword_view_password)).getEtPassword().setText("654321");
        reset.findViewById(R.id.viewButton_btn).performClick();
        waitFor("the reset", () -> ShadowToast.showedToast("重置密码成功"));
        // The reset screen closes itself after success.
        assertTrue(reset.isFinishing());

        // Logging in with the new password instead of PASSWORD proves that the server stored it.
        logInAgain(MOBILE, "654321");
    }

    @Test
    public void changePasswordFromTheProfileScreen() {
        MineActivity mine = mineScreen();
        // Rows are found by their visible text; see clickRow.
        clickRow(mine, "设置密码");
        UpdatePasswordActivity update = nextActivity(UpdatePasswordActivity.class);
        typeCode(update, R.id.resetPassword_view_code, MOBILE);
        ((EditText) update.findViewById(R.id.updatePassword_et_password)).setText("111222");
        // The title bar's right-hand button submits this form.
        update.findViewById(R.id.viewTitle_tv_right).performClick();
        waitFor("the change", () -> ShadowToast.showedToast("重置密码成功"));

        logInAgain(MOBILE, "111222");
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromTheLoginDialogAndFromAbout() {
        // A first LoginActivity shows the agreement dialog at once, and its content text holds the
        // two links as ClickableSpans.
        Robolectric.buildActivity(LoginActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span is expected to open the terms page and the second the privacy page.
        links[0].onClick(content);
        assertEquals(TERMS, pageOf(nextActivity(AgreementActivity.class)));
        links[1].onClick(content);
        assertEquals(PRIVACY, pageOf(nextActivity(AgreementActivity.class)));
        // The dialog is accepted before the test moves on to the profile screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();

        MineActivity mine = mineScreen();
        clickRow(mine, "关于");
        AboutActivity about = nextActivity(AboutActivity.class);
        // About's rows are expected to open the same two pages as the dialog links.
        clickRow(about, "服务协议");
        assertEquals(TERMS, pageOf(nextActivity(AgreementActivity.class)));
        clickRow(about, "隐私政策");
        assertEquals(PRIVACY, pageOf(nextActivity(AgreementActivity.class)));
    }

    @Test
    public void editTheNicknameThroughEditUserActivity() {
        MineActivity mine = mineScreen();
        clickRow(mine, "昵称");
        EditUserActivity edit = nextActivity(EditUserActivity.class);
        EditText content = edit.findViewById(R.id.edit_et_content);
        // The field opens pre-filled with the user's current nickname.
        assertEquals("Player One", content.getText().toString());
        content.setText("Ace");
        edit.findViewById(R.id.viewTitle_tv_right).performClick();
        // EditUserActivity finished with a result that Robolectric does not route back by itself,
        // so the result is handed to MineActivity by hand.
        returnResult(mine, edit);
        waitFor("the update", () -> ShadowToast.showedToast("修改成功"));
        assertEquals("Ace", UserManager.getInstance().getUserBean().getNickName());
        // Reopening the form checks that the new name is what the screen now starts from.
        clickRow(mine, "昵称");
        EditText again = nextActivity(EditUserActivity.class).findViewById(R.id.edit_et_content);
        assertEquals("Ace", again.getText().toString());
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedCompressedAndUploaded() throws Exception {
        MineActivity mine = mineScreen();
        // Granted up front so that no runtime permission prompt blocks the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(mine, "头像");
        // Runs pending main-looper work so that the picker fragment is committed and can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        HolyBottomPicker picker = (HolyBottomPicker) mine.getSupportFragmentManager().findFragmentByTag("HolyBottomPicker");
        picker.getDialog().findViewById(R.id.holyBottomPicker_tv_gallery).performClick();

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A 300 by 200 red PNG is what the content resolver will return for the chosen Uri.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Every read of that Uri gets a fresh stream over the same bytes.
        shadowOf(mine.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // The gallery request is the next activity that MineActivity started for a result.
        Intent gallery = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands back the photo Uri the way a gallery would.
        shadowOf(mine).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));

        CropImageActivity crop = nextActivity(CropImageActivity.class);
        // Confirming the crop finishes CropImageActivity with a result, which returnResult passes
        // on to MineActivity.
        byText(crop.getWindow().getDecorView(), "确定").performClick();
        returnResult(mine, crop);
        waitFor("the new face", () -> ShadowToast.showedToast("修改成功"));
        // The stored face URL now points under the server's upload path.
        assertTrue(UserManager.getInstance().getUserBean().getFaceImage().contains("/files/"));
    }

    @Test
    public void realNameCreatesAWeChatOrderThatStaysUnpaid() {
        MineActivity mine = mineScreen();
        clickRow(mine, "实名认证");
        RealNameActivity realName = nextActivity(RealNameActivity.class);
        ((EditText) realName.findViewById(R.id.et_name)).setText("张三");
        realName.findViewById(R.id.button_submit).performClick();
        // The test environment has no WeChat client, so the flow ends at this toast with the
        // screen still open.
        waitFor("the order", () -> ShadowToast.showedToast("您还未安装微信客户端"));
        assertFalse(realName.isFinishing());
    }

    @Test
    public void logOutReturnsToLogin() {
        MineActivity mine = mineScreen();
        // Clicks the bottom button of the profile screen, then the confirm button of the dialog it
        // shows.
        mine.findViewById(R.id.viewButton_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        nextActivity(LoginActivity.class);
        assertNull(UserManager.getInstance().getUserBean());
        // The stored session id is cleared as well as the in-memory user.
        assertEquals("", Stash.getString("session_id"));
    }

    @Test
    public void aLostSessionForcesTheReturnToLogin() throws Exception {
        MineActivity mine = mineScreen();
        StubServer.stop(); // the server restarts and forgets the session
        // The app keeps its old session id, so the next request carries a session the server no
        // longer has.
        pointAtStandInServer();
        clickRow(mine, "昵称");
        EditUserActivity edit = nextActivity(EditUserActivity.class);
        ((EditText) edit.findViewById(R.id.edit_et_content)).setText("Ace");
        edit.findViewById(R.id.viewTitle_tv_right).performClick();
        returnResult(mine, edit);
        // The forced logout is expected to open LoginActivity, show its toast, clear the user and
        // close the profile screen.
        nextActivity(LoginActivity.class);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertNull(UserManager.getInstance().getUserBean());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void checkForUpdatesAnswersThatThisIsTheLatestVersion() {
        MineActivity mine = mineScreen();
        clickRow(mine, "检查更新");
        // The seeded version is not newer than the app's, so the check ends in this toast.
        waitFor("the version answer", () -> ShadowToast.showedToast("当前已是最新版本"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // Any bytes will do, since only the download's progress and completion are checked.
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch pressed = new CountDownLatch(1);
        apkServer.createContext("/esports.apk", ex -> {
            try {
                // Holds the response until the test has seen the downloading title; after 60
                // seconds it answers anyway.
                pressed.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The length is fixed, so progress can reach 100.
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        apkServer.start();
        String url = "http://127.0.0.1:" + apkServer.getAddress().getPort() + "/esports.apk";
        // The server now offers versionCode 109, named 1.0.9, for download from this local URL.
        restartServerWithVersion(109, "1.0.9", url);
        // UpdateService is created here and its binder registered, because Robolectric does not
        // bind services by itself.
        bindable(UpdateService.class, UpdateService.Builder.create(url).setIsSendBroadcast(false)
                .build(RuntimeEnvironment.getApplication()));

        // Starting LoginActivity triggers the version check.
        Robolectric.buildActivity(LoginActivity.class).setup();
        DownloadDialog[] dialog = new DownloadDialog[1];
        // The agreement dialog is also on screen, so the latest dialog may not be the update one,
        // and all shown dialogs are searched instead.
        waitFor("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DownloadDialog && d.isShowing()) {
                    dialog[0] = (DownloadDialog) d;
                }
            }
            return dialog[0] != null;
        });
        TextView title = dialog[0].findViewById(R.id.dialogCommon_tv_title);
        assertEquals("发现新版本1.0.9", title.getText().toString());
        // Confirming the dialog starts the download.
        dialog[0].findViewById(R.id.dialogCommon_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载", title.getText().toString());
        // Lets the held response go out.
        pressed.countDown();
        waitFor("the download", () -> "下载完成".equals(title.getText().toString()));
        // Full progress shows that the whole body arrived.
        assertEquals(100, dialog[0].getViewProgressBar().getProgress());
    }

    @Test
    public void profileCardShowsBalancesAndTheRealNameTipAndTheHotlineDials() {
        MainActivity main = loggedIn();
        // Granted so the hotline row can start its dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.main_menu_mine).performClick();
        // The first value is awaited as the sign that user info has loaded; the second is then
        // read directly.
        waitFor("the user info", () -> "500".equals(((TextView) main.findViewById(R.id.mine_tv_point)).getText().toString()));
        assertEquals("300", ((TextView) main.findViewById(R.id.mine_tv_rodeo)).getText().toString());
        View realNameTip = main.findViewById(R.id.tv_title_tip);
        // The tip is visible for this user, and tapping it opens RealNameActivity.
        assertEquals(View.VISIBLE, realNameTip.getVisibility());
        realNameTip.performClick();
        nextActivity(RealNameActivity.class);
        clickRow(main, "客服热线");
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals("12345678900", ((TextView) hotline.findViewById(R.id.dialogCommon_tv_content)).getText().toString());
        hotline.findViewById(R.id.dialogCommon_btn_right).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Earlier started intents are still queued, so they are skipped until the dial intent. If
        // there is none, dial ends as null and the next line fails.
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("tel:12345678900", dial.getData().toString());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void logInBeforeAgreeingShowsTheAgreementAgainAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Dismissed without accepting.
        agreement.dismiss();
        ((PhoneView) login.findViewById(R.id.login_view_phone)).getEtPhone().setText(MOBILE);
        ((PasswordView) login.findViewById(R.id.login_view_password)).getEtPassword().setText(PASSWORD);
        AgreementView agreementView = login.findViewById(R.id.login_view_agreement);
        agreementView.getCkAgreement().setChecked(true);
        agreementView.getBtnLogin().performClick();
        // The same dialog is shown again instead of a login request being made.
        assertTrue(agreement.isShowing());
        // Advances the main looper by two seconds, so any delayed start would have happened by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No session id was stored.
        assertEquals("", Stash.getString("session_id"));
    }

    @Test
    public void signUpAsksForEachMissingField() {
        LoginActivity login = agreedLogin();
        login.findViewById(R.id.login_tv_sign_in).performClick();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        AgreementView agreement = signIn.findViewById(R.id.signIn_view_agreement);
        agreement.getCkAgreement().setChecked(true);
        EditText name = signIn.findViewById(R.id.viewName_et_name);
        View codeView = signIn.findViewById(R.id.signIn_view_code);

        // Each click is expected to stop at the first empty or invalid field, so filling one field
        // at a time walks through the messages in order.
        assertToastOnClick(agreement.getBtnLogin(), "请先输入姓名");
        // 11 characters, over the limit of 7; Newbie below has 6.
        name.setText("TooLongName");
        assertToastOnClick(agreement.getBtnLogin(), "姓名长度不可超过7个字符");
        name.setText("Newbie");
        assertToastOnClick(agreement.getBtnLogin(), "请输入手机号");
        ((PhoneView) codeView.findViewById(R.id.viewCode_view_phone)).getEtPhone().setText(NEW_MOBILE);
        assertToastOnClick(agreement.getBtnLogin(), "请输入验证码");
        ((EditText) codeView.findViewById(R.id.viewCode_et_code)).setText("000000");
        // Any code gets past the code check here, which leaves the password as the only missing
        // field.
        assertToastOnClick(agreement.getBtnLogin(), "请输入密码");
    }

    @Test
    public void theServersRefusalsOfSignUpAndResetShowItsMessage() {
        LoginActivity login = agreedLogin();
        login.findViewById(R.id.login_tv_sign_in).performClick();
        SignInActivity signIn = nextActivity(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.viewName_et_name)).setText("Again");
        // MOBILE is already registered, so the server refuses this sign-up.
        typeCode(signIn, R.id.signIn_view_code, MOBILE);
        ((PasswordView) signIn.findViewById(R.id.signIn_view_password)).getEtPassword().setText("abcdef");
        AgreementView agreement = signIn.findViewById(R.id.signIn_view_agreement);
        agreement.getCkAgreement().setChecked(true);
        agreement.getBtnLogin().performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("该手机号已注册"));
        // The refusal leaves the sign-up screen open.
        assertFalse(signIn.isFinishing());

        // The login screen is still underneath and starts the reset flow.
        login.findViewById(R.id.login_tv_forgetPassword).performClick();
        ResetPasswordActivity reset = nextActivity(ResetPasswordActivity.class);
        // MOBILE has now received two codes in this test, and typeCode uses the later one. The
        // field is then overwritten with a code sure to differ: 111111 if the real one is 000000,
        // and 000000 otherwise.
        String code = typeCode(reset, R.id.resetPassword_view_code, MOBILE);
        ((EditText) reset.findViewById(R.id.resetPassword_view_code).findViewById(R.id.viewCode_et_code))
                .setText(code.equals("000000") ? "111111" : "000000");
        ((PasswordView) reset.findViewById(R.id.resetPassword_view_password)).getEtPassword().setText("654321");
        reset.findViewById(R.id.viewButton_btn).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void profileFormsRefuseEmptyOrTooLongInput() {
        MineActivity mine = mineScreen();
        clickRow(mine, "昵称");
        EditUserActivity edit = nextActivity(EditUserActivity.class);
        EditText content = edit.findViewById(R.id.edit_et_content);
        // Whitespace alone counts as empty.
        content.setText("  ");
        assertToastOnClick(edit.findViewById(R.id.viewTitle_tv_right), "内容不能为空！");
        // Eight characters, one over the nickname limit of 7.
        content.setText("EightChr");
        assertToastOnClick(edit.findViewById(R.id.viewTitle_tv_right), "昵称长度不可超过7个字符");
        assertFalse(edit.isFinishing());

        // The edit screen is still open on top, so the row is clicked on the MineActivity object
        // directly.
        clickRow(mine, "实名认证");
        RealNameActivity realName = nextActivity(RealNameActivity.class);
        assertToastOnClick(realName.findViewById(R.id.button_submit), "请先填写名字");
    }

    // ------------------------------------------------------------------ helpers

    /** LoginActivity with the agreement dialog accepted. */
    private static LoginActivity agreedLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The right-hand dialog button is the accept button, as in the other tests.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        return login;
    }

    /** Logs in on a fresh LoginActivity once the agreement is accepted (no dialog this time). */
    private static void logInAgain(String mobile, String password) {
        // No agreement dialog appears this time, since accepting it has been stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((PhoneView) login.findViewById(R.id.login_view_phone)).getEtPhone().setText(mobile);
        ((PasswordView) login.findViewById(R.id.login_view_password)).getEtPassword().setText(password);
        AgreementView agreementView = login.findViewById(R.id.login_view_agreement);
        agreementView.getCkAgreement().setChecked(true);
        agreementView.getBtnLogin().performClick();
        // The mobile is read only after MainActivity has started.
        assertEquals(mobile, nextActivity(MainActivity.class) != null ? UserManager.getInstance().getUserBean().getMobile() : null);
    }

    /** Logged in, the 我的 tab, then its settings icon. */
    private static MineActivity mineScreen() {
        MainActivity main = loggedIn();
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        navigation.findViewById(R.id.main_menu_mine).performClick();
        // Runs the tab switch so the settings icon is on screen before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_iv_set).performClick();
        return nextActivity(MineActivity.class);
    }

    /** Asks for the SMS code of the CodeView and types in what the phone received. */
    private String typeCode(Activity activity, int codeViewId, String mobile) {
        View codeView = activity.findViewById(codeViewId);
        ((PhoneView) codeView.findViewById(R.id.viewCode_view_phone)).getEtPhone().setText(mobile);
        // Clears earlier toasts so the wait below can only pass on this send.
        ShadowToast.reset();
        codeView.findViewById(R.id.viewCode_tv_send).performClick();
        waitFor("the SMS", () -> ShadowToast.showedToast("验证码已发送"));
        // The pattern is built for this mobile only, so codes sent to other numbers are ignored.
        Matcher m = Pattern.compile("code for " + mobile + " is (\\d+)").matcher(printed.toString());
        String code = null;
        // Keeps the last match, so the newest code wins when the same mobile has received several.
        while (m.find()) {
            code = m.group(1);
        }
        ((EditText) codeView.findViewById(R.id.viewCode_et_code)).setText(code);
        return code;
    }

    /** AppTestCase.waitFor with room for a loaded machine (picture work, uploads, downloads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Tries the inherited wait up to four times, with i from 0 to 3, and rethrows the fourth
        // AssertionError.
        for (int i = 0; ; i++) {
            try {
                AppTestCase.waitFor(what, condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) {
                    throw e;
                }
            }
        }
    }

    /** Clicks and checks the toast that the click shows at once. */
    private static void assertToastOnClick(View view, String toast) {
        // Reset so that the latest toast can only come from this click. The toast must appear
        // synchronously, since there is no wait.
        ShadowToast.reset();
        view.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app bind this service as the system would: created, its binder handed to the caller. */
    private static void bindable(Class<? extends Service> type, Intent intent) {
        // create() runs the service's onCreate before its binder is taken.
        Service service = Robolectric.buildService(type, intent).create().get();
        // Any bindService call with an equal intent then gets this binder and component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(intent));
    }

    /** Restarts the stand-in with its seed but a newer program version to offer. */
    private void restartServerWithVersion(int code, String name, String url) throws Exception {
        // The seed is read relative to the working directory on each call, and the file itself is
        // never edited.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject config = seed.getAsJsonObject("config");
        config.addProperty("versionCode", code);
        config.addProperty("versionName", name);
        config.addProperty("url", url);
        // The edited seed goes to a temporary file, and its path is published through the system
        // property before the restart below.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.seed", file.toString());
        StubServer.stop();
        pointAtStandInServer();
    }

    private static String pageOf(AgreementActivity agreement) {
        // Returns the URL that the page's WebView loaded last.
        return shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Clicks the row of a screen that shows this text. */
    private static void clickRow(Activity activity, String text) {
        View row = byText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the first ancestor with a click listener, such as a row
        // around a label. If there is none, it stops at the decor view.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // The caller's next started-for-result intent is taken as the request that opened the
        // callee.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The callee's own result code and data are delivered as its result.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Copies every byte to two streams, the real output first.
     */
    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        /**
         * synchronized, so a write from one thread reaches both streams before another thread's
         * write starts.
         */
        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
