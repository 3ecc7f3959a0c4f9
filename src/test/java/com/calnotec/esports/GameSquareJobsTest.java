/*
 * Drives the game square screens end to end under Robolectric, starting each test from a logged-in
 * main screen, finding views, performing clicks and checking the started activity or intent, the
 * latest toast or dialog, and the server records read back through ask. Static helpers do the
 * navigation: the bottom tab, the inner pager and the orders tabs. They also lay lists out on a
 * fixed 1080 by 4000 screen so that RecyclerView binds rows, and turn a data row index into an
 * adapter position past the headers. Lists fill asynchronously, so each step polls with waitFor
 * before touching rows, and each check of a started activity follows the click that starts it.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.WebCardActivity;
import com.calnotec.esports.fragment.GameSquareFragment;
import com.calnotec.esports.fragment.MatchCommunityFragment;
import com.calnotec.esports.fragment.MineFragment;
import com.calnotec.esports.game_square.activity.AppForumActivity;
import com.calnotec.esports.game_square.activity.GameDetailsActivity;
import com.calnotec.esports.game_square.activity.GameDispatchActivity;
import com.calnotec.esports.game_square.activity.GameHotActivity;
import com.calnotec.esports.game_square.activity.GameOrderConfirmActivity;
import com.calnotec.esports.game_square.activity.GameOrderDetailsActivity;
import com.calnotec.esports.game_square.activity.GameStoreListActivity;
import com.calnotec.esports.game_square.activity.MyOrderActivity;
import com.calnotec.esports.game_square.activity.OrderDetailsActivity;
import com.calnotec.esports.game_square.activity.SelectGameStoreActivity;
import com.calnotec.esports.game_square.adapter.AdsAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.frgment.ExChangeOrderFragment;
import com.calnotec.esports.game_square.frgment.GoodsOrderFragment;
import com.calnotec.esports.game_square.frgment.OrderFragment;
import com.calnotec.esports.game_square.frgment.ShopPayOrderFragment;
import com.calnotec.esports.game_square.weiget.MineItemView;
import com.calnotec.esports.match_home.activity.ExchangeOrderDetailsActivity;
import com.calnotec.esports.weiget.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers that wait, such as hotGames and store, return only once their list holds the expected
 * count, so callers can read rows at once.
 */
public class GameSquareJobsTest extends AppTestCase {

    /** The 约玩练习 page of the 电竞社 tab, as the user reaches it from the logged-in main screen. */
    static View gameSquare(MainActivity main) {
        // Index 1 of the bottom menu holds MatchCommunityFragment, and setSelectedItemId runs the
        // same selection a tap does, so the activity swaps fragments.
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        // Looked up only after the selection, once the fragment is in the activity's fragment
        // manager; the fragment helper throws if it is absent.
        MatchCommunityFragment community = fragment(main, MatchCommunityFragment.class);
        ViewPager vp = community.getView().findViewById(R.id.vp8);
        // Page 1 of the community pager holds the square, which the pager adds as a child fragment
        // and the loop below finds.
        vp.setCurrentItem(1);
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f instanceof GameSquareFragment) {
                return f.getView();
            }
        }
        // Reached when no child fragment of the community page is a GameSquareFragment.
        throw new AssertionError("no game square page");
    }

    /**
     * Every list under test uses BaseQuickAdapter, whose header count and data list the helpers
     * read; any other adapter fails here with ClassCastException.
     */
    static BaseQuickAdapter<?, ?> adapterOf(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Lays the list out on a tall screen, so that its headers and rows are attached. */
    static void layOut(View view) {
        // Both specs are EXACTLY, so the view takes 1080 by 4000 whatever its parent; the tall
        // height binds more rows, and findViewHolderForAdapterPosition returns null for rows not
        // laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Clicks the item that shows data row i (after the adapter's headers). */
    static void clickItem(RecyclerView list, int i) {
        // Headers take adapter positions too: with one header, data row 0 sits at position 1 and
        // row 2 at position 3.
        int position = adapterOf(list).getHeaderLayoutCount() + i;
        // Scrolling before the layout brings a row beyond the first screen into the bound range.
        list.scrollToPosition(position);
        layOut(list);
        // Throws NullPointerException if the row still has no view holder after the layout.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void browseShowsStoresHotGamesAndTheBanner() {
        View square = gameSquare(loggedIn());
        // Called here only for its waits: the stores and hot games have loaded and the list is
        // laid out, which attaches the header holding the banner and the More links.
        hotGames(square);
        RecyclerView shops = square.findViewById(R.id.rlv_content);
        LoopingViewPager banner = shops.findViewById(R.id.gameSquareHead_vp_ads);
        // The banner's adapter fills asynchronously, and exactly one ad is expected.
        waitFor("the banner", () -> ((AdsAdapter) banner.getAdapter()).getListCount() == 1);
        layOut(banner);
        // Tapping the only ad opens the event page with the ad's event id, 2.
        banner.findViewById(R.id.view_img).performClick();
        assertEquals(2, nextIntent(EventDetailsActivity.class).getIntExtra("eventId", -1));

        // The square's own list stays reachable after other activities start, so its header links
        // can be tapped one after another.
        shops.findViewById(R.id.gameSquareHead_tv_gameHotMore).performClick();
        RecyclerView hotList = nextActivity(GameHotActivity.class).findViewById(R.id.rlv_content);
        waitFor("all hot games", () -> adapterOf(hotList).getData().size() == 2);
        // Row 1 of the hot games is Racer, as the AppInfo passed in the data extra confirms.
        clickButton(hotList, 1, R.id.itemGame_tv_buy);
        SelectGameStoreActivity select = nextActivity(SelectGameStoreActivity.class);
        assertEquals("Racer", ((AppInfo) select.getIntent().getSerializableExtra("data")).getName());
        // only the stores that carry Racer are offered
        RecyclerView carrying = select.findViewById(R.id.rlv_content);
        waitFor("the store with Racer", () -> adapterOf(carrying).getData().size() == 1);
        // Back on the square, the second More link lists every store, not just those carrying a
        // game.
        shops.findViewById(R.id.gameSquareHead_tv_gameStoreMore).performClick();
        GameStoreListActivity storeList = nextActivity(GameStoreListActivity.class);
        RecyclerView stores = storeList.findViewById(R.id.rlv_content);
        waitFor("all stores", () -> adapterOf(stores).getData().size() == 2);
        ((EditText) storeList.findViewById(R.id.gameSquareHead_et_search)).setText("Web");
        waitFor("the stores named Web", () -> adapterOf(stores).getData().size() == 1);
        assertEquals("Web Card Hall", ((ShopInfo) adapterOf(stores).getData().get(0)).getName());
    }

    /** The hot games row of the square, loaded. */
    static RecyclerView hotGames(View square) {
        // The category list lives in a header of the stores list, so it can be found only after
        // the stores have loaded and the list has been laid out.
        RecyclerView shops = square.findViewById(R.id.rlv_content);
        waitFor("the stores", () -> adapterOf(shops).getData().size() == 2);
        layOut(shops);
        RecyclerView hot = shops.findViewById(R.id.gameSquareHead_rlv_category);
        waitFor("the hot games", () -> adapterOf(hot).getData().size() == 2);
        return hot;
    }

    @Test
    public void gameDetailsLeadToItsForumAndToPickingAStore() {
        // Row 0 of the hot games is Arena, as its details page then shows.
        clickItem(hotGames(gameSquare(loggedIn())), 0);
        GameDetailsActivity details = nextActivity(GameDetailsActivity.class);
        TextView name = details.findViewById(R.id.gameDetailsHead_tv_name);
        // contentEquals compares the CharSequence without toString, and stays false while the
        // details are still loading.
        waitFor("the game's details", () -> "Arena".contentEquals(name.getText()));
        assertEquals("Team arena game", ((TextView) details.findViewById(R.id.gameDetails_tv_game_description)).getText().toString());

        details.findViewById(R.id.gameDetailsHead_tv_goToForum).performClick();
        Intent forum = nextIntent(AppForumActivity.class);
        // Arena's app id is 1, and the forum topic is the game name followed by 专区.
        assertEquals(1, forum.getIntExtra("appId", -1));
        assertEquals("Arena专区", forum.getStringExtra("topicName"));

        details.findViewById(R.id.viewButton_btn).performClick();
        SelectGameStoreActivity select = nextActivity(SelectGameStoreActivity.class);
        RecyclerView stores = select.findViewById(R.id.rlv_content);
        // Here both stores are listed, unlike the Racer flow above where only one carried the
        // game.
        waitFor("the stores", () -> adapterOf(stores).getData().size() == 2);
        clickItem(stores, 0);
        // Store row 0 has id 1 and opens that store's booking page.
        assertEquals(1, nextIntent(GameDispatchActivity.class).getIntExtra("shopId", -1));
    }

    /** The user's store orders (booking and card), newest first. */
    static JsonArray myStoreOrders() {
        // Reads the first page of up to 10 orders from the server rather than from the UI.
        return ask("shopService", "getShopPayOrderList", "{\"pageId\":1,\"pageSize\":10}").getAsJsonObject().getAsJsonArray("data");
    }

    /** The first store (mchType 1) of the square, opened. */
    static GameDispatchActivity store() {
        RecyclerView shops = gameSquare(loggedIn()).findViewById(R.id.rlv_content);
        waitFor("the stores", () -> adapterOf(shops).getData().size() == 2);
        clickItem(shops, 0);
        GameDispatchActivity store = nextActivity(GameDispatchActivity.class);
        // Row 0 is Downtown Arena; waiting for its name means the store's details have arrived
        // before callers read its lists.
        waitFor("the store", () -> "Downtown Arena".contentEquals(((TextView) store.findViewById(R.id.gameDispatch_tv_name)).getText()));
        return store;
    }

    /** Pays in the dialog by the way at the given row (0 Alipay, 1 WeChat). */
    static void payBy(int way) {
        // Takes the most recent dialog, so it must run right after the tap that opens the choice
        // of payment way.
        Dialog pay = ShadowDialog.getLatestDialog();
        RecyclerView ways = pay.findViewById(R.id.rlv_content);
        // Selecting the row picks the way, and the right button confirms it.
        clickItem(ways, way);
        pay.findViewById(R.id.dialogCommon_btn_right).performClick();
    }

    @Test
    public void aStoreBooksTwoHoursAndOrdersThemUnpaidThroughWeChat() {
        GameDispatchActivity store = store();
        RecyclerView times = store.findViewById(R.id.gameDispatch_rlv_timeInterval);
        // Twelve hourly slots; row 0 starts at 10:00, as the summary below shows.
        waitFor("the booking times", () -> adapterOf(times).getData().size() == 12);
        layOut(times);
        // the store's own seats and prices: 8 seats, 15 yuan an hour from 18:00
        assertTrue(shows(times, "余8位") && shows(times, "(¥15.0元)"));
        // Rows 0 and 1 are two adjacent hours, so the summary spans 10:00 to 12:00 at 10 yuan an
        // hour, and the order's payPrice is 2 × 10 = 20.
        clickItem(times, 0);
        clickItem(times, 1);
        assertEquals("10:00 至 12:00（每小时¥10.0元）", ((TextView) store.findViewById(R.id.gameDispatch_tv_selectInfo)).getText().toString());
        store.findViewById(R.id.viewButton_btn).performClick();

        GameOrderConfirmActivity confirm = nextActivity(GameOrderConfirmActivity.class);
        assertEquals("Downtown Arena", ((TextView) confirm.findViewById(R.id.gameOrderConfirm_tv_name)).getText().toString());
        // Confirming opens the payment-way dialog that payBy works on.
        confirm.findViewById(R.id.viewSquareButton_btn).performClick();
        payBy(1);
        // WeChat pay cannot go on under the test, so this toast ends the flow; the order already
        // exists and stays unpaid, with payStatus 0.
        waitFor("the WeChat answer", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is the newest order, the one just placed.
        JsonObject order = myStoreOrders().get(0).getAsJsonObject();
        assertEquals("booking", order.get("kind").getAsString());
        assertEquals("10:00", order.get("timeStart").getAsString());
        assertEquals("12:00", order.get("timeEnd").getAsString());
        assertEquals(20, order.get("payPrice").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
        // the store's bookings by weekday: today's weekday holds this one
        JsonArray weeks = ask("shopService", "getShopBookingList", "{\"shopId\":1}").getAsJsonArray();
        assertEquals(1, weeks.size());
        // DayOfWeek.getValue runs from 1 for Monday to 7 for Sunday, so the single weekday entry
        // is today's.
        assertEquals(java.time.LocalDate.now().getDayOfWeek().getValue(), weeks.get(0).getAsJsonObject().get("week").getAsInt());
    }

    @Test
    public void aStoreSellsAGamesCardsAndOrdersThemUnpaidThroughAlipay() {
        GameDispatchActivity store = store();
        DiscreteScrollView carousel = store.findViewById(R.id.view_discreteScroll);
        // The carousel holds three games of this store, and position 1 shows Arena.
        waitFor("the store's games", () -> carousel.getAdapter().getItemCount() == 3);
        carousel.smoothScrollToPosition(1);
        TextView title = store.findViewById(R.id.gameDispatch_tv_title);
        // smoothScrollToPosition settles asynchronously, so the title is polled.
        waitFor("the game's card", () -> "Arena".contentEquals(title.getText()));
        assertEquals("One hour", ((TextView) store.findViewById(R.id.gameDispatch_tv_gameName)).getText().toString());
        // One tap on the increase button of the second amount view; the order then records 2 cards
        // for a total of 20.
        store.findViewById(R.id.gameDispatch_view_amount2).findViewById(R.id.viewAmount_btn_increase).performClick();
        store.findViewById(R.id.viewButton_btn).performClick();

        GameOrderConfirmActivity confirm = nextActivity(GameOrderConfirmActivity.class);
        confirm.findViewById(R.id.viewSquareButton_btn).performClick();
        // Row 0 is Alipay, which gives no toast to wait for here, so the server's order list is
        // polled instead.
        payBy(0);
        waitFor("the card order", () -> myStoreOrders().size() == 1);
        JsonObject order = myStoreOrders().get(0).getAsJsonObject();
        assertEquals("card", order.get("kind").getAsString());
        assertEquals(2, order.get("num").getAsInt());
        assertEquals(20, order.get("payPrice").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    @Test
    public void theH5StoreCardOrdersTheCardItsPagePicksUnpaid() {
        RecyclerView shops = gameSquare(loggedIn()).findViewById(R.id.rlv_content);
        waitFor("the stores", () -> adapterOf(shops).getData().size() == 2);
        // Row 1 is the second store, which opens a web page instead of the native store page.
        clickItem(shops, 1);
        WebCardActivity card = nextActivity(WebCardActivity.class);
        WebView web = card.findViewById(R.id.web_view);
        // The loaded URL carries the shop id 2 and the logged-in user's id 1.
        assertEquals("https://card.example/2?shopId=2&userId=1", shadowOf(web).getLastLoadedUrl());

        // The store's page moves on to its pay page for card 2 at 25 yuan.
        web.loadUrl("https://card.example/pay?price=25&taocanId=2");
        // Robolectric's WebView only records loaded URLs and runs no client callbacks itself, so
        // onLoadResource is invoked by hand to let the activity react to the page now loaded.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://card.example/pay.js");
        TextView buy = card.findViewById(R.id.viewTitle_tv_right);
        // Once the pay page is loaded, the title's right-hand action reads 购买.
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        payBy(1);
        waitFor("the WeChat answer", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = myStoreOrders().get(0).getAsJsonObject();
        assertEquals("card", order.get("kind").getAsString());
        // The order carries card 2's name, Three hours, and a payPrice of 25, matching the price
        // in the page URL.
        assertEquals("Three hours", order.get("name").getAsString());
        assertEquals(25, order.get("payPrice").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    /** Whether some text view under root shows the text. */
    static boolean shows(View root, String text) {
        // Relies on byText giving null when no view under root shows the text.
        return byText(root, text) != null;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Only the activity's top-level fragments are searched; child fragments such as
        // GameSquareFragment need the pager walk in gameSquare.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 我的 → 我的订单. */
    static MyOrderActivity myOrders(MainActivity main) {
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        // Index 3 of the bottom menu holds MineFragment.
        navigation.setSelectedItemId(navigation.getMenu().getItem(3).getItemId());
        View mine = fragment(main, MineFragment.class).getView();
        // Touchables include every clickable view in the tree; the entry is matched by its left
        // label, and the loop does not stop, so every matching entry is clicked.
        for (View v : mine.getTouchables()) {
            if (v instanceof MineItemView && "我的订单".contentEquals(((MineItemView) v).getTvLeft().getText())) {
                v.performClick();
            }
        }
        return nextActivity(MyOrderActivity.class);
    }

    /** Taps the orders tab and gives the list of its page. */
    static RecyclerView tab(MyOrderActivity orders, int tab, Class<? extends Fragment> page) {
        ((XTabLayout) orders.findViewById(R.id.news_layout_tab)).getTabAt(tab).select();
        // The page is found by class, so each tab index passed in must match its page type.
        return fragment(orders, page).getView().findViewById(R.id.rlv_content);
    }

    /** One order of each kind, made on the stand-in server as the other jobs make them. */
    static void oneOrderOfEachKind() {
        // The six requests fill four tabs: a booking and a card for the store tab, an HDM and a
        // rodeo exchange for the exchange tab's two filters, a goods order and an app order.
        ask("shopService", "createWeixinBookingOrder", "{\"shopId\":1,\"date\":\"2026-12-20\",\"timeStart\":\"10:00\",\"timeEnd\":\"11:00\","
                + "\"num\":1,\"bookPrice\":[10],\"hours\":[1]}");
        ask("shopService", "createWeixinCardOrder", "{\"cardId\":1,\"num\":2}");
        ask("vboxService", "exchangeHdmGoods", "{\"goodsId\":1}");
        ask("gamesService", "exchangeRodeoGoods", "{\"rodeoId\":1,\"quantity\":1,\"receiver\":\"Li\",\"mobile\":\"13800000001\",\"address\":\"1 Road\"}");
        ask("vboxService", "createWeixinGoodsOrder", "{\"goodsId\":\"19030001\",\"quantity\":1,\"receiver\":\"Li\",\"mobile\":\"13800000001\",\"address\":\"1 Road\"}");
        ask("vboxService", "createWeixinAppOrder", "{\"appId\":2}");
    }

    @Test
    public void myOrdersListEachKindAndOpenTheirDetails() {
        MainActivity main = loggedIn();
        oneOrderOfEachKind();
        MyOrderActivity orders = myOrders(main);
        RecyclerView store = tab(orders, 0, ShopPayOrderFragment.class);
        // Two store orders, newest first: row 0 is the card order, made second, and row 1 the
        // booking.
        waitFor("the store orders", () -> adapterOf(store).getData().size() == 2);
        clickItem(store, 1);
        View booking = nextActivity(GameOrderDetailsActivity.class).findViewById(R.id.gameOrderDetails_ll_content);
        waitFor("the booking's details", () -> shows(booking, "2026-12-20 10:00-11:00") && shows(booking, "Downtown Arena"));
        clickItem(store, 0);
        View card = nextActivity(GameOrderDetailsActivity.class).findViewById(R.id.gameOrderDetails_ll_content);
        // 2张 and 20.00元 show the card order's num of 2 and its total.
        waitFor("the card order's details", () -> shows(card, "One hour") && shows(card, "2张") && shows(card, "20.00元"));

        RecyclerView exchanges = tab(orders, 1, ExChangeOrderFragment.class);
        // The exchange tab opens on the HDM filter, so only one of the two exchanges is listed.
        waitFor("the HDM exchange", () -> adapterOf(exchanges).getData().size() == 1);
        clickItem(exchanges, 0);
        View exchange = nextActivity(ExchangeOrderDetailsActivity.class).findViewById(R.id.gameOrderDetails_ll_content);
        waitFor("the exchange's details", () -> shows(exchange, "Phone card 10") && shows(exchange, "已兑换"));

        RecyclerView goods = tab(orders, 2, GoodsOrderFragment.class);
        waitFor("the goods order", () -> adapterOf(goods).getData().size() == 1);
        clickItem(goods, 0);
        View goodsDetails = nextActivity(OrderDetailsActivity.class).findViewById(R.id.orderDetails_ll_content);
        waitFor("the goods order's details", () -> shows(goodsDetails, "VBox console") && shows(goodsDetails, "1 Road"));

        // Tab 3 lists the app order, whose details show the game and its price.
        RecyclerView games = tab(orders, 3, OrderFragment.class);
        waitFor("the game order", () -> adapterOf(games).getData().size() == 1);
        clickItem(games, 0);
        View gameDetails = nextActivity(OrderDetailsActivity.class).findViewById(R.id.orderDetails_ll_content);
        waitFor("the game order's details", () -> shows(gameDetails, "Racer") && shows(gameDetails, "¥6"));
    }

    /** Taps the button (delete, 约玩) of data row i of the list. */
    static void clickButton(RecyclerView list, int i, int button) {
        // Unlike clickItem there is no scroll, so the row must already fall within the 4000-pixel
        // layout.
        int position = adapterOf(list).getHeaderLayoutCount() + i;
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
    }

    static int rows(String service, String method) {
        // Counts the first page only, so at most 10 rows.
        return ask(service, method, "{\"pageId\":1,\"pageSize\":10}").getAsJsonObject().getAsJsonArray("data").size();
    }

    @Test
    public void deletingOrHidingAnOrderTakesItOffItsList() {
        MainActivity main = loggedIn();
        oneOrderOfEachKind();
        MyOrderActivity orders = myOrders(main);
        RecyclerView exchanges = tab(orders, 1, ExChangeOrderFragment.class);
        waitFor("the HDM exchange", () -> adapterOf(exchanges).getData().size() == 1);
        clickButton(exchanges, 0, R.id.itemExchangeOrder_btn_delete);
        // An exchange's delete dialog is confirmed with its left button, while the goods dialog
        // below is confirmed with its right one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_left).performClick();
        waitFor("the HDM exchange hidden", () -> adapterOf(exchanges).getData().isEmpty());
        // The hidden HDM record has left both the list and the server's paged list.
        assertEquals(0, rows("vboxService", "getHdmGoodsRecordPagedList"));

        // Laid out again so the filter row inside the list is attached before it is clicked.
        layOut(exchanges);
        // Filter row 1 switches the list to the 竞技点 exchanges.
        clickItem(exchanges.findViewById(R.id.exchangeOrder_rlv_filter), 1);
        waitFor("the 竞技点 exchange", () -> adapterOf(exchanges).getData().size() == 1);
        clickButton(exchanges, 0, R.id.itemExchangeOrder_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_left).performClick();
        waitFor("the 竞技点 exchange deleted", () -> adapterOf(exchanges).getData().isEmpty());
        assertEquals(0, rows("gamesService", "getRodeoOrderPagedList"));

        RecyclerView goods = tab(orders, 2, GoodsOrderFragment.class);
        waitFor("the goods order", () -> adapterOf(goods).getData().size() == 1);
        clickButton(goods, 0, R.id.itemOrder_btn_delete);
        // The goods dialog takes its right button to delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        waitFor("the goods order deleted", () -> adapterOf(goods).getData().isEmpty());
        assertEquals(0, rows("vboxService", "getGoodsOrderPagedList"));
    }

    @Test
    public void aBookingNeedsATimeFirst() {
        GameDispatchActivity store = store();
        // Tapped with no slot chosen.
        store.findViewById(R.id.viewButton_btn).performClick();
        assertEquals("请先选择时间段", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the confirm page never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theH5CardBuysOnlyACardItsPageNamesAndTheServerKnows() {
        RecyclerView shops = gameSquare(loggedIn()).findViewById(R.id.rlv_content);
        waitFor("the stores", () -> adapterOf(shops).getData().size() == 2);
        clickItem(shops, 1);
        WebCardActivity card = nextActivity(WebCardActivity.class);
        WebView web = card.findViewById(R.id.web_view);
        TextView buy = card.findViewById(R.id.viewTitle_tv_right);

        // With no taocanId in the pay page URL, the buy action only shows the 暂无法购买 toast.
        web.loadUrl("https://card.example/pay?price=25");
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://card.example/pay.js");
        buy.performClick();
        assertEquals("暂无法购买", ShadowToast.getTextOfLatestToast());

        // Card id 9 is named by the page but unknown to the server, which answers 记录不存在 after a
        // way is chosen, and no order is created.
        web.loadUrl("https://card.example/pay?price=25&taocanId=9");
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://card.example/pay.js");
        buy.performClick();
        payBy(1);
        waitFor("the server's answer", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(myStoreOrders().isEmpty());
    }
}
