/*
 * Lists forum replies filtered by a type id and lets the user answer one from an input bar at the
 * bottom. Paging runs through a RefreshLoader that calls the presenter, and results come back
 * through the listener methods to iLoad. Tapping a reply stores it in appForumReplyListInfo.
 * doShowInput later reads that item to fill the presenter's reply request with the target forum
 * and user. The input bar's send callback adds the text and calls doReplyAppForum. A
 * KeyboardDetector subscription shows or hides the spacer and the input bar, and its Disposable is
 * released in onDestroyView.
 */
package com.calnotec.esports.game_square.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.bravedor.rkd.KeyboardDetector;
import co.bravedor.rkd.KeyboardStatus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.activity.AppForumDetailsActivity;
import com.calnotec.esports.game_square.activity.ReplyDetailsActivity;
import com.calnotec.esports.game_square.adapter.AppForumByReplyAdapter;
import com.calnotec.esports.game_square.bean.AppForumReplyListInfo;
import com.calnotec.esports.game_square.model.IAppForumByReplyModel;
import com.calnotec.esports.game_square.presenter.AppForumByReplyPresenter;
import com.calnotec.esports.game_square.weiget.ReplyContentView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.utils.KeyBoardUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview2)
public class AppForumByReplyFragment extends ESportsBaseFragment<AppForumByReplyPresenter> implements IAppForumByReplyModel.IAppForumByReplyModelListener {
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.appForumDetails_view_space)
    private View viewSpace;
    @ViewInject(R.id.replyBottom_view_replyContent)
    private ReplyContentView viewReplyContent;

    private HolyRefreshLoadView iLoad;
    private AppForumByReplyAdapter adapter;
    private AppForumReplyListInfo appForumReplyListInfo;
    private LoadingDialog loadingDialog;
    private KeyboardDetector keyboardDetector;
    private Disposable keyboardDisposable;

    /**
     * The Integer is unboxed into the Bundle, so a null typeId throws NullPointerException here.
     * initData reads it back under the same "typeId" key.
     */
    public static AppForumByReplyFragment newInstance(Integer typeId) {
        AppForumByReplyFragment f = new AppForumByReplyFragment();
        Bundle b1 = new Bundle();
        b1.putInt("typeId", typeId);
        f.setArguments(b1);
        return f;
    }

    /**
     * Updates both the request and the adapter, then restarts from the first page. It uses iLoad,
     * so it may only be called after initView has created it.
     */
    public void setTypeId(Integer typeId) {
        getPresenter().getAppForumByReplyRequest().setTypeId(typeId);
        if (adapter != null) {
            adapter.setTypeId(typeId);
        }
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new AppForumByReplyAdapter(new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getAppForumByReplyRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetAppForumByReplyPagedList();
            }
        });

        // Keyboard state drives the layout. When the keyboard opens, the spacer appears. When it
        // closes, both the spacer and the input bar are hidden, so any way of closing the keyboard
        // also dismisses the reply input.
        keyboardDetector = new KeyboardDetector(getActivity());
        keyboardDetector
                .observe()
                .subscribe(new Observer<KeyboardStatus>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(KeyboardStatus keyboardStatus) {
                        switch (keyboardStatus) {
                            case OPENED:
                                // Keyboard is OPENED.
                                viewSpace.setVisibility(View.VISIBLE);
                                break;
                            case CLOSED:
                                // Keyboard is CLOSED.
                                viewReplyContent.setVisibility(View.GONE);
                                viewSpace.setVisibility(View.GONE);
                                break;
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can end the subscription.
                        keyboardDisposable = d;
                    }
                });
    }

    /**
     * The reply button opens the input. The spacer is visible only while the keyboard is open, and
     * tapping it hides the keyboard; the CLOSED branch above then hides the input bar.
     */
    @OnClick({R.id.reply2Bottom_tv_reply, R.id.appForumDetails_view_space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply2Bottom_tv_reply:
                doShowInput();
                break;
            case R.id.appForumDetails_view_space:
                KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
                break;
        }
    }

    /**
     * If no item has been tapped yet, appForumReplyListInfo is null, so the hint and the reply
     * request keep their earlier values and only the input and keyboard are shown.
     */
    private void doShowInput() {
        viewReplyContent.setVisibility(View.VISIBLE);
        viewReplyContent.getEtContent().setFocusable(true);
        viewReplyContent.getEtContent().requestFocus();
        if (appForumReplyListInfo != null) {
            String userName = appForumReplyListInfo.getReplyUserName();
            viewReplyContent.getEtContent().setHint("回复@" + userName);
            // Picks the forum id to reply to. With forumId 10 and replyForumParentId 10, the
            // request gets replyForumId, say 25. With parent id 18, the request gets 18.
            if (appForumReplyListInfo.getReplyForumParentId().equals(appForumReplyListInfo.getForumId())) {
                getPresenter().getReplyAppForumRequest().setForumId(appForumReplyListInfo.getReplyForumId());
            } else {
                getPresenter().getReplyAppForumRequest().setForumId(appForumReplyListInfo.getReplyForumParentId());
            }
            getPresenter().getReplyAppForumRequest().setReplyUserId(appForumReplyListInfo.getReplyUserId());
        }
        KeyBoardUtil.showKeyboard(viewReplyContent.getEtContent());
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a user bean, neither request gets a user id and both keep their current value.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getAppForumByReplyRequest().setUserId(userBean.getId());
            getPresenter().getReplyAppForumRequest().setUserId(userBean.getId());
        }

        // setTypeId starts the first load, so loading begins here, after the user ids are set.
        setTypeId(getArguments().getInt("typeId"));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before branching, so even a tap that navigates away changes the target
                // used later by the bottom reply button.
                appForumReplyListInfo = AppForumByReplyFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.userHead_tv_reply) {
                    doShowInput();
                } else {
                    // Same parent-versus-forum comparison as doShowInput. If they are equal, the
                    // post's detail screen opens. Otherwise the reply detail screen opens with the
                    // parent id, an empty string and the reply user id.
                    if (appForumReplyListInfo != null) {
                        if (appForumReplyListInfo.getReplyForumParentId().equals(appForumReplyListInfo.getForumId())) {
                            AppForumDetailsActivity.startActivity(getActivity(), appForumReplyListInfo.getForumId());
                        } else {
                            ReplyDetailsActivity.startActivity(getActivity(), appForumReplyListInfo.getReplyForumParentId(), "", appForumReplyListInfo.getReplyUserId());
                        }
                    }
                }
            }
        });

        viewReplyContent.setIOnClick(new ReplyContentView.IOnClick() {
            @Override
            public void doOnClick(String content) {
                // The dialog stays up until doReplyAppForumSuccess or doRevertState dismisses it.
                loadingDialog.show();
                getPresenter().getReplyAppForumRequest().setContent(content);
                getPresenter().doReplyAppForum();
            }
        });
    }

    @Override
    public void doGetAppForumByReplyPagedListSuccess(PageCallBack<List<AppForumReplyListInfo>> tCallBackPaged) {
        iLoad.onLoadSuccess(tCallBackPaged);
    }

    @Override
    public void doGetAppForumByReplyPagedListFail(String msg) {
        iLoad.onLoadFail(msg);
    }

    /**
     * A false result only shows a toast and keeps the typed text. A true result clears the text
     * and hides the keyboard, which closes the input bar through the keyboard observer. The list
     * is not reloaded here.
     */
    @Override
    public void doReplyAppForumSuccess(boolean tCallBack) {
        loadingDialog.dismiss();
        if (tCallBack) {
            doClear();
        } else {
            ToastUtils.showToast( "回复失败");
        }

    }

    public void doClear() {
        viewReplyContent.getEtContent().setText("");
        KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
    }

    @Override
    public void doReplyAppForumFail(String msg) {
        doRevertState(msg);
    }

    /**
     * Also stops the refresh spinner, so a failure never leaves the pull-to-refresh indicator
     * running.
     */
    private void doRevertState(String msg) {
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops keyboard callbacks from touching views that are being destroyed. Nulling
        // the field keeps a second onDestroyView from disposing again.
        if (keyboardDisposable != null) {
            keyboardDisposable.dispose();
            keyboardDisposable = null;
        }
        super.onDestroyView();
    }
}
