/*
 * Shows one lucky-draw event, fetched by the id passed in the intent, with its image, price, name,
 * the user's draw codes and a countdown to its end time. The countdown runs in two parts: a Timer
 * task fires every second on a background thread and posts message 1 to timeHandler, which
 * decrements the day/hour/minute/second fields and writes them to the views. The draw button opens
 * a task dialog, and its draw action submits an entry through the presenter. A successful entry
 * reloads the details, which rebuilds the code list and restarts the countdown. The share icon
 * opens a share dialog that reports each share through the presenter.
 */
package com.calnotec.esports.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.DrawCodeAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.presenter.LuckyDrawPresenter;
import com.calnotec.esports.utils.DateUtil;
import com.calnotec.esports.weiget.dialog.DrawTaskDialog;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.text.ParseException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抽奖详情页
 */
@ContentView(R.layout.lucky_event_details)
@Title(R.string.lucky_draw)
public class LuckyDrawDuringActivity extends ESportsBaseActivity<LuckyDrawPresenter> implements ILuckyDrawModel.ILuckyDrawModelListener {
    /**
     * Rebuilt on each details load that has a non-empty code list.
     */
    private DrawCodeAdapter drawCodeAdapter;

    /**
     * Read from the intent with a default of -1, and used for the first load and for the reload
     * after a successful entry.
     */
    private int eventId;

    @ViewInject(R.id.iv_details_bg)
    private ImageView tvDetailsBg;

    @ViewInject(R.id.tv_lucky_price)
    private TextView tvLuckyPrice;

    @ViewInject(R.id.tv_lucky_name)
    private TextView tvLuckyName;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    @ViewInject(R.id.tv_day)
    private TextView tvDay;

    @ViewInject(R.id.tv_hour)
    private TextView tvHour;

    @ViewInject(R.id.tv_min)
    private TextView tvMin;

    @ViewInject(R.id.tv_second)
    private TextView tvSecond;

    @ViewInject(R.id.ll_nonecode_tip)
    private LinearLayout llNoneCodeTip;

    private DrawTaskDialog drawTaskDialog;

    private ShareDialog shareDialog;

    /**
     * The Integer is unboxed into an int extra, which initIntent reads back with getIntExtra.
     */
    public static void startActivity(Context context,Integer eventId){
        Intent intent = new Intent(context,LuckyDrawDuringActivity.class);
        intent.putExtra("eventId",eventId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        eventId = getIntent().getIntExtra("eventId",-1);
    }

    @Override
    protected void initView() {
        super.initView();

        // The header's right icon becomes the share button; its id, viewTitle_iv_right, is handled
        // in onClick.
        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        // startRun schedules on this timer, so the timer must exist before the first details
        // response arrives.
        mTimer = new Timer();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter owns the request object, so the id must be set before the request is
        // fired.
        getPresenter().getDetailsRequest().setLuckyId(eventId);
        getPresenter().goGetEventLuckyDetails();
    }

    @OnClick({R.id.button_rules,R.id.button_draw,R.id.viewTitle_iv_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.button_rules:
                WebShareActivity.startActivity(this,"http://www.draw-site.example/coin/rule.html");
                break;
            case R.id.viewTitle_iv_right:
                // Built and configured once, then shown again on later clicks.
                if( shareDialog == null){
                    shareDialog = new ShareDialog(this);
                    shareDialog.setText("http://www.draw-site.example/share/index.html?userId="+ UserManager.getInstance().getUserId());
                    shareDialog.setTitle("示例平台邀您共享乐钻生态");
                    shareDialog.setContent("乐钻区块正在火热进行中，立即注册平台用户，共享乐钻生态价值。");
                    shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                        @Override
                        public void doShare() {
                            // The share result callbacks in this activity do nothing.
                            getPresenter().doAddShare();
                        }
                    });
                }
                shareDialog.show();
                break;
            case R.id.button_draw:
                // The dialog is reused, but its state and listener are set again on every click.
                if (drawTaskDialog == null){
                    drawTaskDialog = new DrawTaskDialog(LuckyDrawDuringActivity.this);
                }
                drawTaskDialog.setCanceledOnTouchOutside(true);
                // If the details have not loaded yet, the dialog keeps whatever draw state it had
                // before.
                if(mLuckyDrawBean!=null) {
                    // Drawing is enabled only for a non-null positive count: 2 enables it, while 0
                    // or null disables it.
                    drawTaskDialog.setCanDrawOrNot(mLuckyDrawBean.getCanUseNum()!=null && mLuckyDrawBean.getCanUseNum() > 0, mLuckyDrawBean.getCanUseNum());
                }
                drawTaskDialog.setOnButtonClickListener(new DrawTaskDialog.OnButtonClickListener(){
                    @Override
                    protected void onDrawButtonClick() {
                        super.onDrawButtonClick();
                        if (mLuckyDrawBean!=null) {
                            // Uses the loaded bean's own lucky id, not the id from the intent.
                            getPresenter().getDetailsRequest().setLuckyId(mLuckyDrawBean.getLuckyId());
                            getPresenter().doAddLuckyDrawUser();
                        }
                    }
                });
                drawTaskDialog.setLeftText("完成单个以下任务");
                drawTaskDialog.show();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> pageCallBack) {

    }

    @Override
    public void doGetEventListFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doGetEventCanUseNum(String msg) {

    }

    @Override
    public void doGetEventCanUseNumFail(String msg) {
        ToastUtils.showToast(msg);
    }

    private LuckyDrawBean mLuckyDrawBean;

    @Override
    public void doGetEventLuckyDetailsSuccess(LuckyDrawBean data) {
         // Kept so that the draw button can read the usable count and lucky id.
         mLuckyDrawBean= data;
        ImageLoaderPresenter.getInstance().displayImage(this, data.getMaxImage(), tvDetailsBg);

        tvLuckyPrice.setText("￥"+data.getUnitPrice());

        tvLuckyName.setText(data.getName());

        // A null or empty code list shows the no-code tip and hides the list.
        if(data.getMyNumber()!=null&& data.getMyNumber().size()>0) {

            drawCodeAdapter = new DrawCodeAdapter(data.getMyNumber());

            rlvContent.setLayoutManager(new LinearLayoutManager(this));
            rlvContent.setAdapter(drawCodeAdapter);
            llNoneCodeTip.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }else {
            llNoneCodeTip.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }

        try{
            // The four values fill day, hour, minute and second in that order. If parsing throws,
            // no task is started and the fields keep their old values.
            Long[] datas= DateUtil.getDatePoor(DateUtil.getNowDate(),data.getEndTime());
            mDay=datas[0];
            mHour=datas[1];
            mMin=datas[2];
            mSecond=datas[3];
            startRun();
        }catch (ParseException e){
            e.printStackTrace();
        }

    }

    @Override
    public void doGetEventLuckyDetailsFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Only timeHandler and the details callback change these, and both run on the main thread.
     */
    private long mDay=0,mHour=0,mMin=0,mSecond=0;

    @SuppressLint("HandlerLeak")
    private Handler timeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The time is decremented before it is shown, so the first tick, at delay 0,
                    // already shows one second less. For example, 0d 1h 0m 0s is shown as 0 00 59
                    // 59.
                    computeTime();
                    tvDay.setText(mDay+"");
                    tvHour.setText(getTv(mHour));
                    tvMin.setText(getTv(mMin));
                    tvSecond.setText(getTv(mSecond));
                    // Stops further ticks once all fields reach zero; the Timer thread itself
                    // lives on until onDestroy.
                    if(mSecond==0&&mDay==0&&mHour==0&&mMin==0)
                        countDownTask.cancel();
                    break;
            }
        }
    };

    @Override
    public void doAddLuckyUserSuccess(Boolean isSuccess) {
        // On success the dialog is closed and the details are reloaded, so new codes appear and
        // startRun replaces the running task.
        ToastUtils.showToast("参加抽奖成功");

        if(drawTaskDialog!=null) {
            drawTaskDialog.dismiss();
        }
        getPresenter().getDetailsRequest().setLuckyId(eventId);
        getPresenter().goGetEventLuckyDetails();
    }

    @Override
    public void doAddLuckyUserFail(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no new messages are posted, and the queued messages
        // are then removed so the handler does not touch views after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void doAddShareSuccess(boolean isSuccess) {

    }

    @Override
    public void doAddShareFail(String msg) {

    }

    @Override
    public void doLuckyGoodsSuccess(Boolean isSuccess) {

    }

    @Override
    public void doLuckyGoodsFail(String info) {

    }

    private Timer mTimer;

    private TimerTask countDownTask;

    /**
     * Pads the value to two digits: 5 becomes "05" and 12 stays "12".
     */
    private String getTv(long value){
        if(value>=10){
            return value+"";
        }else{
            return "0"+value;
        }
    }
    //每隔1秒
    private void startRun(){
        // 重新加载详情时取消上一个倒计时任务，避免重复计时
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // The task only posts a message, so the views are never touched from the timer thread.
        countDownTask= new TimerTask(){
            public void run() {
                Message message=Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };

        // The first tick runs at once, then one follows every 1000 ms.
        mTimer.schedule(countDownTask, 0, 1000);
    }

    private void computeTime() {
        // The time is decremented with borrowing: 1d 0h 0m 0s becomes 0d 23h 59m 59s.
        mSecond--;
        if(mSecond<0){
            mMin--;
            mSecond =59;
            if(mMin<0){
                mMin =59;
                mHour--;
                if(mHour<0){
                    mHour =23;
                    mDay--;
                    if(mDay<0){
                        // 倒计时结束
                        mDay=0;
                        mHour=0;
                        mMin=0;
                        mSecond=0;

                    }
                }
            }
        }
    }
}
