/*
 * Shows the user's HDM balance, online device counts and online time, and lets the user collect
 * pending records shown as floating items in a WaterView. initData puts the current user id on the
 * presenters' requests and starts four loads, and the presenters answer through the listener
 * callbacks below, which update the views. Collecting a record sends a receive request. Its
 * success plays a sound and animates the matching item away, and the end of that animation reloads
 * the balance, plus the pending list when it ended at position 0. While registered, HDMEvent posts
 * reload the balance, and each balance update posts an HDMUpdateEvent.
 */
package com.calnotec.esports.fragment;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.utils.click.SClick;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.framesurfaceview.FrameSurfaceView;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.HDMHashrateDetailedActivity;
import com.calnotec.esports.activity.HDMPriceLogActivity;
import com.calnotec.esports.activity.HDMTaskActivity;
import com.calnotec.esports.activity.WebShareActivity;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.HDMNotInRecordBean;
import com.calnotec.esports.bean.OpenCalculationBean;
import com.calnotec.esports.bean.UserHDMInfoBean;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMUpdateEvent;
import com.calnotec.esports.game_square.activity.GoodsInfoActivity;
import com.calnotec.esports.game_square.activity.UserRankingActivity;
import com.calnotec.esports.manager.HDMManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.ICalculationModel;
import com.calnotec.esports.model.IMyHDMModel;
import com.calnotec.esports.presenter.CalculationPresenter;
import com.calnotec.esports.presenter.MyHDMPresenter;
import com.calnotec.esports.utils.DateUtil;
import com.calnotec.esports.weiget.base.BaseHeadView;
import com.calnotec.esports.weiget.dialog.calculation.CalculationDialog;
import com.calnotec.esports.weiget.text_animation.TextCounter;
import com.calnotec.esports.weiget.water.Water;
import com.calnotec.esports.weiget.water.WaterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the ContentView annotation, and the ViewInject and PresenterInject fields
 * are used from initView on, so they are filled before it runs.
 */
@ContentView(R.layout.frg_my_hdm)
public class MyHDMFragment extends ESportsBaseFragment implements IMyHDMModel.IMyHDMModelListener, ICalculationModel.ICalculationModelListener {

    @PresenterInject
    private CalculationPresenter calculationPresenter;
    @PresenterInject
    private MyHDMPresenter myHDMPresenter;

    @ViewInject(R.id.view_base_head)
    protected BaseHeadView viewBaseHead;
    @ViewInject(R.id.tv_hdm)
    private TextView tvHDM;
    @ViewInject(R.id.tv_day)
    private TextView tvDay;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_deviceTotal)
    private TextView tvDeviceTotal;
    @ViewInject(R.id.tv_deviceLineTotalMinute)
    private TextView tvDeviceLineTotalMinute;
    @ViewInject(R.id.view_water)
    private WaterView viewWater;
    @ViewInject(R.id.view_frame)
    private FrameSurfaceView viewFrame;
    @ViewInject(R.id.ll_time)
    private LinearLayout llTime;
    @ViewInject(R.id.cl_bottom)
    private ConstraintLayout clBottom;
    @ViewInject(R.id.btn_calculation)
    private Button btnCalculation;
    @ViewInject(R.id.tv_calculation)
    private TextView tvCalculation;

    private CommonDialog commonDialog;
    private CalculationDialog calculationDialog;
    /**
     * Configured once in initView with the HDM TextView and a 300 duration, then reused on every
     * balance update with new start, end and rounding values.
     */
    private TextCounter.Builder builder;
    /**
     * Balance currently shown. Each update animates the counter from this value to the new one, so
     * the first load counts up from 0.
     */
    private double mHDM = 0;
    /**
     * Holds milliseconds despite the name: the server's online minutes times 60 times 1000, so 90
     * minutes gives 5,400,000.
     */
    private long deviceLineTotalSecond;
    private int data;
    /**
     * Created in iniSound, then released and set to null in onDestroyView. While it is null, no
     * notice sound is loaded.
     */
    private SoundPool soundPool;
    private long period = 0;

    public static MyHDMFragment newInstance() {
        return new MyHDMFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        viewBaseHead.getTvTitle().setText(getString(R.string.my_hdm));
        viewBaseHead.getIvBack().setVisibility(View.GONE);
        viewBaseHead.getTvLeft().setText("退出");
        viewBaseHead.getTvLeft().setOnClickListener(view1 -> getActivity().finish());
        viewWater.setLayoutStyle(101);
        viewWater.setDestroyPoint(204);

        builder = TextCounter.newBuilder();

        builder.setTextView(tvHDM);
        builder.setType(6);
        builder.setDuration(300);

        // Frame animation drawables _1_0000000000 ... _1_0000000072
        List bitmapIds = new ArrayList();
        // Steps through 0, 8, ..., 72, which is ten frames. formatStr pads single digits, so 0
        // gives _1_0000000000 and 8 gives _1_0000000008, while 16 gives _1_0000000016.
        for (int i = 0; i <= 74; i += 8) {
            int id = getResources().getIdentifier("_1_00000000" + formatStr(i + ""), "drawable", getActivity().getPackageName());
            bitmapIds.add(id);
        }
        viewFrame.setBitmapIds(bitmapIds);
        viewFrame.setDuration(1000);
        viewFrame.setRepeatTimes(-1);
        // The frame view runs from here until onDestroyView destroys it.
        viewFrame.start();

        iniSound();
    }

    /**
     * Creates the pool only once per view lifetime, with a single stream. Its load-complete
     * listener plays each sample as soon as it finishes loading, so the load call in
     * doReceiveHDMSuccess is what makes the sound play.
     */
    private void iniSound() {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPool.play(sampleId, 1, 1, 1, 0, 1);
            });
        }
    }

    /**
     * Left-pads a one-character string with a zero, so "8" becomes "08". Longer strings are
     * returned unchanged.
     */
    private String formatStr(String day) {
        return day.length() == 1 ? "0" + day : day;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with unRegister in onDestroyView, so doHDMEvent only receives events between the
        // two.
        HolyManager.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Tears down what initView and initEvent set up: the event subscription, the frame
        // animation and the sound pool. The pool is nulled so a later initView builds a new one.
        super.onDestroyView();
        HolyManager.getDefault().unRegister(this);
        if (viewFrame != null)
            viewFrame.destroy();

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doHDMEvent(HDMEvent event) {
        // Any HDMEvent, delivered on the main thread, triggers a balance reload whose result
        // arrives in doGetUserHDMInfoSuccess.
        myHDMPresenter.doGetUserHDMInfo();
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id goes on all three requests before any load below starts. The receive request
        // keeps it for later doReceiveHDM calls, which only add a record id.
        Integer integer = UserManager.getInstance().getUserId();
        calculationPresenter.getUserRequest().setUserId(integer);
        myHDMPresenter.getUserRequest().setUserId(integer);
        myHDMPresenter.getReceiveHDMRequest().setUserId(integer);
        myHDMPresenter.doGetUserHDMInfo();
        myHDMPresenter.doGetHDMNotInRecordList();
        calculationPresenter.doCalculationStatus();
        calculationPresenter.doGetCalculationOpenNum();
    }

    /**
     * Routes taps by view id. An id that matches no case falls to default and does nothing.
     */
    @OnClick({2131297304, 2131297575, 2131297574, 2131296996, 2131297559, 2131297572, 2131296391, 2131296993})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                UserRankingActivity.startActivity(getActivity());
                break;
            case R.id.tv_hdm_price_log:
                HDMPriceLogActivity.startActivity(getActivity());
                break;
            case R.id.tv_hdmTask:
                HDMTaskActivity.startActivity(getActivity());
                break;
            case R.id.iv_zfx:
                GoodsInfoActivity.startActivity(getActivity(), null, "19030001");
                break;
            case R.id.rlIntroduce:
                WebShareActivity.startActivity(getContext(), "http://www.game-portal.example/lezuan/index.html");
                break;
            case R.id.btn_calculation:
                // The dialog is built and wired only on the first tap and reused afterwards. Its
                // open button opens the hashrate detail screen and closes the dialog.
                if (calculationDialog == null) {
                    calculationDialog = new CalculationDialog(getActivity());
                    calculationDialog.getBtnOpen().setText("确认开启");
                    calculationDialog.getBtnOpen().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HDMHashrateDetailedActivity.startActivity(getActivity());
                            calculationDialog.dismiss();
                        }
                    });
                }
                calculationDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Same zero padding as formatStr, used for the clock fields in doSetTime.
     */
    private String formatDate(String day) {
        return day.length() == 1 ? "0" + day : day;
    }

    @Override
    public void doGetUserHDMInfoSuccess(UserHDMInfoBean userHDMInfoBean) {
        // A null bean is ignored and leaves every view as it was.
        if (userHDMInfoBean != null) {
            HDMManager.getInstance().setUserHDMInfoBean(userHDMInfoBean);
            double hdm = userHDMInfoBean.getHdm();
            String s = hdm + "";
            // Number of decimal places shown by the counter
            int length = s.length() - s.indexOf(".") - 1;
            // Rounding follows the printed form of the value: "12.5" has its dot at index 2, so 4
            // - 2 - 1 = 1 decimal place.
            builder.setRound(length);
            tvHDM.setText(hdm + "");
            // The counter runs from the old mHDM to hdm. mHDM is overwritten only after start, so
            // the next call animates from this value.
            builder.from(mHDM);
            builder.to(hdm);
            TextCounter textCounter = builder.build();
            textCounter.start();
            mHDM = hdm;
            // Shown as the online count over the total count, for example 3/5.
            tvDeviceTotal.setText(userHDMInfoBean.getLineDeviceTotal() + "/" + userHDMInfoBean.getDeviceTotal());

            deviceLineTotalSecond = userHDMInfoBean.getDeviceLineTotalMinute() * 60 * 1000L;

            // doSetTime reads the field assigned just above, so it must run after that assignment.
            doSetTime();
            // A new one-shot listener is added on every update. It removes itself on the first
            // layout pass and then hands the balance text's screen x to the water view.
            tvHDM.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvHDM.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] position = new int[2];
                    tvHDM.getLocationOnScreen(position);
                    viewWater.setmX(position[0]);
                }
            });
            // Posted only after HDMManager has been given the new bean at the start of this block.
            HolyManager.getDefault().post(new HDMUpdateEvent());
        }
    }

    /**
     * Splits the stored milliseconds with DateUtil.getFormatDate. Element 0 goes to the day label,
     * which is hidden when it is 0, and elements 1 to 3 are padded and joined with colons, so 1,
     * 2, 30, 5 gives a "1天" label and 02:30:05.
     */
    private void doSetTime() {
        long[] formatDate = DateUtil.getFormatDate(deviceLineTotalSecond);
        if (formatDate[0] == 0) {
            tvDay.setVisibility(View.GONE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
            tvDay.setText(formatDate[0] + "天");
        }
        String text = formatDate(formatDate[1] + "") + ":" + formatDate(formatDate[2] + "") + ":" + formatDate(formatDate[3] + "");
        tvDeviceLineTotalMinute.setText(text);
    }

    @Override
    public void doGetUserHDMInfoFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doGetHDMNotInRecordListSuccess(List<HDMNotInRecordBean> hdmNotInRecordBeanList) {
        // A null list is treated as empty, which leaves the water view untouched and sets no click
        // listener.
        if (hdmNotInRecordBeanList == null)
            hdmNotInRecordBeanList = new ArrayList<>();
        // Keeps only the first 8 records, removing from the end backwards so earlier indices don't
        // shift. With 11 records, indices 10, 9 and 8 are removed.
        if (hdmNotInRecordBeanList.size() > 8) {
            for (int i = hdmNotInRecordBeanList.size() - 1; i >= 8; i--) {
                hdmNotInRecordBeanList.remove(i);
            }
        }
        for (HDMNotInRecordBean item : hdmNotInRecordBeanList) {
            item.setResource(R.mipmap.green_core);
        }
        if (hdmNotInRecordBeanList.size() > 0) {
            viewWater.setWaters(hdmNotInRecordBeanList);
            viewWater.setClickListener(new WaterView.ClickListener() {

                @Override
                public void clickListener(Water water, View view, int position) {
                    // Returns without sending a request when SClick.check, keyed by this record id
                    // with 2000, returns false.
                    if (!SClick.check(water.getRecordId() + "", 2000))
                        return;
                    // The record id goes on the shared receive request, which already holds the
                    // user id from initData.
                    myHDMPresenter.getReceiveHDMRequest().setRecordId(water.getRecordId());
                    myHDMPresenter.doReceiveHDM();
                }

                @Override
                public void onAnimationEnd(View view, int position) {
                    // Every finished removal animation reloads the balance. Only one that ends at
                    // position 0 also reloads the pending list.
                    myHDMPresenter.doGetUserHDMInfo();
                    if (position == 0)
                        myHDMPresenter.doGetHDMNotInRecordList();
                }
            });
        }
    }

    @Override
    public void doGetHDMNotInRecordListFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doReceiveHDMSuccess(int msgId, boolean success) {
        // A false result keeps the item on screen and only shows a toast.
        if (success) {
            // Loading triggers playback through the load-complete listener set in iniSound. After
            // onDestroyView the pool is null and no sound plays.
            if (soundPool != null)
                soundPool.load(getActivity(), R.raw.notice, 1);
            List<View> views = viewWater.getViews();
            // Finds the first item whose Water tag has the received record id and animates only
            // that one away; its onAnimationEnd then drives the reloads. If no item matches,
            // nothing is removed.
            for (int index = 0; index < views.size(); index++) {
                View childView = views.get(index);
                Water water = (Water) childView.getTag();
                if (water.getRecordId().intValue() == msgId) {
                    viewWater.animRemoveView((View) viewWater.getViews().get(index));
                    break;
                }
            }
        } else {
            ToastUtils.showToast("领取失败");
        }
    }

    @Override
    public void doReceiveHDMFail(int msgId, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doCalculationStatusSuccess(int data) {
        // The bottom panel is revealed only after a successful status reply, and the status value
        // is kept in data.
        clBottom.setVisibility(View.VISIBLE);
        this.data = data;
    }

    /**
     * A failed status reply leaves the bottom panel as it was.
     */
    @Override
    public void doCalculationStatusFail(String data) {

    }

    @Override
    public void doOpenCalculationSuccess(boolean success) {
        // Opening and closing both change the status, so each success queries the status again
        // instead of using the boolean.
        calculationPresenter.doCalculationStatus();
    }

    @Override
    public void doOpenCalculationFail(String data) {
        ToastUtils.showToast(data);
    }

    @Override
    public void doCloseCalculationSuccess(boolean success) {
        calculationPresenter.doCalculationStatus();
    }

    @Override
    public void doCloseCalculationFail(String data) {
        ToastUtils.showToast(data);
    }

    @Override
    public void doGetCalculationOpenNumSuccess(OpenCalculationBean openCalculationBean) {
        // The null check comes first because the count is a boxed value, and unboxing null for the
        // comparison would throw. A count of 3 shows "3台(VBOX开启算力中)" with the red button, while
        // null or 0 hides the text.
        if (openCalculationBean.getOpenCalNum() != null && openCalculationBean.getOpenCalNum() > 0) {
            tvCalculation.setVisibility(View.VISIBLE);
            tvCalculation.setText(openCalculationBean.getOpenCalNum() + "台(VBOX开启算力中)");
            btnCalculation.setBackgroundResource(R.mipmap.bt_red);
        } else {
            tvCalculation.setVisibility(View.GONE);
            btnCalculation.setBackgroundResource(R.mipmap.bt_jhslms);
        }
    }

    /**
     * On failure the count text and button keep their current look.
     */
    @Override
    public void doGetCalculationOpenNumFail(String data) {

    }
}
