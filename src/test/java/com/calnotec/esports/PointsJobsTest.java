/*
 * Robolectric tests that drive the app's point, rodeo, exchange, VIP, coin, recharge, payment and
 * coupon screens from a logged-in main screen. Each test taps views, follows each new screen
 * through nextActivity, and waits for texts, toasts or dialogs. The helpers find views by walking
 * the view tree, and they lay out any RecyclerView first so that its rows exist. React Native
 * pages are played by calling the AppModule native module directly and reading its answers through
 * the Answer promise. Before each test, the static click map of SClick is emptied so that taps
 * from an earlier test cannot block the next one.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnotec.esports.activity.ExchangeCreateActivity;
import com.calnotec.esports.activity.GoldRechargeActivity;
import com.calnotec.esports.activity.GoldUserLogActivity;
import com.calnotec.esports.activity.GoldUserLogInfoActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MyCoinActivity;
import com.calnotec.esports.activity.MyPointActivity;
import com.calnotec.esports.activity.MyRodeoActivity;
import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.activity.RatingRuleActivity;
import com.calnotec.esports.activity.VipAreaActivity;
import com.calnotec.esports.activity.Web2Activity;
import com.calnotec.esports.activity.Web3Activity;
import com.calnotec.esports.activity.WebEggActivity;
import com.belnorex.base.utils.click.SClick;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.fragment.MatchCommunityFragment;
import com.calnotec.esports.game_square.activity.GameOrderConfirmActivity;
import com.calnotec.esports.game_square.bean.request.BookingOrderRequest;
import com.calnotec.esports.fragment.MineFragment;
import com.calnotec.esports.match_home.activity.ExChangeGoodsInfoActivity;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.match_home.frgment.ExchangeFragment;
import com.calnotec.esports.match_home.frgment.UserTaskFragment;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import prireria.RNActivity;
import prireria.module.AppModule;

/**
 * The balances asserted here (500 消费积分, 300 竞技点, 100 金币) are those of the account that the
 * inherited loggedIn() signs in. The helpers loggedIn, waitFor, nextActivity and PASSWORD are not
 * declared in this class, so they come from AppTestCase.
 */
public class PointsJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    /** The fragment of the given type among the pages of the main screen (and their pages). */
    static <F extends Fragment> F page(FragmentActivity main, Class<F> type) {
        // The search goes only one level deep: top-level fragments first, then the children of
        // each tab, and the first match wins. A fragment nested two levels down is never found.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
            // Only added tabs are searched for children, so a tab that is not attached yet is
            // never asked for its child manager.
            if (tab.isAdded()) {
                for (Fragment sub : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(sub)) {
                        return type.cast(sub);
                    }
                }
            }
        }
        // Failing here, rather than returning null, makes a missing page fail the test at the
        // lookup instead of later with a null pointer.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Selects a tab of the bottom navigation as a tap on it does. */
    static void tab(MainActivity main, int index) {
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        // setSelectedItemId runs the navigation's selection listener just as a tap does. The index
        // is the position in the menu, so 1 is the second item.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
    }

    /**
     * Collects root and its descendants that match p, depth first and in tree order, with a parent
     * before its children. Callers rely on this order when they take the first or the last match.
     */
    static List<View> views(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            // A list that has had no layout pass reports width 0. It is then measured at 1080 wide
            // instead, because a zero width would bind no rows.
            int w = list.getWidth() > 0 ? list.getWidth() : 1080;
            // The height is UNSPECIFIED so that the list can grow to hold all of its rows instead
            // of being cut to a screen height. Rows far down the list are therefore bound too.
            list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, w, list.getMeasuredHeight());
        }
        // The root is tested as well, so a RecyclerView or other container can itself be a match.
        if (p.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            // A RecyclerView is a ViewGroup, so the rows that were just laid out are walked here.
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i), p));
            }
        }
        return out;
    }

    /** Waits for a text view that shows exactly this text on the screen. */
    static TextView text(View root, String text) {
        // A one-element array carries the match out of the lambda, which cannot assign a local
        // variable.
        TextView[] found = new TextView[1];
        waitFor("\"" + text + "\" shown", () -> {
            // isShown drops views that are hidden themselves or sit under a hidden ancestor. The
            // match is exact, so "510" does not match "1510".
            List<View> l = views(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
            // The last match in tree order is kept. When the same label appears in a header and in
            // a later row, the row wins.
            found[0] = l.isEmpty() ? null : (TextView) l.get(l.size() - 1);
            return found[0] != null;
        });
        return found[0];
    }

    static TextView text(Activity screen, String text) {
        // Searches only the activity's own window, so text inside a dialog is not found this way.
        return text(screen.getWindow().getDecorView(), text);
    }

    /** The list row that holds the view. */
    static View row(View v) {
        // v must lie inside a RecyclerView. The loop climbs until the parent is the list and
        // returns the direct child, which is the row view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits for a view with this id on the screen (list rows and headers included). */
    static View byId(View root, int id) {
        View[] found = new View[1];
        waitFor("view " + id, () -> {
            List<View> l = views(root, v -> v.getId() == id);
            // Unlike text(), this keeps the first match in tree order.
            found[0] = l.isEmpty() ? null : l.get(0);
            return found[0] != null;
        });
        return found[0];
    }

    /** The view that takes the tap on this text (the text itself or the row around it). */
    static View tapped(View v) {
        // Climbs to the nearest view, itself or an ancestor, that has a click listener. Such a
        // view must exist above it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void toast(String message) {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // does not count.
        waitFor("toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest dialog is showing and holds a TextView with exactly this content. An
     * older dialog is never considered.
     */
    static Dialog dialogShowing(String content) {
        Dialog[] d = new Dialog[1];
        waitFor("dialog " + content, () -> {
            d[0] = ShadowDialog.getLatestDialog();
            return d[0] != null && d[0].isShowing()
                    && !views(d[0].getWindow().getDecorView(), v -> v instanceof TextView && content.equals(((TextView) v).getText().toString())).isEmpty();
        });
        return d[0];
    }

    static MineFragment mine(MainActivity main) {
        // Menu position 3 is the tab that holds MineFragment.
        tab(main, 3);
        return page(main, MineFragment.class);
    }

    static AppModule appInfo() {
        // A current React context is needed. Every use here comes after an RNActivity has been
        // opened.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getNativeModule(AppModule.class);
    }

    /** What a JavaScript call to AppInfo answers. */
    static final class Answer implements Promise {
        /**
         * Holds whatever the last call gave it: the resolved value, a reject message, or a
         * throwable. Each call overwrites the previous one.
         */
        Object value;

        @Override
        public void resolve(Object value) {
            this.value = value;
        }

        @Override
        public void reject(String message) {
            value = message;
        }

        @Override
        public void reject(String code, String message) {
            // The reject code is dropped and only the message is kept.
            value = message;
        }

        @Override
        public void reject(Throwable throwable) {
            value = throwable;
        }

        String get(String key) {
            // Valid only after resolve was given a ReadableMap; any other value fails the cast.
            return ((ReadableMap) value).getString(key);
        }
    }

    /**
     * The sign-in task label, shared by the task and history tests.
     */
    static final String SIGN_IN = "Daily sign-in";

    /**
     * Runs before each test, and is also called inside a test so that a second tap of the same
     * kind can go through.
     */
    @Before
    public void forgetEarlierClicks() throws Exception {
        // SClick keeps the last click of each kind in a static map, which outlives a test here
        Field last = SClick.class.getDeclaredField("LAST_CLICK");
        // setAccessible lets get read the field whatever its access modifier is.
        last.setAccessible(true);
        ((java.util.Map<?, ?>) last.get(null)).clear();
    }

    // ---------------------------------------------------------------- 22 tasks

    @Test
    public void signInTaskGivesItsRewardAndShowsClaimed() {
        MainActivity main = loggedIn();
        tab(main, 1);
        View tasks = page(main, UserTaskFragment.class).getView();
        // Claims by tapping the operation button in the task's own row, not the row itself.
        row(text(tasks, SIGN_IN)).findViewById(R.id.itemRewardTask_tv_operation).performClick();
        toast("领取成功");
        // The claimed label is padded with two spaces on each side, and the match is exact.
        waitFor("claimed", () -> "  已领取  ".equals(((TextView) row(text(tasks, SIGN_IN)).findViewById(R.id.itemRewardTask_tv_operation)).getText().toString()));
        // the member panel above the tasks shows the new balances (500 + 10 points, 300 + 5 rodeo)
        text(tasks.findViewById(R.id.view_member), "510");
        text(tasks.findViewById(R.id.view_member), "305");
    }

    @Test
    public void moreTasksOpensTheTaskListWhereATaskIsClaimed() {
        MainActivity main = loggedIn();
        tab(main, 1);
        // byId is used here because the more-tasks link can sit in a list header, which
        // findViewById on a row would miss.
        byId(page(main, UserTaskFragment.class).getView(), R.id.exChangeHead_tv_taskMore).performClick();
        UserTaskListActivity list = nextActivity(UserTaskListActivity.class);
        View share = row(text(list, "Share the app"));
        // The reward label combines the amount and the unit: 10 竞技点 for sharing.
        assertEquals("奖励 10 竞技点", ((TextView) share.findViewById(R.id.itemRewardTask_tv_reward)).getText().toString());
        share.findViewById(R.id.itemRewardTask_tv_operation).performClick();
        toast("领取成功");
        waitFor("claimed", () -> "  已领取  ".equals(((TextView) row(text(list, "Share the app")).findViewById(R.id.itemRewardTask_tv_operation)).getText().toString()));
    }

    // ---------------------------------------------------------------- 23 history

    @Test
    public void pointAndRodeoHistoryShowTheMonthsEntries() throws Exception {
        MainActivity main = loggedIn();
        tab(main, 1);
        View tasks = page(main, UserTaskFragment.class).getView();
        row(text(tasks, SIGN_IN)).findViewById(R.id.itemRewardTask_tv_operation).performClick();
        toast("领取成功");
        // a task that gives points only
        forgetEarlierClicks();
        row(text(tasks, "Rate the app")).findViewById(R.id.itemRewardTask_tv_operation).performClick();
        waitFor("claimed", () -> "  已领取  ".equals(((TextView) row(text(tasks, "Rate the app")).findViewById(R.id.itemRewardTask_tv_operation)).getText().toString()));

        mine(main).getView().findViewById(R.id.mine_ll_point).performClick();
        MyPointActivity points = nextActivity(MyPointActivity.class);
        View entry = row(text(points, SIGN_IN));
        // Sign-in gave 10 消费积分, so its point entry reads +10.
        assertEquals("+10", ((TextView) entry.findViewById(R.id.itemMyLog_tv_rxb)).getText().toString());
        text(points, "+10");

        mine(main).getView().findViewById(R.id.mine_ll_rodeo).performClick();
        MyRodeoActivity rodeo = nextActivity(MyRodeoActivity.class);
        // In the rodeo history, the same sign-in shows +5 竞技点.
        assertEquals("+5", ((TextView) row(text(rodeo, SIGN_IN)).findViewById(R.id.itemMyLog_tv_rxb)).getText().toString());
        // no "+0" entry for the task that gave no 竞技点
        assertTrue(views(rodeo.getWindow().getDecorView(), v -> v instanceof TextView && "Rate the app".contentEquals(((TextView) v).getText())).isEmpty());
    }

    // ---------------------------------------------------------------- 24 exchange

    static ExchangeFragment exchangeTab(MainActivity main) {
        tab(main, 1);
        // a swipe to the fourth page, 兑换专区
        ((ViewPager) page(main, MatchCommunityFragment.class).getView().findViewById(R.id.vp8)).setCurrentItem(3);
        // ExchangeFragment is a child of MatchCommunityFragment, which is within the one-level
        // reach of page().
        return page(main, ExchangeFragment.class);
    }

    /** Picks 广东省 深圳市 南山区 in the area picker of the order screen. */
    static void pickArea(ExchangeCreateActivity create) {
        View decor = create.getWindow().getDecorView();
        waitFor("the area picker", () -> {
            // The tap sits inside the waited condition, so it is repeated on each check until a
            // visible NumberPicker appears.
            create.findViewById(R.id.goodsCreate_tv_areas).performClick();
            return !views(decor, v -> v instanceof NumberPicker && v.isShown()).isEmpty();
        });
        // In tree order the wheels are province, city and district.
        List<View> wheels = views(decor, v -> v instanceof NumberPicker);
        NumberPicker province = (NumberPicker) wheels.get(0);
        // Value 1 is the first real entry, 广东省, on the province wheel.
        assertEquals("广东省", province.getDisplayedValues()[1]);
        province.setValue(1);
        // NumberPicker.setValue does not call the value-change listener. The test calls it by
        // hand, from 0 to 1, so that the city wheel is refilled for the chosen province.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        NumberPicker city = (NumberPicker) wheels.get(1);
        city.setValue(1);
        // The same is done for the city, so that the district wheel is refilled.
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        ((NumberPicker) wheels.get(2)).setValue(1);
        text(decor, "确定").performClick();
    }

    @Test
    public void rodeoGoodsAreExchangedToTheAddressPicked() {
        MainActivity main = loggedIn();
        View exchange = exchangeTab(main).getView();
        // Tapping the goods row opens its detail screen.
        row(text(exchange, "Team shirt")).performClick();
        ExChangeGoodsInfoActivity info = nextActivity(ExChangeGoodsInfoActivity.class);
        text(info, "200竞技点");
        text(info, "10");
        info.findViewById(R.id.viewSquareButton_btn).performClick();
        ExchangeCreateActivity create = nextActivity(ExchangeCreateActivity.class);
        // The price label of an order paid in 竞技点 reads 竞技点数量.
        assertEquals("竞技点数量", ((TextView) create.findViewById(R.id.goodsCreate_tv_price)).getText().toString());
        // The quantity carried over from the detail screen is one.
        assertEquals("x1", ((TextView) create.findViewById(R.id.goodsCreate_tv_num)).getText().toString());
        pickArea(create);
        // The picked names are joined with no separator.
        assertEquals("广东省深圳市南山区", ((TextView) create.findViewById(R.id.goodsCreate_tv_areas)).getText().toString());
        type(create, R.id.goodsCreate_et_receiver, "Li Lei");
        type(create, R.id.goodsCreate_et_mobile, "13800000002");
        type(create, R.id.goodsCreate_et_address, "1 Sea Road");
        create.findViewById(R.id.viewButton_btn).performClick();
        dialogShowing("恭喜您兑换成功！");

        // the rodeo history holds the exchange; the goods page shows one fewer in stock
        mine(main).getView().findViewById(R.id.mine_ll_rodeo).performClick();
        MyRodeoActivity rodeo = nextActivity(MyRodeoActivity.class);
        // The exchange is logged as 兑换 plus the goods name, with the price 200 taken off.
        assertEquals("-200", ((TextView) row(text(rodeo, "兑换 Team shirt")).findViewById(R.id.itemMyLog_tv_rxb)).getText().toString());
    }

    @Test
    public void pointGoodsListSortsByPriceAndOpensTheirDetails() {
        MainActivity main = loggedIn();
        View exchange = exchangeTab(main).getView();
        text(exchange, "消费积分");
        // Switches the exchange page to the list of goods paid in 消费积分.
        row(text(exchange, "消费积分")).performClick();
        ((android.widget.Spinner) exchange.findViewById(R.id.sp_filter)).setSelection(2);
        RecyclerView points = exchange.findViewById(R.id.rlv_content_point);
        waitFor("cheapest first", () -> {
            // The names come in tree order, which is the row order. With three names, first Mouse
            // pad and last Sticker pack leaves Poster in the middle.
            List<View> names = views(points, v -> v instanceof TextView && ((TextView) v).getText().toString().matches("Mouse pad|Poster|Sticker pack"));
            return names.size() == 3 && ((TextView) names.get(0)).getText().toString().equals("Mouse pad")
                    && ((TextView) names.get(2)).getText().toString().equals("Sticker pack");
        });
        row(text(points, "Poster")).performClick();
        ExChangeGoodsInfoActivity info = nextActivity(ExChangeGoodsInfoActivity.class);
        text(info, "80消费积分");
        // Poster shows 库存不足, and its exchange button is disabled.
        text(info, "库存不足");
        assertTrue(!info.findViewById(R.id.viewSquareButton_btn).isEnabled());
    }

    @Test
    public void theOrderNeedsReceiverMobileAndAddressAndTooFewPointsLeadToTheTasks() {
        MainActivity main = loggedIn();
        View exchange = exchangeTab(main).getView();
        row(text(exchange, "消费积分")).performClick();
        row(text(exchange.findViewById(R.id.rlv_content_point), "Sticker pack")).performClick();
        ExChangeGoodsInfoActivity info = nextActivity(ExChangeGoodsInfoActivity.class);
        text(info, "100消费积分");
        ((com.calnotec.esports.weiget.AmountView) info.findViewById(R.id.goodsInfo_view_amount)).setNum(6);
        info.findViewById(R.id.viewSquareButton_btn).performClick();
        ExchangeCreateActivity create = nextActivity(ExchangeCreateActivity.class);
        View pay = create.findViewById(R.id.viewButton_btn);
        // The fields are checked in order: receiver, then mobile, then address. Each empty field
        // gives its own toast, and the order goes no further.
        pay.performClick();
        toast("请输入联系人姓名");
        type(create, R.id.goodsCreate_et_receiver, "Li Lei");
        pay.performClick();
        toast("请输入手机号码");
        type(create, R.id.goodsCreate_et_mobile, "13800000002");
        pay.performClick();
        toast("请输入详细地址");
        type(create, R.id.goodsCreate_et_address, "1 Sea Road");
        pay.performClick();
        // 6 × 100 points, the user has 500
        Dialog dialog = dialogShowing("兑换当前商品需600消费积分，您当前的消费积分不足");
        ((com.belnorex.base.widget.CommonDialog) dialog).getBtnLeft().performClick();
        nextActivity(UserTaskListActivity.class);
    }

    // ---------------------------------------------------------------- 25 VIP

    @Test
    public void vipAreaShowsBalancesAndLeadsToRulesHistoryAndExchange() {
        MainActivity main = loggedIn();
        mine(main).getView().findViewById(R.id.mine_iv_vip).performClick();
        VipAreaActivity vip = nextActivity(VipAreaActivity.class);
        text(vip, "500");
        text(vip, "300");
        // The right button of the title bar opens the rating rules.
        vip.findViewById(R.id.viewTitle_tv_right).performClick();
        nextActivity(RatingRuleActivity.class);
        // Tapping the 消费积分 row of the VIP screen opens the point history.
        row(text(vip, "消费积分")).performClick();
        nextActivity(MyPointActivity.class);
        byId(vip.getWindow().getDecorView(), R.id.layoutVipArea_tv_exchange).performClick();
        // The exchange link must switch both pagers: the main pager to page 1, and the inner vp8
        // to page 3, 兑换专区.
        waitFor("the exchange page of 电竞社", () -> ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem() == 1
                && ((ViewPager) page(main, MatchCommunityFragment.class).getView().findViewById(R.id.vp8)).getCurrentItem() == 3);
        // The VIP screen finishes itself once it has switched the main screen.
        assertTrue(vip.isFinishing());
    }

    // ---------------------------------------------------------------- 26 coins, 27 recharge, 28 pay

    static MyCoinActivity myCoins(MainActivity main) {
        mine(main).getView().findViewById(R.id.llMyAssets).performClick();
        return nextActivity(MyCoinActivity.class);
    }

    /** A row of the payment methods (支付宝, 微信, 金币…) is tapped. */
    static void payBy(PayActivity pay, String method) {
        View[] found = new View[1];
        waitFor("pay method " + method, () -> {
            // A payment row is matched by its checkbox, whose text starts with the method's name.
            // The first match is kept.
            List<View> l = views(pay.findViewById(R.id.rlv_content), v -> v.getId() == R.id.pay_ck_pay_type
                    && ((TextView) v).getText().toString().startsWith(method));
            found[0] = l.isEmpty() ? null : l.get(0);
            return found[0] != null;
        });
        // The whole row is tapped, not only the checkbox.
        row(found[0]).performClick();
    }

    @Test
    public void myCoinsShowsTheBalanceAndTheCoinPage() {
        MyCoinActivity coins = myCoins(loggedIn());
        // The account's coin balance is 100.
        text(coins, "100");
        tapped(text(coins, "金币说明")).performClick();
        nextActivity(Web3Activity.class);
    }

    @Test
    public void rechargeTileCreatesAnOrderThatAlipayLeavesUnpaid() {
        MyCoinActivity coins = myCoins(loggedIn());
        tapped(text(coins, "购买金币")).performClick();
        GoldRechargeActivity recharge = nextActivity(GoldRechargeActivity.class);
        // Tapping a recharge tile goes straight to payment, with no extra confirm step.
        row(text(recharge, "50.0个")).performClick();
        PayActivity pay = nextActivity(PayActivity.class);
        text(pay, "50元");
        // 支付宝 is the method shown by default.
        text(pay, "支付宝");
        pay.findViewById(R.id.btn_pay).performClick();
        // the Alipay SDK here answers 5000
        toast("重复请求");
        // An unpaid order leaves the payment screen open.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void aTypedAmountIsRechargedAndWeChatLeavesItUnpaid() {
        MyCoinActivity coins = myCoins(loggedIn());
        tapped(text(coins, "购买金币")).performClick();
        GoldRechargeActivity recharge = nextActivity(GoldRechargeActivity.class);
        View open = byId(recharge.getWindow().getDecorView(), R.id.btn_open);
        // The open button stays disabled until an amount is typed.
        assertTrue(!open.isEnabled());
        ((EditText) byId(recharge.getWindow().getDecorView(), R.id.et_gold)).setText("25");
        assertTrue(open.isEnabled());
        open.performClick();
        PayActivity pay = nextActivity(PayActivity.class);
        text(pay, "25元");
        // Selects the 微信 row instead of the default method.
        payBy(pay, "微信");
        pay.findViewById(R.id.btn_pay).performClick();
        // no WeChat app on this device: the order stays unpaid
        toast("您还未安装微信客户端");
    }

    @Test
    public void aPagePaymentOpensThePaymentScreenAndHearsItWasNotPaid() {
        MainActivity main = loggedIn();
        mine(main).getView().findViewById(R.id.mine_ll_coupon).performClick();
        RNActivity page = nextActivity(RNActivity.class);
        JavaOnlyMap order = new JavaOnlyMap();
        order.putString("orderId", "20261216000001");
        order.putString("price", "12");
        Answer paid = new Answer();
        // Calls onPay just as the page's JavaScript would. It starts the payment screen for a
        // result.
        appInfo().onPay(order, paid);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        // Robolectric does not launch started activities, so the payment screen is built from the
        // captured intent.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        text(pay, "12元");
        // only 支付宝 and 微信 pay a page's order
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.rlv_content)).getAdapter().getItemCount() - 2);
        pay.finish();
        // Finishing without paying delivers RESULT_CANCELED back to the page.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled payment answers the page's promise with 2.
        assertEquals(2, paid.value);
    }

    /** A gift page (an H5 banner) has loaded; its 购买 creates the gift order and opens the payment. */
    static PayActivity giftPayment(MainActivity main) {
        // A banner is made from JSON and dispatched as a tap would be. It opens the gift page, and
        // the price parameter of 30 later shows as 30元.
        AdsBean ad = new Gson().fromJson("{\"title\":\"New year gift\",\"refType\":9,"
                + "\"refValue\":\"https://h5.example/newyear/index.html?code=G1&price=30\"}", AdsBean.class);
        WebEggActivity.doDispatch(main, ad);
        Web2Activity gift = nextActivity(Web2Activity.class);
        android.webkit.WebView web = gift.findViewById(R.id.web_view);
        // The WebView loads nothing under Robolectric, so onPageFinished is called by hand with
        // the last loaded URL to let the page count as loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        text(gift, "购买").performClick();
        return nextActivity(PayActivity.class);
    }

    @Test
    public void coinsPayAGiftOrderWithTheLoginPassword() {
        MainActivity main = loggedIn();
        PayActivity pay = giftPayment(main);
        text(pay, "30元");
        payBy(pay, "金币");
        View button = pay.findViewById(R.id.btn_pay);
        // Paying with no password gives 请输入密码.
        button.performClick();
        toast("请输入密码");
        EditText password = (EditText) byId(pay.getWindow().getDecorView(), R.id.et_password);
        password.setText("000000");
        // A wrong password gives 支付密码错误, and the screen stays open.
        button.performClick();
        toast("支付密码错误");
        // Only the account's login password pays in 金币.
        password.setText(PASSWORD);
        button.performClick();
        toast("支付成功");
        assertTrue(pay.isFinishing());
        // 100 - 30 coins left
        text(myCoins(main), "70");
    }

    // ---------------------------------------------------------------- 29 coin history

    @Test
    public void coinHistoryListsTheEntriesAndOpensTheirDetails() {
        MyCoinActivity coins = myCoins(loggedIn());
        tapped(text(coins, "金币明细")).performClick();
        GoldUserLogActivity history = nextActivity(GoldUserLogActivity.class);
        // Opens the detail of a recharge entry, which shows its order number, +100, and the method
        // 微信.
        row(text(history, "金币充值")).performClick();
        GoldUserLogInfoActivity info = nextActivity(GoldUserLogInfoActivity.class);
        text(info, "20261201000001");
        text(info, "+100");
        text(info, "微信");
    }

    // ---------------------------------------------------------------- 30 coupons

    @Test
    public void myCouponsOpenTheCouponPages() {
        MainActivity main = loggedIn();
        mine(main).getView().findViewById(R.id.mine_ll_coupon).performClick();
        nextActivity(RNActivity.class);
        Answer info = new Answer();
        // getAppInfo resolves a map for the coupon page: RN_TYPE 3, and the user id as an int.
        appInfo().getAppInfo(info);
        assertEquals(3, ((ReadableMap) info.value).getInt("RN_TYPE"));
        assertEquals("1", String.valueOf(((ReadableMap) info.value).getInt("userId")));
        // the page's link to buy coins opens the native recharge screen
        appInfo().startNative();
        nextActivity(GoldRechargeActivity.class);
    }

    @Test
    public void aStoreCouponIsHandedBackToTheOrderConfirmation() {
        MainActivity main = loggedIn();
        // what the shop page hands on for one card of 10 yuan
        BookingOrderRequest card = new BookingOrderRequest();
        card.setShopId(1);
        card.setName("Downtown Arena");
        card.setType(1);
        card.setCardId(1);
        // The price and the label lists are parallel, one entry per booked item: here a single
        // hour at 10.0.
        card.getBookPrice().add(10.0);
        card.getBookStr().add("One hour");
        card.setNum(1);
        GameOrderConfirmActivity.startActivity(main, card);
        GameOrderConfirmActivity confirm = nextActivity(GameOrderConfirmActivity.class);
        // The 优惠券 row opens the React Native coupon page.
        tapped(text(confirm, "优惠券")).performClick();
        nextActivity(RNActivity.class);
        Answer amount = new Answer();
        appInfo().getOrderAmount(amount);
        assertEquals("store", amount.get("type"));
        // A store order's amount is formatted with two decimals, 10.00. A gift order below gives
        // plain 30.
        assertEquals("10.00", amount.get("orderAmount"));
        // A 5.0 store coupon brings the 10.00 order down to 10 - 5 = 5.00元 and shows -5.0.
        appInfo().onCouponResult("store", 1, 5.0);
        text(confirm, "-5.0");
        text(confirm, "5.00元");
    }

    @Test
    public void aCouponPickedAtPaymentLowersThePriceCharged() {
        MainActivity main = loggedIn();
        PayActivity pay = giftPayment(main);
        byId(pay.getWindow().getDecorView(), R.id.cl_coupon).performClick();
        nextActivity(RNActivity.class);
        // what the coupon page asks and answers
        Answer amount = new Answer();
        appInfo().getOrderAmount(amount);
        assertEquals("activity", amount.get("type"));
        // The activity-type amount is the gift price as it came, 30.
        assertEquals("30", amount.get("orderAmount"));
        appInfo().onCouponResult("activity", 1, 5.0);
        // 30 - 5.0 gives 25.0元, so paying in 金币 leaves 100 - 25 = 75.
        text(pay, "25.0元");
        text(pay, "-5.0");
        payBy(pay, "金币");
        ((EditText) byId(pay.getWindow().getDecorView(), R.id.et_password)).setText(PASSWORD);
        pay.findViewById(R.id.btn_pay).performClick();
        toast("支付成功");
        text(myCoins(main), "75");
    }
}
