/*
 * Shows one user's profile page. The user id from the start intent goes into the presenter's
 * user-info and follow requests. The presenter answers through the listener callbacks, which fill
 * in the avatar, name and counts and keep the follow button in step with the focusUser flag. When
 * the viewed id equals the logged-in user's id, the page becomes a self view with the follow
 * button hidden. Tapping a count opens a list page titled with the profile's name. The follow
 * button either follows at once or asks for confirmation before unfollowing.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.base.adapter.BaseFragmentPagerAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.StatusBarUtil;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.StateButton;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.frgment.AppForumFragment;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.presenter.UserInfoPresenter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_ta_mine)
public class TAMineActivity extends ESportsBaseActivity<UserInfoPresenter> implements IUserInfoModel.IUserInfoModelListener
{
    /**
     * Number of pager pages. It also sets the fragment list capacity and the off-screen page
     * limit, so the single forum page stays alive.
     */
    private final int ITEM_COUNT = 1;
    private ViewPager vp;
    /**
     * Id of the profile being shown; null when the intent carried no id.
     */
    private Integer userId;
    /**
     * Set in initData only when the viewed id is the logged-in user's. While it is null, link
     * titles use the displayed nickname, and doGetUserInfoSuccess shows the follow button.
     */
    private String strMine;
    /**
     * Last follow state applied by doUpdateFocus. It decides whether a tap follows directly or
     * asks to unfollow.
     */
    private boolean focusUser;
    /**
     * Confirmation dialog, built on the first unfollow attempt and reused afterwards.
     */
    private Common2Dialog commonDialog;

    /**
     * The id travels as an int extra under "userId", the key that initIntent reads back.
     */
    public static void startActivity(Context context, Integer userId)
    {
        Intent intent = new Intent(context, TAMineActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar()
    {
        super.initStatusBar();
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initIntent()
    {
        super.initIntent();
        // -1 marks a missing extra. For example, with no "userId" extra getIntExtra returns -1,
        // userId becomes null, and the requests carry no target id.
        userId = getIntent().getIntExtra("userId", -1);
        if (userId == -1) {
            userId = null;
        }
    }

    @ViewInject(R.id.taMine_view_faceImage)
    private RoundImageView viewFaceImage;

    @ViewInject(R.id.taMine_tv_nickName)
    private TextView tvNickName;

    @ViewInject(R.id.taMine_tv_fansUserNum)
    private TextView tvFansUserNum;

    @ViewInject(R.id.taMine_tv_focusForumNum)
    private TextView tvFocusForumNum;

    @ViewInject(R.id.taMine_tv_focusUserNum)
    private TextView tvFocusUserNum;

    @ViewInject(R.id.taMine_btn_focus)
    private StateButton btnFocus;

    @ViewInject(R.id.taMine_tv_title)
    private TextView tvTitle;

    @Override
    @OnClick({R.id.taMine_iv_back, R.id.taMine_tv_fansUserNum, R.id.taMine_tv_focusForumNum,
            R.id.taMine_tv_focusUserNum, R.id.taMine_btn_focus})
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.taMine_iv_back:
                finish();
                break;
            case R.id.taMine_tv_fansUserNum:
                // The title is the self label or the nickname currently on screen, plus a fixed
                // suffix. Before user info arrives, the nickname view may still hold its layout
                // text. The string argument names the list query the target page runs.
                MyUserFocusActivity.startActivity(this,
                        (strMine != null ? strMine: tvNickName.getText().toString()).concat("的粉丝"),
                        "getUserFocusMy", userId);
                break;
            case R.id.taMine_tv_focusForumNum:
                FocusAppForumActivity.startActivity(this, userId,
                        (strMine != null ? strMine: tvNickName.getText().toString()).concat("订阅的专区"));
                break;
            case R.id.taMine_tv_focusUserNum:
                MyUserFocusActivity.startActivity(this,
                        (strMine != null ? strMine: tvNickName.getText().toString()).concat("的关注"),
                        "getMyUserFocus", userId);
                break;
            case R.id.taMine_btn_focus:
                // If not followed, follow at once. If followed, confirm first; only the left
                // button performs the unfollow.
                if (!focusUser) {
                    getPresenter().doFocusUser();
                } else {
                    if (commonDialog == null) {
                        commonDialog = new Common2Dialog(this);
                        commonDialog.setTitleText("提示");
                        commonDialog.setContentText("是否取消关注");
                        commonDialog.setLeftButtonText("是");
                        commonDialog.setRightButtonText("否");
                    }
                    // The listener is set again before every show, so a tap always reaches the
                    // current presenter.
                    commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                        @Override
                        protected void onLeftButtonClick() {
                            super.onLeftButtonClick();
                            getPresenter().doDelUserFocus();
                        }
                        @Override
                        protected void onRightButtonClick() {
                            super.onRightButtonClick();
                        }
                    });
                    commonDialog.show();
                }
                break;
        }
    }

    /**
     * Builds one forum list page filtered by userId. It reads the field, so it must run after
     * initIntent has set it.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitleVisibility(View.GONE);
        vp = findViewById(R.id.vp);
        List<Fragment> mFragments = new ArrayList<>(ITEM_COUNT);
        mFragments.add(AppForumFragment.newInstance(true, "getAppForumPagedList", null, userId, 1, null));
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(ITEM_COUNT);
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Target ids go in first. Both requests also need the logged-in id, taken from
        // UserManager, which is null when no user bean is stored.
        getPresenter().getUserInfoRequest().setUserId(userId);
        getPresenter().getFocusUserRequest().setToUserId(userId);
        UserBean userBean = UserManager.getInstance().getUserBean();
        // This local shadows the field. From here on, userId means the logged-in user and
        // this.userId the viewed one.
        Integer userId = userBean != null ? userBean.getId(): null;
        getPresenter().getUserInfoRequest().setMyUserId(userId);
        getPresenter().getFocusUserRequest().setUserId(userId);
        // Self view: viewed 7 and logged-in 7 hide the button and set the title. A null viewed id
        // never matches.
        if (this.userId != null && this.userId.equals(userId)) {
            btnFocus.setVisibility(View.GONE);
            strMine = "我";
            tvTitle.setText(strMine.concat("的主页"));
        }
        // The reply arrives in doGetUserInfoSuccess or doGetUserInfoFail.
        getPresenter().doGetUserInfo();
    }

    @Override
    public void doGetUserInfoSuccess(UserBean userBean)
    {
        // A null bean leaves the screen as it was.
        if (userBean == null)
            return;
        ImageLoaderPresenter.getInstance().displayImage(this,
                userBean.getFaceImage(), viewFaceImage);
        tvNickName.setText(AppUtils.getString(userBean.getNickName()));
        tvFansUserNum.setText(userBean.getFansUserNum() + " 粉丝");
        tvFocusForumNum.setText(userBean.getFocusForumNum() + " 游戏圈");
        tvFocusUserNum.setText(userBean.getFocusUserNum() + " 关注");
        // Follow state comes from the server on each load and overwrites any local toggle.
        doUpdateFocus(userBean.isFocusUser());
        // The button is shown only on other users' pages; the self view keeps it hidden.
        if (strMine == null) {
            btnFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the state, then restyles the button: grey fill, stroke and text when followed, white
     * fill with accent stroke and text when not.
     */
    private void doUpdateFocus(boolean focusUser)
    {
        this.focusUser =focusUser;
        if (focusUser) {
            btnFocus.setText("已关注");
            btnFocus.setNormalBackgroundColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
            btnFocus.setNormalStrokeColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
            btnFocus.setNormalTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            btnFocus.setText("未关注");
            btnFocus.setNormalBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
            btnFocus.setNormalStrokeColor(ContextCompat.getColor(this, R.color.color_BCFF6B2A));
            btnFocus.setNormalTextColor(ContextCompat.getColor(this, R.color.color_BCFF6B2A));
        }
    }

    @Override
    public void doGetUserInfoFail(String error)
    {
        ToastUtils.showToast(error);
    }

    @Override
    public void doDelUserFocusSuccess(boolean isSuccess) {
        // Only a true result flips the state to unfollowed; false changes nothing.
        if (isSuccess) {
            doUpdateFocus(false);
        }
    }

    @Override
    public void doDelUserFocusFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doFocusUserSuccess(boolean isSuccess) {
        if (isSuccess) {
            // isSuccess is always true inside this branch, so this marks the user as followed.
            doUpdateFocus(isSuccess);
        }
    }

    @Override
    public void doFocusUserFail(String error)
    {
        ToastUtils.showToast(error);
    }

    @Override
    public void doOpenHDMSuccess(boolean isSuccess) {

    }

    @Override
    public void doOpenHDMFail(String error) {

    }

    @Override
    public void doAddShareFail(String error) {

    }

    @Override
    public void doAddShareSuccess(boolean success) {

    }
}
