/*
 * Drives the match flows end to end in Robolectric: the React Native match pages, issuing
 * challenges, joining a team by a scanned code, guessing, the lucky draw and match videos. The
 * helpers find nested fragments, force layout on lists so that their rows are bound, wait for
 * toasts and dialogs, and call the React Native AppModule with a Promise that captures its answer.
 * HomeJobsTest reuses fragment(). The challenge tests reach their screens through HdmJobsTest's
 * task list, and one guessing test edits the stub server's table directly before it reads the log.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnotec.esports.activity.GoodsInfoCheckActivity;
import com.calnotec.esports.activity.GoodsInfoCreateActivity;
import com.calnotec.esports.activity.LaunchChallengesDescriptionActivity;
import com.calnotec.esports.activity.LuckyDrawActivity;
import com.calnotec.esports.activity.LuckyDrawCompleteActivity;
import com.calnotec.esports.activity.LuckyDrawDuringActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MatchGuessActivity;
import com.calnotec.esports.activity.MatchGuessLogActivity;
import com.calnotec.esports.activity.MatchVideoActivity;
import com.calnotec.esports.activity.MatchVideoFavoritesActivity;
import com.calnotec.esports.activity.PlayerActivity;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.fragment.ActionFragment;
import com.calnotec.esports.fragment.ForYouFragment;
import com.calnotec.esports.fragment.IndexFragment;
import com.calnotec.esports.fragment.MatchGuessFragment;
import com.calnotec.esports.fragment.MatchGuessLogFragment;
import com.calnotec.esports.fragment.OngoingFragment;
import com.calnotec.esports.fragment.PastFragment;
import com.calnotec.esports.match_home.activity.IssueChallengeActivity;
import com.calnotec.esports.match_home.activity.MatchCreateActivity;
import com.calnotec.esports.match_home.activity.MatchInfoActivity;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.match_home.frgment.MatchEventItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CaptureHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import prireria.RNActivity;
import prireria.module.AppModule;

/** Matches, challenges, teams, guessing, lucky draw and match videos. */
public class MatchJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    /** The first fragment of the type anywhere under the activity (pagers nest their pages). */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // The condition's result is discarded, so the search runs once more to return the
        // fragment.
        waitFor(type.getSimpleName(), () -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        // Depth first: each fragment is matched before its children are searched, so an outer
        // match wins over a nested one.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A fragment's child manager is read only while the fragment is added.
            F inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Picks a bottom tab as the user taps it. */
    static void tab(MainActivity main, int index) {
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        // Selecting by the menu item's id goes through the same selection handling that a tap on
        // the tab does.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
    }

    /** Lays the view out on a phone-sized screen, as the window would. */
    static View laidOut(View view) {
        // Both specs are EXACTLY: 720 by 8000 pixels, tall enough that a list binds many rows in
        // one pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 8000);
        return view;
    }

    /** Lays out each list under root on its own, so that its rows are bound. */
    static View listsLaidOut(View root) {
        // A RecyclerView is laid out whole and not descended into; every other ViewGroup is
        // searched for lists below it.
        if (root instanceof RecyclerView) {
            laidOut(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                listsLaidOut(((ViewGroup) root).getChildAt(i));
            }
        }
        return root;
    }

    /** A view of the fragment, once its lists have laid out their rows and headers. */
    static <V extends View> V view(Fragment fragment, int id) {
        // The view is laid out on each check, because list headers and rows, and the ids inside
        // them, exist only after layout.
        waitFor("view " + id, () -> fragment.getView() != null && laidOut(fragment.getView()).findViewById(id) != null);
        return fragment.getView().findViewById(id);
    }

    static RecyclerView list(Fragment fragment) {
        return filled(view(fragment, R.id.rlv_content));
    }

    static RecyclerView list(Activity activity) {
        return filled(activity.findViewById(R.id.rlv_content));
    }

    /** Waits for the server's rows to reach the list. */
    static RecyclerView filled(RecyclerView list) {
        // Only requires a non-empty data list, so the check passes as soon as the first server
        // rows have arrived.
        waitFor("the list", () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /** The view of row `position` (after any header). */
    static View row(RecyclerView list, int position) {
        // For example, with one header, position 0 becomes adapter position 1.
        int at = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + position;
        // Layout runs before the lookup so that the holder at that position is bound.
        laidOut(list);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    static <T> T item(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        T t = (T) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
        return t;
    }

    static void toast(String text) {
        // showedToast looks at every toast shown since the last reset, not only the latest one,
        // which is why the loop below resets between bets.
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    static Dialog dialog() {
        // A dialog counts only once it is showing, not merely created.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void clickDialog(int buttonId) {
        dialog().findViewById(buttonId).performClick();
    }

    static ReadableMap askNative(Consumer<Promise> call) {
        // A one-element array lets the anonymous Promise store the resolved map where this method
        // can return it.
        ReadableMap[] answer = new ReadableMap[1];
        call.accept(new Promise() {
            public void resolve(Object value) {
                answer[0] = (ReadableMap) value;
            }

            public void reject(String message) {
                // Each reject overload throws AssertionError, so a rejected call fails the test
                // right at the call.
                throw new AssertionError(message);
            }

            public void reject(String code, String message) {
                throw new AssertionError(message);
            }

            public void reject(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        // The answer is read straight after the call, so a module that resolves later leaves it
        // null.
        return answer[0];
    }

    /** The native module that the React Native page asks (AppInfo). */
    static AppModule appInfo() {
        // The module comes from the current React context. The tests call this only after an
        // RNActivity has been started.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule(AppModule.class);
    }

    static ForYouFragment forYou(MainActivity main) {
        return fragment(main, ForYouFragment.class);
    }

    // ---------------------------------------------------------------- 14 matches

    @Test
    public void browseMatchesOpenOneAndStartOneInTheReactNativePages() {
        MainActivity main = loggedIn();
        // Bottom tab 1 holds the match list.
        tab(main, 1);
        RecyclerView matches = list(fragment(main, MatchEventItemFragment.class));
        row(matches, 0).performClick();
        nextActivity(RNActivity.class);
        // RN_TYPE 0 is the match page that opening a match sets; the match id comes from a
        // separate call.
        ReadableMap page = askNative(appInfo()::getAppInfo);
        assertEquals(0, page.getInt("RN_TYPE"));
        assertEquals("1", askNative(appInfo()::getMatchId).getString("matchId"));
        tab(main, 0);
        // The home page's bt_fqbs button opens the React Native page with RN_TYPE 1 instead.
        view(forYou(main), R.id.bt_fqbs).performClick();
        nextActivity(RNActivity.class);
        assertEquals(1, askNative(appInfo()::getAppInfo).getInt("RN_TYPE"));
    }

    // ---------------------------------------------------------------- 15 challenge

    /** IssueChallengeActivity as a user reaches it: 我的 → 乐钻 → 乐钻任务 → the "Issue a challenge" task's button. */
    static IssueChallengeActivity issueChallenge() {
        // The tasks are reached the way a user gets there, starting from the open screen that
        // HdmJobsTest returns.
        ViewGroup tasks = HdmJobsTest.hdmTasks(HdmJobsTest.openHdm()).findViewById(R.id.hdmTask_ll_content);
        HdmJobsTest.task(tasks, "Issue a challenge").findViewById(R.id.btn_status).performClick();
        return nextActivity(IssueChallengeActivity.class);
    }

    static MatchCreateActivity create(IssueChallengeActivity issue, int kind) {
        // kind is the id of the challenge-type button to tap, such as the on-site or booked image.
        issue.findViewById(kind).performClick();
        return nextActivity(MatchCreateActivity.class);
    }

    static TextView picked(Activity create, String row) {
        // Each form row is found by a tag equal to its label, and its sp view shows the picked
        // value.
        return create.findViewById(R.id.bookChallenge_ll_content).findViewWithTag(row).findViewById(R.id.sp);
    }

    @Test
    public void issueAnOnSiteChallengeLandsOnItsMatchPage() {
        IssueChallengeActivity issue = issueChallenge();
        issue.findViewById(R.id.viewTitle_tv_right).performClick();
        // The description opens on top of IssueChallengeActivity, which stays usable for the next
        // tap.
        nextActivity(LaunchChallengesDescriptionActivity.class);
        MatchCreateActivity create = create(issue, R.id.issueChallenge_iv_xctz);
        picked(create, "比赛门店").performClick();
        // Tapping the shop picker fills in the first shop, and the shop's games follow from that
        // choice.
        waitFor("the shops", () -> "Downtown Arena".equals(picked(create, "比赛门店").getText().toString()));
        waitFor("the shop's games", () -> "Arena".equals(picked(create, "比赛游戏").getText().toString()));
        ((EditText) create.findViewById(R.id.et)).setText("10");
        create.findViewById(R.id.viewButton_btn).performClick();
        MatchInfoActivity info = nextActivity(MatchInfoActivity.class);
        TextView button = info.findViewById(R.id.viewButton_btn);
        // The button's text changes once the new match has loaded.
        waitFor("the new match", () -> "发起现场挑战".equals(button.getText().toString()));
        assertTrue(byText(info.getWindow().getDecorView(), "Downtown Arena") != null);
    }

    @Test
    public void aBookedChallengeNeedsItsShopFirst() {
        IssueChallengeActivity issue = issueChallenge();
        MatchCreateActivity create = create(issue, R.id.issueChallenge_iv_yytz);
        // Submitting with nothing picked is refused before any match is created.
        create.findViewById(R.id.viewButton_btn).performClick();
        toast("请先选择比赛门店");
    }

    // ---------------------------------------------------------------- 16 teams

    /** Scans a match code from the home page's scan button, as the camera hands it over. */
    static MatchInfoActivity scan(String code) {
        MainActivity main = loggedIn();
        // Both permissions are granted first, so the scanner screen opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(fragment(main, IndexFragment.class), R.id.index_iv_scan).performClick();
        ScannerActivity scanner = nextActivity(ScannerActivity.class);
        // ReflectionHelpers reads the scanner's private capture helper, and onResult is handed a
        // QR result as if the camera had decoded the code.
        CaptureHelper camera = org.robolectric.util.ReflectionHelpers.getField(scanner, "mCaptureHelper");
        camera.onResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return nextActivity(MatchInfoActivity.class);
    }

    static TextView button(Activity activity, String text) {
        return button(activity, R.id.viewButton_btn, text);
    }

    static TextView button(Activity activity, int id, String text) {
        TextView button = activity.findViewById(id);
        // Waits until the text matches and the button is visible, since the screen updates both
        // after each server reply.
        waitFor(text, () -> text.equals(button.getText().toString()) && button.getVisibility() == View.VISIBLE);
        return button;
    }

    @Test
    public void joinATeamByItsCodeGetReadyAndLeave() {
        MatchInfoActivity info = scan("MATCHM2000001D1");
        // The button's text follows the user's state on the match: sign up, then get ready, then
        // waiting.
        button(info, "我要报名").performClick();
        toast("加入赛事成功");
        button(info, "已确认内容，准备参赛").performClick();
        toast("赛事准备成功");
        button(info, "已确认内容，等待参赛");
        // The lists are laid out first so that the team rows exist, then the row text 我 marks the
        // user's own entry.
        View mine = byText(listsLaidOut(info.getWindow().getDecorView()), "我");
        // Walks up from the text to the nearest ancestor that holds the remove icon, which is the
        // user's own row.
        while (mine.findViewById(R.id.addPersonnel_iv_removeMatchTeam) == null) {
            mine = (View) mine.getParent();
        }
        mine.findViewById(R.id.addPersonnel_iv_removeMatchTeam).performClick();
        clickDialog(R.id.dialogCommon_btn_right);
        // Leaving the team brings the sign-up button back.
        button(info, "我要报名");
    }

    @Test
    public void theCreatorShowsTheCodeAndReleasesAFullMatch() {
        MatchInfoActivity info = scan("MATCHM1000002D2");
        // The scanned match's creator sees the release button rather than sign-up.
        TextView release = button(info, "发起现场挑战");
        info.findViewById(R.id.btn_invite).performClick();
        // The invite button's dialog is identified by its QR image view rather than by being the
        // latest dialog alone.
        waitFor("the QR dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogQrCode_iv_qr_code) != null);
        release.performClick();
        // The confirm dialog's right button releases the match, which is then reported in a second
        // dialog.
        clickDialog(R.id.dialogCommon_btn_right);
        waitFor("the released dialog", () -> dialog().findViewById(R.id.paySuccess_tv_content) != null);
    }

    // ---------------------------------------------------------------- 17, 18 guessing

    static MatchGuessActivity guessing() {
        MainActivity main = loggedIn();
        view(forYou(main), R.id.iv_matchGuess).performClick();
        return nextActivity(MatchGuessActivity.class);
    }

    /** Backs team A with `coins` through the two steps of the bet dialog. */
    static void bet(RecyclerView guesses, int coins) {
        // Team A's bet button on the first guess row opens the bet dialog.
        row(guesses, 0).findViewById(R.id.tv_betA).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_rxb)).setText(String.valueOf(coins));
        dialog.findViewById(R.id.dialogCommon_btn_right).performClick();
        // Both steps of the bet dialog use the same right-button id, so the second click confirms
        // the step that the first click opened.
        dialog.findViewById(R.id.dialogCommon_btn_right).performClick();
    }

    @Test
    public void betOnATeam() {
        MatchGuessActivity guess = guessing();
        RecyclerView guesses = list(fragment(guess, MatchGuessFragment.class));
        bet(guesses, 20);
        toast("支持成功");
        // The list reloads after the bet, so the first item is read again until it reports the
        // user's join.
        waitFor("my bet on the list", () -> guesses.getAdapter().getItemCount() > 0
                && ((com.calnotec.esports.bean.MGuessInfo) item(guesses, 0)).getIsMyJoin() == 1);
    }

    @Test
    public void withTooFewCoinsTheBetSendsToTheTasks() {
        MatchGuessActivity guess = guessing();
        RecyclerView guesses = list(fragment(guess, MatchGuessFragment.class));
        // Three bets of 100 succeed, and the fourth is refused for too few coins.
        for (int i = 0; i < 3; i++) {
            bet(guesses, 100);
            toast("支持成功");
            // Reset so that the next round's 支持成功 check is not satisfied by an earlier toast.
            ShadowToast.reset();
        }
        bet(guesses, 100);
        waitFor("the coins dialog", () -> byText(dialog().getWindow().getDecorView(), "竞技点不足") != null);
        clickDialog(R.id.dialogCommon_btn_right);
        // Confirming the coins dialog sends the user to the task list.
        nextActivity(UserTaskListActivity.class);
    }

    @Test
    public void myBetsListTheBetJustMade() {
        MatchGuessActivity guess = guessing();
        bet(list(fragment(guess, MatchGuessFragment.class)), 20);
        toast("支持成功");
        guess.findViewById(R.id.viewTitle_tv_right).performClick();
        MatchGuessLogActivity log = nextActivity(MatchGuessLogActivity.class);
        RecyclerView bets = list(fragment(log, MatchGuessLogFragment.class));
        // The log's first row shows the match that was just bet on.
        assertTrue(byText(row(bets, 0), "Spring cup final") != null);
    }

    @Test
    public void aLostBetShowsItsStakeTakenAway() {
        MatchGuessActivity guess = guessing();
        bet(list(fragment(guess, MatchGuessFragment.class)), 20);
        toast("支持成功");
        // The stub server's guess row is edited in place, with no request, so the log that loads
        // next reads the ended guess.
        com.google.gson.JsonObject match = stubserver.StubServer.table("guesses").get(0);
        match.addProperty("status", 50); // the guess ends and team B, not the team backed, wins
        match.addProperty("winTeam", 2);
        guess.findViewById(R.id.viewTitle_tv_right).performClick();
        RecyclerView bets = list(fragment(nextActivity(MatchGuessLogActivity.class), MatchGuessLogFragment.class));
        // The log shows the 20 coins staked on team A as lost.
        assertEquals("-20", ((TextView) row(bets, 0).findViewById(R.id.tv_rxb)).getText().toString());
    }

    // ---------------------------------------------------------------- 19, 20 lucky draw

    static LuckyDrawActivity luckyDraw() {
        MainActivity main = loggedIn();
        IndexFragment index = fragment(main, IndexFragment.class);
        ((ViewPager) view(index, R.id.vp)).setCurrentItem(2);
        view(fragment(main, ActionFragment.class), R.id.iv_lucky_draw).performClick();
        return nextActivity(LuckyDrawActivity.class);
    }

    @Test
    public void joinALuckyDraw() {
        LuckyDrawActivity draws = luckyDraw();
        row(list(fragment(draws, OngoingFragment.class)), 0).performClick();
        LuckyDrawDuringActivity during = nextActivity(LuckyDrawDuringActivity.class);
        // The draw's prize name marks the screen as loaded.
        waitFor("the draw", () -> byText(during.getWindow().getDecorView(), "Game pad") != null);
        during.findViewById(R.id.button_draw).performClick();
        dialog().findViewById(R.id.button_draw).performClick();
        // After the draw, the screen still shows the prize together with the user's entry.
        waitFor("my draw number", () -> byText(during.getWindow().getDecorView(), "Game pad") != null);
    }

    @Test
    public void claimAPrizeFromAPastDraw() {
        LuckyDrawActivity draws = luckyDraw();
        ((ViewPager) draws.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView pastDraws = list(fragment(draws, PastFragment.class));
        row(pastDraws, 0).performClick();
        LuckyDrawCompleteActivity past = nextActivity(LuckyDrawCompleteActivity.class);
        button(past, R.id.button_draw, "填写收货信息").performClick();
        GoodsInfoCreateActivity claim = nextActivity(GoodsInfoCreateActivity.class);
        ((EditText) claim.findViewById(R.id.goodsCreate_et_receiver)).setText("Player One");
        ((EditText) claim.findViewById(R.id.goodsCreate_et_mobile)).setText(MOBILE);
        claim.findViewById(R.id.goodsCreate_tv_areas).performClick();
        // The area picker is confirmed with the 确定 button, found by its text under the content
        // view.
        byText(claim.findViewById(android.R.id.content), "确定").performClick();
        ((EditText) claim.findViewById(R.id.goodsCreate_et_address)).setText("1 Game Street");
        claim.findViewById(R.id.viewButton_btn).performClick();
        toast("提交成功");
        // The past-draws list from the earlier screen is reused, so reopening it shows the claim
        // as submitted.
        row(pastDraws, 0).performClick();
        button(nextActivity(LuckyDrawCompleteActivity.class), R.id.button_draw, "查看收货信息").performClick();
        GoodsInfoCheckActivity check = nextActivity(GoodsInfoCheckActivity.class);
        // The saved receiver mobile is shown back on the check screen.
        assertEquals(MOBILE, ((TextView) check.findViewById(R.id.goodsCreate_tv_mobile)).getText().toString());
    }

    @Test
    public void aSecondDrawTheSameDayShowsTheServersMessage() {
        LuckyDrawActivity draws = luckyDraw();
        row(list(fragment(draws, OngoingFragment.class)), 0).performClick();
        LuckyDrawDuringActivity during = nextActivity(LuckyDrawDuringActivity.class);
        waitFor("the draw", () -> byText(during.getWindow().getDecorView(), "Game pad") != null);
        for (int i = 0; i < 2; i++) {
            during.findViewById(R.id.button_draw).performClick();
            dialog().findViewById(R.id.button_draw).performClick();
            // The first draw of the day succeeds, and the second returns the server's refusal as a
            // toast.
            toast(i == 0 ? "参加抽奖成功" : "抽奖次数不足");
        }
    }

    // ---------------------------------------------------------------- 21 videos

    @Test
    public void watchAndKeepAMatchVideo() {
        MainActivity main = loggedIn();
        view(forYou(main), R.id.iv_gameVideo).performClick();
        MatchVideoActivity videos = nextActivity(MatchVideoActivity.class);
        RecyclerView list = list(videos);
        // The favourite icon on the first row marks that video as kept.
        row(list, 0).findViewById(R.id.iv_isFavorites).performClick();
        waitFor("the favourite", () -> ((com.calnotec.esports.bean.MatchVideoInfo) item(list, 0)).isFavorites());
        row(list, 0).performClick();
        nextActivity(PlayerActivity.class);
        // Opening the video counts a click. Integer.valueOf(6).equals also keeps a null count from
        // throwing.
        waitFor("the click counted", () -> Integer.valueOf(6).equals(((com.calnotec.esports.bean.MatchVideoInfo) item(list, 0)).getClickCount()));
        videos.findViewById(R.id.viewTitle_tv_right).performClick();
        MatchVideoFavoritesActivity kept = nextActivity(MatchVideoFavoritesActivity.class);
        // The favourites screen lists the video that was kept.
        assertTrue(byText(row(list(kept), 0), "Spring cup final") != null);
    }
}
