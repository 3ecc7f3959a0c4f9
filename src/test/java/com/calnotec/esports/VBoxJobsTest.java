/*
 * Drives each VBox job through the app's own screens: the hub with its shop and device tabs,
 * buying and leasing, binding and logging off a box, renaming and unbinding, Bluetooth unlock, the
 * game lists and the business run modes. Helpers open the hub from a logged-in main screen, wait
 * for lists to fill, lay out rows so they can be clicked, and read the latest toast or dialog.
 * Server state is read through reflection into the stub server's db, whose tables and SMS codes
 * the tests check. In places they edit those rows to reach states the screens can't produce. The
 * static games field carries the game list screen from appDetails to the tests that switch its
 * pages.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.activity.BusinessModelActivity;
import com.calnotec.esports.activity.CoinRateActivity;
import com.calnotec.esports.activity.EditBusinessActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.activity.ScannerActivity;
import com.calnotec.esports.activity.SetBusinessActivity;
import com.calnotec.esports.activity.VBoxGameActivity;
import com.calnotec.esports.activity.VBoxLeaseActivity;
import com.calnotec.esports.activity.VBoxSettingActivity;
import com.calnotec.esports.fragment.VBoxFragment;
import com.calnotec.esports.game_square.activity.AppDetailsActivity;
import com.calnotec.esports.game_square.activity.GoodsCreateActivity;
import com.calnotec.esports.game_square.activity.GoodsInfoActivity;
import com.calnotec.esports.game_square.activity.LeaseGoodsCreateActivity;
import com.calnotec.esports.game_square.activity.LeaseGoodsInfoActivity;
import com.calnotec.esports.game_square.activity.LeaseOrderDetailsActivity;
import com.calnotec.esports.game_square.activity.LeaseReturnActivity;
import com.calnotec.esports.game_square.activity.VBoxBindActivity;
import com.calnotec.esports.game_square.activity.VBoxLeaseOrderActivity;
import com.calnotec.esports.game_square.activity.VBoxLogoffActivity;
import com.calnotec.esports.game_square.activity.VBoxShoppingActivity;
import com.calnotec.esports.game_square.frgment.VBoxOperationFragment;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CaptureHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer;

/** The VBox jobs, through the app's own screens against the stand-in server. */
public class VBoxJobsTest extends AppTestCase {

    // ---------------------------------------------------------------- helpers

    /** 我的 → V盒: the hub with its shop tab and its device tab. */
    static VBoxShoppingActivity hub() {
        // Page 3 of the main pager is the mine page; idling lets its fragment create its views
        // before the VBox entry is looked up in the window.
        MainActivity main = loggedIn();
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(3);
        idle();
        main.findViewById(R.id.llVBox).performClick();
        return nextActivity(VBoxShoppingActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException for any view that is not a TextView, so callers pass text views or
     * subclasses such as buttons.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the text without focus or key events, though any text watchers on the field still see
     * the change.
     */
    static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /**
     * Counts only fragments of the given type, in the manager's order; seen++ == index compares
     * before adding, so index 0 is the first match. With fragments A, F, B, F, asking for F index
     * 1 returns the second F; too few matches end in an AssertionError naming the type.
     */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type, int index) {
        int seen = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    /** The items in a list (without its header, footer or empty view). */
    static int rows(View list) {
        // Returns -1 while no adapter is set, so a wait for a given count keeps failing until the
        // list is populated; an adapter other than a BaseQuickAdapter throws ClassCastException.
        // getData holds only data items, so headers, footers and the empty view are not counted.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The row at the adapter position, once the list has laid it out. */
    static View row(View list, int position) {
        // Measures the list exactly 720 pixels wide and at most 2000 high, then lays it out on
        // each try, since view holders exist only for laid-out positions; a row beyond that height
        // never appears and the wait fails.
        RecyclerView recycler = (RecyclerView) list;
        waitFor("row " + position, () -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 720, recycler.getMeasuredHeight());
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the latest dialog created, which may already be dismissed; callers that need a new
     * one check isShowing or compare it with an earlier dialog.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only the latest toast is compared, so a toast that is shown and then replaced between checks
     * is never seen.
     */
    static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows the stand-in server holds in a table. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(String name) {
        // Reads the stub server's static db and its tables map by reflection; the list returned is
        // the map's own value, so rows a test edits change what the server holds, and an unknown
        // name gives null.
        Object db = ReflectionHelpers.getStaticField(StubServer.class, "db");
        return ((Map<String, List<JsonObject>>) ReflectionHelpers.getField(db, "tables")).get(name);
    }

    /**
     * Searches the rows one by one; returns null when no row matches, and a row without deviceNo
     * throws NullPointerException on the way.
     */
    static JsonObject device(String deviceNo) {
        for (JsonObject d : table("devices")) {
            if (deviceNo.equals(d.get("deviceNo").getAsString())) {
                return d;
            }
        }
        return null;
    }

    /** The SMS code that the stand-in server sent to the test account's phone. */
    @SuppressWarnings("unchecked")
    static String smsCode() {
        // Waits until a code is stored for the test account's number, then reads it again; the map
        // is keyed by number, so a newer code replaces an older one.
        Object db = ReflectionHelpers.getStaticField(StubServer.class, "db");
        waitFor("the SMS code", () -> ((Map<String, String>) ReflectionHelpers.getField(db, "codes")).get(MOBILE) != null);
        return ((Map<String, String>) ReflectionHelpers.getField(db, "codes")).get(MOBILE);
    }

    /** A call to the stand-in server from outside the app (the box's own screen), as the test account. */
    static String fromTheBox(String method, String body) throws Exception {
        // Logs in with an empty session, takes the sessionId out of the reply, then calls the
        // given vboxService method with that session.
        String login = serverCall("", "userService", "login", "{\"mobile\":\"" + MOBILE + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // The pattern must match the whole reply; when it doesn't, for example with no sessionId
        // field or a line break in the reply, replaceAll returns the reply unchanged and that text
        // is used as the session.
        String sessionId = login.replaceAll(".*\"sessionId\":\"([^\"]+)\".*", "$1");
        return serverCall(sessionId, "vboxService", method, body);
    }

    /** 首页 scan button → the camera reads a VBox code → the bind screen. */
    static VBoxBindActivity scanVBox(String deviceNo) {
        // Uses a new logged-in main screen; the overload below lets one test scan several codes
        // from the same main screen.
        return scanVBox(loggedIn(), deviceNo);
    }

    static VBoxBindActivity scanVBox(MainActivity main, String deviceNo) {
        // Follows the camera path: grant the permissions, open the scanner, give the helper the
        // VBox prefix plus the number, idle, and expect the bind screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.index_iv_scan).performClick();
        ScannerActivity scanner = nextActivity(ScannerActivity.class);
        CaptureHelper camera = ReflectionHelpers.getField(scanner, "mCaptureHelper");
        camera.onResult(new Result(com.calnotec.esports.app.APIConstants.VBOX_URL + deviceNo, null, null, BarcodeFormat.QR_CODE));
        idle();
        return nextActivity(VBoxBindActivity.class);
    }

    /** The page that VBoxBindActivity's state layout shows. */
    static int state(VBoxBindActivity bind) {
        // Reads the state layout's private state field, the int the tests compare with
        // StateLayout's constants or with other values the bind screen sets.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(bind, "stateLayout"), "state");
    }

    static StateLayout states(VBoxBindActivity bind) {
        return ReflectionHelpers.getField(bind, "stateLayout");
    }

    /** The hub's device tab. */
    static View devicesTab(VBoxShoppingActivity hub) {
        ((ViewPager) hub.findViewById(R.id.vp6)).setCurrentItem(1);
        // Page 1 of the hub pager is the device tab; the wait demands exactly one bound device, so
        // callers rely on the account having one and only one.
        idle();
        View tab = fragment(hub, VBoxOperationFragment.class, 0).getView();
        waitFor("the bound devices", () -> rows(tab.findViewById(R.id.rlv_content)) == 1);
        return tab;
    }

    /**
     * Set by appDetails and by the filtering test, and read afterwards to switch the game list's
     * pages; being static, it keeps the last screen between tests until it is reassigned.
     */
    private static VBoxGameActivity games;

    /** The hub's 游戏 entry → VBoxGameActivity (kept in games) → the details of the app in the 全部 list. */
    static AppDetailsActivity appDetails(String name) {
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_gameVBox).performClick();
        games = nextActivity(VBoxGameActivity.class);
        // The first VBoxFragment is the full app list, which must hold at least two apps before
        // one is picked.
        View all = fragment(games, VBoxFragment.class, 0).getView();
        waitFor("the apps", () -> rows(all.findViewById(R.id.rlv_content)) >= 2);
        // Arena is expected at position 0 and any other name at 1; the last wait confirms that the
        // details screen shows the name asked for.
        int position = name.equals("Arena") ? 0 : 1;
        row(all.findViewById(R.id.rlv_content), position).performClick();
        AppDetailsActivity details = nextActivity(AppDetailsActivity.class);
        waitFor("the app", () -> text(details.findViewById(R.id.gameDetails_tv_name)).equals(name));
        return details;
    }

    // ---------------------------------------------------------------- 41. Hub

    @Test
    public void hubShowsTheVBoxGoodsTheAppsAndTheBoundDevices() {
        // The goods name and the two apps come from the shop tab; the device count and the row
        // label come from the device tab.
        VBoxShoppingActivity hub = hub();
        waitFor("the goods", () -> text(hub.findViewById(R.id.tv_name)).equals("购买 VBox console"));
        waitFor("the apps", () -> rows(hub.findViewById(R.id.rlv_content)) == 2);
        View tab = devicesTab(hub);
        assertEquals("已绑定VBOX列表(1个)", text(tab.findViewById(R.id.vBoxUnBind_tv_deviceList)));
        assertEquals("VBox 1的VBOX（VB0001）", text(row(tab.findViewById(R.id.rlv_content), 0)
                .findViewById(R.id.itemVBoxDevice_tv_deviceNo)));
    }

    // ---------------------------------------------------------------- 42. Buy

    static GoodsCreateActivity buyForm() {
        // Checks the goods name and unit price on the info screen before its button opens the
        // order form.
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_buyVBox).performClick();
        GoodsInfoActivity info = nextActivity(GoodsInfoActivity.class);
        waitFor("the goods", () -> text(info.findViewById(R.id.goodInfo_tv_name)).equals("VBox console"));
        assertEquals("¥999.0", text(info.findViewById(R.id.goodInfo_tv_unitPrice)));
        info.findViewById(R.id.viewSquareButton_btn).performClick();
        return nextActivity(GoodsCreateActivity.class);
    }

    /**
     * The form starts at quantity one and the unit price; row 1 of the payment list is picked
     * before paying, and the client-missing toast comes after the order is placed.
     */
    @Test
    public void buyingAVBoxPlacesAnUnpaidOrderForWeChatPay() {
        GoodsCreateActivity order = buyForm();
        assertEquals("¥999.0", text(order.findViewById(R.id.goodsCreate_tv_payPrice)));
        assertEquals("x1", text(order.findViewById(R.id.goodsCreate_tv_num)));
        View root = order.getWindow().getDecorView();
        type(root, R.id.goodsCreate_et_receiver, "Player One");
        type(root, R.id.goodsCreate_et_mobile, MOBILE);
        type(root, R.id.goodsCreate_et_address, "1 Home Street");
        row(order.findViewById(R.id.rlv_content), 1).performClick();
        order.findViewById(R.id.viewButton_btn).performClick();
        toast("您还未安装微信客户端");
        // The newest row of the orders table is the one this click placed, still at payStatus 0.
        JsonObject placed = table("orders").get(table("orders").size() - 1);
        assertEquals("goods", placed.get("kind").getAsString());
        assertEquals("19030001", placed.get("goodsId").getAsString());
        assertEquals("1 Home Street", placed.get("address").getAsString());
        assertEquals(0, placed.get("payStatus").getAsInt());
    }

    /**
     * Each tap stops at the first empty field, in the order receiver, mobile, address, so filling
     * one more field moves the prompt on to the next.
     */
    @Test
    public void theOrderFormAsksForReceiverMobileAndAddressInTurn() {
        GoodsCreateActivity order = buyForm();
        View root = order.getWindow().getDecorView();
        View pay = order.findViewById(R.id.viewButton_btn);
        pay.performClick();
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(root, R.id.goodsCreate_et_receiver, "Player One");
        pay.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.goodsCreate_et_mobile, MOBILE);
        pay.performClick();
        assertEquals("请输入收件地址", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- 43. Lease

    @Test
    public void leasingAVBoxPlacesAnOrderAndOpensItsPayment() {
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_leaseVBox).performClick();
        VBoxLeaseActivity leases = nextActivity(VBoxLeaseActivity.class);
        waitFor("the lease goods", () -> rows(leases.findViewById(R.id.rlv_content)) == 1);
        row(leases.findViewById(R.id.rlv_content), 0).performClick();
        LeaseGoodsInfoActivity info = nextActivity(LeaseGoodsInfoActivity.class);
        waitFor("the goods", () -> text(info.findViewById(R.id.goodInfo_tv_name)).equals("VBox console (lease)"));
        // Lease goods ask for at least 7 days, and the order form starts at that minimum.
        assertEquals("选择租赁时间(至少7天)", text(info.findViewById(R.id.goodInfo_tv_temp3)));
        info.findViewById(R.id.viewSquareButton_btn).performClick();

        LeaseGoodsCreateActivity order = nextActivity(LeaseGoodsCreateActivity.class);
        assertEquals("7天", text(order.findViewById(R.id.tv_day)));
        // For 7 days the total rent shows ¥355.0, while the pay screen's price extra carries 355
        // without the decimal.
        assertEquals("¥355.0", text(order.findViewById(R.id.tv_total_rent)));
        View root = order.getWindow().getDecorView();
        type(root, R.id.goodsCreate_et_receiver, "Player One");
        type(root, R.id.goodsCreate_et_mobile, MOBILE);
        type(root, R.id.goodsCreate_et_address, "1 Home Street");
        order.findViewById(R.id.viewButton_btn).performClick();

        PayActivity pay = nextActivity(PayActivity.class);
        JsonObject placed = table("orders").get(table("orders").size() - 1);
        assertEquals("lease", placed.get("kind").getAsString());
        assertEquals(placed.get("orderId").getAsString(), pay.getIntent().getStringExtra("orderId"));
        assertEquals("355", pay.getIntent().getStringExtra("price"));
        // Row 2 of the pay screen's method list is chosen before paying.
        row(pay.findViewById(R.id.rlv_content), 2).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        toast("您还未安装微信客户端");
        // placed refers to the row in the table, so this reads its status after the payment
        // attempt, which left it unpaid.
        assertEquals(0, placed.get("payStatus").getAsInt());
    }

    /** A lease of the test account placed on the stand-in server, made paid and in use by the test itself (the seed holds none). */
    static void leaseInUse() throws Exception {
        // Places the lease through a server call, as the box's screen would, then rewrites the
        // newest order row to payStatus 1, status 20 and its status name, the values the in-use
        // tab lists.
        fromTheBox("createGoodsLeaseOrder", "{\"goodsLeaseId\":1,\"day\":7,\"receiver\":\"Player One\",\"mobile\":\"" + MOBILE
                + "\",\"address\":\"1 Home Street\"}");
        // The newest row is taken as the lease just placed, so nothing else may add an order
        // between the two steps.
        JsonObject lease = table("orders").get(table("orders").size() - 1);
        lease.addProperty("payStatus", 1);
        lease.addProperty("status", 20);
        lease.addProperty("statusName", "使用中");
    }

    /** The hub's lease entry → its orders → the 使用中 tab, once it lists `count` leases. */
    static View leasesInUse(int count) {
        // The lease screen's title text opens its orders; page 2 of their pager and the third
        // lease fragment make the in-use list, which must show exactly count rows.
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_leaseVBox).performClick();
        VBoxLeaseActivity leases = nextActivity(VBoxLeaseActivity.class);
        leases.findViewById(R.id.viewTitle_tv_right).performClick();
        VBoxLeaseOrderActivity orders = nextActivity(VBoxLeaseOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.vp6)).setCurrentItem(2);
        idle();
        View inUse = fragment(orders, com.calnotec.esports.fragment.VBoxLeaseFragment.class, 2).getView();
        waitFor("the leases in use", () -> rows(inUse.findViewById(R.id.rlv_content)) == count);
        return inUse;
    }

    @Test
    public void anAppealOffersTheReturnNumberOfTheLeaseTapped() throws Exception {
        // Both leases use lease goods 1; only the newer one gets its own return number in its
        // nested goodsLeaseInfo, so the two appeal dialogs offer different numbers.
        leaseInUse();
        leaseInUse();
        table("orders").get(table("orders").size() - 1).getAsJsonObject("goodsLeaseInfo").addProperty("returnMobile", "400-000-0001");
        View inUse = leasesInUse(2);
        // Collected as a set, so the check doesn't depend on which row lists which lease; the left
        // button closes each dialog before the next tap.
        java.util.Set<String> offered = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            row(inUse.findViewById(R.id.rlv_content), i).findViewById(R.id.btn_2).performClick();
            offered.add(text(dialog().findViewById(R.id.dialogCommon_tv_content)));
            dialog().findViewById(R.id.dialogCommon_btn_left).performClick();
        }
        assertEquals(java.util.Set.of("拨打客服热线400-000-0000", "拨打客服热线400-000-0001"), offered);
    }

    @Test
    public void aLeaseInUseIsShownInItsOrdersAndReturned() throws Exception {
        leaseInUse();
        View inUse = leasesInUse(1);
        View lease = row(inUse.findViewById(R.id.rlv_content), 0);
        assertEquals("使用中", text(lease.findViewById(R.id.item_tv_status)));
        // An in-use lease shows its third action button; its first button opens the order details.
        assertEquals(View.VISIBLE, lease.findViewById(R.id.btn_3).getVisibility());
        lease.findViewById(R.id.btn_1).performClick();

        LeaseOrderDetailsActivity details = nextActivity(LeaseOrderDetailsActivity.class);
        // The details are shown as views added to the content layout, so a child there marks the
        // order as loaded.
        waitFor("the order", () -> ((android.view.ViewGroup) details.findViewById(R.id.gameOrderDetails_ll_content)).getChildCount() > 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_return_layout).getVisibility());
        details.findViewById(R.id.btn_return).performClick();

        LeaseReturnActivity giveBack = nextActivity(LeaseReturnActivity.class);
        View root = giveBack.getWindow().getDecorView();
        giveBack.findViewById(R.id.btn_return).performClick();
        // The return form asks for the courier name first and the tracking number second, one
        // prompt per tap.
        assertEquals("请输入快递公司名称", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_express_company, "SF Express");
        giveBack.findViewById(R.id.btn_return).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_express_no, "SF0002");
        giveBack.findViewById(R.id.btn_return).performClick();
        waitFor("the confirmation", () -> dialog() != null && dialog().isShowing()
                && text(dialog().findViewById(R.id.dialogCommon_tv_title)).equals("提交成功"));
        // Row 0 is read, so the lease this test placed must be the first order in the table; after
        // the return its status is 30 and it keeps the tracking number.
        JsonObject order = table("orders").get(0);
        assertEquals(30, order.get("status").getAsInt());
        assertEquals("SF0002", order.get("returnExpressNo").getAsString());
    }

    // ---------------------------------------------------------------- 44. Bind, 45. Log off

    @Test
    public void scanningAFreeVBoxBindsItWithTheSmsCode() {
        // VB0002 has no owner, so the bind screen offers binding it to the logged-in account's
        // name.
        VBoxBindActivity bind = scanVBox("VB0002");
        waitFor("the bind offer", () -> state(bind) == StateLayout.STATE_CONTENT);
        assertEquals("是否立即绑定账号 Player One ?", text(bind.findViewById(R.id.vBoxBind_tv_bind2)));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.vBoxBind_tv_bind2).getVisibility());
        ((View) ReflectionHelpers.getField(bind, "btnBind")).performClick();
        // Tapping bind switches the state layout to its network-error page, which here holds the
        // SMS code entry; typing the code is the only step before the bound page appears.
        assertEquals(View.VISIBLE, states(bind).getNetworkErrorView().getVisibility());
        ((EditText) ReflectionHelpers.getField(bind, "netErrorViewPinEntry")).setText(smsCode());
        // The empty state is the bound page: its button leads home, the offer row is gone, and the
        // box row now holds user id 1.
        waitFor("the bound page", () -> state(bind) == StateLayout.STATE_EMPTY);
        assertEquals("返回首页", text(states(bind).getEmptyView().findViewById(R.id.viewButton_btn)));
        assertEquals(View.GONE, ((View) bind.findViewById(R.id.vBoxBind_tv_bind2).getParent()).getVisibility());
        assertEquals(1, device("VB0002").get("userId").getAsInt());
    }

    @Test
    public void aWrongSmsCodeOrAnUnknownBoxIsTold() {
        MainActivity main = loggedIn();
        VBoxBindActivity bind = scanVBox(main, "VB0002");
        waitFor("the bind offer", () -> state(bind) == StateLayout.STATE_CONTENT);
        ((View) ReflectionHelpers.getField(bind, "btnBind")).performClick();
        String code = smsCode();
        // Picks a code sure to differ from the one sent: 111111 when the real code is 000000, and
        // 000000 otherwise.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) ReflectionHelpers.getField(bind, "netErrorViewPinEntry")).setText(wrong);
        toast("验证码错误");
        // The failed attempt leaves the box without a userId.
        assertTrue(!device("VB0002").has("userId"));

        // A number with no device row ends on the error page with the abnormal-state label.
        VBoxBindActivity unknown = scanVBox(main, "VB9999");
        waitFor("the error page", () -> state(unknown) == StateLayout.STATE_ERROR);
        assertEquals(View.VISIBLE, states(unknown).getErrorView().getVisibility());
        assertEquals("设备状态异常", text((View) ReflectionHelpers.getField(unknown, "errorTvUnBind")));
    }

    @Test
    public void aBoundVBoxIsLoggedInAndThenLoggedOff() {
        VBoxBindActivity bind = scanVBox("VB0001");
        // VB0001 is already bound, so the bind screen shows a page with state value -618, titled
        // as the box login, in place of one of StateLayout's named states.
        waitFor("the login page", () -> state(bind) == -618);
        assertEquals("登录VBOX", text(bind.findViewById(R.id.viewTitle_tv_title)));
        View login = (View) ReflectionHelpers.getField(bind, "loginBtnLogin");
        // Logging in sets isLogin 1 on the box and opens the log-off screen listing the one
        // logged-in box.
        login.performClick();
        VBoxLogoffActivity logoff = nextActivity(VBoxLogoffActivity.class);
        assertEquals(1, device("VB0001").get("isLogin").getAsInt());
        waitFor("the logged-in boxes", () -> rows(logoff.findViewById(R.id.rlv_content)) == 1);
        assertEquals("已登录VBOX列表(1个)", text(logoff.findViewById(R.id.vBoxUnBind_tv_deviceList)));
        row(logoff.findViewById(R.id.rlv_content), 0).findViewById(R.id.itemVBoxUnBind_tv_unBind).performClick();
        // The dialog's right button confirms; log-off sets isLogin back to 0 and closes the
        // screen.
        dialog().findViewById(R.id.dialogCommon_btn_right).performClick();
        toast("注销成功");
        assertTrue(logoff.isFinishing());
        assertEquals(0, device("VB0001").get("isLogin").getAsInt());
    }

    // ---------------------------------------------------------------- 46. Manage

    @Test
    public void aVBoxIsRenamedAndUnboundInItsSettings() {
        VBoxShoppingActivity hub = hub();
        View tab = devicesTab(hub);
        // The settings entry of the first bound device opens its settings, whose content layout
        // children are entries by position: 2 renames and 0 unbinds.
        row(tab.findViewById(R.id.rlv_content), 0).findViewById(R.id.itemVBoxDevice_ll_setting).performClick();
        VBoxSettingActivity settings = nextActivity(VBoxSettingActivity.class);
        android.view.ViewGroup items = settings.findViewById(R.id.ll_content);

        items.getChildAt(2).performClick();
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_rxb)).setText("Living room");
        rename.findViewById(R.id.dialogCommon_btn_right).performClick();
        toast("修改成功");
        assertEquals("Living room", device("VB0001").get("name").getAsString());

        items.getChildAt(0).performClick();
        String code = smsCode();
        // The rename dialog stays the latest until another is created, so the wait needs a
        // different, showing dialog; the code goes into its pin field, and the settings screen
        // finishes once the box is unbound.
        waitFor("the code dialog", () -> dialog() != rename && dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.dialogCommon_view_pin_entry)).setText(code);
        waitFor("the unbinding", settings::isFinishing);
        assertTrue(!device("VB0001").has("userId"));
    }

    @Test
    public void aVBoxPickedInTheDeviceListIsUnbound() {
        VBoxShoppingActivity hub = hub();
        View tab = devicesTab(hub);
        // Tapping unbind with no device picked only toasts; tapping the row first picks it.
        tab.findViewById(R.id.tv_unbind).performClick();
        toast("请选择一台vbox进行解绑操作");

        row(tab.findViewById(R.id.rlv_content), 0).performClick();
        tab.findViewById(R.id.tv_unbind).performClick();
        String code = smsCode();
        waitFor("the code dialog", () -> dialog() != null && dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.dialogCommon_view_pin_entry)).setText(code);
        waitFor("the unbinding", () -> !device("VB0001").has("userId"));
    }

    @Test
    public void theBagsButtonUnlocksANearbyVBoxOverBluetooth() {
        VBoxShoppingActivity hub = hub();
        View tab = devicesTab(hub);
        // Bluetooth must be on, fine location granted and the GPS provider enabled before the bags
        // entry is tapped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device name carries the VBox number; its GATT service holds two characteristics, and
        // command is kept so the test can read what the app writes.
        BluetoothDevice box = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(box).setName("ND-VB0001");
        BluetoothGattService lock = new BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        lock.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"), 0, 0));
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"), 0, 0);
        lock.addCharacteristic(command);
        // The interceptor adds the service to each new connection's shadow, so service discovery
        // finds it.
        shadowOf(box).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(lock));
        // Injects the device as a scan result with signal strength -50, so the scan finds it
        // without a radio.
        BleManager.getInstance().addScanResult(new BleDevice(box, -50));

        tab.findViewById(R.id.rlVBOXBagsLayout).performClick();
        Dialog scan = dialog();
        assertEquals("选择蓝牙设备", text(scan.findViewById(R.id.dialogCommon_tv_title)));
        // Advances the main looper clock by four seconds, running work posted with delays up to
        // then, before the found boxes are counted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        View boxes = scan.findViewById(R.id.rlv_content);
        waitFor("the boxes in reach", () -> rows(boxes) == 1);
        row(boxes, 0).performClick();
        toast("开锁成功");
        // The value written to the command characteristic must equal this fixed hex frame,
        // converted to bytes for the comparison.
        assertTrue(java.util.Arrays.equals(com.clj.fastble.utils.HexUtil.hexStringToBytes("EF01FFFFFFFF010003320036"), command.getValue()));
    }

    // ---------------------------------------------------------------- 47. VBox games

    @Test
    public void aFreeGameIsAddedToTheVBoxAndStartedOnALoggedInBox() throws Exception {
        AppDetailsActivity details = appDetails("Arena");
        View button = details.findViewById(R.id.viewButton_btn);
        assertEquals("添加到VBOX", text(button));
        button.performClick();
        // Adding a free app turns the button into the start button, and the bought tab of the same
        // game list screen then lists the app.
        waitFor("the bought game", () -> text(button).equals("启动游戏"));
        ((ViewPager) games.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        View bought = fragment(games, VBoxFragment.class, 1).getView();
        waitFor("the 已购买 list", () -> rows(bought.findViewById(R.id.rlv_content)) == 1);

        button.performClick();
        // With no box logged in, starting only toasts; logging VB0001 in from the box's side lets
        // the start dialog list it.
        toast("暂无VBOX在线，请确保设备在线后再尝试操作！");
        fromTheBox("loginVbox", "{\"deviceNo\":\"VB0001\"}");
        button.performClick();
        waitFor("the start dialog", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.rg_mode) != null);
        View boxes = dialog().findViewById(R.id.rlv_content);
        waitFor("the logged-in box", () -> rows(boxes) == 1);
        dialog().findViewById(R.id.btn_right).performClick();
        toast("VBOX（VB0001）启动成功！");
        // Starting sets runAppId 1 on the box; stopping removes the field, and a second stop fails
        // because the app no longer runs there.
        assertEquals(1, device("VB0001").get("runAppId").getAsInt());

        details.findViewById(R.id.btn_stop).performClick();
        waitFor("the stop dialog", () -> dialog().isShowing() && rows(boxes) == 1);
        dialog().findViewById(R.id.btn_right).performClick();
        toast("VBOX（VB0001）停止成功！");
        assertTrue(!device("VB0001").has("runAppId"));
        details.findViewById(R.id.btn_stop).performClick();
        waitFor("the stop dialog", () -> dialog().isShowing() && rows(boxes) == 1);
        dialog().findViewById(R.id.btn_right).performClick();
        toast("VBOX（VB0001）停止失败：该游戏没有在这台VBOX上运行");
    }

    @Test
    public void aPaidGameIsOrderedThroughThePayDialog() {
        AppDetailsActivity details = appDetails("Racer");
        View button = details.findViewById(R.id.viewButton_btn);
        // A paid app shows its price on the button, and tapping it opens the pay dialog, whose
        // amount has no currency sign.
        assertEquals("¥6.0", text(button));
        button.performClick();
        waitFor("the pay dialog", () -> dialog() != null && dialog().findViewById(R.id.payDialog_tv_amount) != null);
        Dialog pay = dialog();
        assertEquals("6.0", text(pay.findViewById(R.id.payDialog_tv_amount)));
        // Row 1 of the dialog's method list is chosen; the newest order is an app order for app id
        // 2.
        row(pay.findViewById(R.id.rlv_content), 1).performClick();
        pay.findViewById(R.id.dialogCommon_btn_right).performClick();
        toast("您还未安装微信客户端");
        JsonObject placed = table("orders").get(table("orders").size() - 1);
        assertEquals("app", placed.get("kind").getAsString());
        assertEquals(2, placed.get("appId").getAsInt());
    }

    @Test
    public void theGameListsFilterAndWithoutABoundVBoxTheBindDialogLeadsToTheScanner() throws Exception {
        // Removing VB0001's owner leaves the account with no box, and Racer's hot 0 keeps it off
        // the hot list, so that list shows one app.
        device("VB0001").remove("userId");
        table("apps").get(1).addProperty("hot", 0); // Racer is not in the 热度 list
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_gameVBox).performClick();
        games = nextActivity(VBoxGameActivity.class);
        View all = fragment(games, VBoxFragment.class, 0).getView();
        waitFor("the apps", () -> rows(all.findViewById(R.id.rlv_content)) == 2);
        ((ViewPager) games.findViewById(R.id.vp)).setCurrentItem(2);
        idle();
        View hot = fragment(games, VBoxFragment.class, 2).getView();
        waitFor("the hot apps", () -> rows(hot.findViewById(R.id.rlv_content)) == 1);
        // The first rlv_content found in the screen's window is tapped, and the popup it opens is
        // read from the private mPopWindow field; its paid entry narrows the full list to one app.
        row(games.findViewById(R.id.rlv_content), 0).performClick();
        ((android.widget.PopupWindow) ReflectionHelpers.getField(games, "mPopWindow")).getContentView().findViewById(R.id.pop_pay).performClick();
        waitFor("the paid apps", () -> rows(all.findViewById(R.id.rlv_content)) == 1);

        row(all.findViewById(R.id.rlv_content), 0).performClick();
        AppDetailsActivity details = nextActivity(AppDetailsActivity.class);
        waitFor("the app", () -> text(details.findViewById(R.id.gameDetails_tv_name)).equals("Racer"));
        // Buying with no bound box opens the bind dialog; its bind button opens the scanner with
        // scan_type 3, camera access granted beforehand.
        details.findViewById(R.id.viewButton_btn).performClick();
        waitFor("the bind dialog", () -> dialog() != null && dialog().findViewById(R.id.dialogCommon_btn_bind) != null);
        assertEquals("请先扫码绑定VBOX再购买游戏", text(dialog().findViewById(R.id.dialogCommon_tv_content)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog().findViewById(R.id.dialogCommon_btn_bind).performClick();
        ScannerActivity scanner = nextActivity(ScannerActivity.class);
        assertEquals(3, scanner.getIntent().getIntExtra("scan_type", -1));
    }

    // ---------------------------------------------------------------- 48. Business mode

    static BusinessModelActivity businessMode() {
        VBoxShoppingActivity hub = hub();
        hub.findViewById(R.id.layout_business_model).performClick();
        BusinessModelActivity business = nextActivity(BusinessModelActivity.class);
        // The business mode screen must list exactly one online box, the head row the tests work
        // on.
        waitFor("the online boxes", () -> rows(business.findViewById(R.id.rlv_content)) == 1);
        return business;
    }

    @Test
    public void aRunModeIsSwitchedOnAndTheCoinRateSet() {
        BusinessModelActivity business = businessMode();
        View head = row(business.findViewById(R.id.rlv_content), 0);
        // Opening needs a mode chosen first and a box selected second; each missing step gets its
        // own prompt.
        business.findViewById(R.id.btn_confirm_open).performClick();
        assertEquals("请先选择开启的模式", ShadowToast.getTextOfLatestToast());

        head.findViewById(R.id.rlSelectModeLayout).performClick();
        Dialog modes = dialog();
        View list = modes.findViewById(R.id.rlv_content);
        waitFor("the run modes", () -> rows(list) == 3);
        // Mode row 2 is the commercial mode; once the left button closes the dialog its name
        // shows, and opening sets runMode 2 on VB0001.
        row(list, 2).findViewById(R.id.llLayout).performClick();
        modes.findViewById(R.id.dialogCommon_btn_left).performClick();
        assertEquals("商业模式", text(head.findViewById(R.id.tvSelectName)));
        business.findViewById(R.id.btn_confirm_open).performClick();
        assertEquals("请选择需要开启的VBOX", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) head.findViewById(R.id.tv_all_select)).setChecked(true);
        business.findViewById(R.id.btn_confirm_open).performClick();
        toast("开启成功");
        assertEquals(2, device("VB0001").get("runMode").getAsInt());

        // The coin rate screen starts at 1.0; a lone dot and an empty field both get the
        // enter-rate prompt, while 2 is saved as coinRate 2.
        head.findViewById(R.id.rlCoinRateLayout).performClick();
        CoinRateActivity rate = nextActivity(CoinRateActivity.class);
        assertEquals("1.0", text(rate.findViewById(R.id.et_rate)));
        type(rate.getWindow().getDecorView(), R.id.et_rate, ".");
        rate.findViewById(R.id.btn_confirm_open).performClick();
        assertEquals("请先输入费率", ShadowToast.getTextOfLatestToast());
        type(rate.getWindow().getDecorView(), R.id.et_rate, "");
        rate.findViewById(R.id.btn_confirm_open).performClick();
        assertEquals("请先输入费率", ShadowToast.getTextOfLatestToast());
        type(rate.getWindow().getDecorView(), R.id.et_rate, "2");
        rate.findViewById(R.id.btn_confirm_open).performClick();
        toast("保存成功");
        assertEquals(2, device("VB0001").get("coinRate").getAsInt());
    }

    @Test
    public void aPricePackageIsEdited() {
        BusinessModelActivity business = businessMode();
        row(business.findViewById(R.id.rlv_content), 0).findViewById(R.id.rlSetModeLayout).performClick();
        SetBusinessActivity packages = nextActivity(SetBusinessActivity.class);
        // The second package's name shows once the packages load, and its entry opens the editor.
        waitFor("the packages", () -> text(packages.findViewById(R.id.tvSetModeName2)).equals("60 minutes"));
        packages.findViewById(R.id.rlSetModeLayout2).performClick();
        EditBusinessActivity edit = nextActivity(EditBusinessActivity.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("60 minutes", text(edit.findViewById(R.id.et_name)));
        // An empty name is refused, and so is one over 10 characters, An hour and a half having
        // 18; 90 minutes has exactly 10 and passes, so the limit includes 10.
        type(root, R.id.et_name, "");
        edit.findViewById(R.id.btn_confirm_save).performClick();
        assertEquals("请先输入模式名称", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "An hour and a half");
        edit.findViewById(R.id.btn_confirm_save).performClick();
        assertEquals("模式名称长度不可超过10个字符", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "90 minutes");
        type(root, R.id.et_min, "90");
        type(root, R.id.et_rmb, "12");
        edit.findViewById(R.id.btn_confirm_save).performClick();
        toast("保存成功");
        // The edited package is row 1 of the pricePackages table, now holding the new name and 90
        // minutes.
        JsonObject saved = table("pricePackages").get(1);
        assertEquals("90 minutes", saved.get("name").getAsString());
        assertEquals(90, saved.get("minute").getAsInt());
    }
}
