/*
 * Drives the app's HDM (乐钻) screens end to end under Robolectric: the first-time explain dialog,
 * the four HDM tabs, hash-rate switching, tasks, the exchange shop, ordering, paying and the
 * ledger. Static helpers chain into one path: mineTab types in the login and selects the 我的 tab,
 * openHdm taps the HDM button, and page, row, task and text then find views inside the screens and
 * dialogs that open. Anything that depends on data arriving later is checked through waitFor.
 * Toasts and dialogs are read from Robolectric's ShadowToast and ShadowDialog, which keep the
 * latest one shown. The tests expect MOBILE's account to start with a balance of 20 HDM.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnotec.esports.activity.HDMExchangeGoodsActivity;
import com.calnotec.esports.activity.HDMHashrateDetailedActivity;
import com.calnotec.esports.activity.HDMPriceLogActivity;
import com.calnotec.esports.activity.HDMTaskActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MyHDMActivity;
import com.calnotec.esports.activity.RealNameActivity;
import com.calnotec.esports.activity.VBoxGameActivity;
import com.calnotec.esports.activity.Web3Activity;
import com.calnotec.esports.activity.WebShareActivity;
import com.calnotec.esports.fragment.HDMExchangeFragment;
import com.calnotec.esports.fragment.MyAssetsFragment;
import com.calnotec.esports.fragment.MyHDMFragment;
import com.calnotec.esports.game_square.activity.AppForumAddActivity;
import com.calnotec.esports.game_square.activity.HDMCreateActivity;
import com.calnotec.esports.game_square.activity.UserRankingActivity;
import com.calnotec.esports.match_home.activity.IssueChallengeActivity;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.weiget.dialog.HDMExplainDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HdmJobsTest extends AppTestCase {

    /** Logs in, goes to the 我的 tab and taps the HDM (乐钻) button. */
    static MainActivity mineTab(String mobile) {
        // Logging in is expected to land on MainActivity, so nextActivity fails here if the login
        // did not go through.
        LoginTest.typeIn(mobile, PASSWORD);
        MainActivity main = nextActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.main_view_navigation)).setSelectedItemId(R.id.main_menu_mine);
        return main;
    }

    /**
     * Shortcut for tests that need only the default MOBILE account and no further use of the main
     * screen.
     */
    static MyHDMActivity openHdm() {
        return openHdm(mineTab(MOBILE));
    }

    /**
     * Takes an existing MainActivity so a test can reopen MyHDMActivity from the same main screen,
     * as aBubbleFromTheHashRateIsCollected does after leaving it.
     */
    static MyHDMActivity openHdm(MainActivity main) {
        main.findViewById(R.id.mine_iv_lezuan).performClick();
        return nextActivity(MyHDMActivity.class);
    }

    /** The view of one of MyHDMActivity's pages. */
    static View page(MyHDMActivity hdm, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the given type; the AssertionError below fails
        // the test if that tab's fragment has not been created yet.
        for (Fragment f : hdm.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the decor view, so the id may sit anywhere in the activity's layout.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The row of a list that shows this text, once the list has it. */
    static View row(RecyclerView list, String text) {
        // A one-element array is used because the lambda can only capture effectively final
        // locals, yet it has to hand the matching row back out.
        View[] row = new View[1];
        // Only the currently attached children are searched, so the row must be on screen; the
        // loop is repeated through waitFor until the adapter has bound it.
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (byText(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static void toast(String text) {
        // Compares against the most recent toast only, so an earlier toast with the same text does
        // not count once a newer one replaces it.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Dialog dialogWith(String text) {
        // All three checks are needed: a dialog that was dismissed, or an older dialog still
        // recorded as the latest, must not satisfy the wait.
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // The latest dialog is read again after the wait, which assumes no other dialog opens
        // between the check and this return.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the hash-rate list from MyHDMFragment's dialog and switches VBox 1's hash rate. */
    static HDMHashrateDetailedActivity switchHashRate(MyHDMActivity hdm, String button) {
        // The dialog is taken right after the click, so this relies on btn_calculation showing it
        // synchronously.
        page(hdm, MyHDMFragment.class).findViewById(R.id.btn_calculation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View open = dialog.findViewById(R.id.btn_open);
        // The open button stays disabled until the ck_calculation box is ticked; the assertion
        // checks that rule before the box is set.
        assertFalse(open.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.ck_calculation)).setChecked(true);
        open.performClick();
        HDMHashrateDetailedActivity detail = nextActivity(HDMHashrateDetailedActivity.class);
        RecyclerView list = detail.findViewById(R.id.rlv_content);
        // Clicks the button text inside the row, not the row itself, because the switch is that
        // child view.
        byText(row(list, button), button).performClick();
        return detail;
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void openingHdmStartsTheAccountAndExplainsIt() {
        // Uses an account other than MOBILE, one that has not yet opened HDM, so the first tap
        // shows a dialog whose btn_start starts the account.
        MainActivity main = mineTab("13800000002");
        main.findViewById(R.id.mine_iv_lezuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();

        MyHDMActivity hdm = nextActivity(MyHDMActivity.class);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        View start = explain.findViewById(R.id.btn_start);
        // The explain dialog hides its start button until the last page; moving the pager to count
        // − 1 is what makes it visible.
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pages = explain.findViewById(R.id.vp_page);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertFalse(explain.isShowing());

        // the server now holds the account as open: the next tap goes straight to MyHDMActivity
        waitFor("the refreshed user", () -> com.calnotec.esports.manager.UserManager.getInstance().getUserBean().isOpenHDM());
        main.findViewById(R.id.mine_iv_lezuan).performClick();
        // Defaulting to true means the assertion passes only when the intent carries isFirst set
        // explicitly to false.
        assertFalse(nextIntent(MyHDMActivity.class).getBooleanExtra("isFirst", true));
    }

    @Test
    public void anOpenedAccountShowsItsHdmInfoOnFourTabs() {
        MyHDMActivity hdm = openHdm();
        // An already opened account must not get the explain dialog on entry.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HDMExplainDialog);
        View info = page(hdm, MyHDMFragment.class);
        // startsWith tolerates any decimal formatting of the 20 HDM balance.
        waitFor("the balance", () -> text(info, R.id.tv_hdm).startsWith("20"));
        assertEquals("1/1", text(info, R.id.tv_deviceTotal));
        // VBox 1 has been online 90 minutes
        assertTrue(text(info, R.id.tv_deviceLineTotalMinute).startsWith("01:30:"));

        BottomNavigationView tabs = hdm.findViewById(R.id.main_view_navigation);
        assertEquals(4, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.hdm_menu_assets);
        // The assets tab is the last of the four, so the pager must be at index 3.
        assertEquals(3, ((ViewPager) hdm.findViewById(R.id.main_vp)).getCurrentItem());
        assertTrue(text(page(hdm, MyAssetsFragment.class), R.id.tv_hdm).startsWith("20"));
    }

    @Test
    public void hashRateIsSwitchedPerVBox() {
        MyHDMActivity hdm = openHdm();
        HDMHashrateDetailedActivity detail = switchHashRate(hdm, "开启算力");
        toast("开启成功,请手动刷新设备状态!");
        // One VBox in the list, matching the 1/1 device total on the info page.
        assertEquals("VBOX列表 (1)", text(detail, R.id.tv_deviceNum));
        RecyclerView list = detail.findViewById(R.id.rlv_content);
        // After switching on, the same row offers 关闭算力; switching it off brings 开启算力 back, which
        // the final row lookup waits for.
        byText(row(list, "关闭算力"), "关闭算力").performClick();
        toast("关闭成功,请手动刷新设备状态!");
        row(list, "开启算力");
    }

    @Test
    public void aBubbleFromTheHashRateIsCollected() {
        MainActivity main = mineTab(MOBILE);
        MyHDMActivity hdm = openHdm(main);
        switchHashRate(hdm, "开启算力");
        toast("开启成功,请手动刷新设备状态!");

        // coming back to MyHDMActivity, the hash rate has made a bubble of 1 HDM
        hdm = openHdm(main);
        View info = page(hdm, MyHDMFragment.class);
        waitFor("the status", () -> text(info, R.id.tv_calculation).equals("1台(VBOX开启算力中)"));
        View water = info.findViewById(R.id.view_water);
        waitFor("the bubble", () -> byText(water, "1") != null);
        byText(water, "1").performClick();
        // The 1 HDM bubble adds to the starting 20, so the balance must begin with 21.
        waitFor("the new balance", () -> text(info, R.id.tv_hdm).startsWith("21"));
    }

    @Test
    public void thePriceLogChartsThePricesAndTheTotals() {
        MyHDMActivity hdm = openHdm();
        page(hdm, MyHDMFragment.class).findViewById(R.id.tv_hdm_price_log).performClick();
        HDMPriceLogActivity log = nextActivity(HDMPriceLogActivity.class);
        LineChart chart = log.findViewById(R.id.chart);
        waitFor("the chart", () -> chart.getData() != null);
        assertEquals(3, chart.getData().getEntryCount());
        // The third point of the first data set must have a Y value of exactly 3, with no
        // tolerance.
        assertEquals(3f, chart.getData().getDataSets().get(0).getValues().get(2).getY(), 0f);
        waitFor("the totals", () -> text(log, R.id.tv_totalHdm).equals("20.00"));
        // Nothing has been exchanged yet in this test, so the exchanged total stays at 0.00.
        assertEquals("0.00", text(log, R.id.tv_exchangeHdm));
    }

    @Test
    public void theRankingPutsTheLeadersOnThePodiumAndTheUserOnTop() {
        MyHDMActivity hdm = openHdm();
        page(hdm, MyHDMFragment.class).findViewById(R.id.iv_top).performClick();
        UserRankingActivity ranking = nextActivity(UserRankingActivity.class);
        waitFor("the podium", () -> text(ranking, R.id.tvFirstName).equals("Player One"));
        assertEquals("Player Two", text(ranking, R.id.tvSecondName));
        RecyclerView list = ranking.findViewById(R.id.rlv_content);
        // The user's own row is looked up by name among the list rows and must carry rank 1.
        View me = row(list, "Player One");
        assertEquals("1", text(me, R.id.tvRankNum));

        // The fragment of the MyHDMActivity underneath is still reachable while the ranking screen
        // is on top.
        page(hdm, MyHDMFragment.class).findViewById(R.id.rlIntroduce).performClick();
        assertEquals("http://www.game-portal.example/lezuan/index.html", nextIntent(WebShareActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void hdmTasksShowTheirStateAndLeadToTheirScreens() {
        MyHDMActivity hdm = openHdm();
        HDMTaskActivity tasks = hdmTasks(hdm);
        ViewGroup content = tasks.findViewById(R.id.hdmTask_ll_content);
        assertEquals("已完成", text(task(content, "Write a post"), R.id.btn_status));
        assertEquals("待完成", text(task(content, "Share"), R.id.btn_status));

        task(content, "Issue a challenge").findViewById(R.id.btn_status).performClick();
        // Only the launched intent is checked; the target screen itself is not driven further.
        nextIntent(IssueChallengeActivity.class);
        task(content, "Sign in").findViewById(R.id.btn_status).performClick();
        nextIntent(UserTaskListActivity.class);
        task(content, "Write a post").findViewById(R.id.btn_status).performClick();
        nextIntent(AppForumAddActivity.class);

        View vbox = task(content, "VBox tasks");
        View subList = vbox.findViewById(R.id.ll_subList);
        assertEquals(View.GONE, subList.getVisibility());
        // Tapping the top of the VBox task expands its sub-list, which starts GONE.
        vbox.findViewById(R.id.rl_top).performClick();
        assertEquals(View.VISIBLE, subList.getVisibility());
        task((ViewGroup) subList, "Buy a game").findViewById(R.id.btn_status).performClick();
        nextIntent(VBoxGameActivity.class);

        task(content, "Sign in").findViewById(R.id.iv_question).performClick();
        // The question icon opens a common dialog whose content text is the task's description.
        assertEquals("Sign in today", text(dialogWith("Sign in today"), R.id.dialogCommon_tv_content));
    }

    /** 乐钻任务 as MyHDMFragment's task button opens it, once its seven tasks are shown. */
    static HDMTaskActivity hdmTasks(MyHDMActivity hdm) {
        page(hdm, MyHDMFragment.class).findViewById(R.id.tv_hdmTask).performClick();
        HDMTaskActivity tasks = nextActivity(HDMTaskActivity.class);
        ViewGroup content = tasks.findViewById(R.id.hdmTask_ll_content);
        // Seven rows have to be in place before any lookup, because task only scans the rows
        // present at that moment.
        waitFor("the tasks", () -> content.getChildCount() == 7);
        return tasks;
    }

    static View task(ViewGroup content, String name) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View item = content.getChildAt(i);
            // The name must match exactly; with no match, the AssertionError below names the
            // missing task.
            if (name.equals(text(item, R.id.itemHdmTask_tv_name))) {
                return item;
            }
        }
        throw new AssertionError("no task " + name);
    }

    /** Goes to the exchange tab and taps a goods of a category. */
    static void tapGoods(MyHDMActivity hdm, String category, String goods) {
        ((BottomNavigationView) hdm.findViewById(R.id.main_view_navigation)).setSelectedItemId(R.id.hdm_menu_exchange);
        View shop = page(hdm, HDMExchangeFragment.class);
        // Waiting for the HDM price, which ends in 2.0, makes sure the shop data has loaded before
        // the lists are searched.
        waitFor("the price", () -> text(shop, R.id.tv_hdmPrice).endsWith("2.0"));
        // No tap is made for Cards, so that category is taken as the list already shown on
        // arrival.
        if (!category.equals("Cards")) {
            row(shop.findViewById(R.id.rlv_category), category).performClick();
        }
        row(shop.findViewById(R.id.rlv_content), goods).performClick();
    }

    /** From the goods page, with this much HDM typed in, to the order screen. */
    /** The details of a goods as a tap in the exchange tab opens them, once they are in. */
    static HDMExchangeGoodsActivity goodsDetails(MyHDMActivity hdm, String category, String goods) {
        tapGoods(hdm, category, goods);
        HDMExchangeGoodsActivity details = nextActivity(HDMExchangeGoodsActivity.class);
        // Matching the name confirms the details screen shows the goods that was tapped, not an
        // empty or earlier one.
        waitFor("the goods", () -> text(details, R.id.tv_name).equals(goods));
        return details;
    }

    /**
     * Routes Phone card 10 to the Cards category and any other goods to Goods, then types the HDM
     * to use before pressing exchange; an empty string leaves the amount blank.
     */
    static HDMCreateActivity order(MyHDMActivity hdm, String goods, String hdmToUse) {
        HDMExchangeGoodsActivity details = goodsDetails(hdm, goods.equals("Phone card 10") ? "Cards" : "Goods", goods);
        ((EditText) details.findViewById(R.id.et_count)).setText(hdmToUse);
        details.findViewById(R.id.btn_exchange).performClick();
        return nextActivity(HDMCreateActivity.class);
    }

    @Test
    public void hdmPaysForATopUpCard() {
        MyHDMActivity hdm = openHdm();
        HDMExchangeGoodsActivity details = goodsDetails(hdm, "Cards", "Phone card 10");
        // With no HDM typed in, the full price of 10.0 is to be paid in cash.
        assertEquals("支付 10.0元 兑换", text(details, R.id.btn_exchange));
        // tv_more fills in the whole balance of 20.0, which covers the card, so nothing is left to
        // pay.
        details.findViewById(R.id.tv_more).performClick();
        assertEquals("20.0", text(details, R.id.et_count));
        assertEquals("支付 0元 兑换", text(details, R.id.btn_exchange));
        details.findViewById(R.id.btn_exchange).performClick();

        HDMCreateActivity create = nextActivity(HDMCreateActivity.class);
        assertEquals("x1", text(create, R.id.goodsCreate_tv_num));
        // A top-up card needs only a mobile number, so the receiver field is hidden.
        assertEquals(View.GONE, create.findViewById(R.id.goodsCreate_et_receiver).getVisibility());
        ((EditText) create.findViewById(R.id.goodsCreate_et_mobile)).setText("13900000000");
        create.findViewById(R.id.viewButton_btn).performClick();
        // The right button of the confirmation dialog places the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        dialogWith("兑换成功");

        // the server took the 5 HDM the card costs
        View shop = page(hdm, HDMExchangeFragment.class);
        // At the shop's price of 2.0 per HDM, the 10.0 card costs 5 HDM: 20 − 5 leaves 15.0.
        waitFor("the new balance", () -> text(shop, R.id.tv_userHdm).equals("15.0"));
    }

    @Test
    public void theRestIsAnOrderLeftUnpaid() {
        MyHDMActivity hdm = openHdm();
        HDMCreateActivity create = order(hdm, "Phone card 10", "2");
        // 2 HDM at 2.0 each cover 4.0 of the 10.0 card, leaving ¥6.0 to pay.
        assertEquals("¥6.0", text(create, R.id.goodsCreate_tv_payPrice));
        ((EditText) create.findViewById(R.id.goodsCreate_et_mobile)).setText("13900000000");
        create.findViewById(R.id.viewButton_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();

        Dialog pay = dialogWith("立即支付");
        assertEquals("6", text(pay.getWindow().getDecorView(), R.id.payDialog_tv_amount));
        RecyclerView ways = pay.findViewById(R.id.rlv_content);
        row(ways, "微信").performClick();
        pay.findViewById(R.id.dialogCommon_btn_right).performClick();
        // Choosing WeChat with no WeChat client installed only shows a toast, and the pay dialog
        // stays open.
        toast("您还未安装微信客户端");
        assertTrue(pay.isShowing());
    }

    @Test
    public void goodsThatNeedARealNameSendTheUserToVerify() {
        MyHDMActivity hdm = openHdm();
        tapGoods(hdm, "Goods", "Mouse");
        Dialog gate = dialogWith("尊敬的用户，请进行实名验证后方可兑换该栏目商品。");
        gate.findViewById(R.id.dialogCommon_btn_right).performClick();
        nextIntent(RealNameActivity.class);

        page(hdm, HDMExchangeFragment.class).findViewById(R.id.iv_question).performClick();
        assertEquals("http://www.app.example/coin/explain.html", nextIntent(Web3Activity.class).getStringExtra("web_url"));
    }

    @Test
    public void theLedgerListsWhatCameInAndWentOut() {
        MyHDMActivity hdm = openHdm();
        // Typing 20 HDM, more than the card needs, still books only the card's cost of 5 in the
        // ledger.
        HDMCreateActivity create = order(hdm, "Phone card 10", "20");
        ((EditText) create.findViewById(R.id.goodsCreate_et_mobile)).setText("13900000000");
        create.findViewById(R.id.viewButton_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        dialogWith("兑换成功");

        ((BottomNavigationView) hdm.findViewById(R.id.main_view_navigation)).setSelectedItemId(R.id.hdm_menu_assets);
        page(hdm, MyAssetsFragment.class).findViewById(R.id.tv_getHDMUserLog).performClick();
        Dialog ledger = dialogWith("乐钻收支记录");
        View entry = row(ledger.findViewById(R.id.rlv_content), "兑换 Phone card 10");
        assertEquals("-5", text(entry, R.id.tv_hdm));

        page(hdm, MyAssetsFragment.class).findViewById(R.id.iv_question).performClick();
        // The dialog is found by its 关闭 button text and must carry the 乐钻 title.
        assertEquals("乐钻", text(dialogWith("关闭"), R.id.dialogCommon_tv_title));
        page(hdm, MyAssetsFragment.class).findViewById(R.id.rlAbout).performClick();
        assertNotNull(nextIntent(WebShareActivity.class).getStringExtra("web_url"));
    }

    // ---------------------------------------------------------------- rules and errors

    @Test
    public void theOrderFormAsksForEachFieldInTurn() {
        MainActivity main = mineTab(MOBILE);
        // A physical goods with no HDM typed; the form checks receiver, then mobile, then region,
        // one toast per press.
        HDMCreateActivity create = order(openHdm(main), "Team cap", "");
        View pay = create.findViewById(R.id.viewButton_btn);
        pay.performClick();
        toast("请输入联系人姓名");
        ((EditText) create.findViewById(R.id.goodsCreate_et_receiver)).setText("Player One");
        pay.performClick();
        toast("请输入手机号码");
        ((EditText) create.findViewById(R.id.goodsCreate_et_mobile)).setText("13800000001");
        pay.performClick();
        toast("请选择所在地区");

        // The card form hides the receiver field, so its first missing field is the top-up number.
        HDMCreateActivity card = order(openHdm(main), "Phone card 10", "");
        card.findViewById(R.id.viewButton_btn).performClick();
        toast("请输入充值手机号码");
    }

    @Test
    public void moreHdmThanTheUserHasIsRefused() {
        MyHDMActivity hdm = openHdm();
        HDMExchangeGoodsActivity details = goodsDetails(hdm, "Cards", "Phone card 10");
        ((EditText) details.findViewById(R.id.et_count)).setText("25");
        // The limit is enforced as the text changes: typing 25 against a balance of 20 shows the
        // toast with no button pressed.
        toast("可用乐钻数不得高于 20");
        details.findViewById(R.id.btn_exchange).performClick();
        // The refused exchange must leave the details screen open.
        assertFalse(details.isFinishing());
    }

    @Test
    public void aTaskThatBelongsToAMainTabClosesTheHdmScreens() {
        MainActivity main = mineTab(MOBILE);
        MyHDMActivity hdm = openHdm(main);
        HDMTaskActivity tasks = hdmTasks(hdm);
        ViewGroup content = tasks.findViewById(R.id.hdmTask_ll_content);
        task(content, "Share").findViewById(R.id.btn_status).performClick();
        // A task handled on a main tab closes both HDM screens and switches MainActivity's pager
        // to index 3.
        assertTrue(tasks.isFinishing());
        assertTrue(hdm.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
    }
}
