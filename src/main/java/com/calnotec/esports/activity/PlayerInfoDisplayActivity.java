/*
 * Shows the player's match registration for a device and lets them pick a team and a camp to log
 * in, or view and log off a login they already have. The presenter's shared check request collects
 * the device number from the intent, the user's mobile in initData, and the group and team ids on
 * commit. The presenter's callbacks then switch the StateLayout. A non-empty team list fills a
 * two-column grid, an empty list or an error shows the error view, and login info is drawn into
 * the empty view's widgets, whose button offers log-off.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.game_square.adapter.UserMatchAdapter;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.presenter.PlayerInfoDisplayPresenter;
import com.calnotec.esports.view.IPlayerInfoDisplayView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_player_info_display)
@Title(R.string.player_info_display)
public class PlayerInfoDisplayActivity extends ESportsBaseActivity<PlayerInfoDisplayPresenter>
        implements IPlayerInfoDisplayView {

    @ViewInject(R.id.playerInfoDisplay_rg)
    private RadioGroup rg;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    @ViewInject(R.id.viewButton_btn)
    private Button btnCommit;
    @ViewInject(R.id.layout_state)
    private StateLayout layoutState;

    /**
     * Holds the MatchPersonnelQRInfo teams returned by the check call; the commit handler reads
     * the item at lastSelectPosition from this adapter's data.
     */
    private UserMatchAdapter adapter;

    private String deviceNo;
    private LoadingDialog loadingDialog;

    /**
     * Built lazily on the first log-off tap and then reused, while its click listener is replaced
     * on every tap.
     */
    private Common2Dialog commonDialog = null;

    /**
     * Both widgets live in the StateLayout's error view; the button is made visible only when the
     * check returns an empty list, and the text view shows the message for either that case or a
     * failed check.
     */
    private Button btnSignUp;
    private TextView errorViewTvError;

    /**
     * 空页面用到的控件
     */
    private ImageView emptyViewIvFaceImage;
    private ImageView emptyViewIvGameLogo;
    private TextView emptyViewTvGameId;
    private TextView emptyViewTvTeamName;

    /**
     * 上一次选中的位置
     */
    private int lastSelectPosition = 0;


    /**
     * The device number travels as the "deviceNo" extra, which initIntent reads back; a missing
     * extra reaches the presenter request as null.
     */
    public static void startActivity(Context context, String deviceNo) {
        Intent intent = new Intent(context, PlayerInfoDisplayActivity.class);
        intent.putExtra("deviceNo", deviceNo);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        deviceNo = getIntent().getStringExtra("deviceNo");
        // The device number goes on the presenter's shared request object, which initData and the
        // commit handler fill further before each presenter call.
        getPresenter().getCheckUserByMatchRequest().setDeviceNo(deviceNo);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        viewBaseHead.getViewLine().setVisibility(View.VISIBLE);
        btnCommit.setText("确认");

        adapter = new UserMatchAdapter(new ArrayList<>());
        //等比间距分割线
        int padding = DensityUtil.dip2px(this, 16);
        // Two columns with the same 16dp-derived spacing both ways, matching the span count of the
        // GridLayoutManager set up below.
        RecyclerViewGridDivider itemDecoration = new RecyclerViewGridDivider(2, padding, padding);
        rlvContent.addItemDecoration(itemDecoration);

        //表格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        rlvContent.setLayoutManager(gridLayoutManager);

        rlvContent.setAdapter(adapter);
        // The error view doubles as a sign-up prompt: its button closes this screen and posts a
        // TabSelectEvent for StateConst.TabType.赛事活动 on the HolyManager bus.
        View errorView = layoutState.getErrorView();
        errorViewTvError = (TextView) errorView.findViewById(R.id.layoutUserInfoDisplayFail_tv_error);
        btnSignUp = (Button) errorView.findViewById(R.id.viewButton_btn);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.赛事活动));
            }
        });

        /**
         * 初始化空页面控件
         */
        View emptyView = layoutState.getEmptyView();
        // The empty view is reused as the logged-in info card: doShowInfo fills these four
        // widgets, and its button is relabelled for log-off.
        emptyViewIvFaceImage = (ImageView) emptyView.findViewById(R.id.layoutUserInfoDisplayEmpty_iv_faceImage);
        emptyViewIvGameLogo = (ImageView) emptyView.findViewById(R.id.layoutUserInfoDisplayEmpty_tv_gameLogo);
        emptyViewTvGameId = (TextView) emptyView.findViewById(R.id.layoutUserInfoDisplayEmpty_tv_gameId);
        emptyViewTvTeamName = (TextView) emptyView.findViewById(R.id.layoutUserInfoDisplayEmpty_tv_teamName);

        Button btnLogOff = (Button) emptyView.findViewById(R.id.viewButton_btn);
        btnLogOff.setText("注销");
        btnLogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog == null) {
                    commonDialog = new Common2Dialog(PlayerInfoDisplayActivity.this);
                    commonDialog.setTitleText("提示")
                            .setContentText("是否注销")
                            .setLeftButtonText("否")
                            .setRightButtonText("是");
                }
                // The right button asks the presenter to log off, and the result arrives in
                // doLogOffUserByMatchSuccess or doLogOffUserByMatchFail; the left button only runs
                // the default handling.
                commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {

                    @Override
                    protected void onLeftButtonClick() {
                        super.onLeftButtonClick();
                    }

                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        getPresenter().doLogOffUserByMatch();
                    }
                });
                commonDialog.show();
            }
        });


    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The returned position becomes the selection that the commit button reads.
                // Because doCheckUserByMatchSuccss pre-checks item 0, the starting value of 0
                // matches the first card.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int checkedRadioButtonId = rg.getCheckedRadioButtonId();
                // RadioGroup returns -1 when no button is checked, so nothing is sent until a camp
                // is picked.
                if (checkedRadioButtonId == -1) {
                    ToastUtils.showToast("请选择您所属阵营");
                    return;
                }
                // Any checked button other than the blue one maps to group 1, and blue maps to 2;
                // for example, blue with the second card chosen sends groupId 2 and that card's
                // team id.
                int groupId = 1;
                if (checkedRadioButtonId == R.id.playerInfoDisplay_rb_blue) {
                    groupId = 2;
                }
                MatchPersonnelQRInfo matchPersonnelQRInfo = (MatchPersonnelQRInfo) adapter.getData().get(lastSelectPosition);
                getPresenter().getCheckUserByMatchRequest().setGroupId(groupId);
                getPresenter().getCheckUserByMatchRequest().setTeamId(matchPersonnelQRInfo.getTeamId());
                // The loading dialog shown here is dismissed by both login callbacks, on success
                // or failure.
                loadingDialog.show();
                getPresenter().doLoginUserByMatch();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no logged-in user, no check is sent and the layout keeps whatever state it started
        // in.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            layoutState.setState(2);
            getPresenter().getCheckUserByMatchRequest().setMobile(userBean.getMobile());
            getPresenter().doCheckUserByMatch();
        }
    }

    @Override
    public void doCheckUserByMatchSuccss(List<MatchPersonnelQRInfo> data) {
        // A null list leaves the screen unchanged.
        if (data != null) {
            /**
             * 有数据
             */
            if (data.size() > 0) {
                layoutState.setState(0);
                // Marking the first team as checked keeps the grid in agreement with
                // lastSelectPosition's starting value of 0.
                data.get(0).setCheck(true);
                adapter.setNewData(data);
            } else {
                layoutState.setState(3);
                /**
                 * 显示报名功能
                 */
                btnSignUp.setVisibility(View.VISIBLE);
                errorViewTvError.setText("暂无报名任何赛事");
            }

        }

    }

    @Override
    public void doCheckUserByMatchFail(int code, String error) {
        // Code 201 is not handled as an error: it triggers a fetch of the current login, which is
        // shown through doShowInfo. Every other code switches to state 3 and shows the message
        // both as a toast and in the error view.
        if (code == 201) {
            /**
             * 已登录，获取登录信息
             */
            getPresenter().doGetLoginUserByMatch();
        } else {
            layoutState.setState(3);
            ToastUtils.showToast(error);
            errorViewTvError.setText(error);
        }

    }

    @Override
    public void doLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
        loadingDialog.dismiss();
        doShowInfo(data);
    }

    /**
     * Null data leaves the layout as it is. Otherwise it switches to state 1 and fills the empty
     * view's widgets with the face image, the team logo, and the character id and team name, both
     * passed through AppUtils.getString.
     */
    private void doShowInfo(MatchPersonnelQRInfo data) {
        if (data != null) {
            layoutState.setState(1);

            ImageLoaderPresenter.getInstance().displayImage(this, data.getFaceImage(), emptyViewIvFaceImage);
            ImageLoaderPresenter.getInstance().displayImage(this, data.getTeamLogo(), emptyViewIvGameLogo);
            emptyViewTvGameId.setText(AppUtils.getString(data.getCharacterId()));
            emptyViewTvTeamName.setText(AppUtils.getString(data.getTeamName()));

        }
    }

    @Override
    public void doLoginUserByMatchFail(String error) {
        loadingDialog.dismiss();
        ToastUtils.showToast(error);
    }

    @Override
    public void doLogOffUserByMatchSuccess(boolean data) {
        // Only a true result closes the screen; false gives no message and keeps it open.
        if (data) {
            ToastUtils.showToast("注销成功");
            finish();
        }
    }

    @Override
    public void doLogOffUserByMatchFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
        // This path starts from doCheckUserByMatchFail rather than the commit button, so the
        // loading dialog may not be showing when it is dismissed here.
        loadingDialog.dismiss();
        doShowInfo(data);
    }

    @Override
    public void doGetLoginUserByMatchFail(String error) {
        loadingDialog.dismiss();
        ToastUtils.showToast(error);
    }

}
