/*
 * Shows a shop's booking screen, where the user picks a date, either a whole-catalogue card or a
 * single game, time slots and a headcount, then passes the assembled order on to the confirmation
 * screen. The shop id from the intent is copied into the presenter's requests and into a single
 * BookingOrderRequest that every handler fills in place. initData starts five presenter fetches,
 * and each result arrives through a matching success or fail callback that fills its own part of
 * the layout. Choosing a date or time slot resets and refills the request through setDateText and
 * the BusinessUtils dispatch callbacks, while the carousel position decides the order type.
 */
package com.calnotec.esports.game_square.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.viewpager.LoopingViewPager;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.AdsAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.ForecastAdapter;
import com.calnotec.esports.game_square.adapter.GameDispatchAdapter;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingObj;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopCardInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.bean.request.BookingOrderRequest;
import com.calnotec.esports.game_square.event.GameDispatchFinishEvent;
import com.calnotec.esports.game_square.model.IGameDispatchModel;
import com.calnotec.esports.game_square.presenter.GameDispatchPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.AmountView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import holy.com.datepicker.DatePickerTimeline;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.act_game_dispatch)
public class GameDispatchActivity extends ESportsBaseActivity<GameDispatchPresenter> implements IGameDispatchModel.IGameDispatchModelListener, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    @ViewInject(R.id.layout_content)
    private ConstraintLayout layoutContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.view_dataPicker)
    private DatePickerTimeline datePicker;
    @ViewInject(R.id.gameDispatch_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.gameDispatch_tv_name)
    private TextView tvName;
    @ViewInject(R.id.gameDispatch_iv_phone)
    private ImageView ivPhone;
    @ViewInject(R.id.gameDispatch_tv_hours)
    private TextView tvHours;
    @ViewInject(R.id.gameDispatch_tv_address)
    private TextView tvAddress;
    @ViewInject(R.id.gameDispatch_tv_selectInfo)
    private TextView tvSelectInfo;
    @ViewInject(R.id.gameDispatch_rlv_timeInterval)
    private RecyclerView rlvTimeInterval;
    @ViewInject(R.id.gameDispatch_view_amount2)
    private AmountView viewAmount2;
    @ViewInject(R.id.gameDispatch_view_amount)
    private AmountView viewAmount;
    @ViewInject(R.id.view_discreteScroll)
    private DiscreteScrollView viewDiscreteScroll;
    @ViewInject(R.id.gameDispatch_layout_cw)
    private ConstraintLayout layoutCw;
    @ViewInject(R.id.gameDispatch_layout_kq)
    private ConstraintLayout layoutKq;
    @ViewInject(R.id.gameDispatch_tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.gameDispatch_tv_unitPrice)
    private TextView tvUnitPrice;
    @ViewInject(R.id.gameDispatch_tv_minute)
    private TextView tvMinute;
    @ViewInject(R.id.gameDispatch_iv_gameImage)
    private ImageView ivGameImage;
    @ViewInject(R.id.gameDispatch_tv_gameName)
    private TextView tvGameName;
    @ViewInject(R.id.gameDispatch_vp_ads)
    private LoopingViewPager vpAds;
    @ViewInject(R.id.viewButton_btn)
    private Button btnCommit;
    @ViewInject(R.id.gameDispatch_tv_gameDetails)
    private TextView tvGameDetails;
    @ViewInject(R.id.gameDispatch_tv_number)
    private TextView tvNumber;

    /**
     * Carousel adapter; replaced by a new instance once the shop's app list arrives with at least
     * one entry.
     */
    private ForecastAdapter adapter;
    /**
     * Only the first card from the card list is kept; it stays null when the list is empty or the
     * fetch fails.
     */
    private ShopCardInfo shopCardInfo;
    /**
     * Kept so onCurrentItemChanged can map a carousel position to an AppInfo; its list already
     * holds the placeholder inserted at index 0.
     */
    private PageCallBack<List<AppInfo>> data;
    private ShopInfo shopInfo;

    /**
     * Created with the field so every handler can write into it before any fetch returns; it is
     * the object handed to GameOrderConfirmActivity.
     */
    private BookingOrderRequest bookingOrderRequest = new BookingOrderRequest();
    private GameDispatchAdapter gameDispatchAdapter;

    public static void startActivity(Context context, Integer shopId) {
        Intent intent = new Intent(context, GameDispatchActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // -1 is the default for a missing extra and is treated as "no shop".
        int shopId = getIntent().getIntExtra("shopId", -1);
        if (shopId == -1) {
            finish();
        }
        // The same id goes to the booking-times, booking and shop requests so all presenter
        // fetches in initData target one shop.
        getPresenter().getShopBookingTimesRequest().setShopId(shopId);
        getPresenter().getShopBookingRequest().setShopId(shopId);
        getPresenter().getShopRequest().setShopId(shopId);
        bookingOrderRequest.setShopId(shopId);
        // A page size of 10000 lets the shop request return its items in one page.
        getPresenter().getShopRequest().setPageSize(10000);
    }

    @Override
    protected void initView() {
        super.initView();
        layoutRefresh.setEnabled(false);
        setTitleVisibility(View.GONE);
        viewDiscreteScroll.setSlideOnFling(true);
        // Starts with an empty list so the carousel is bound before the app list loads.
        adapter = new ForecastAdapter(this, new ArrayList<>());
        viewDiscreteScroll.setAdapter(adapter);
        viewDiscreteScroll.addOnItemChangedListener(this);
        viewDiscreteScroll.setItemTransitionTimeMillis(100);
        viewDiscreteScroll.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

        // Must be created before setDateText runs below, because a date change calls
        // gameDispatchAdapter.doReset().
        gameDispatchAdapter = new GameDispatchAdapter(this, new ArrayList<>());
        rlvTimeInterval.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        rlvTimeInterval.setAdapter(gameDispatchAdapter);
        int marginSize = DensityUtil.dip2px(this, 8);
        // Four columns with an 8dp gap converted to pixels for this screen's density.
        rlvTimeInterval.addItemDecoration(AppUtils.getRecyclerViewGridDivider(4, marginSize));
        // Turned off so the grid scrolls with the outer content instead of by itself.
        rlvTimeInterval.setNestedScrollingEnabled(false);
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setText("选好了，去确认");
        // Calendar.MONTH is zero-based, which setDateText corrects with +1.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DATE);
        // The request date starts empty, so this first call always stores today's date and the
        // matching booking-times date.
        setDateText(y, m, d);
        datePicker.setFirstVisibleDate(y, m, d);
        // The picker covers today through 30 days later; adding to DAY_OF_MONTH rolls over month
        // and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DATE);
        datePicker.setLastVisibleDate(endYear, endMonth, endDay);
        datePicker.setFollowScroll(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad auto-scroll runs only while the screen is in the foreground and is paused again in
        // onPause.
        vpAds.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vpAds.pauseAutoScroll();
    }

    @Override
    protected void initData() {
        super.initData();
        // Five independent fetches; each reports back through its own success or fail callback
        // below, in whatever order they finish.
        getPresenter().doGetShopCardList();
        getPresenter().doGetShopBookingList();
        getPresenter().doGetShopInfo();
        getPresenter().doGetShopAppList();
        getPresenter().doGetShopBookingTimes();
    }

    /**
     * Builds a yyyy-MM-dd string, e.g. year 2030, month index 2, day 7 gives "2030-03-07". Only a
     * changed date clears the selected slots, prices and info text and updates the booking-times
     * request; picking the same date again keeps the current selection.
     */
    private void setDateText(int year, int month, int day) {
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-").append(formatDate(month + 1 + "")).append("-").append(formatDate(day + ""));
        String dateText = builder.toString();
        if (!dateText.equals(bookingOrderRequest.getDate())) {
            bookingOrderRequest.doReset();
            bookingOrderRequest.setDate(dateText);
            gameDispatchAdapter.doReset();
            tvSelectInfo.setText("");
            getPresenter().getShopBookingTimesRequest().setDate(dateText);
        }
    }

    /**
     * Pads one-digit values with a leading zero: "3" becomes "03", while "12" is returned
     * unchanged.
     */
    private String formatDate(String v) {
        return v.length() == 1 ? "0" + v : v;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialing waits for CALL_PHONE permission; ACTION_DIAL only opens the dialer with
                // the number filled in.
                askForPermission(new String[]{Manifest.permission.CALL_PHONE}, false, new AbstractPermission() {
                    @Override
                    public void onPermissionsGranted() {
                        // Does nothing if the shop info has not loaded yet.
                        if (shopInfo != null) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + shopInfo.getMobile()));
                            startActivity(dialIntent);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(String[] permissions) {
                        ToastUtils.showToast("请允许拨号权限后再试");
                    }
                });

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Card orders take a single price and name from the first shop card plus the card
                // headcount; slot orders need a selected time range and use the other headcount
                // control.
                if (bookingOrderRequest.isCard()) {
                    if (shopCardInfo != null) {
                        bookingOrderRequest.setCardId(shopCardInfo.getCardId());
                        // doReset is called after setCardId, and the price and name lists are then
                        // refilled with just the card's entry.
                        bookingOrderRequest.doReset();
                        bookingOrderRequest.getBookPrice().add(shopCardInfo.getUnitPrice());
                        bookingOrderRequest.getBookStr().add(shopCardInfo.getName());
                        bookingOrderRequest.setNum(viewAmount2.getNum());

                    }
                } else {
                    int selectStart = gameDispatchAdapter.getSelectStart();
                    // -1 means no time slot is selected, so the confirm screen is not opened.
                    if (selectStart == -1) {
                        ToastUtils.showToast("请先选择时间段");
                        return;
                    }
                    bookingOrderRequest.setNum(viewAmount.getNum());
                }
                GameOrderConfirmActivity.startActivity(GameDispatchActivity.this, bookingOrderRequest);
            }
        });
        // The date is stored before the fetch so doGetShopBookingTimes queries the newly picked
        // day; the fetch runs even when the date did not change.
        datePicker.setOnDateSelectedListener((year, month, day, dayOfWeek) -> {
            setDateText(year, month, day);
            getPresenter().doGetShopBookingTimes();
        });
        viewAmount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                tvNumber.setText("已选" + amount + "人，");
            }
        });
        // Callbacks through which BusinessUtils reports slot selection on the time grid: a reset
        // clears the request, each chosen slot appends its name and price, and the final result
        // replaces the hour list and caps the headcount.
        BusinessUtils.doDispatch(gameDispatchAdapter, this, new BusinessUtils.DispatchInterface() {
            @Override
            public void doReset() {
                bookingOrderRequest.doReset();
            }

            @Override
            public void doGetTime(String startTime, String endTime) {

            }

            @Override
            public void doGetTime(String s, String s1, String name, double price) {
                bookingOrderRequest.getBookStr().add(name);
                bookingOrderRequest.getBookPrice().add(price);
            }

            @Override
            public void doResult(List<Integer> intList, int maxNum, String info) {
                bookingOrderRequest.getHours().clear();
                bookingOrderRequest.getHours().addAll(intList);
                setNumber(maxNum);
                tvSelectInfo.setText(info);
            }
        });
        // Registered here and unregistered in onDestroy so the finish event can close this screen.
        HolyManager.getDefault().register(this);
    }

    /**
     * -999 means no limit and raises the max to 99999. Otherwise the headcount is capped: with max
     * 5 and current 3 the count stays 3, with max 2 and current 3 it drops to 2, and an equal max
     * takes the else branch with no change. The final count is copied into the request.
     */
    private void setNumber(int maxNum) {
        int num = viewAmount.getNum();
        if (maxNum != -999) {
            if (maxNum > num) {
                viewAmount.setMax(maxNum);
                tvNumber.setText("已选" + num + "人，");
            } else {
                viewAmount.setMax(maxNum);
                viewAmount.setNum(maxNum);
                tvNumber.setText("已选" + maxNum + "人，");
            }
        } else {
            viewAmount.setMax(99999);
            tvNumber.setText("已选" + num + "人，");
        }
        bookingOrderRequest.setNum(viewAmount.getNum());
    }

    @Override
    public void doGetShopAppListSuccess(PageCallBack<List<AppInfo>> pageResult) {
        this.data = pageResult;
        if (pageResult != null) {
            List<AppInfo> lists = pageResult.getLists();
            if (lists != null && lists.size() > 0) {
                AppInfo appInfo = new AppInfo();
                // A placeholder entry is inserted at index 0 for the "all games" card, so carousel
                // position n maps directly to getLists().get(n).
                appInfo.setImage("holy");
                pageResult.getLists().add(0, appInfo);
                adapter = new ForecastAdapter(this, pageResult.getLists());
                adapter.notifyDataSetChanged();
                // With an empty or null list the original empty adapter stays in place.
                viewDiscreteScroll.setAdapter(adapter);
            }
        }
    }

    @Override
    public void doGetShopAppListFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doGetShopInfoSuccess(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        if (shopInfo != null) {
            // The content layout is shown only once shop info has loaded.
            layoutContent.setVisibility(View.VISIBLE);
            List<String> images = shopInfo.getImages();
            if (images != null && images.size() > 0) {
                ArrayList<AdsBean> adsBeans = new ArrayList<>();
                // Each shop image becomes one banner entry; the banner is left unset when the shop
                // has no images.
                for (int i = 0; i < images.size(); i++) {
                    AdsBean bean = new AdsBean();
                    bean.setImg(images.get(i));
                    adsBeans.add(bean);
                }
                AdsAdapter adsAdapter = new AdsAdapter(this, adsBeans, true);
                adsAdapter.setClick(false);
                vpAds.setAdapter(adsAdapter);
            }
            String name = AppUtils.getString(shopInfo.getName());
            tvName.setText(name);
            // The full address is province, city, district and street joined with no separators;
            // AppUtils.getString is applied to each part.
            String builder = AppUtils.getString(shopInfo.getProvince())
                    .concat(AppUtils.getString(shopInfo.getCity()))
                    .concat(AppUtils.getString(shopInfo.getDistrict()))
                    .concat(AppUtils.getString(shopInfo.getAddress()));
            tvAddress.setText(builder);
            tvHours.setText(AppUtils.getString(shopInfo.getHours()));
            // Name and address are copied into the request for display on the confirm screen.
            bookingOrderRequest.setName(name);
            bookingOrderRequest.setAddress(builder);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Delivered on the main thread; the event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doGameDispatchFinishEvent(GameDispatchFinishEvent gameDispatchFinishEvent) {
        finish();
    }

    @Override
    public void doGetShopInfoFail(String message) {
        ToastUtils.showToast(message);
    }


    @Override
    public void doGetShopBookingListSuccess(List<ShopBookingObj> shopBookingList) {

    }

    @Override
    public void doGetShopBookingListFail(String message) {

    }

    @Override
    public void doGetShopCardListSuccess(List<ShopCardInfo> cardList) {
        if (cardList != null && cardList.size() > 0) {
            shopCardInfo = cardList.get(0);
            if (shopCardInfo != null) {
                tvGameName.setText(AppUtils.getString(shopCardInfo.getName()));
                // The price text is the currency string followed directly by the unit price.
                tvUnitPrice.setText(getString(R.string.rmb).concat(shopCardInfo.getUnitPrice() + ""));
                tvMinute.setText("（游戏时间：" + shopCardInfo.getMinute() + "分钟）");
            }
        }
    }

    @Override
    public void doGetShopCardListFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (adapterPosition == 0) {
            layoutCw.setVisibility(View.VISIBLE);
            layoutKq.setVisibility(View.GONE);
            tvTitle.setText("全系列游戏包时任玩");
            bookingOrderRequest.setType(0);
        } else {
            layoutCw.setVisibility(View.GONE);
            if (shopCardInfo != null) {
                layoutKq.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast("暂无配置卡券");
            }
            String name = "";
            // Before the app list loads, data is null and the title and game name are set to an
            // empty string.
            if (data != null) {
                AppInfo appInfo = data.getLists().get(adapterPosition);
                bookingOrderRequest.setAppId(appInfo.getAppId());
                name = appInfo.getName();
                ImageLoaderPresenter.getInstance().displayImage(this, appInfo.getIcon(), ivGameImage);
                tvGameDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Captures this position's appInfo, so the details link follows the
                        // currently centred game.
                        GameDetailsActivity.startActivity(GameDispatchActivity.this, appInfo.getAppId());
                    }
                });
            }
            tvTitle.setText(name);
            bookingOrderRequest.setGameName(name);
            bookingOrderRequest.setType(1);
        }
    }

    @Override
    public void doGetShopBookingTimesSuccess(List<ShopBookingTimesBean> shopBookingTimesList) {
        BusinessUtils.doTimesSuccess(gameDispatchAdapter, shopBookingTimesList);
    }

    @Override
    public void doGetShopBookingTimesFail(String message) {
        ToastUtils.showToast(message);
        // An empty list is passed so the time grid clears instead of showing slots from the
        // previous date.
        BusinessUtils.doTimesSuccess(gameDispatchAdapter, new ArrayList<>());
    }

}
