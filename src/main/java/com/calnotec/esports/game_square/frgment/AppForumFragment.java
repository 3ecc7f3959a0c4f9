/*
 * Shows a refreshable, paged list of forum posts and sends each row action to the presenter.
 * newInstance packs the query into fragment arguments, and initBundle unpacks them into the
 * presenter's list and details requests. initView connects the list to a HolyRefreshLoadView whose
 * loader calls doGetAppForumList. initData chooses the row-button behaviour from the method name
 * and status, starts the first load and builds the ignore/complain menu. Presenter results return
 * through the IAppForumModelListener callbacks, which feed the loader, change or remove rows, or
 * show a toast. The position field is shared between a row's menu click and the menu's item
 * handler.
 */
package com.calnotec.esports.game_square.frgment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.adapter.AppForumAdapter;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.model.IAppForumModel;
import com.calnotec.esports.game_square.presenter.AppForumPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview2)
public class AppForumFragment extends ESportsBaseFragment<AppForumPresenter> implements IAppForumModel.IAppForumModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    /**
     * Drives pull-to-refresh and paging; its onLoadFirst is also reused to reload from the first
     * page when removals leave the list empty.
     */
    private HolyRefreshLoadView iLoad;
    private AppForumAdapter adapter;
    /**
     * Filled from the arguments in onViewCreated and reported through isLazyLoad().
     */
    private boolean isLazyLoad;
    private PowerMenu powerMenu;
    /**
     * Built on the first "ignore" choice and then reused; only its button listener is replaced on
     * later uses.
     */
    private CommonDialog commonDialog = null;

    /**
     * @param appId     游戏ID
     * @param userId    用户ID
     * @param myForum   1：我的主页 0：游戏详情
     * @param status    我的主页的帖子状态（1：正常、9：已删除）
     */
    public static AppForumFragment newInstance(boolean isLazy,String method, Integer appId,Integer userId, Integer myForum, Integer status) {
        AppForumFragment fragment = new AppForumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("app_forum_method", method);
        bundle.putInt("appId", appId == null ? -618 : appId);
        bundle.putInt("myForum", myForum == null ? -618 : myForum);
        bundle.putInt("status", status == null ? -618 : status);
        if (userId != null) {
            bundle.putInt("userId", userId);
        }
        bundle.putBoolean("isLazyLoad", isLazy);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String method;
    /**
     * Row index of the last row whose menu was opened through doOnClick; the menu's item handler
     * reads it to find the post.
     */
    private int position;
    private Integer appId;
    private Integer userId;
    private Integer status;

    @Override
    protected void initBundle() {
        super.initBundle();
        // Each -618 read back here is the null marker written by newInstance, so the request
        // fields below receive null for arguments that were not given.
        method = getArguments().getString("app_forum_method");
        appId = getArguments().getInt("appId");
        if (appId == -618) {
            appId = null;
        }
        userId = getArguments().getInt("userId");
        Integer myForum = getArguments().getInt("myForum");
        if (myForum == -618) {
            myForum = null;
        }
        status = getArguments().getInt("status");
        if (status == -618) {
            status = null;
        }

        // The list request configured here is the one the RefreshLoader in initView pages through,
        // so these values shape every list load.
        getPresenter().setMethod(method);
        getPresenter().getAppForumRequest().setAppId(appId);
        getPresenter().getAppForumRequest().setUserId(userId);
        // The details request also carries the user id; the row handlers in initData later set its
        // forumId before each action.
        getPresenter().getAppForumDetailsRequest().setUserId(userId);
        getPresenter().getAppForumRequest().setMyForum(myForum);
        getPresenter().getAppForumRequest().setStatus(status);
    }


    @Override
    public boolean isLazyLoad() {
        return isLazyLoad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isLazyLoad = getArguments().getBoolean("isLazyLoad");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rlvContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_202329));
        adapter = new AppForumAdapter(new ArrayList<AppForumInfo>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The helper links the RecyclerView, the swipe layout and the adapter so that loaded pages
        // end up in the adapter.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // The loader receives the list request, and onLoad asks the presenter for a page. The
        // result comes back through doGetAppForumListSuccess or doGetAppForumListFail, which hand
        // it to iLoad.
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getAppForumRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetAppForumList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Set to true by the favourites branch or by any non-null status, and checked below to
        // decide whether the like-only listener is installed.
        boolean isShowButton = false;//是否显示按钮 默认不显示
        if (method.equals("getAppForumByFavoritesPagedList")) {
            adapter.setShowCancelFavorites(true);
            isShowButton = true;
            // In favourites mode, the share-count view adds a like and any other child view
            // removes the post from favourites.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AppForumInfo info = AppForumFragment.this.adapter.getData().get(position);
                    if (info != null) {
                        Integer forumId = info.getForumId();
                        // The forumId is copied into the details request before the action is
                        // dispatched, so each presenter call sees the tapped post.
                        getPresenter().getAppForumDetailsRequest().setForumId(forumId);
                        switch (view.getId()) {
                            case R.id.commentHead_tv_share_count:
                                getPresenter().doAddLikedCount(info.getForumId());
                                break;
                            default:
                                getPresenter().doDelAppForumFavorites(forumId);
                                break;
                        }
                    }
                }
            });
        }

        if (status != null) {
            // Any status given suppresses the default like-only listener
            isShowButton = true;
            // Status 1 swaps the favourites fallback action for delete. The setter is called
            // again, so for a favourites list that also has a status, the listener set here is the
            // later one.
            if (status == 1) {
                adapter.setShowDelete(true);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        AppForumInfo info = AppForumFragment.this.adapter.getData().get(position);
                        if (info != null) {
                            Integer forumId = info.getForumId();
                            getPresenter().getAppForumDetailsRequest().setForumId(forumId);
                            switch (view.getId()) {
                                case R.id.commentHead_tv_share_count:
                                    getPresenter().doAddLikedCount(info.getForumId());
                                    break;
                                default:
                                    getPresenter().doDelAppForum(forumId);
                                    break;
                            }
                        }
                    }
                });

            } else if (status == 9) {
                adapter.setShowCancelDelete(true);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        AppForumInfo info = AppForumFragment.this.adapter.getData().get(position);
                        if (info != null) {
                            Integer forumId = info.getForumId();
                            getPresenter().getAppForumDetailsRequest().setForumId(forumId);
                            switch (view.getId()) {
                                case R.id.commentHead_tv_share_count:
                                    getPresenter().doAddLikedCount(info.getForumId());
                                    break;
                                default:
                                    getPresenter().doUnDelAppForum(forumId);
                                    break;
                            }
                        }
                    }
                });
            }
        }

        // With neither favourites nor a status, only the share-count view reacts, and it adds a
        // like; other child views do nothing.
        if (!isShowButton) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AppForumInfo info = AppForumFragment.this.adapter.getData().get(position);
                    if (info != null) {
                        Integer forumId = info.getForumId();
                        getPresenter().getAppForumDetailsRequest().setForumId(forumId);
                        switch (view.getId()) {
                            case R.id.commentHead_tv_share_count:
                                getPresenter().doAddLikedCount(info.getForumId());
                                break;
                        }
                    }
                }
            });
        }

        // The first page is requested only after the click listeners are in place.
        iLoad.getRefreshLoad().onLoadFirst();

        // Menu item 0 is "ignore" and item 1 is "complain"; the handler below tells them apart by
        // menu position.
        powerMenu = new PowerMenu.Builder(getActivity())
                .addItem(new PowerMenuItem("忽略", false))
                .addItem(new PowerMenuItem("投诉", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f)
                .setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333))
                .setTextSize(14)
                .setTextGravity(Gravity.CENTER)
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                    @Override
                    public void onItemClick(int position, PowerMenuItem item) {
                        // The post comes from the stored row index AppForumFragment.this.position,
                        // not from the menu's own position parameter, which only picks the action.
                        final Integer forumId = adapter.getData().get(AppForumFragment.this.position).getForumId();
                        if (position == 0) {
                            if (commonDialog == null) {
                                commonDialog = new CommonDialog(getActivity());
                                commonDialog.setTitleText("忽略该帖子").setContentText("忽略后该帖子将不再显示。");
                                commonDialog.setLeftButtonText("取消").setRightButtonText("确定").setRightButtonColor(R.color.color_0795E6);
                            }

                            // The listener is set on every use so that the confirm button acts on
                            // the final forumId captured for this row, even though the dialog is
                            // reused.
                            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                    getPresenter().doAddAppForumIgnore(forumId);
                                }
                            });
                            commonDialog.show();
                        } else {
                            // A complaint is sent straight away, with no confirmation dialog.
                            getPresenter().doAddAppForumComplain(forumId);
                        }
                        // The menu closes after either choice, including while the ignore dialog
                        // is still open.
                        powerMenu.dismiss();
                    }
                }).build();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Tapping a whole row opens the details screen for that row's forumId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppForumInfo info = AppForumFragment.this.adapter.getData().get(position);
                AppForumDetailsActivity.startActivity(getActivity(), info.getForumId());
            }
        });
        adapter.setOnClickInterface(new AppForumAdapter.OnClickInterface() {
            @Override
            public void doOnClick(int position, View view) {
                // The index is saved before the menu opens, because the menu handler has no other
                // way to know which row was chosen.
                AppForumFragment.this.position = position;
                powerMenu.showAsDropDown(view);

            }
        });
    }

    @Override
    public void doGetAppForumListSuccess(PageCallBack<List<AppForumInfo>> result) {
        // Page results and failures go to iLoad, which manages the adapter's data and the refresh
        // and load-more state.
        iLoad.onLoadSuccess(result);
    }

    @Override
    public void doGetAppForumListFail(String state) {
        iLoad.onLoadFail(state);
    }

    @Override
    public void doDelAppForumFavoritesSuccess(Integer forumId, boolean isSuccess) {
        // A reply with isSuccess false shows a fixed message, while a transport failure goes
        // through the Fail callback with the server text.
        if (isSuccess) {
            doUpdate(forumId);
        } else {
            ToastUtils.showToast("取消收藏失败");
        }
    }

    @Override
    public void doDelAppForumFavoritesFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doDelAppForumSuccess(Integer forumId, boolean isSuccess) {
        if (isSuccess) {
            doUpdate(forumId);
        } else {
            ToastUtils.showToast("删除失败");
        }
    }

    @Override
    public void doDelAppForumFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doUnDelAppForumSuccess(Integer forumId, boolean isSuccess) {
        if (isSuccess) {
            doUpdate(forumId);
        } else {
            ToastUtils.showToast("撤销删除失败");
        }
    }

    /**
     * Removes the first row whose id matches, then stops. The == test catches the case where both
     * ids are null. equals catches boxed ids that are equal in value but are different objects;
     * for example, ids of 1000 boxed separately can fail == but pass equals.
     */
    private void doUpdate(Integer forumId) {
        List<AppForumInfo> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            AppForumInfo item = items.get(i);
            if (item != null && (item.getForumId() == forumId || (forumId != null && forumId.equals(item.getForumId())))) {
                adapter.remove(i);
                break;
            }
        }
        // Once the last row is gone, the list reloads from the first page instead of showing an
        // empty adapter.
        if (adapter.getData().size() == 0) {
            iLoad.getRefreshLoad().onLoadFirst();
        }
    }

    @Override
    public void doUnDelAppForumFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doAddLikedCountSuccess(Integer forumId, boolean isSuccess) {
        if (isSuccess) {
            List<AppForumInfo> items = adapter.getData();
            for (int i = 0; i < items.size(); i++) {
                AppForumInfo item = items.get(i);
                if (item != null && item.getForumId().equals(forumId)) {
                    item.setIsLiked(1);
                    item.setLikedCount(item.getLikedCount() + 1);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Shared by the ignore and complain results. Unlike doUpdate, it does nothing when isSuccess
     * is false, and it redraws the whole list after the removal.
     */
    public void doDel(Integer forumId, boolean isSuccess) {
        if (isSuccess) {
            List<AppForumInfo> items = adapter.getData();
            for (int i = 0; i < items.size(); i++) {
                AppForumInfo item = items.get(i);
                if (item != null && item.getForumId().equals(forumId)) {
                    adapter.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (adapter.getData().size() == 0) {
                iLoad.getRefreshLoad().onLoadFirst();
            }
        }
    }

    @Override
    public void doAddLikedCountFail(String msg) {
        ToastUtils.showToast(msg);
    }


    @Override
    public void doAddAppForumIgnoreSuccess(Integer forumId, boolean isSuccess) {
        // A successful ignore removes the post from this list.
        doDel(forumId, isSuccess);
    }

    @Override
    public void doAddAppForumIgnoreFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void doAddAppForumComplainSuccess(Integer forumId, boolean isSuccess) {
        // The row is removed first; the confirmation toast appears only when the server reports
        // success.
        doDel(forumId, isSuccess);
        if (isSuccess) {
            ToastUtils.showToast("提交成功，工作人员将尽快处理该项投诉");
        }
    }

    @Override
    public void doAddAppForumComplainFail(String msg) {
        ToastUtils.showToast(msg);
    }


}
