/*
 * Shows one forum post with its replies and lets the user reply either to the post or to the
 * author of a chosen reply. initIntent puts the forum id and an optional reply user id into the
 * presenter's two requests, and initData adds the user id and fetches the post. The success
 * callback fills the header view and replaces the list. Tapping the reply bar or a reply's child
 * view goes through doShowInput, which sets the hint and target user, opens the keyboard and hides
 * the bottom bar; the keyboard observer restores the bar when the keyboard closes. Sending shows a
 * loading dialog, which the refetch after a successful reply or any failure path dismisses.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.bravedor.rkd.KeyboardDetector;
import co.bravedor.rkd.KeyboardStatus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.Reply2Adapter;
import com.calnotec.esports.game_square.bean.AppForumInfo;
import com.calnotec.esports.game_square.bean.AppForumReplyInfo;
import com.calnotec.esports.game_square.model.IAppForumDetailsModel;
import com.calnotec.esports.game_square.presenter.AppForumDetailsPresenter;
import com.calnotec.esports.game_square.weiget.CommentHeadView;
import com.calnotec.esports.game_square.weiget.ReplyContentView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.KeyBoardUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复详情
 */
@ContentView(R.layout.act_reply_details)
public class ReplyDetailsActivity extends ESportsBaseActivity<AppForumDetailsPresenter> implements IAppForumDetailsModel.IAppForumDetailsModelListener {

    @ViewInject(R.id.replyBottom_view_replyContent)
    private ReplyContentView viewReplyContent;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.replyBottom_ll_bottom)
    private ConstraintLayout llBottom;
    /**
     * Visible only while the keyboard is open; a tap on it hides the keyboard through onClick.
     */
    @ViewInject(R.id.appForumDetails_view_space)
    private View viewSpace;

    private Reply2Adapter adapter;
    private CommentHeadView commentHeadView;
    /**
     * The reply last tapped in the list. doShowInput reads its user name and user id when the user
     * answers a reply.
     */
    private AppForumReplyInfo appForumReplyInfo;
    /**
     * Null when the launching screen passed no reply id, which initIntent reads as -1.
     */
    private Integer replyId;
    private KeyboardDetector keyboardDetector;
    private LoadingDialog loadingDialog;

    /**
     * forumId and replyId are read back with getIntExtra, and replyCount becomes the first title.
     */
    public static void startActivity(Context context, Integer forumId, String replyCount, Integer replyId) {
        Intent intent = new Intent(context, ReplyDetailsActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("replyCount", replyCount);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing forum id reads as -1 and is sent as-is to both requests.
        int forumId = getIntent().getIntExtra("forumId", -1);
        getPresenter().getAppForumDetailsRequest().setForumId(forumId);
        getPresenter().getReplyAppForumRequest().setForumId(forumId);
        replyId = getIntent().getIntExtra("replyId", -1);
        // The -1 default is turned into null, so the reply request carries no reply user id.
        if (replyId.intValue() == -1) {
            replyId = null;
        }
        getPresenter().getReplyAppForumRequest().setReplyUserId(replyId);
        // This title is provisional; it is replaced by the real reply count once the post loads.
        setTitle(AppUtils.getString(getIntent().getStringExtra("replyCount")));
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        adapter = new Reply2Adapter(this, new ArrayList<>());
        commentHeadView = new CommentHeadView(this);
        // Hides the expand toggle so the post text cannot be collapsed; it is hidden again after
        // every load.
        commentHeadView.getExpandableTextView().getExpandTv().setVisibility(View.GONE);
        adapter.addHeaderView(commentHeadView);
        // Keeps the post header visible when there are no replies.
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The slide-in animation plays only the first time each row appears.
        adapter.isFirstOnly(true);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setAdapter(adapter);
        rlvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_202329));
        //监听键盘
        keyboardDetector = new KeyboardDetector(this);
        {
            keyboardDetector.observe().subscribe(new Observer<KeyboardStatus>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(KeyboardStatus keyboardStatus) {
                    switch (keyboardStatus) {
                        case OPENED:
                            // While the keyboard is up, viewSpace is shown so that a tap outside
                            // the input closes the keyboard.
                            viewSpace.setVisibility(View.VISIBLE);
                            break;
                        case CLOSED:
                            // Closing the keyboard by any means undoes doShowInput: the input
                            // hides, the reply bar returns and the cover disappears.
                            viewReplyContent.setVisibility(View.GONE);
                            llBottom.setVisibility(View.VISIBLE);
                            viewSpace.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests need the user id. When no one is logged in they stay unset, but the fetch
        // still runs.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getAppForumDetailsRequest().setUserId(userBean.getId());
            getPresenter().getReplyAppForumRequest().setUserId(userBean.getId());
        }
        getPresenter().doGetAppForumInfo();
    }

    @Override
    @OnClick({R.id.view_base_head, R.id.reply2Bottom_tv_reply, R.id.appForumDetails_view_space})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.view_base_head:
            case R.id.appForumDetails_view_space:
                // Only hides the keyboard; the observer's CLOSED branch then swaps the views back.
                KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
                break;
            case R.id.reply2Bottom_tv_reply:
                // false means the reply targets the post itself.
                doShowInput(false);
                break;
        }
    }

    /**
     * isHf true answers the author of appForumReplyInfo, and false answers the post. The hint and
     * the target user id go on the shared reply request, so the latest call decides who the next
     * send is addressed to.
     */
    private void doShowInput(boolean isHf) {
        viewReplyContent.setVisibility(View.VISIBLE);
        viewReplyContent.getEtContent().setFocusable(true);
        viewReplyContent.getEtContent().requestFocus();
        if (isHf) {
            // If no reply has been tapped yet, the hint and target from the previous call stay in
            // place.
            if (appForumReplyInfo != null) {
                String userName = appForumReplyInfo.getUserName();
                viewReplyContent.getEtContent().setHint("回复@" + userName);
                getPresenter().getReplyAppForumRequest().setReplyUserId(appForumReplyInfo.getUserId());
            }
        } else {
            viewReplyContent.getEtContent().setHint("给你一个神评的机会...");
            // Replaces any reply user id left by initIntent or by an earlier reply-to-reply with
            // 0.
            getPresenter().getReplyAppForumRequest().setReplyUserId(0);
        }
        KeyBoardUtil.showKeyboard(viewReplyContent.getEtContent());
        // The bottom bar is hidden while typing and comes back through the keyboard observer's
        // CLOSED branch.
        llBottom.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().doGetAppForumInfo();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into the adapter's data list, so the tapped
                // row's reply becomes the target.
                Reply2Adapter replyAdapter = (Reply2Adapter) adapter;
                appForumReplyInfo = replyAdapter.getData().get(position);
                doShowInput(true);
            }
        });
        viewReplyContent.setIOnClick(new ReplyContentView.IOnClick() {
            @Override
            public void doOnClick(String content) {
                // The dialog stays up until the refetch succeeds or a failure path dismisses it.
                loadingDialog.show();
                getPresenter().getReplyAppForumRequest().setContent(content);
                getPresenter().doReplyAppForum();
            }
        });
    }

    @Override
    public void doGetAppForumInfoSuccess(AppForumInfo data) {
        // Dismissing here covers both the first load and the refetch after a reply; dismissing a
        // dialog that is not showing is harmless.
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        if (data != null) {
            commentHeadView.getLayoutUserHead().setUser(data.getUserFaceImage(), data.getUserName(), data.getCreateTime(),data.getUserId());
            List<AppForumReplyInfo> replyList = data.getReplyList();
            // The title counts the loaded replies, so 3 items give "3条回复" and an empty or null
            // list gives "0条回复".
            setTitle((replyList != null ? replyList.size() : 0) + "条回复");
            // The comment header is reused as the post body: its title is cleared, its line is
            // hidden and its content padding is set.
            commentHeadView.setTitle(null).setLineVisibily(View.GONE).setContentPadding(82, 0, 16, 16);
            commentHeadView.setContent(AppUtils.getString(data.getContent()));
            commentHeadView.getExpandableTextView().getExpandTv().setVisibility(View.GONE);
            // Replaces the whole list with the fetched replies; there is no paging.
            adapter.setNewData(data.getReplyList());
        }
    }

    @Override
    public void doGetAppForumInfoFail(String message) {
        doRevertState(message);
    }

    /**
     * Shared failure path: dismiss the dialog, stop the spinner and show the message.
     */
    private void doRevertState(String message) {
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(message);
    }

    @Override
    public void doReplyAppForumSuccess(boolean result) {
        // On success the dialog is left for the refetch callback to dismiss.
        if (result) {
            viewReplyContent.getEtContent().setText("");
            KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
            getPresenter().doGetAppForumInfo();
            // Position 0 is the header view, so position 1 is the first reply row. The scroll runs
            // as soon as the fetch starts, before the new list is set.
            doScroll();
        } else {
            // When result is false, the typed text and the keyboard are kept so the user can send
            // again.
            ToastUtils.showToast("回复失败");
            loadingDialog.dismiss();
        }
    }

    private void doScroll() {
        // The cast holds because initView installs a LinearLayoutManager.
        LinearLayoutManager ll = (LinearLayoutManager) rlvContent.getLayoutManager();
        ll.scrollToPosition(1);
    }

    @Override
    public void doReplyAppForumFail(String message) {
        doRevertState(message);
    }

    /**
     * The favourite and like callbacks are required by the listener interface. Nothing in this
     * activity triggers them, so they are empty.
     */
    @Override
    public void doAddAppForumFavoritesSuccess(boolean result) {

    }

    @Override
    public void doAddAppForumFavoritesFail(String message) {

    }

    @Override
    public void doDelAppForumFavoritesSuccess(boolean result) {

    }

    @Override
    public void doDelAppForumFavoritesFail(String message) {

    }

    @Override
    public void doAddLikedCountSuccess(boolean result) {

    }

    @Override
    public void doAddLikedCountFail(String message) {

    }
}
