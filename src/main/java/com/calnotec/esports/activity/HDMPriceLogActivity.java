/*
 * Shows the HDM price history as a line chart with a week/month/year selector, plus three HDM
 * totals. initView fills the selector with categories whose ids 7, 30 and 365 are sent as the day
 * count, and it styles the chart. initData requests the price log and the totals, and tapping a
 * category sets the day on the presenter's request and requests the log again. Each price-log
 * success replaces the chart data, using the list position as the x value and each item's date as
 * its axis label.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.HDMCategoryAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.HDMPriceLogBean;
import com.calnotec.esports.bean.HDMTotalBean;
import com.calnotec.esports.bean.HdmGoodsCategoryBean;
import com.calnotec.esports.model.IHDMPriceLogModel;
import com.calnotec.esports.presenter.HDMPriceLogPresenter;
import com.calnotec.esports.weiget.charts.MyMarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Title(R.string.hdm_price_log)
@ContentView(R.layout.act_hdm_price_log)
public class HDMPriceLogActivity extends ESportsBaseActivity implements IHDMPriceLogModel.IHDMPriceLogModelListener, OnChartValueSelectedListener {

    @ViewInject(R.id.tv_totalHdm)
    private TextView tvTotalHdm;
    @ViewInject(R.id.tv_convertibleHdm)
    private TextView tvConvertibleHdm;
    @ViewInject(R.id.tv_exchangeHdm)
    private TextView tvExchangeHdm;
    @ViewInject(R.id.rlv_date)
    private RecyclerView rlvDate;
    @ViewInject(R.id.chart)
    private LineChart chart;
    private HDMCategoryAdapter hdmCategoryAdapter;
    /**
     * Starts at 0, which matches the week category that initView adds first and marks as checked.
     */
    private int lastSelectPosition;
    /**
     * The colour is resolved once in initView and reused for the chart line on every reload.
     */
    private int color_0CFE97;
    @PresenterInject
    private HDMPriceLogPresenter hdmPriceLogPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDMPriceLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        color_0CFE97 = ContextCompat.getColor(this, R.color.color_0CFE97);
        rlvDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hdmCategoryAdapter = new HDMCategoryAdapter(this, new ArrayList<>());
        rlvDate.setAdapter(hdmCategoryAdapter);
        // The ids 7, 30 and 365 are passed to setDay on selection, so they act as day counts
        // rather than list indexes.
        HdmGoodsCategoryBean categoryWeek = new HdmGoodsCategoryBean();
        categoryWeek.setName("  周  ");
        categoryWeek.setCategoryId(7);
        categoryWeek.setCheck(true);
        hdmCategoryAdapter.addData(categoryWeek);

        HdmGoodsCategoryBean categoryMonth = new HdmGoodsCategoryBean();
        categoryMonth.setName("  月  ");
        categoryMonth.setCategoryId(30);
        hdmCategoryAdapter.addData(categoryMonth);

        HdmGoodsCategoryBean categoryYear = new HdmGoodsCategoryBean();
        categoryYear.setName("  年  ");
        categoryYear.setCategoryId(365);
        hdmCategoryAdapter.addData(categoryYear);

        // Value-selection callbacks arrive here, but both handlers are empty; tapped values are
        // shown by the marker view instead.
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.setNoDataText(getString(R.string.no_data));
        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = chart.getXAxis();//获取底部的轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the labels on whole x values, which match list positions and
        // therefore dates in the formatter.
        xAxis.setGranularity(1f);

        xAxis.setLabelCount(7);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.WHITE);//设置x轴字体颜色

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setInverted(false);
        // The y axis is fixed to start at 0 rather than at the lowest price.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);//设置y轴字体颜色
        leftAxis.setTextSize(12);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);

        chart.invalidate();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        hdmCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doSingleSelection gets the old and new positions and returns the one to store,
                // so the next tap knows which item to uncheck.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
                HdmGoodsCategoryBean data = hdmCategoryAdapter.getData().get(position);
                // The day stays on the presenter's request, so any later fetch uses the last
                // selected period.
                hdmPriceLogPresenter.getHdmPriceLogRequest().setDay(data.getCategoryId());
                hdmPriceLogPresenter.doGetHdmPriceLog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // No day is set before this first request, so it is sent with the request's initial day
        // value.
        hdmPriceLogPresenter.doGetHdmPriceLog();
        hdmPriceLogPresenter.doGetExchangeHdmAndTotal();
    }

    @Override
    public void doGetExchangeHdmSuccess(double exchangeHdm) {
    }

    @Override
    public void doGetExchangeHdmFail(String message) {
    }

    @Override
    public void doGetHdmPriceLogSuccess(List<HDMPriceLogBean> data) {

        //x轴数据容器
        ArrayList<Entry> values = new ArrayList<>();

        // Entry x is the list index, so three items plot at x = 0, 1 and 2; the price is narrowed
        // to float and the date is attached as the entry's data.
        for (int i = 0; i < data.size(); i++) {
            HDMPriceLogBean priceLogBean = data.get(i);
            Entry entry = new Entry(i, (float) priceLogBean.getHdmPrice(), priceLogBean.getDate());
            values.add(entry);
        }

        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, null);
        set1.setLineWidth(1.5f);//设置线的宽度
        set1.setCircleRadius(4f);//设置焦点圆心的大小
        set1.setValueTextSize(12);
        set1.setColor(color_0CFE97);//设置线的颜色
        set1.setValueTextColor(Color.WHITE);
        // Point values are drawn only for 20 points or fewer, so a 7-point week shows them and a
        // 30-point month does not.
        set1.setDrawValues(values.size() <= 20);//设置是否显示拐点数值

        LineData data1 = new LineData(set1);
        // Setting new data replaces the previous period's line instead of adding to it.
        chart.setData(data1);

        //改变x轴
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String date = "";
                try {
                    date = data.get((int) value).getDate();
                } catch (Exception e) {

                }
                return date;
            }
        };
        chart.getXAxis().setValueFormatter(formatter);


        chart.animateX(500);
        chart.invalidate();
    }

    @Override
    public void doGetHdmPriceLogFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doGetExchangeHdmAndTotalSuccess(HDMTotalBean data) {
        if (data != null) {
            // Each total is rounded half-up to two decimals and printed without exponent notation,
            // so 3.14159 shows as "3.14" and 2 shows as "2.00".
            BigDecimal bigDecimal = new BigDecimal(data.getTotalHdm());
            tvTotalHdm.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            BigDecimal bigContent = new BigDecimal(data.getConvertibleHdm());
            tvConvertibleHdm.setText(bigContent.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            BigDecimal bigExchange = new BigDecimal(data.getExchangeHdm());
            tvExchangeHdm.setText(bigExchange.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }

    @Override
    public void doGetExchangeHdmAndTotalFail(String msg) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
