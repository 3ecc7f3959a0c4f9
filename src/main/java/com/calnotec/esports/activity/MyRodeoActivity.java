/*
 * Shows a month-by-month log of the user's RXB entries. It follows the same layout as the point
 * log but is fed by a different presenter call. initView creates the list header with a month
 * spinner and a grid of three entries, sets the request date to the current month, and attaches a
 * RefreshLoader that calls doGetUserRXBLog. initData sets the user id and starts loading. Each
 * returned page passes through doSuccess, which fills the month total, shortens times and assigns
 * date captions before iLoad displays it, with the MyLogPresenter request object shared by all
 * these steps.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.RodeoMethodAdapter;
import com.calnotec.esports.adapter.UserLogAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.DateBean;
import com.calnotec.esports.bean.UserLogBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IMyLogModel;
import com.calnotec.esports.presenter.MyLogPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.spinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.my_rodeo)
public class MyRodeoActivity extends ESportsBaseActivity<MyLogPresenter> implements IMyLogModel.IMyLogModelListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyRodeoActivity.class);
        context.startActivity(intent);
    }

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private HolyRefreshLoadView iLoad;

    private TextView tvTotal;


    @Override
    protected void initIntent() {
        super.initIntent();
    }

    /**
     * Turns a single digit into two characters, so "7" gives "07"; any other length, including
     * empty, passes through.
     */
    private String formatDate(String date) {
        if (date.length() == 1) {
            date = "0" + date;
        }
        return date;
    }

    @Override
    protected void initView() {
        super.initView();
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_202329)));
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0795E6));

        UserLogAdapter adapter = new UserLogAdapter(this, new ArrayList<>(), 1);

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_my_rodeo_head, null, false);

        tvTotal = headView.findViewById(R.id.myRodeoHead_tv_total);

        MaterialSpinner sp = headView.findViewById(R.id.sp);

        List<DateBean> dateList = new ArrayList<>();
        // Twelve entries are produced, starting at the current month and going back one month per
        // pass, each dated the first of its month.
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // With the day pinned to 1, a step back from a long month cannot overflow into the month
        // after the intended one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String monthStr = formatDate("" + (month + 1));
            String dayStr = formatDate("" + day);
            DateBean dateBean = new DateBean(year + "-" + monthStr + "-" + dayStr,
                    year + "年" + monthStr + "月");
            dateList.add(dateBean);
            // Only the first pass, the current month, seeds the request date, so the initial load
            // matches the top spinner entry.
            if (i == 0) {
                getPresenter().getMyLogRequest().setDate(dateBean.getDate());
            }

            // When month is 0, this gives -1, and the lenient Calendar moves to December of the
            // prior year, carrying the year change correctly.
            month--;
            calendar.set(Calendar.MONTH, month);
        }

        sp.setItems(dateList);
        sp.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position, long l, Object o) {
                // Indexes the same dateList handed to the spinner, stores its date on the shared
                // request, then restarts loading with onLoadFirst.
                DateBean dateBean = dateList.get(position);
                getPresenter().getMyLogRequest().setDate(dateBean.getDate());
                iLoad.getRefreshLoad().onLoadFirst();

            }
        });

        RecyclerView rlvMethod = headView.findViewById(R.id.rlv_method);
        // Grid of three columns whose 16dp spacing is converted to pixels for this display.
        rlvMethod.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, DensityUtil.dip2px(this, 16)));
        rlvMethod.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        ArrayList<AppCategoryBean> rodeoMethodList = new ArrayList<>();
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_mrqd, "每日签到"));
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_cyhd, "参与活动"));
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_yqhy, "邀请好友"));
        RodeoMethodAdapter methodAdapter = new RodeoMethodAdapter(rodeoMethodList);
        // Each entry's click does nothing beyond showing a toast with its name.
        methodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                AppCategoryBean categoryBean = methodAdapter.getData().get(position);
                ToastUtils.showToast(categoryBean.getName());
            }
        });
        rlvMethod.setAdapter(methodAdapter);


        // Adding the header to the log adapter makes the spinner, total and grid scroll as the
        // list's first item.
        adapter.addHeaderView(headView);


        LinearLayoutManager lm = new LinearLayoutManager(this);
        rlvContent.setLayoutManager(lm);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader wraps the presenter's request object, and its onLoad always issues the
        // RXB-log request.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMyLogRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetUserRXBLog();

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }


    @Override
    protected void initData() {
        super.initData();
        // The user id goes on the request before the first load so the initial call includes it;
        // iLoad comes from initView.
        getPresenter().getMyLogRequest().setUserId(UserManager.getInstance().getUserId());
        iLoad.getRefreshLoad().onLoadFirst();


    }

    @Override
    public void doGetUserRXBLogSuccess(PageCallBack<List<UserLogBean>> back) {
        doSuccess(back);
    }

    @Override
    public void doGetUserRXBLogFail(String error) {
        iLoad.onLoadFail(error);
    }


    @Override
    public void doGetUserPoingLogSuccess(PageCallBack<List<UserLogBean>> back) {

        doSuccess(back);
    }

    /**
     * Holds the date of the most recent row handled. Because it survives between pages, a day
     * split across pages keeps one caption.
     */
    private String printTime = "";


    private void doSuccess(PageCallBack<List<UserLogBean>> back) {
        if (back != null) {
            // A page number of 0 or 1 is treated as the first page. The page is set to 1,
            // printTime is cleared so the opening row gets a caption, and the header shows "+"
            // plus the first item's monthTotalRXB, or "+0" when nothing came back.
            if (back.getPage() == 1 || back.getPage() == 0) {
                back.setPage(1);
                printTime = "";
                List<UserLogBean> backLists = back.getLists();
                int baseNumber = 0;
                if (backLists != null && backLists.size() > 0) {
                    baseNumber = backLists.get(0).getMonthTotalRXB();
                }
                tvTotal.setText("+" + baseNumber);
            }

            List<UserLogBean> lists = back.getLists();
            if (lists != null) {
                for (int i = 0; i < lists.size(); i++) {
                    UserLogBean item = lists.get(i);


                    String createTime = item.getCreateTime();
                    String date = "";
                    String time = "";
                    if (!TextUtils.isEmpty(createTime)) {
                        // Assumes at least ten characters. The leading ten form the date, and the
                        // span from eight before the end up to three before the end forms hours
                        // and minutes, so "...09:30:00" becomes "09:30".
                        date = createTime.substring(0, 10);
                        time = createTime.substring(createTime.length() - 8, createTime.length() - 3);
                    }
                    // The shortened time replaces createTime on the item, so the list shows only
                    // hours and minutes.
                    item.setCreateTime(time);
                    // Rows share a caption only with an earlier row of the same date. A row with
                    // an empty createTime has date "", which every printTime starts with, so it
                    // never shows one.
                    if (!printTime.startsWith(date)) {
                        item.setPrintTime(date);

                    } else {

                        item.setPrintTime("");
                    }
                    printTime = date;

                }
            }


        }

        // The page goes to iLoad whether or not back was null.
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetUserPoingLogFail(String error) {
        // The error text from either request is handed to iLoad.
        iLoad.onLoadFail(error);
    }
}
