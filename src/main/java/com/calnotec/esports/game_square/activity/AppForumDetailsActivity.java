/*
 * Shows one forum post with its replies and lets the viewer reply to it, favorite or unfavorite
 * it, and like it, by calling the presenter and handling its listener callbacks. The forum id from
 * the intent goes into both the details request and the reply request, and the user id is added
 * when a user is logged in. Both must be set before doGetAppForumInfo runs. That fetch also runs
 * on swipe refresh and after a successful reply, and each result rebuilds the header and replaces
 * the reply list. The reply button and keyboard events switch between the bottom action bar and
 * the reply input, while isFavorites decides whether the star adds or removes.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.ReplyAdapter;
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

@Title(value = R.string.post_text)
@ContentView(R.layout.act_app_forum_details)
public class AppForumDetailsActivity extends ESportsBaseActivity<AppForumDetailsPresenter> implements IAppForumDetailsModel.IAppForumDetailsModelListener {

    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;

    /**
     * Reply list; its header view takes adapter position 0, so replies start at position 1.
     */
    private ReplyAdapter adapter;
    @ViewInject(R.id.replyBottom_ll_bottom)
    private ConstraintLayout llBottom;
    @ViewInject(R.id.replyBottom_view_replyContent)
    private ReplyContentView viewReplyContent;
    /**
     * Emits keyboard open/closed events that toggle the reply input, the bottom bar and the space
     * view.
     */
    private KeyboardDetector keyboardDetector;
    @ViewInject(R.id.appForumDetails_view_space)
    private View viewSpace;
    /**
     * Header row showing the post's author, title, images, content and comment count, refilled on
     * every fetch.
     */
    private CommentHeadView commentHeadView;
    /**
     * Shown when a reply is sent and dismissed by whichever fetch or failure callback ends that
     * flow.
     */
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.replyBottom_iv_favorites)
    private ImageView ivFavorites;
    @ViewInject(R.id.replyBottom_iv_like)
    private ImageView ivLike;
    /**
     * Chooses between the add and delete favorite requests in onClick, and picks the star icon.
     */
    private boolean isFavorites;
    /**
     * Only read when a like request fails, to decide whether its message is shown.
     */
    private boolean isLike;

    /**
     * The id is read back with getIntExtra and a default of -1.
     */
    public static void startActivity(Context context,final Integer forumId){
        Intent intent = new Intent(context,AppForumDetailsActivity.class);
        intent.putExtra("forumId",forumId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra yields -1, which is passed to both requests unchanged.
        final int forumId = getIntent().getIntExtra("forumId",-1);
        AppForumDetailsPresenter presenter = getPresenter();
        presenter.getAppForumDetailsRequest().setForumId(forumId);
        presenter.getReplyAppForumRequest().setForumId(forumId);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        adapter = new ReplyAdapter(new ArrayList<>());
        commentHeadView = new CommentHeadView(this);
        // The expand toggle is hidden here and hidden again after each content update, because
        // setContent may show it again.
        commentHeadView.getExpandableTextView().getExpandTv().setVisibility(View.GONE);
        adapter.addHeaderView(commentHeadView);
        // Keeps the header visible even when the reply list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.openLoadAnimation(3);
        adapter.isFirstOnly(true);
        rlvContent.setBackgroundColor(ContextCompat.getColor(this,R.color.color_202329));
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setAdapter(adapter);

        keyboardDetector = new KeyboardDetector(this);
        // CLOSED hides the reply input and brings back the bottom bar. OPENED only shows the space
        // view, which acts as a tap target that closes the keyboard.
        keyboardDetector.observe().subscribe(new Observer<KeyboardStatus>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(KeyboardStatus keyboardStatus) {
                switch (keyboardStatus){
                    case CLOSED:
                        viewReplyContent.setVisibility(View.GONE);
                        llBottom.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.GONE);
                        break;
                    case OPENED:
                        viewSpace.setVisibility(View.VISIBLE);
                        break;
                    default:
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

    @Override
    protected void initData() {
        super.initData();
        final UserBean userBean = UserManager.getInstance().getUserBean();
        // Without a logged-in user, no user id is set, but the post is still fetched.
        if(userBean != null){
            final AppForumDetailsPresenter presenter = getPresenter();
            presenter.getAppForumDetailsRequest().setUserId(userBean.getId());
            presenter.getReplyAppForumRequest().setUserId(userBean.getId());
        }
        getPresenter().doGetAppForumInfo();
    }

    @OnClick({R.id.view_base_head,R.id.replyBottom_tv_reply, R.id.replyBottom_iv_scroll, R.id.replyBottom_iv_favorites, R.id.replyBottom_iv_like, R.id.appForumDetails_view_space})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.replyBottom_tv_reply:
                //回复内容
                viewReplyContent.setVisibility(View.VISIBLE);
                viewReplyContent.getEtContent().setFocusable(true);
                viewReplyContent.getEtContent().requestFocus();
                KeyBoardUtil.showKeyboard(viewReplyContent.getEtContent());
                llBottom.setVisibility(View.GONE);
                break;
            case R.id.replyBottom_iv_scroll:
                doScroll();
                break;
            case R.id.replyBottom_iv_favorites:
                // The current favorite state picks the request. The icon changes only when the
                // matching success callback arrives.
                if(isFavorites){
                    getPresenter().doDelAppForumFavorites();
                } else {
                    getPresenter().doAddAppForumFavorites();
                }
                break;
            case R.id.replyBottom_iv_like:
                // Each tap sends a like request. There is no request to remove a like.
                getPresenter().doAddLikedCount();
                break;
            case R.id.appForumDetails_view_space:
            case R.id.view_base_head:
                // Only closes the keyboard. The keyboard observer's CLOSED branch then restores
                // the bottom bar.
                KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
                break;
            default:
                break;
        }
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's position counts data items only, so it indexes getData directly
                // even though a header is present.
                final AppForumReplyInfo info = AppForumDetailsActivity.this.adapter.getData().get(position);
                if(info != null){
                    // For example, a reply with 4 replies opens the details screen titled "4条回复".
                    final String title = info.getReplyCount() + "条回复";
                    ReplyDetailsActivity.startActivity(AppForumDetailsActivity.this,info.getForumId(),title,info.getUserId());
                }
            }
        });
        viewReplyContent.setIOnClick(new ReplyContentView.IOnClick() {
            @Override
            public void doOnClick(String content) {
                // The dialog stays up until the refetch after a successful reply finishes, or
                // until a failure callback runs.
                loadingDialog.show();
                getPresenter().getReplyAppForumRequest().setContent(content);
                getPresenter().doReplyAppForum();
            }
        });
    }

    @Override
    public void doGetAppForumInfoSuccess(AppForumInfo info) {
        // Also ends the loading dialog left open by a successful reply, since that success
        // triggers this fetch.
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        if(info != null){
            commentHeadView.getLayoutUserHead()
                    .setUser(info.getUserFaceImage(),info.getUserName(),info.getCreateTime(),info.getUserId());
            final List<AppForumReplyInfo> replyList = info.getReplyList();
            // A null reply list counts as 0. For example, 3 replies give "评论 3".
            final int comment = replyList != null ? replyList.size() : 0;
            commentHeadView.initRecyclerView(info.getImages())
                    .setTitle(info.getTitle())
                    .setArea(info.getTopicName(),info.getAppId())
                    .setLineVisibily(0)
                    .setCommentCount("评论 " + comment);
            commentHeadView.setContent(AppUtils.getString(info.getContent()));
            commentHeadView.getExpandableTextView().getExpandTv().setVisibility(View.GONE);
            // Lets the adapter tell which replies come from the post's author.
            adapter.setCreateId(info.getUserId());
            adapter.setNewData(info.getReplyList());
            doSetFavorites(info.isFavorites());
            doSetLike(info.isLikek());
        }
    }

    /**
     * Stores the flag that onClick later reads and switches the star between its orange and plain
     * icons.
     */
    public void doSetFavorites(boolean isFavorites){
        this.isFavorites = isFavorites;
        if(isFavorites){
            ivFavorites.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_favourite_orange));
        } else {
            ivFavorites.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_favourite));
        }
    }

    /**
     * Switches the like icon. Apart from the initial fetch, this is only called with true.
     */
    public void doSetLike(boolean isLike){
        this.isLike = isLike;
        if(isLike){
            ivLike.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_transmit));
        } else {
            ivLike.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_transmit_default));
        }
    }

    @Override
    public void doGetAppForumInfoFail(String message) {
        doRevertState(message);
    }

    /**
     * Shared cleanup for failures and for the favorite and like success callbacks, which pass
     * null.
     */
    private void doRevertState(String message){
        loadingDialog.dismiss();
        layoutRefresh.setRefreshing(false);
        ToastUtils.showToast(message);
    }

    @Override
    public void doReplyAppForumSuccess(boolean isSuccess) {
        if(isSuccess){
            // Clears the input and closes the keyboard, which returns the bottom bar through the
            // observer. The refetch then dismisses the loading dialog. The scroll happens right
            // away, before the new list arrives.
            viewReplyContent.getEtContent().setText("");
            KeyBoardUtil.hideSoftKeyboard(viewReplyContent.getEtContent());
            getPresenter().doGetAppForumInfo();
            doScroll();
        } else {
            ToastUtils.showToast("回复失败");
            loadingDialog.dismiss();
        }
    }

    private void doScroll(){
        // Position 1 is the first reply, just below the header at position 0.
        rlvContent.getLayoutManager().scrollToPosition(1);
    }

    @Override
    public void doReplyAppForumFail(String message) {
        doRevertState(message);
    }

    @Override
    public void doAddAppForumFavoritesSuccess(boolean isSuccess) {
        doRevertState(null);
        if(isSuccess){
            doSetFavorites(true);
        } else {
            ToastUtils.showToast("收藏失败");
        }
    }

    @Override
    public void doAddAppForumFavoritesFail(String message) {
        doRevertState(message);
    }

    @Override
    public void doDelAppForumFavoritesSuccess(boolean isSuccess) {
        doRevertState(null);
        if(isSuccess){
            doSetFavorites(false);
        } else {
            ToastUtils.showToast("取消收藏失败");
        }
    }

    @Override
    public void doDelAppForumFavoritesFail(String message) {
        doRevertState(message);
    }

    @Override
    public void doAddLikedCountSuccess(boolean isSuccess) {
        // A false result leaves the like state as it is and shows no message.
        doRevertState(null);
        if(isSuccess){
            doSetLike(true);
        }
    }

    @Override
    public void doAddLikedCountFail(String message) {
        // If the post is already liked, the failure message is suppressed and only the loading
        // state is reset.
        if(isLike){
            doRevertState(null);
        } else {
            doRevertState(message);
        }
    }

}
