/*
 * Lists the user's point log for one month, under a header showing that month's total and a month
 * picker. initView builds the header, seeds the request's date with the current month, and wires a
 * HolyRefreshLoadView whose loader asks MyLogPresenter for point logs. initData adds the user id
 * and starts the first load. Results return through the IMyLogModelListener callbacks into
 * doSuccess, which trims each entry's time and picks which rows show a date caption before handing
 * the page to iLoad. The request object from getMyLogRequest carries the date and user id between
 * the spinner, the loader and the presenter.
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
@Title(R.string.my_point)
public class MyPointActivity extends ESportsBaseActivity<MyLogPresenter> implements IMyLogModel.IMyLogModelListener {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPointActivity.class);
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
     * Left-pads a one-character number to two digits: "3" becomes "03", while "12" or an empty
     * string is returned unchanged.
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

        UserLogAdapter adapter = new UserLogAdapter(this, new ArrayList<>(), 2);

        View headView = LayoutInflater.from(this).inflate(R.layout.layout_my_point_head, null, false);

        tvTotal = headView.findViewById(R.id.myRodeoHead_tv_total);

        MaterialSpinner sp = headView.findViewById(R.id.sp);

        List<DateBean> dateList = new ArrayList<>();
        // Builds twelve month entries, newest first, each pointing at the first day of its month,
        // so dayStr is always "01".
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fixing day 1 before stepping back through months stops a lenient Calendar on, say, the
        // 31st from rolling a shorter month forward into the next one.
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
            // The current month, at index 0, becomes the request date before anything loads,
            // matching the first spinner item.
            if (i == 0) {
                getPresenter().getMyLogRequest().setDate(dateBean.getDate());
            }

            // Stepping back from January gives month -1; Calendar is lenient by default and turns
            // this into December of the previous year.
            month--;
            calendar.set(Calendar.MONTH, month);
        }

        sp.setItems(dateList);
        sp.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position, long l, Object o) {
                // position indexes dateList because the same list was given to setItems; after the
                // date changes, onLoadFirst reloads the list.
                DateBean dateBean = dateList.get(position);
                getPresenter().getMyLogRequest().setDate(dateBean.getDate());
                iLoad.getRefreshLoad().onLoadFirst();

            }
        });

        RecyclerView rlvMethod = headView.findViewById(R.id.rlv_method);
        // Three-column grid with a 16dp gap converted to pixels for the current screen.
        rlvMethod.addItemDecoration(AppUtils.getRecyclerViewGridDivider(3, DensityUtil.dip2px(this, 16)));
        rlvMethod.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        ArrayList<AppCategoryBean> rodeoMethodList = new ArrayList<>();
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_mdxf, "门店消费"));
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_zxyd, "在线预订"));
        rodeoMethodList.add(new AppCategoryBean(R.mipmap.img_gmvboxyx, "购买vbox游戏"));
        RodeoMethodAdapter methodAdapter = new RodeoMethodAdapter(rodeoMethodList);
        // Tapping an entry only shows a toast with its name.
        methodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                AppCategoryBean categoryBean = methodAdapter.getData().get(position);
                ToastUtils.showToast(categoryBean.getName());
            }
        });
        rlvMethod.setAdapter(methodAdapter);


        // The inflated header becomes the first item of the log adapter, so it scrolls with the
        // list.
        adapter.addHeaderView(headView);


        LinearLayoutManager lm = new LinearLayoutManager(this);
        rlvContent.setLayoutManager(lm);

        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader gets the same request instance that the spinner and initData change, and its
        // onLoad always issues the point-log request.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getMyLogRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetUserPoingLog();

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
        // The user id must be set before onLoadFirst so that the first request carries it; this
        // relies on iLoad having been built in initView.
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
     * Date of the last row processed. It persists across pages, so a day that spans two pages gets
     * only one caption.
     */
    private String printTime = "";


    private void doSuccess(PageCallBack<List<UserLogBean>> back) {
        if (back != null) {
            // Pages 0 and 1 both count as the first page. The page is normalised to 1, printTime
            // is reset so the first row shows its date, and the total comes from the first item's
            // monthTotalPoint, giving "+0" for a null or empty list.
            if (back.getPage() == 1 || back.getPage() == 0) {
                back.setPage(1);
                printTime = "";
                List<UserLogBean> backLists = back.getLists();
                int baseNumber = 0;
                if (backLists != null && backLists.size() > 0) {
                    baseNumber = backLists.get(0).getMonthTotalPoint();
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
                        // createTime is cut by position and must be at least ten characters long.
                        // The first ten characters give the date; the last eight, minus the final
                        // three, give hours and minutes, so a value ending "14:05:33" yields
                        // "14:05".
                        date = createTime.substring(0, 10);
                        time = createTime.substring(createTime.length() - 8, createTime.length() - 3);
                    }
                    // Overwrites the item's createTime with the shortened time, so the adapter
                    // sees only hours and minutes.
                    item.setCreateTime(time);
                    // A row gets a caption only when its date differs from the previous row's. An
                    // item with no createTime has an empty date, which any printTime starts with,
                    // so it gets no caption.
                    if (!printTime.startsWith(date)) {
                        item.setPrintTime(date);

                    } else {

                        item.setPrintTime("");
                    }
                    printTime = date;

                }
            }


        }

        // iLoad receives the page even when back is null.
        iLoad.onLoadSuccess(back);
    }

    @Override
    public void doGetUserPoingLogFail(String error) {
        // A failure of either request is passed to iLoad as its error text.
        iLoad.onLoadFail(error);
    }
}
