/*
 * Lists the forum areas a user follows in a refreshable list, lets the viewer follow or unfollow
 * each area, and opens an area or its posting screen. The title read in initIntent is applied in
 * initView. The load view built in initView is used in initData, so the calls must run in that
 * order. initData gives the list request the viewer's id plus a target user id, and gives the
 * follow request the viewer's id, then starts the first load, which calls the presenter's list
 * fetch. A follow or unfollow success updates the matching item in place and posts
 * GetFocusAppForumListEvent.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.GetFocusAppForumListEvent;
import com.calnotec.esports.game_square.adapter.FocusAppForumAdapter;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.model.IFocusAppForumModel;
import com.calnotec.esports.game_square.presenter.FocusAppForumPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@Title(value = R.string.the_area_i_am_concerned_about)
@ContentView(R.layout.view_refresh_recyclerview)
public class FocusAppForumActivity extends ESportsBaseActivity<FocusAppForumPresenter> implements IFocusAppForumModel.IFocusAppForumModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    private FocusAppForumAdapter adapter;

    /**
     * Links the recycler view, the swipe layout and the adapter; its loader callback is what
     * fetches the list.
     */
    private HolyRefreshLoadView iLoad;
    private String title;
    /**
     * Unfollow confirmation dialog, created on first use and reused afterwards.
     */
    private Common2Dialog commonDialog;

    public static void startActivity(final Context context, final Integer userId, final String title){
        Intent intent = new Intent(context,FocusAppForumActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // title comes from initIntent, so this relies on initIntent having run first.
        setTitle(AppUtils.getString(title));
        adapter = new FocusAppForumAdapter(this,new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));

        iLoad = new HolyRefreshLoadView(rlvContent,layoutRefresh,adapter);
        iLoad.setRefreshLoad(new RefreshLoader() {
            @Override
            public void onLoad() {
                getPresenter().doGetFocusAppForumList();
            }
        });
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing userId gives -1, which is turned into null. The list then falls back to the
        // logged-in viewer's id. If no one is logged in, no user id is set at all.
        Integer userId = getIntent().getIntExtra("userId",-1);
        if(userId == -1){
            userId = null;
        }
        final UserBean userBean = UserManager.getInstance().getUserBean();
        final FocusAppForumPresenter presenter = getPresenter();
        if(userBean != null){
            presenter.getFocusAppForumRequest().setMyUserId(userBean.getId());
            presenter.getFocusAppForum2Request().setUserId(userBean.getId());
        }
        if(userId != null){
            presenter.getFocusAppForumRequest().setUserId(userId);
        } else {
            if(userBean != null){
                presenter.getFocusAppForumRequest().setUserId(userBean.getId());
            }
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AppForumFocusInfo info = FocusAppForumActivity.this.adapter.getData().get(position);
                if(info != null){
                    final int viewId = view.getId();
                    if(viewId == R.id.itemFocusAppForum_btn_focus){
                        // The app id is set on the follow request before either branch runs. Any
                        // other child view opens the posting screen for that area instead.
                        getPresenter().getFocusAppForum2Request().setAppId(info.getAppId());
                        if(info.isMyFocus()){
                            if(commonDialog == null){
                                commonDialog = new Common2Dialog(FocusAppForumActivity.this);
                                commonDialog.setTitleText("提示").setContentText("是否取消订阅").setLeftButtonText("否").setRightButtonText("是");
                            }
                            // The listener is replaced on every tap, so the reused dialog
                            // unfollows the area that was just tapped.
                            commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener(){

                                @Override
                                protected void onLeftButtonClick() {
                                    super.onLeftButtonClick();
                                }

                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                    getPresenter().doDelAppForumFocus(info.getAppId());
                                }

                            });
                            commonDialog.show();
                        } else {
                            getPresenter().doFocusAppForum(info.getAppId());
                        }
                    } else {
                        AppForumAddActivity.startActivity(FocusAppForumActivity.this,info.getAppId(),info.getTopicName());
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AppForumFocusInfo info = FocusAppForumActivity.this.adapter.getData().get(position);
                if(info != null){
                    // The trimmed topic name with 专区 appended. For example, "Abc " becomes
                    // "Abc专区".
                    final String titleName = AppUtils.getString(info.getTopicName()).trim().concat("专区");
                    AppForumActivity.startActivity(FocusAppForumActivity.this,info.getAppId(),titleName);
                }
            }
        });
    }

    @Override
    public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> infoList) {
        // Each result is wrapped in a new PageCallBack built from the list, then passed to the
        // load view.
        final  PageCallBack<List<AppForumFocusInfo>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(infoList);
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetFocusAppForumListFail(String message) {
        iLoad.onLoadFail(message);
    }

    @Override
    public void doDelAppForumFocusSuccess(Integer appId,boolean isSuccess) {
        if(isSuccess){
            doUpdate(appId,0);
        } else {
            ToastUtils.showToast("取消订阅专区失败");
        }
    }

    @Override
    public void doDelAppForumFocusFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doFocusAppForumSuccess(Integer appId,boolean isSuccess) {
        if(isSuccess){
            doUpdate(appId,1);
        } else {
            ToastUtils.showToast("订阅专区失败");
        }
    }

    @Override
    public void doFocusAppForumFail(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * status 1 marks an item as followed and 0 as not followed, as the callers pass. The event is
     * posted first. Then the first item with a matching appId is updated, the whole list is
     * redrawn, and the loop stops.
     */
    private void doUpdate(Integer appId,int status){
        HolyManager.getDefault().post(new GetFocusAppForumListEvent());
        final List<AppForumFocusInfo> infoList = adapter.getData();
        for(int i = 0; i < infoList.size(); i++){
            AppForumFocusInfo info = infoList.get(i);
            if(info != null && info.getAppId() == appId){
                info.setIsMyFocus(status);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Required by the listener interface. This screen does not use these results, so the remaining
     * callbacks are left empty.
     */
    @Override
    public void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> infoList) {

    }

    @Override
    public void doGetNotFocusAppForumListFail(String message) {

    }

    @Override
    public void doUpdateFocusAppForumSortSuccess(boolean isSuccess) {

    }

    @Override
    public void doUpdateFocusAppForumSortFail(String message) {

    }

}
