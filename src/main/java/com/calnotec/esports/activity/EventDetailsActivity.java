/*
 * Shows one event's details above a RecyclerView. The header is inflated from its own layout and
 * added to the adapter as a header view, and its fields are injected from that view. initData asks
 * the presenter for the event by the id from the intent. On success the header is filled and the
 * event's share URL is loaded into the embedded WebView. The title bar's right icon opens a share
 * dialog built from the loaded event.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchPersonnelAdapter;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.model.IEventDetailsModel;
import com.calnotec.esports.presenter.EventDetailsPresenter;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.util.ArrayList;

@ContentView(R.layout.view_recycler)
@Title(R.string.event_details)
public class EventDetailsActivity extends ESportsBaseActivity<EventDetailsPresenter> implements IEventDetailsModel.IEventDetailsModelListener {

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Starts with an empty list; the event details live in its header view.
     */
    private MatchPersonnelAdapter adapter;

    /* 活动HeaderView */

    /**
     * 分类名
     */
    @ViewInject(R.id.eventDetails_tv_categoryName)
    private TextView tvCategoryName;
    /**
     * 标签
     */
    @ViewInject(R.id.eventDetails_tv_tag)
    private TextView tvTag;
    /**
     * 创建者头像
     */
    @ViewInject(R.id.eventDetails_view_createUserFace)
    private RoundImageView viewCreateUserFace;
    /**
     * 创建者昵称
     */
    @ViewInject(R.id.eventDetails_tv_createUserName)
    private TextView tvCreateUserName;
    /**
     * 标题
     */
    @ViewInject(R.id.eventDetails_tv_title)
    private TextView tvTitle;
    /**
     * 时间
     */
    @ViewInject(R.id.eventDetails_tv_createTime)
    private TextView tvCreateTime;
    /**
     * 人气
     */
    @ViewInject(R.id.eventDetails_tv_clickTotal)
    private TextView tvClickTotal;
    /**
     * 图片
     */
    @ViewInject(R.id.eventDetails_iv_img)
    private ImageView ivImg;
    @ViewInject(R.id.eventDetails_view_web)
    private WebView viewWeb;

    /**
     * -1 when the intent carries no "eventId".
     */
    private int eventId;
    /**
     * Last loaded event; the share button does nothing while it is null.
     */
    private EventBean data;
    private ShareDialog shareDialog;

    public static void startActivity(Context context, Integer eventId) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        eventId = getIntent().getIntExtra("eventId", -1);
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new MatchPersonnelAdapter(this, new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with no parent because the adapter, not this activity's layout, holds the
        // header.
        View view = LayoutInflater.from(this).inflate(R.layout.act_event_details, null);
        adapter.addHeaderView(view);

        rlvContent.setAdapter(adapter);

        // 注解框架 - 初始化View
        HolyInject.injectView(this, this.getClass(), view);
        // 注解框架 - 初始化点击事件
        HolyInject.injectClick(this, this.getClass(), view);

        // The page is fetched fresh each time, with JavaScript and DOM storage on.
        viewWeb.clearCache(true);
        WebSettings settings = viewWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Turns the title bar's right icon into the share button handled in onClick.
        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        viewWeb.setWebChromeClient(new WebChromeClient());
        // Plain clients keep link navigation and page events inside this WebView.
        viewWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        super.initData();
        // The id goes on the presenter's shared request before the fetch, which reads it.
        getPresenter().getEventRequest().setEventId(eventId);
        getPresenter().doGetEventInfo();
    }

    @Override
    public void doGetEventInfoSuccess(EventBean data) {
        if (data != null) {
            this.data = data;
            tvCategoryName.setText(AppUtils.getString(data.getCategoryName()));
            tvTag.setText(AppUtils.getString(data.getTag()));
            tvCreateUserName.setText(AppUtils.getString(data.getCreateUserName()));
            tvTitle.setText(AppUtils.getString(data.getTitle()));
            tvCreateTime.setText(AppUtils.getString(data.getCreateTime()));
            // A null click total shows "0" without the prefix; for example, 12 shows "人气：12".
            tvClickTotal.setText(data.getClickTotal() == null ? "0" : "人气：" + data.getClickTotal());
            ImageLoaderPresenter.getInstance().displayImage(this, data.getImg(), ivImg);
            ImageLoaderPresenter.getInstance().displayImage(this, data.getCreateUserFace(), viewCreateUserFace);

            // The event body is the page at its share URL, the same URL the share dialog sends.
            viewWeb.loadUrl(data.getShareUrl());
        }
    }

    @Override
    public void doGetEventInfoFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy.
        if (viewWeb != null) {
            viewWeb.stopLoading();
            viewWeb.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.viewTitle_iv_right)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.viewTitle_iv_right:
                if (data != null) {
                    // The dialog is built once from the event loaded at that moment and reused on
                    // later taps.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                        shareDialog.setText(data.getShareUrl());
                        shareDialog.setTitle(data.getTitle());
                        shareDialog.setContent(data.getDescription());
                    }
                    shareDialog.show();
                }
                break;
        }
    }

}
