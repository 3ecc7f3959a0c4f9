/*
 * Shows the user's followed game forums in a draggable 4-column grid header, placed above a paged
 * 4-column grid of forums they don't follow, and passes follow, unfollow and reorder actions to
 * the presenter. initView builds the header and the load view, initEvent wires the clicks, and
 * initData puts the user id on the presenter's requests before fetching both lists; the presenter
 * replies through the listener callbacks below. The edit button toggles an edit mode that shows
 * delete marks and enables dragging. Leaving edit mode saves each followed forum's position as its
 * sort value. A successful follow, unfollow or reorder posts GetFocusAppForumListEvent on
 * HolyManager.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadImpl;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.GetFocusAppForumListEvent;
import com.calnotec.esports.game_square.adapter.CircleAdapter;
import com.calnotec.esports.game_square.adapter.NotFocusCircleAdapter;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.bean.request.UpdateFocusAppForumSortRequest;
import com.calnotec.esports.game_square.model.IFocusAppForumModel;
import com.calnotec.esports.game_square.presenter.FocusAppForumPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏圈
 */
@ContentView(R.layout.view_refresh_recyclerview3)
@Title(value = R.string.game_circle)
public class GameCircle2Activity extends ESportsBaseActivity<FocusAppForumPresenter>
        implements IFocusAppForumModel.IFocusAppForumModelListener {
    /**
     * Drives paging of the lower grid; it is created in initView and used by initData and the
     * callbacks, so initView must run first.
     */
    private HolyRefreshLoadView iLoad = null;
    private NotFocusCircleAdapter notFocusCircleAdapter;
    @ViewInject(value = R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(value = R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;

    /**
     * Holds the followed forums; its show-delete flag is the edit-mode state that the edit button
     * reads.
     */
    private CircleAdapter circleAdapter;
    private RecyclerView rlvFocus;
    private TextView tvEdit;

    /**
     * Created on the first unfollow tap and reused; its listener is replaced on every tap so the
     * confirm button acts on the item tapped last.
     */
    private Common2Dialog commonDialog;

    /**
     * Enables drag reordering of the followed grid; it is attached only in edit mode and detached
     * by attaching it to null.
     */
    private ItemTouchHelper mItemTouchHelper;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GameCircle2Activity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent() {
        super.initIntent();
    }


    @Override
    protected void initView() {
        super.initView();
        // The header is inflated without a parent and added to the lower adapter at the end of
        // initView, so both grids scroll as one list.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.act_circle_head, null);
        rlvFocus = viewHead.findViewById(R.id.rlv_focus);
        tvEdit = viewHead.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the click saves the order. The request list is cleared first so the
                // batch holds only the current order: three forums shown as A, B, C become sorts
                // 0, 1, 2. Edit mode ends only in doUpdateFocusAppForumSortSuccess, so after a
                // failure the grid stays editable.
                if (circleAdapter.isShowDel()) {
                    getPresenter().getUpdateFocusAppForumSortRequests().clear();
                    List<AppForumFocusInfo> appForumFocusInfos = circleAdapter.getData();
                    for (int i = 0; i < appForumFocusInfos.size(); i++) {
                        AppForumFocusInfo appForumFocusInfo = appForumFocusInfos.get(i);
                        UpdateFocusAppForumSortRequest request = new UpdateFocusAppForumSortRequest();
                        request.setAppId(appForumFocusInfo.getAppId());
                        request.setUserId(UserManager.getInstance().getUserId());
                        request.setSort(i);
                        getPresenter().getUpdateFocusAppForumSortRequests().add(request);
                    }
                    getPresenter().doUpdateFocusAppForumSort();
                } else {
                    // Enters edit mode: the label becomes 完成, delete marks show and the touch
                    // helper attaches to the followed grid.
                    doUpdateFocusAppForumSortOther("完成", true, rlvFocus);
                }
            }
        });
        rlvFocus.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        circleAdapter = new CircleAdapter(new ArrayList<AppForumFocusInfo>());
        rlvFocus.setAdapter(circleAdapter);
        // The callback gets circleAdapter so that drags reorder the same data the save step reads
        // back.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(circleAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);

        rlvContent.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        rlvContent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_202329));
        notFocusCircleAdapter = new NotFocusCircleAdapter(new ArrayList<AppForumFocusInfo>());
        //禁用刷新
        layoutRefresh.setEnabled(false);

        // The load view asks for pages through onLoad, which fetches the lower list; onLoadFirst
        // is used elsewhere to load it again.
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, notFocusCircleAdapter);
        iLoad.setRefreshLoad(new HolyRefreshLoadImpl() {
            @Override
            public void onLoad() {
                getPresenter().doGetNotFocusAppForumList();
            }
        });
        notFocusCircleAdapter.addHeaderView(viewHead);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The title appends the 专区 suffix to the trimmed topic name, e.g. " LOL " becomes
                // "LOL专区", and opens that forum's page.
                AppForumFocusInfo appForumFocusInfo = circleAdapter.getData().get(i);
                if (appForumFocusInfo != null) {
                    String title = AppUtils.getString(appForumFocusInfo.getTopicName()).trim() + "专区";
                    AppForumActivity.startActivity(GameCircle2Activity.this, appForumFocusInfo.getAppId(), title);
                }
            }
        });
        notFocusCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AppForumFocusInfo appForumFocusInfo = notFocusCircleAdapter.getData().get(i);
                if (appForumFocusInfo != null) {
                    String title = AppUtils.getString(appForumFocusInfo.getTopicName()).trim() + "专区";
                    AppForumActivity.startActivity(GameCircle2Activity.this, appForumFocusInfo.getAppId(), title);
                }
            }
        });
        notFocusCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Follows the forum; its app id is also stored on the presenter's shared
                // FocusAppForum2Request before the call.
                AppForumFocusInfo appForumFocusInfo = notFocusCircleAdapter.getData().get(i);
                getPresenter()
                        .getFocusAppForum2Request()
                        .setAppId(appForumFocusInfo.getAppId());
                getPresenter().doFocusAppForum(appForumFocusInfo.getAppId());
            }
        });
        circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Unfollowing asks for confirmation first; the left button does only the dialog's
                // base action.
                AppForumFocusInfo appForumFocusInfo = circleAdapter.getData().get(i);
                getPresenter()
                        .getFocusAppForum2Request()
                        .setAppId(appForumFocusInfo.getAppId());
                if (commonDialog == null) {
                    commonDialog = new Common2Dialog(GameCircle2Activity.this);
                    commonDialog.setTitleText("提示")
                            .setContentText("是否取消订阅该栏目")
                            .setLeftButtonText("取消")
                            .setRightButtonText("确定");

                }
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        // Uses the app id captured from this tap.
                        getPresenter().doDelAppForumFocus(appForumFocusInfo.getAppId());
                    }
                });
                commonDialog.show();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The same id is set as both myUserId and userId of the focus request and as userId of the
        // second request, before the first fetches.
        Integer myUserId = UserManager.getInstance().getUserId();
        getPresenter().getFocusAppForumRequest().setMyUserId(myUserId);
        getPresenter().getFocusAppForum2Request().setUserId(myUserId);
        getPresenter().getFocusAppForumRequest().setUserId(myUserId);
        // Both lists load together: the followed list through the presenter and the lower grid
        // through its load view.
        getPresenter().doGetFocusAppForumList();
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> appForumInfos) {
        // Replaces the followed grid's whole contents.
        circleAdapter.setNewData(appForumInfos);
    }

    @Override
    public void doGetFocusAppForumListFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> appForumInfos) {
        // The result is wrapped in a PageCallBack through resetPage before it is handed to the
        // load view.
        PageCallBack<List<AppForumFocusInfo>> pageCallBack = new PageCallBack<>();
        pageCallBack.resetPage(appForumInfos);
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetNotFocusAppForumListFail(String message) {
        iLoad.onLoadFail(message);
    }

    @Override
    public void doFocusAppForumSuccess(Integer id, boolean subscribe) {
        ToastUtils.showToast("订阅成功");
        // After a follow, other listeners are notified and both lists are fetched again, so the
        // forum leaves the lower grid and appears in the header.
        HolyManager.getDefault().post(new GetFocusAppForumListEvent());
        getPresenter().doGetFocusAppForumList();
        iLoad.getRefreshLoad().onLoadFirst();

    }

    @Override
    public void doFocusAppForumFail(String message) {

    }

    @Override
    public void doUpdateFocusAppForumSortSuccess(boolean isSuccess) {
        HolyManager.getDefault().post(new GetFocusAppForumListEvent());
        // Passing null detaches the touch helper, which ends dragging along with edit mode.
        doUpdateFocusAppForumSortOther("编辑", false, null);
    }

    @Override
    public void doUpdateFocusAppForumSortFail(String message) {
        ToastUtils.showToast(message);
    }

    //取消订阅
    @Override
    public void doDelAppForumFocusSuccess(Integer appId, boolean b) {
        // When the flag is false the call returned but the unfollow did not succeed, so only a
        // toast is shown.
        if (b) {
            iLoad.getRefreshLoad().onLoadFirst();
            // The lower grid reloads from the server, while the followed grid is changed locally
            // by removing the item.
            doUpdate(appId);
        } else {
            ToastUtils.showToast("取消订阅专区失败");
        }
    }

    /**
     * Posts the refresh event, then removes the first followed entry whose app id matches and
     * stops; if no entry matches, nothing is removed.
     */
    private void doUpdate(Integer appId) {
        HolyManager.getDefault().post(new GetFocusAppForumListEvent());
        List<AppForumFocusInfo> appForumFocusInfos = circleAdapter.getData();
        for (int k = 0; k < appForumFocusInfos.size(); k++) {
            AppForumFocusInfo appForumFocusInfo = appForumFocusInfos.get(k);
            if (appForumFocusInfo != null) {
                if (appForumFocusInfo.getAppId() == appId) {
                    circleAdapter.remove(k);
                    circleAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void doDelAppForumFocusFail(String message) {
    }


    /**
     * Shared edit-mode switch: it sets the label and the show-delete flag, attaches the touch
     * helper to the given view (null detaches it), and redraws every item so the delete marks
     * appear or vanish.
     */
    private void doUpdateFocusAppForumSortOther(String textView, boolean isShow, RecyclerView rlvFocus) {
        tvEdit.setText(textView);
        circleAdapter.setShowDel(isShow);
        mItemTouchHelper.attachToRecyclerView(rlvFocus);
        circleAdapter.notifyDataSetChanged();
    }
}
