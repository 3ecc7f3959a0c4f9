/*
 * Drives the home tab of the app in Robolectric against the stub server: the recommended feed, the
 * news list and its event details, the current-activities list, and search together with the
 * screens that its results and "more" links open. The static helpers find a fragment anywhere
 * under MainActivity, switch the home sub-tab, bring a row into view and read the next started
 * intent. The tests reach each screen through them. Row counts come from the BaseQuickAdapter's
 * data, while row views are looked up by adapter position, which includes headers. That is why
 * clickRow adds the header count before it taps. Some tests change the server before they check
 * the screen: one logs a VBox in through serverCall first, and another stops the stub server after
 * login.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.activity.EventDetailsActivity;
import com.calnotec.esports.activity.EventListActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.SearchActivity;
import com.calnotec.esports.activity.WebOrderActivity;
import com.calnotec.esports.fragment.ActionFragment;
import com.calnotec.esports.fragment.ForYouFragment;
import com.calnotec.esports.fragment.IndexFragment;
import com.calnotec.esports.fragment.MatchCommunityFragment;
import com.calnotec.esports.fragment.NewsFragment;
import com.calnotec.esports.game_square.activity.GameDetailsActivity;
import com.calnotec.esports.game_square.activity.GameDispatchActivity;
import com.calnotec.esports.game_square.activity.GameHotActivity;
import com.calnotec.esports.game_square.activity.GameStoreListActivity;
import com.calnotec.esports.weiget.dialog.ShareDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prireria.RNActivity;
import prireria.module.AppModule;
import stubserver.StubServer;

/** The home tab's feed, news, current activities, and search with the screens its results open. */
public class HomeJobsTest extends AppTestCase {

    /** The home page's fragment of the type; its sub-tabs' pages sit in IndexFragment's child manager. */
    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Delegates to MatchJobsTest.fragment, which also searches child fragment managers, so the
        // sub-tab pages nested inside IndexFragment are found too.
        return MatchJobsTest.fragment(main, type);
    }

    /** Taps the home tab's sub-tab (推荐 0, 新闻 1, 活动 2) and returns that page's list. */
    static RecyclerView homeTab(MainActivity main, int index, Class<? extends Fragment> type) {
        // The tab strip is reached in two steps, first the navigation layout and then layout_tab.
        // The strip's first child holds one view per segment, so index picks the segment that is
        // tapped.
        SegmentTabLayout tabs = fragment(main, IndexFragment.class).getView().findViewById(R.id.layout_navigation)
                .findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // The page's fragment is looked up after the click, and fragment() waits until one of the
        // type is present, so a page that the click creates is still found.
        return fragment(main, type).getView().findViewById(R.id.rlv_content);
    }

    /** The home page's current activities, once their five ads are in. */
    static RecyclerView currentActivities(MainActivity main) {
        RecyclerView actions = homeTab(main, 2, ActionFragment.class);
        // rows counts data items only, so the five are the ads themselves and not any header or
        // footer around them.
        waitFor("the current activities", () -> rows(actions) == 5);
        return actions;
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data list rather than its adapter positions, so headers and footers
        // are left out. The cast assumes that the list is backed by a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The list's row at position (counting the header), scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling does not bind the row at once, so the lookup is retried until a holder exists
        // at that adapter position. The holder is then read again on the next line.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the list's row that shows the adapter's data item at dataPosition. */
    static void clickRow(RecyclerView list, int dataPosition) {
        // Converts a data index into an adapter position. For example, with one header, data item
        // 0 sits at adapter position 1.
        row(list, dataPosition + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).performClick();
    }

    static Intent nextIntent() {
        // Robolectric queues the intent of each started activity on the application's shadow. Each
        // call takes the next intent off that queue, so successive taps are read back in the order
        // they happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- 10. Recommended feed

    @Test
    public void theFeedShowsAdsRecommendedMatchesTopVideosAndTheLoggedInVBoxes() throws Exception {
        // The user's VBox VB0001 was logged in from the box's own screen.
        String login = serverCall("", "userService", "login",
                "{\"mobile\":\"" + MOBILE + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // The regex keeps only its capture group, which is the value between the quotes after
        // "sessionId".
        String sessionId = login.replaceAll(".*\"sessionId\":\"([^\"]+)\".*", "$1");
        // The VBox is logged in under that session before the app starts, so the feed loads with
        // one device on the account.
        serverCall(sessionId, "vboxService", "loginVbox", "{\"deviceNo\":\"VB0001\"}");

        MainActivity main = loggedIn();
        View feed = fragment(main, ForYouFragment.class).getView();
        RecyclerView matches = feed.findViewById(R.id.rlv_content);
        // Waiting for the matches first means the feed's data are in before the checks below are
        // made.
        waitFor("the recommended matches", () -> rows(matches) == 2);
        // row takes an adapter position, which counts any header, so position 1 here is not
        // necessarily the first data item.
        assertEquals("Spring cup", ((TextView) row(matches, 1).findViewById(R.id.item_title)).getText().toString());
        LoopingViewPager banner = feed.findViewById(R.id.vp_loop);
        waitFor("the index_top_001 ad", () -> banner.getAdapter().getCount() == 1);
        RecyclerView videos = feed.findViewById(R.id.rlv_video);
        waitFor("the top video", () -> videos.getAdapter().getItemCount() == 1);
        TextView vboxes = feed.findViewById(R.id.index_tv_deviceList);
        // The bar's text carries the count of logged-in devices, which is 1 after the loginVbox
        // call above.
        waitFor("the VBox bar", () -> "已登录 VBOX 设备：1台".equals(vboxes.getText().toString()));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.index_rl_device).getVisibility());

        // The banner's ad (refType 1, event 1) opens that event.
        banner.findViewById(R.id.view_img).performClick();
        // The title is waited for because the details screen fills it only after it loads the
        // event.
        EventDetailsActivity details = nextActivity(EventDetailsActivity.class);
        TextView title = details.findViewById(R.id.eventDetails_tv_title);
        waitFor("the event", () -> "Spring cup opens".equals(title.getText().toString()));
    }

    @Test
    public void withoutALoggedInVBoxTheBarStaysHidden() {
        // No loginVbox call is made here, so the account has no logged-in device.
        MainActivity main = loggedIn();
        View feed = fragment(main, ForYouFragment.class).getView();
        RecyclerView matches = feed.findViewById(R.id.rlv_content);
        // Waiting for the feed's data first keeps the GONE check from passing merely on the view's
        // state before anything has loaded.
        waitFor("the recommended matches", () -> rows(matches) == 2);
        assertEquals(View.GONE, feed.findViewById(R.id.index_rl_device).getVisibility());
    }

    // ---------------------------------------------------------------- 11. News and event details

    @Test
    public void newsListsTheHotEventAndTheEventsAndOpensAnEventsDetails() {
        MainActivity main = loggedIn();
        // Sub-tab 1 is the news page.
        RecyclerView news = homeTab(main, 1, NewsFragment.class);
        waitFor("the events", () -> rows(news) == 2);
        // Adapter position 0 is the header that holds the hot-event list, not an event row.
        View head = row(news, 0);
        RecyclerView hot = head.findViewById(R.id.rlv_hot);
        waitFor("the hot event", () -> rows(hot) == 1);
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_hot).getVisibility());

        // Data item 1 is the second event. clickRow adds the header count to reach its row.
        clickRow(news, 1);
        EventDetailsActivity details = nextActivity(EventDetailsActivity.class);
        TextView title = details.findViewById(R.id.eventDetails_tv_title);
        waitFor("the event", () -> "New games in the square".equals(title.getText().toString()));
        // Opening it counted one more view on the server (3 before).
        assertEquals("人气：4", ((TextView) details.findViewById(R.id.eventDetails_tv_clickTotal)).getText().toString());

        // Share offers the event's page.
        details.findViewById(R.id.viewTitle_iv_right).performClick();
        // The share button opens a ShareDialog and does not start another screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- 12. Current activities

    @Test
    public void currentActivitiesDispatchEachAdByItsRefType() {
        RecyclerView actions = currentActivities(loggedIn());
        // row counts headers here as well, so adapter position 2 is checked for the third ad's
        // title.
        assertEquals("Spring cup sign-up", ((TextView) row(actions, 2).findViewById(R.id.itemEvent_tv_title)).getText().toString());

        // Each tap is followed by exactly one nextIntent call, so each intent read belongs to the
        // tap just before it.
        clickRow(actions, 0); // refType 1: an event
        Intent event = nextIntent();
        assertEquals(EventDetailsActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(1, event.getIntExtra("eventId", -1));

        clickRow(actions, 1); // refType 2: a match, shown by the React Native page 0
        assertEquals(RNActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The React Native page reads which page to show, and which match, from static fields on
        // AppModule, so these are checked after the tap.
        assertEquals(0, AppModule.RN_TYPE);
        assertEquals("1", AppModule.matchId);

        clickRow(actions, 2); // refType 9: a web page
        Intent web = nextIntent();
        assertEquals(WebOrderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/cup/index.html", web.getStringExtra("web_url"));

        // An ad with no refType starts no screen and only shows a toast.
        clickRow(actions, 3); // no refType yet
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardTasksLinkUnderTheActivitiesOpensThatTab() {
        MainActivity main = loggedIn();
        RecyclerView actions = currentActivities(main);
        // 1 + 5 skips one header and the five ad rows, which reaches the footer row that carries
        // the link.
        TextView link = row(actions, 1 + 5).findViewById(R.id.tv_bottom);
        Spanned text = (Spanned) link.getText();
        // The link is a ClickableSpan inside the TextView's text, so the test calls the first
        // span's onClick directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);

        // The main pager moves to page 1, the community tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        ViewPager community = fragment(main, MatchCommunityFragment.class).getView().findViewById(R.id.vp8);
        // The community's inner pager is waited for because it may be switched only after its
        // fragment has been created.
        waitFor("the 奖励任务 page", () -> community.getCurrentItem() == 2);
    }

    // ---------------------------------------------------------------- 13. Search

    static SearchActivity search(MainActivity main, String words) {
        // The search icon sits on IndexFragment's own view, not on a sub-tab page.
        fragment(main, IndexFragment.class).getView().findViewById(R.id.index_iv_search).performClick();
        SearchActivity search = nextActivity(SearchActivity.class);
        ((EditText) search.findViewById(R.id.gameSquareHead_et_search)).setText(words);
        return search;
    }

    /** The result list of one kind: 0 门店, 1 游戏, 2 活动. */
    static View kind(SearchActivity search, int index) {
        // The three kinds are children of search_ll_content in a fixed order, so the index picks
        // the kind.
        return ((ViewGroup) search.findViewById(R.id.search_ll_content)).getChildAt(index);
    }

    static RecyclerView results(SearchActivity search, int index) {
        return kind(search, index).findViewById(R.id.itemSearch_rlv_content);
    }

    @Test
    public void searchFindsShopsGamesAndEventsByNameAndOpensEachResult() {
        SearchActivity search = search(loggedIn(), "Arena");
        // "Arena" matches one shop and one game but no event, so the empty event list is asserted
        // only after the other two lists have filled.
        waitFor("the results", () -> rows(results(search, 0)) == 1 && rows(results(search, 1)) == 1);
        assertEquals(0, rows(results(search, 2)));
        assertEquals("Downtown Arena", ((TextView) row(results(search, 0), 0).findViewById(R.id.itemItemSearch_tv_name)).getText().toString());
        ((EditText) search.findViewById(R.id.gameSquareHead_et_search)).setText("cup");
        // Changing the words replaces every kind's results: "cup" brings one event and empties the
        // shops.
        waitFor("the events", () -> rows(results(search, 2)) == 1 && rows(results(search, 0)) == 0);

        clickRow(results(search, 2), 0);
        // The event result carries eventId 1 in its intent, the same id that the refType 1 ad
        // uses.
        assertEquals(1, nextIntent().getIntExtra("eventId", -1));
        ((EditText) search.findViewById(R.id.gameSquareHead_et_search)).setText("Racer");
        waitFor("the game", () -> rows(results(search, 1)) == 1 && rows(results(search, 2)) == 0);
        clickRow(results(search, 1), 0);
        Intent game = nextIntent();
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("appId", -1));
        ((EditText) search.findViewById(R.id.gameSquareHead_et_search)).setText("Web Card");
        // Shop results are matched by name, so "Web Card" finds a second shop.
        waitFor("the shop", () -> rows(results(search, 0)) == 1);
        clickRow(results(search, 0), 0);
        Intent shop = nextIntent();
        // A shop result opens GameDispatchActivity with the shop's id rather than a store details
        // screen.
        assertEquals(GameDispatchActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopId", -1));
    }

    @Test
    public void eachKindsMoreLinkOpensItsFullList() {
        // Empty words are enough here, since the more links do not depend on any results.
        SearchActivity search = search(loggedIn(), "");
        kind(search, 0).findViewById(R.id.itemSearch_tv_more).performClick();
        assertEquals(GameStoreListActivity.class.getName(), nextIntent().getComponent().getClassName());
        kind(search, 1).findViewById(R.id.itemSearch_tv_more).performClick();
        assertEquals(GameHotActivity.class.getName(), nextIntent().getComponent().getClassName());
        kind(search, 2).findViewById(R.id.itemSearch_tv_more).performClick();
        EventListActivity events = nextActivity(EventListActivity.class);
        // The full event list hosts ActionFragment as the first fragment of its manager, with the
        // same five ads as the home page.
        ActionFragment actions = (ActionFragment) events.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = actions.getView().findViewById(R.id.rlv_content);
        waitFor("the current activities", () -> rows(list) == 5);
    }

    @Test
    public void clearingTheSearchWordsEmptiesTheResults() {
        SearchActivity search = search(loggedIn(), "e");
        // "e" matches two of each kind, so all three lists have rows before the words are cleared.
        waitFor("the results", () -> rows(results(search, 0)) == 2 && rows(results(search, 1)) == 2 && rows(results(search, 2)) == 2);
        ((EditText) search.findViewById(R.id.gameSquareHead_et_search)).setText("");
        // The sum is asserted at once, without waiting, so the lists must be emptied within the
        // same setText call.
        assertEquals(0, rows(results(search, 0)) + rows(results(search, 1)) + rows(results(search, 2)));
    }

    @Test
    public void whenTheServerCannotBeReachedNewsAndSearchSaySo() {
        MainActivity main = loggedIn();
        String netError = main.getString(R.string.network_anomaly);
        // The server is stopped after loggedIn, so login succeeds and only the later requests
        // fail.
        StubServer.stop();
        RecyclerView news = homeTab(main, 1, NewsFragment.class);
        waitFor("the error view", () -> {
            // With the server down, the news adapter's second item (position 1, after the header)
            // is the error row. Until the count reaches 2 the check keeps returning false.
            TextView error = news.getAdapter().getItemCount() == 2 ? row(news, 1).findViewById(R.id.defaultError_tv_error) : null;
            return error != null && netError.equals(error.getText().toString());
        });

        search(main, "cup");
        // Search reports the same network_anomaly text, but as a toast.
        waitFor("the toast", () -> netError.equals(ShadowToast.getTextOfLatestToast()));
    }
}
