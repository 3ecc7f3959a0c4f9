/*
 * Lists users fetched by a presenter method whose name the caller passes in, optionally for
 * another user's id, with a follow toggle on each row. initIntent copies the extras into the
 * presenter and the title. initView connects the refresh view to a RefreshLoader. initData fills
 * two presenter requests before the first load: one for the list and one for follow actions. A
 * child click on a row follows the user directly, or asks for confirmation first when the user is
 * already followed. The presenter's result callbacks then update the matching row in place instead
 * of reloading the list.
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
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.adapter.UserFocusAdapter;
import com.calnotec.esports.game_square.bean.UserFocusBean;
import com.calnotec.esports.game_square.model.IMyUserFocusModel;
import com.calnotec.esports.game_square.presenter.MyUserFocusPresenter;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.view_refresh_recyclerview)
@Title(R.string.my_user_focus)
public class MyUserFocusActivity extends ESportsBaseActivity<MyUserFocusPresenter> implements IMyUserFocusModel.IMyUserFocusModelListener {
    private HolyRefreshLoadView iLoad;
    private UserFocusAdapter adapter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private String method;
    private Integer userId;

    /**
     * Passes no userId, so initData lists entries for the stored user's own id.
     */
    public static void startActivity(Context context, String tile, String method) {
        startActivity(context, tile, method, null);
    }

    public static void startActivity(Context context, String tile, String method, Integer userId) {
        Intent intent = new Intent(context, MyUserFocusActivity.class);
        intent.putExtra("method", method);
        intent.putExtra("title", tile);
        // With no method name the intent is never started, so the call does nothing.
        if (method == null)
            return;
        // A null userId is stored as a null extra, which reads back as the -1 default in
        // initIntent.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        method = getIntent().getStringExtra("method");
        userId = getIntent().getIntExtra("userId", -1);
        // -1 means no user id was given; null then tells initData to use the stored user's id for
        // the list.
        userId = userId == -1 ? null : userId;
        // The presenter is told which method to call before any load runs.
        getPresenter().setMethod(method);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new UserFocusAdapter(this, new ArrayList<>());
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getUserFocusRequest()) {
            @Override
            public void onLoad() {
                getPresenter().doGetMyUserFocus();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            // Follow and unfollow actions are always made as the stored user.
            getPresenter().getFocusUserRequest().setUserId(userBean.getId());
            if (userId == null) {
                getPresenter().getUserFocusRequest().setUserId(userBean.getId());
            } else {
                // Viewing another user: the list request targets userId, while myUserId carries
                // the stored user's id.
                getPresenter().getUserFocusRequest().setUserId(userId);
                getPresenter().getUserFocusRequest().setMyUserId(userBean.getId());
            }
        }
        // Runs even without a stored user bean, in which case neither request has a user id set.
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserFocusBean userFocusBean = (UserFocusBean) MyUserFocusActivity.this.adapter.getData().get(position);
                if (userFocusBean != null) {
                    final Integer userId = userFocusBean.getUserId();
                    // toUserId is set before either branch, so follow and unfollow both target
                    // this row's user.
                    getPresenter().getFocusUserRequest().setToUserId(userId);
                    if (userFocusBean.isMyFocus()) {
                        // The dialog is built and styled once and then reused. Only its button
                        // listener is replaced on each click, so the captured userId always
                        // belongs to the row tapped last.
                        if (commonDialog == null) {
                            commonDialog = new Common2Dialog(MyUserFocusActivity.this);
                            commonDialog.setTitleText("提示").setContentText("是否取消关注").setLeftButtonText("否").setRightButtonText("是");
                        }
                        commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {

                            @Override
                            protected void onLeftButtonClick() {
                                super.onLeftButtonClick();
                            }

                            @Override
                            protected void onRightButtonClick() {
                                super.onRightButtonClick();
                                getPresenter().doDelUserFocus(userId);
                            }
                        });
                        commonDialog.show();

                    } else {
                        // The user is not yet followed, so the follow is sent at once with no
                        // confirmation.
                        getPresenter().doFocusUser(userId);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserFocusBean userFocusBean = (UserFocusBean) MyUserFocusActivity.this.adapter.getData().get(position);
                if (userFocusBean != null) {
                    // Tapping the row itself, rather than a child view, opens TAMineActivity for
                    // that row's user id.
                    TAMineActivity.startActivity(MyUserFocusActivity.this, userFocusBean.getUserId());
                }
            }
        });
    }

    @Override
    public void doGetMyUserFocusSuccess(PageCallBack<List<UserFocusBean>> callBack) {
        iLoad.onLoadSuccess(callBack);
    }

    @Override
    public void doGetMyUserFocusFail(String msg) {
        iLoad.onLoadFail(msg);
    }
    private Common2Dialog commonDialog;

    @Override
    public void doFocusUserSuccess(Integer userId, boolean msg) {
        // The boolean says whether the follow took effect; if true, the row is marked followed
        // with type 1 and the list is not reloaded.
        if (msg)
            doUpdate(userId,1);
        else
        ToastUtils.showToast("关注失败");
    }

    @Override
    public void doFocusUserFail(String msg) {
        ToastUtils.showToast(msg);
    }
    @Override
    public void doDelUserFocusSuccess(Integer userId, boolean msg) {
        // Type 0 clears the followed flag on the matching row.
        if (msg)
            doUpdate(userId, 0);
        else
            ToastUtils.showToast("取消关注失败");
    }

    /**
     * Finds the first row whose user id equals userId, sets its isMyFocus to type, refreshes the
     * adapter and stops. If no row matches, nothing changes. For example, after unfollowing user
     * 42, only the row for 42 gets isMyFocus 0.
     */
    private void doUpdate(Integer userId, int type) {
        List<UserFocusBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            UserFocusBean item = data.get(i);
            if (item != null) {
                if (item.getUserId().equals(userId)) {
                    item.setIsMyFocus(type);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    @Override
    public void doDelUserFocusFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
