/*
 * Exercises the game circle, the inbox and push handling end to end. Each test logs in through
 * AppTestCase, drives real screens by clicking views and feeding intents, and polls the main
 * looper until the asynchronous answers arrive. It then checks both what the views show and what
 * the server reports through ask. The static helpers find fragments by type across nested fragment
 * managers, lay out RecyclerViews to reach row views, pick popup menu items and feed gallery
 * results. The tests rely on data the server starts with: posts such as "Best team setup?", the
 * zones "Arena talk" and "Racer talk", and a user "Player Two".
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.album.HolyBottomPicker;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MessageActivity;
import com.calnotec.esports.fragment.IndexFragment;
import com.calnotec.esports.fragment.UserMessageFragment;
import com.calnotec.esports.game_square.activity.AppForumActivity;
import com.calnotec.esports.game_square.activity.GameCircle2Activity;
import com.calnotec.esports.game_square.activity.MyFavoritesActivity;
import com.calnotec.esports.game_square.activity.MyUserFocusActivity;
import com.calnotec.esports.game_square.activity.TAMineActivity;
import com.calnotec.esports.game_square.frgment.AppForumByReLikedListFragment;
import com.calnotec.esports.game_square.frgment.AppForumByReplyFragment;
import com.calnotec.esports.game_square.frgment.MyCommentFragment;
import com.calnotec.esports.jpush.MyReceiver;
import com.calnotec.esports.weiget.SlidingTabLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.calnotec.esports.adapter.TitleAdapter;
import com.calnotec.esports.fragment.GameCircleFragment;
import com.calnotec.esports.game_square.activity.AppForumAddActivity;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.activity.ImageDetailsActivity;
import com.calnotec.esports.game_square.activity.ReplyDetailsActivity;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

/** The game circle (feeds, posts, zones, social), the inbox and push. */
public class CircleJobsTest extends AppTestCase {

    // ------------------------------------------------------------------ helpers

    /** The game circle tab of the logged-in MainActivity. */
    static GameCircleFragment circle(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2);
        // Moving the main ViewPager to page 2 brings the game circle fragment in; fragment then
        // waits until that fragment has a view.
        return fragment(main, GameCircleFragment.class, 0);
    }

    /** The n-th fragment of that type in the screen, child fragments included. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type, int n) {
        // Single-element arrays let the lambda store its results. seen is reset on every poll, so
        // each search of the tree counts from zero.
        int[] seen = {0};
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            seen[0] = 0;
            // Polled because fragments attach and create their views asynchronously. The wait ends
            // once the n-th matching fragment that has a view exists.
            found[0] = find(activity.getSupportFragmentManager().getFragments(), type, n, seen);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static Object find(List<Fragment> fragments, Class<?> type, int n, int[] seen) {
        for (Fragment f : fragments) {
            // Only fragments with a view count toward n. The post-increment compares before
            // counting, so n = 0 takes the first match. Example with n = 1 and matches A then B: A
            // compares 0 == 1 and fails, leaving seen at 1; B compares 1 == 1 and is returned.
            if (type.isInstance(f) && f.getView() != null && seen[0]++ == n) {
                return f;
            }
            // Only added fragments have their child fragments searched, depth first; a match found
            // inside ends the whole search.
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, n, seen) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static RecyclerView list(Fragment f) {
        // The fragment's layout must contain rlv_content; otherwise this returns null, and callers
        // such as waitRows then fail.
        return f.getView().findViewById(R.id.rlv_content);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView rv) {
        // Unchecked cast: the adapter must be a BaseQuickAdapter. getData is its data list, which
        // does not include header views.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    static void waitRows(String what, RecyclerView rv, int n) {
        // Passes once the adapter is set and holds at least n rows, so more rows also pass.
        waitFor(what, () -> rv.getAdapter() != null && rows(rv).size() >= n);
    }

    /** The view of the list's row at that data position (after the adapter's headers). */
    static View row(RecyclerView rv, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Adapter positions count header views first. With one header, data position 0 is adapter
        // position 1, and data position −1 is the header itself.
        int at = position + adapter.getHeaderLayoutCount();
        // Forces a 720×6000 layout so view holders get bound for every row that fits. A row below
        // that height has no holder and fails the assertion.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(at);
        assertTrue("row " + position + " shown", holder != null);
        return holder.itemView;
    }

    /** The header row of the list (a post above its replies). */
    static View header(RecyclerView rv) {
        // −1 plus the header count gives adapter position 0, the first header. With no header the
        // position stays −1, no holder is found, and the assertion fails.
        return row(rv, -1);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        // The message names the id's resource entry, so a failure shows which view was missing.
        assertTrue("view " + root.getResources().getResourceEntryName(id), v != null);
        v.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        // Looks only at the latest toast, so a wanted text that is followed by another toast
        // before a poll is missed.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an item of the popup menu that the app just showed. */
    static void pickMenuItem(int position) {
        PopupWindow[] shown = new PopupWindow[1];
        // The assignment inside the condition keeps the popup seen on the last poll; that popup
        // must also be showing for the wait to end.
        waitFor("the menu", () -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && shown[0].isShowing());
        ListView items = findList(shown[0].getContentView());
        // Runs the list's item click listener for that position. getChildAt counts laid-out
        // children, so the position must be among those shown.
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /**
     * Depth-first search for the first ListView inside the popup's content view; it returns null
     * when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks a picture from the gallery through the app's bottom picker (the gallery answers with a PNG file). */
    static void pickPicture(FragmentActivity screen) throws Exception {
        // The picker is a fragment inside the screen. Clicking its gallery entry makes the screen
        // start an activity for a result.
        HolyBottomPicker picker = fragment(screen, HolyBottomPicker.class, 0);
        click(picker.getView(), R.id.holyBottomPicker_tv_gallery);
        // A real 40×30 PNG file is written so the URI returned to the app points to an image it
        // can decode.
        File png = File.createTempFile("picture", ".png");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", png);
        // Takes the request the screen started for a result and checks that it is a GET_CONTENT
        // request before answering it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivers RESULT_OK with the file URI to the screen, which gets it the way it would get a
        // picked file.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Types a reply into the screen's reply box and sends it. */
    static void sendReply(Activity screen, String content) {
        sendReply(screen.getWindow().getDecorView(), content);
    }

    /**
     * Takes a root view, so the reply box can be found both in an activity's window and in a
     * fragment's own view.
     */
    static void sendReply(View root, String content) {
        ((EditText) root.findViewById(R.id.layoutReplyContent_et_content)).setText(content);
        click(root, R.id.layoutReplyContent_tv_send);
    }

    static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static void confirm(int buttonId) {
        // Uses the most recent dialog; the call fails when no dialog has been shown, or when that
        // dialog lacks the button.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    static JsonElement data(JsonElement page) {
        // Paged answers carry their rows under data.
        return page.getAsJsonObject().get("data");
    }

    /** Opens the post at that row of the game circle's hot list. */
    static AppForumDetailsActivity openHotPost(MainActivity main, int position) {
        GameCircleFragment circle = circle(main);
        RecyclerView hot = list(fragment(circle.getActivity(), AppForumFragment.class, 0));
        // Waits for at least two hot posts so that both position 0 and position 1 can be opened.
        waitRows("the hot posts", hot, 2);
        row(hot, position).performClick();
        return nextActivity(AppForumDetailsActivity.class);
    }

    static JsonObject forum(int forumId) {
        // Reads a post's current state on the server by id, in the logged-in session, including
        // flags such as isLiked, isFavorites and status, and its replyList.
        return ask("vboxService", "getAppForumInfo", "{\"forumId\":" + forumId + "}").getAsJsonObject();
    }

    // ------------------------------------------------------------------ 49 feeds

    @Test
    public void feedsListPostsAndTheirLikeIgnoreAndComplaint() {
        GameCircleFragment circle = circle(loggedIn());
        ViewPager pages = circle.getView().findViewById(R.id.vp10);
        // the followed zone "Arena talk" gets its own tab after the three fixed ones
        waitFor("the followed zone's tab", () -> pages.getAdapter().getCount() == 4);
        // Index 3 is the first tab after the three fixed ones.
        assertEquals("Arena talk", ((TitleAdapter) pages.getAdapter()).getTitles().get(3));

        RecyclerView hot = list(fragment(circle.getActivity(), AppForumFragment.class, 0));
        waitRows("the hot posts", hot, 2);
        View first = row(hot, 0);
        assertEquals("Best team setup?", text(first, R.id.commentHead_tv_title));
        // This count starts at 1, and clicking the view likes the post.
        assertEquals("1", text(first, R.id.commentHead_tv_share_count));

        click(first, R.id.commentHead_tv_share_count);
        // The row is looked up again on every poll, because the adapter may bind the post to a
        // different view after the update.
        waitFor("the like counted", () -> "2".equals(text(row(hot, 0), R.id.commentHead_tv_share_count)));
        // The server confirms the like on post 1, the first hot post.
        assertEquals(1, forum(1).get("isLiked").getAsInt());

        // more → 忽略 → 确定: the post is hidden from this user's lists
        click(row(hot, 0), R.id.iv_more);
        // pickMenuItem waits for the popup, which appears after the more-button click; item 0 is
        // followed by a confirm dialog.
        pickMenuItem(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        // Once the ignored post is removed, the second post moves up to data row 0.
        waitFor("the ignored post gone", () -> rows(hot).size() == 1);
        assertEquals("Fastest lap tips", text(row(hot, 0), R.id.commentHead_tv_title));

        // more → 投诉: the complaint is filed and the post leaves the list
        click(row(hot, 0), R.id.iv_more);
        // Item 1 shows no confirm dialog; its success is seen through the toast.
        pickMenuItem(1);
        waitToast("提交成功，工作人员将尽快处理该项投诉");
        // The list is expected to be empty by the time the toast has shown.
        assertTrue(rows(hot).isEmpty());
        // The server's hot list reports zero records for this user, so both ignore and complaint
        // hide posts on the server, not only in the view.
        assertEquals(0, ask("vboxService", "getAppForumByHotPagedList", "{\"pageId\":1,\"pageSize\":10}")
                .getAsJsonObject().get("recordCount").getAsInt());
    }

    // ------------------------------------------------------------------ 50 post

    @Test
    public void postWithATopicAndAPictureLandsOnTheNewPost() throws Exception {
        // Grants these permissions before the screens open, so the app's permission checks for the
        // camera and storage pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameCircleFragment circle = circle(loggedIn());
        click(circle.getView(), R.id.iv_add_forum);
        AppForumAddActivity add = nextActivity(AppForumAddActivity.class);
        RecyclerView topics = add.findViewById(R.id.rlv_content);
        waitRows("the topics", topics, 2);
        // cl_top opens the topic chooser; clicking row 1 picks the second topic, which the next
        // check shows as Racer talk.
        click(add.getWindow().getDecorView(), R.id.cl_top);
        row(topics, 1).performClick();
        assertEquals("Racer talk", text(add.getWindow().getDecorView(), R.id.addAppForum_tv_topic));
        type(add, R.id.addAppForum_et_title, "Sunday race meetup");
        type(add, R.id.addAppForum_et_content, "Who wants to race on Sunday evening?");
        click(add.getWindow().getDecorView(), R.id.addAppForum_tv_add_img);
        pickPicture(add);
        RecyclerView pictures = add.findViewById(R.id.addAppForum_rlv_content);
        // The chosen picture has to appear as a row in the picture list before release.
        waitRows("the picked picture", pictures, 1);

        click(add.getWindow().getDecorView(), R.id.btn_release);
        AppForumDetailsActivity details = nextActivity(AppForumDetailsActivity.class);
        RecyclerView post = details.findViewById(R.id.rlv_content);
        // The header row holds the post; it is polled because the details load from the server.
        waitFor("the new post", () -> "Sunday race meetup".equals(text(header(post), R.id.commentHead_tv_title)));
        assertEquals("Racer talk", text(header(post), R.id.commentHead_tv_area));
        // −1 is the default when the intent carries no forumId.
        int forumId = details.getIntent().getIntExtra("forumId", -1);
        JsonObject saved = forum(forumId);
        // appId 2 is the zone picked from topic row 1.
        assertEquals(2, saved.get("appId").getAsInt());
        assertEquals(1, saved.getAsJsonArray("images").size());
        // posting also subscribes the zone
        assertTrue(ask("vboxService", "checkAppForumByFocus", "{\"appId\":2}").getAsBoolean());
    }

    // ------------------------------------------------------------------ 51 read, reply, like, favourite

    @Test
    public void readAPostThenFavouriteLikeAndReplyToIt() {
        AppForumDetailsActivity details = openHotPost(loggedIn(), 0);
        RecyclerView post = details.findViewById(R.id.rlv_content);
        waitRows("the post's replies", post, 1);
        assertEquals("Best team setup?", text(header(post), R.id.commentHead_tv_title));
        // The header's comment count matches the single reply the post starts with.
        assertEquals("评论 1", text(header(post), R.id.commentHead_tv_commentCount));
        assertEquals("Tank and healer.", text(row(post, 0), R.id.itemReply_tv_content));

        click(details.getWindow().getDecorView(), R.id.replyBottom_iv_favorites);
        // Each toggle is checked on the server and polled, because the call answers
        // asynchronously.
        waitFor("the favourite saved", () -> forum(1).get("isFavorites").getAsInt() == 1);
        click(details.getWindow().getDecorView(), R.id.replyBottom_iv_like);
        waitFor("the like saved", () -> forum(1).get("isLiked").getAsInt() == 1);

        click(details.getWindow().getDecorView(), R.id.replyBottom_tv_reply);
        sendReply(details, "Two damage dealers as well.");
        // The new reply is added after the existing one, so it becomes data row 1.
        waitFor("the new reply shown", () -> rows(post).size() == 2);
        assertEquals("Two damage dealers as well.", text(row(post, 1), R.id.itemReply_tv_content));

        // the favourite button now takes it back
        click(details.getWindow().getDecorView(), R.id.replyBottom_iv_favorites);
        waitFor("the favourite removed", () -> forum(1).get("isFavorites").getAsInt() == 0);
    }

    @Test
    public void aReplysDetailsTakeAnAnswerAndAPostsPictureOpensInTheViewer() {
        MainActivity main = loggedIn();
        AppForumDetailsActivity details = openHotPost(main, 0);
        RecyclerView post = details.findViewById(R.id.rlv_content);
        waitRows("the post's replies", post, 1);
        // Clicking a reply row opens that reply's own thread.
        row(post, 0).performClick();
        ReplyDetailsActivity thread = nextActivity(ReplyDetailsActivity.class);
        RecyclerView answers = thread.findViewById(R.id.rlv_content);
        // In the thread, the header holds the reply being answered, shown in an expandable text
        // view.
        waitFor("the reply on top", () -> "Tank and healer.".equals(text(header(answers), R.id.expandable_text)));
        click(thread.getWindow().getDecorView(), R.id.reply2Bottom_tv_reply);
        sendReply(thread, "Agreed!");
        waitRows("the answer in the thread", answers, 1);
        assertEquals("Agreed!", text(row(answers, 0), R.id.itemReply_tv_content));
        // The title counts the answers under the reply, now one.
        assertEquals("1条回复", text(thread.getWindow().getDecorView(), R.id.viewTitle_tv_title));
        // the answer is a reply to the reply, not a new reply to the post
        assertEquals(1, forum(1).getAsJsonArray("replyList").size());

        // Opens the second hot post from the same main screen; it is expected to carry one
        // picture.
        AppForumDetailsActivity second = openHotPost(main, 1);
        // The picture list sits inside the post header and is itself a BaseQuickAdapter list, so
        // waitRows and row work on it.
        RecyclerView pictures = header(second.findViewById(R.id.rlv_content)).findViewById(R.id.rlv_img);
        waitRows("the post's picture", pictures, 1);
        row(pictures, 0).performClick();
        ImageDetailsActivity viewer = nextActivity(ImageDetailsActivity.class);
        // The expected page label starts with a space, so the texts must match exactly.
        assertEquals(" 1 / 1", text(viewer.getWindow().getDecorView(), R.id.imageDetail_btn_page));
    }

    // ------------------------------------------------------------------ 52 topic zones

    @Test
    public void zonesFollowUnfollowAndSortByDragging() throws Exception {
        GameCircleFragment circle = circle(loggedIn());
        ((SlidingTabLayout) circle.getView().findViewById(R.id.layout_navigation)).getIvMore().performClick();
        // The more icon of the circle's tab strip, clicked above, opens the zone manager.
        GameCircle2Activity zones = nextActivity(GameCircle2Activity.class);
        RecyclerView others = zones.findViewById(R.id.rlv_content);
        waitRows("the zones not followed", others, 1);
        // others lists the zones not followed; its header holds mine, the followed zones.
        RecyclerView mine = header(others).findViewById(R.id.rlv_focus);
        waitRows("the followed zones", mine, 1);
        assertEquals("Racer talk", text(row(others, 0), R.id.tv_topicName));

        click(row(others, 0), R.id.itemFocusAppForum_btn_focus);
        waitToast("订阅成功");
        waitRows("both zones followed", mine, 2);
        // Following Racer talk adds it after Arena talk, which stays at row 0.
        assertEquals("Arena talk", text(row(mine, 0), R.id.tv_topicName));

        // 编辑: drag Racer talk in front of Arena talk, then 完成 saves the order
        click(header(others), R.id.tv_edit);
        // The drag is made by calling the ItemTouchHelper callback's onMove directly. Both private
        // fields are reached by reflection, so renaming either one breaks this test.
        java.lang.reflect.Field helper = GameCircle2Activity.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Laying out mine creates the view holders for positions 0 and 1 that onMove is given.
        row(mine, 0);
        ((ItemTouchHelper.Callback) callback.get(helper.get(zones))).onMove(mine,
                mine.findViewHolderForAdapterPosition(1), mine.findViewHolderForAdapterPosition(0));
        // Pressing the edit button again ends editing and saves the order; the wait is for its
        // label to change back.
        click(header(others), R.id.tv_edit);
        waitFor("the order saved", () -> "编辑".equals(text(header(others), R.id.tv_edit)));
        JsonElement order = ask("vboxService", "getFocusAppForumList", "{}");
        // The server's followed list now begins with Racer talk.
        assertEquals("Racer talk", order.getAsJsonArray().get(0).getAsJsonObject().get("topicName").getAsString());

        // unfollow Arena talk through its delete mark
        click(header(others), R.id.tv_edit);
        // Editing mode shows the delete marks; after the drag, row 1 is Arena talk.
        click(row(mine, 1), R.id.iv_delete);
        confirm(R.id.dialogCommon_btn_right);
        waitFor("Arena talk unfollowed", () -> rows(mine).size() == 1);
        assertEquals(1, ask("vboxService", "getFocusAppForumList", "{}").getAsJsonArray().size());

        // a zone's own page follows it again
        waitRows("Arena talk offered again", others, 1);
        // Once unfollowed, Arena talk is listed again among the zones not followed, at row 0.
        row(others, 0).performClick();
        AppForumActivity arena = nextActivity(AppForumActivity.class);
        waitFor("the follow button", () -> "订阅专区".equals(text(decor(arena), R.id.gameCircle_btn_focus)));
        click(decor(arena), R.id.gameCircle_btn_focus);
        waitFor("followed", () -> "已订阅".equals(text(decor(arena), R.id.gameCircle_btn_focus)));
        // appId 1 is Arena talk.
        assertTrue(ask("vboxService", "checkAppForumByFocus", "{\"appId\":1}").getAsBoolean());
    }

    // ------------------------------------------------------------------ 53 social

    @Test
    public void fansFollowBackTheirPageAndFavourites() {
        GameCircleFragment circle = circle(loggedIn());
        // This entry lists the users who follow the logged-in user.
        click(circle.getView(), R.id.mine_ll_userFocusMy);
        MyUserFocusActivity fans = nextActivity(MyUserFocusActivity.class);
        RecyclerView people = fans.findViewById(R.id.rlv_content);
        waitRows("my fans", people, 1);
        assertEquals("Player Two", text(row(people, 0), R.id.itemUserFocus_tv_appName));
        assertEquals("关注", text(row(people, 0), R.id.itemUserFocus_btn_focus));
        click(row(people, 0), R.id.itemUserFocus_btn_focus);
        waitFor("followed back", () -> "已关注".equals(text(row(people, 0), R.id.itemUserFocus_btn_focus)));

        // Clicking a fan's row opens that user's page.
        row(people, 0).performClick();
        TAMineActivity page = nextActivity(TAMineActivity.class);
        waitFor("their page", () -> "Player Two".equals(text(decor(page), R.id.taMine_tv_nickName)));
        assertEquals("1 粉丝", text(decor(page), R.id.taMine_tv_fansUserNum));
        assertEquals("已关注", text(decor(page), R.id.taMine_btn_focus));
        // Their posts are an AppForumFragment inside their page.
        RecyclerView posts = list(fragment(page, AppForumFragment.class, 0));
        waitRows("their posts", posts, 1);
        assertEquals("Fastest lap tips", text(row(posts, 0), R.id.commentHead_tv_title));
        click(decor(page), R.id.taMine_btn_focus);
        // Unfollowing asks for confirmation, and here the left button confirms, unlike the right
        // button used elsewhere.
        confirm(R.id.dialogCommon_btn_left);
        waitFor("unfollowed", () -> "未关注".equals(text(decor(page), R.id.taMine_btn_focus)));
        // The server's follow list for the logged-in user is then empty.
        assertEquals(0, data(ask("vboxService", "getMyUserFocus", "{\"pageId\":1,\"pageSize\":10}")).getAsJsonArray().size());

        // Post 2 is made a favourite on the server directly, so the favourites screen has a row to
        // show without any screen steps.
        ask("vboxService", "addAppForumFavorites", "{\"forumId\":2}");
        click(circle.getView(), R.id.mine_ll_myFavorites);
        MyFavoritesActivity favourites = nextActivity(MyFavoritesActivity.class);
        RecyclerView kept = list(fragment(favourites, AppForumFragment.class, 0));
        waitRows("my favourites", kept, 1);
        click(row(kept, 0), R.id.userHead_tv_cancel_favorites);
        waitFor("the favourite dropped", () -> rows(kept).isEmpty());
        // Cancelling from the row also clears the flag on the server.
        assertEquals(0, forum(2).get("isFavorites").getAsInt());
    }

    // ------------------------------------------------------------------ 54 inbox

    @Test
    public void inboxMyPostsCommentsLikesAndMessages() {
        MainActivity main = loggedIn();
        // The message icon on the index tab opens the inbox.
        click(fragment(main, IndexFragment.class, 0).getView(), R.id.index_iv_message);
        MessageActivity inbox = nextActivity(MessageActivity.class);
        ViewPager tabs = inbox.findViewById(R.id.vp);

        // 我的帖子: my post, deleted from here
        RecyclerView myPosts = list(fragment(inbox, AppForumFragment.class, 0));
        waitRows("my posts", myPosts, 1);
        assertEquals("Best team setup?", text(row(myPosts, 0), R.id.commentHead_tv_title));
        click(row(myPosts, 0), R.id.userHead_tv_delete);
        // The server still returns the deleted post, with status 0.
        waitFor("my post deleted", () -> forum(1).get("status").getAsInt() == 0);

        // 我的评论 → 回复我的: answer Player Two's reply
        tabs.setCurrentItem(1);
        // Tab 1 holds a fragment with its own pager; page 1 of that pager holds the replies to the
        // user.
        ViewPager comments = fragment(inbox, MyCommentFragment.class, 0).getView().findViewById(R.id.vp4);
        comments.setCurrentItem(1);
        // n = 1 skips the first AppForumByReplyFragment that has a view and takes the second.
        AppForumByReplyFragment toMe = fragment(inbox, AppForumByReplyFragment.class, 1);
        RecyclerView replies = list(toMe);
        waitRows("the replies to me", replies, 1);
        assertEquals("Tank and healer.", text(row(replies, 0), R.id.itemAppForumByReply_tv_replyUserContent));
        click(row(replies, 0), R.id.userHead_tv_reply);
        // The reply box lives in the fragment's view, so the View overload of sendReply is used.
        sendReply(toMe.getView(), "Thanks, Player Two!");
        waitFor("the answer saved", () -> forum(3).getAsJsonArray("replyList").size() == 1);
        // The answer lands in post 3's reply list with replyUserId 2.
        assertEquals(2, forum(3).getAsJsonArray("replyList").get(0).getAsJsonObject().get("replyUserId").getAsInt());

        // 收到的赞: Player Two liked my post; it opens the post
        tabs.setCurrentItem(2);
        RecyclerView likes = list(fragment(inbox, AppForumByReLikedListFragment.class, 0));
        waitRows("the likes", likes, 1);
        assertEquals("Best team setup?", text(row(likes, 0), R.id.itemAppForumByReply_tv_title));
        click(row(likes, 0), R.id.itemAppForumByReply_layout_content);
        // Opening a like leads to the liked post, id 1.
        assertEquals(1, nextActivity(AppForumDetailsActivity.class).getIntent().getIntExtra("forumId", -1));

        // 系统通知
        tabs.setCurrentItem(3);
        RecyclerView notices = list(fragment(inbox, UserMessageFragment.class, 0));
        waitRows("the messages", notices, 1);
        assertEquals("Welcome to the game circle.", text(row(notices, 0), R.id.userMessage_tv_content));
    }

    // ------------------------------------------------------------------ 55 push

    static Intent push(String action, String message) {
        // Builds an intent with the action and extra keys that MyReceiver reads; the message extra
        // is left out when message is null.
        Intent intent = new Intent(action);
        if (message != null) {
            intent.putExtra("cn.jpush.android.MESSAGE", message);
        }
        return intent;
    }

    @Test
    public void aPushedMessageShowsOnMainAndAnOpenedNotificationOpensTheInbox() {
        MainActivity main = loggedIn();
        // A JSON message with a title and content is shown in a dialog over the current screen.
        new MyReceiver().onReceive(main, push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"action\":2,\"title\":\"Cup news\",\"content\":\"The final starts at eight.\"}"));
        // Waits until the latest dialog is showing and carries this title.
        waitFor("the message dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "Cup news".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogCommon_tv_title)));
        assertEquals("The final starts at eight.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogCommon_tv_content));

        // An opened notification carries only an id; with a user logged in, it leads to the inbox.
        Intent opened = push("cn.jpush.android.intent.NOTIFICATION_OPENED", null).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // Delivered with the application as its context rather than an activity.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        nextActivity(MessageActivity.class);
    }

    @Test
    public void aPushedPlainTextShowsAsAToast() {
        MainActivity main = loggedIn();
        // Text that is not JSON is shown as a toast instead of a dialog.
        new MyReceiver().onReceive(main, push("cn.jpush.android.intent.MESSAGE_RECEIVED", "Servers restart at noon"));
        waitToast("Servers restart at noon");
    }

    // ------------------------------------------------------------------ rules and errors

    @Test
    public void aPostNeedsAZoneATitleOfSixAndContentOfTwelve() {
        GameCircleFragment circle = circle(loggedIn());
        click(circle.getView(), R.id.iv_add_forum);
        AppForumAddActivity add = nextActivity(AppForumAddActivity.class);
        RecyclerView topics = add.findViewById(R.id.rlv_content);
        waitRows("the topics", topics, 2);
        // Each release stops at the first rule broken, in this order: zone, title, title length,
        // content, content length.
        click(decor(add), R.id.btn_release);
        waitToast("请先选择发布专区");
        click(decor(add), R.id.cl_top);
        row(topics, 0).performClick();
        click(decor(add), R.id.btn_release);
        waitToast("请输入标题");
        // "Tips" has 4 characters, under the 6 the rule asks for; "Arena tips" has 10. "Too short"
        // has 9, under 12.
        type(add, R.id.addAppForum_et_title, "Tips");
        click(decor(add), R.id.btn_release);
        waitToast("标题字数不得少于6位");
        type(add, R.id.addAppForum_et_title, "Arena tips");
        click(decor(add), R.id.btn_release);
        waitToast("请输入内容");
        type(add, R.id.addAppForum_et_content, "Too short");
        click(decor(add), R.id.btn_release);
        waitToast("内容字数不得少于12位");
        // The server still counts the two posts it started with, so no failed attempt created a
        // post.
        assertEquals(2, ask("vboxService", "getAppForumPagedList", "{\"pageId\":1,\"pageSize\":10}")
                .getAsJsonObject().get("recordCount").getAsInt());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        AppForumDetailsActivity details = openHotPost(loggedIn(), 0);
        waitRows("the post's replies", details.findViewById(R.id.rlv_content), 1);
        click(decor(details), R.id.replyBottom_tv_reply);
        // Content of spaces only counts as empty, so nothing is sent and the post keeps its one
        // reply.
        sendReply(details, "   ");
        waitToast("请输入内容");
        assertEquals(1, forum(1).getAsJsonArray("replyList").size());
    }

    @Test
    public void followingYourselfShowsTheServersMessage() {
        GameCircleFragment circle = circle(loggedIn());
        click(circle.getView(), R.id.mine_ll_userFocusMy);
        MyUserFocusActivity fans = nextActivity(MyUserFocusActivity.class);
        RecyclerView people = fans.findViewById(R.id.rlv_content);
        waitRows("my fans", people, 1);
        row(people, 0).performClick();
        TAMineActivity page = nextActivity(TAMineActivity.class);
        waitFor("their page", () -> "Player Two".equals(text(decor(page), R.id.taMine_tv_nickName)));
        // Their follow count opens the list of users they follow, which holds the logged-in user,
        // Player One.
        click(decor(page), R.id.taMine_tv_focusUserNum);
        MyUserFocusActivity theirFollows = nextActivity(MyUserFocusActivity.class);
        RecyclerView follows = theirFollows.findViewById(R.id.rlv_content);
        waitRows("whom Player Two follows", follows, 1);
        assertEquals("Player One", text(row(follows, 0), R.id.itemUserFocus_tv_appName));
        // The server refuses a self-follow, and its message is shown as a toast.
        click(row(follows, 0), R.id.itemUserFocus_btn_focus);
        waitToast("不能关注自己");
    }

    @Test
    public void anOpenedNotificationWithNobodyLoggedInStartsTheApp() {
        // Clears the user, so the receiver sees nobody logged in.
        com.calnotec.esports.manager.UserManager.getInstance().setUserBean(null);
        Intent opened = push("cn.jpush.android.intent.NOTIFICATION_OPENED", null).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The started intent is only read, not brought up, and it must target SplashActivity; when
        // no activity was started this is null and the check fails.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.calnotec.esports.activity.SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
