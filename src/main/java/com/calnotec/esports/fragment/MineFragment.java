/*
 * Runs the user's profile page. It paints point, rodeo, HDM and coupon counts from the UserBean in
 * UserManager, plus a message badge and a real-name tip. A pull-to-refresh, the page becoming
 * visible, or an UpdateUserEvent all call the presenter's doGetUserInfo. On success,
 * doGetUserInfoSuccess stores the bean and calls updateUser to repaint. initView builds the
 * tappable rows by hand and seeds the request's user id. initEvent wires the other taps and
 * registers the fragment with HolyManager, and onDestroy unregisters it.
 */
package com.calnotec.esports.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.belnorex.base.callback.AbstractPermission;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.MessageActivity;
import com.calnotec.esports.activity.MineActivity;
import com.calnotec.esports.activity.MyCoinActivity;
import com.calnotec.esports.activity.MyHDMActivity;
import com.calnotec.esports.activity.MyPointActivity;
import com.calnotec.esports.activity.MyRodeoActivity;
import com.calnotec.esports.activity.PingCardActivity;
import com.calnotec.esports.activity.RealNameActivity;
import com.calnotec.esports.activity.VipAreaActivity;
import com.calnotec.esports.activity.WebShare2Activity;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.MineUserEvent;
import com.calnotec.esports.event.ShareEvent;
import com.calnotec.esports.event.UpdateUserEvent;
import com.calnotec.esports.game_square.activity.MineMatchActivity;
import com.calnotec.esports.game_square.activity.MyOrderActivity;
import com.calnotec.esports.game_square.activity.VBoxShoppingActivity;
import com.calnotec.esports.game_square.event.VBoxDeviceEvent;
import com.calnotec.esports.game_square.weiget.MineItemView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.presenter.UserInfoPresenter;
import com.calnotec.esports.weiget.dialog.HDMStartDialog;

import q.rorbin.badgeview.QBadgeView;

import prireria.RNActivity;

/**
 * The ViewInject fields are read from initView onward, so they must already be bound when initView
 * runs.
 */
@ContentView(R.layout.frg_mine)
public class MineFragment extends ESportsBaseFragment<UserInfoPresenter>
    implements IUserInfoModel.IUserInfoModelListener {

  @ViewInject(R.id.sv) private ScrollView sv;
  @ViewInject(R.id.layout_refresh) private SwipeRefreshLayout layoutRefresh;

  @ViewInject(R.id.mine_ll_content) private LinearLayout llContent;
  @ViewInject(R.id.mine_iv_lezuan) private ImageView ivLeZuan;
  @ViewInject(R.id.mine_tv_hdm) private TextView tvHDM;
  @ViewInject(R.id.mine_tv_point) private TextView tvPoint;
  @ViewInject(R.id.mine_tv_rodeo) private TextView tvRodeo;
  @ViewInject(R.id.mine_tv_coupon) TextView tvCoupon;
  @ViewInject(R.id.mine_iv_vip) private LinearLayout ivVip;

  @ViewInject(R.id.llMyAssets) private LinearLayout llMyAssets; // 我的资产
  @ViewInject(R.id.llVBox) private LinearLayout llVBox; // V盒
  @ViewInject(R.id.llEventAndSignUp) private LinearLayout llEventAndSignUp; // 赛事、报名

  @ViewInject(R.id.mine_iv_bg) private ImageView ivBg;

  @ViewInject(R.id.tv_title_tip) private TextView tvTitleTip;

  /**
   * Badge attached to the message row's label. updateUser shows it or hides it depending on
   * isMsgNumNull.
   */
  private QBadgeView qBadgeView;

  /**
   * Built on the first tap of the HDM icon when the user has no HDM account, then reused.
   * doOpenHDMSuccess dismisses it.
   */
  private HDMStartDialog hdmStartDialog;

  /**
   * doVBoxDeviceEvent returns early while this is null.
   */
  private MineItemView myVBox;
  /**
   * Shown as the hotline dialog's content and dialed as the tel: number, both read at the time of
   * the tap.
   */
  private String mobile = "12345678900";

  //模态
  private CommonDialog commonDialog = null;

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    // Both images are bundled mipmaps loaded through Glide against the host activity.
    Glide.with(getActivity()).load(R.mipmap.bt_lezuan).into(ivLeZuan);
    Glide.with(getActivity()).load(R.mipmap.bg_me).into(ivBg);

    // Every row gets a label, empty centre and right text, and an icon. Rows appear in llContent
    // in the order addView is called, so moving a block reorders the list.
    MineItemView pingCardItem = new MineItemView(getActivity()).setLeftText("PinkCard管理")
        .setCenter("")
        .setRightText("")
        .setIv(R.mipmap.ic_pingcard_green);
    pingCardItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(getContext(), PingCardActivity.class);
        startActivity(intent);
      }
    });
    //添加至容器
    llContent.addView(pingCardItem);

    MineItemView messageItem = new MineItemView(getActivity()).setLeftText("消息管理")
        .setCenter("")
        .setRightText("")
        .setIv(R.mipmap.ic_message_green);
    messageItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        MessageActivity.startActivity(getActivity());
      }
    });
    //添加至容器
    qBadgeView = new QBadgeView(getActivity());
    // The badge text is empty and the badge starts hidden, so nothing shows until updateUser finds
    // a message count.
    qBadgeView.bindTarget(messageItem.getTvLeft()).setBadgeText("");
    qBadgeView.setVisibility(View.GONE);
    llContent.addView(messageItem);

    MineItemView orderItem = new MineItemView(getActivity()).setLeftText("我的订单")
        .setCenter("")
        .setRightText("")
        .setIv(R.mipmap.ic_wddd);
    orderItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        MyOrderActivity.startActivity(getActivity());
      }
    });
    //添加至容器
    llContent.addView(orderItem);

    MineItemView shareItem = new MineItemView(getActivity()).setLeftText("分享好友")
        .setCenter("")
        .setRightText("")
        .setIv(R.mipmap.ic_share_green);
    shareItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The share page URL carries the current user id as a query parameter, read at tap time.
        WebShare2Activity.startActivity(getContext(),
            "http://www.app.example/shareList/index.html?userId="
                + UserManager.getInstance().getUserId());
      }
    });
    //添加至容器
    llContent.addView(shareItem);

    MineItemView hotlineItem = new MineItemView(getActivity()).setLeftText("客服热线")
        .setCenter("")
        .setRightText("")
        .setIv(R.mipmap.ic_hotline);
    hotlineItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // The dialog is built once and reused. Later taps only call show again.
        if (commonDialog == null) {
          commonDialog = new CommonDialog(getActivity());
          commonDialog.setTitleText("客服热线")
              .setContentText(mobile)
              .setLeftButtonText("取消")
              .setRightButtonText("马上拨打");

          commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
            @Override protected void onRightButtonClick() {
              super.onRightButtonClick();
              ((MainActivity) getActivity()).askForPermission(
                  new String[] { Manifest.permission.CALL_PHONE }, false, new AbstractPermission() {
                    @Override public void onPermissionsGranted() {
                      // ACTION_DIAL opens the dialer with the number filled in. The user still has
                      // to press call.
                      Intent intent = new Intent(Intent.ACTION_DIAL);
                      intent.setData(Uri.parse("tel:" + mobile));
                      startActivity(intent);
                    }

                    @Override public void onPermissionsDenied(String[] permissions) {
                      ToastUtils.showToast("请允许拨号权限后再试");
                    }
                  });
            }
          });
        }
        commonDialog.show();
      }
    });
    //添加至容器
    llContent.addView(hotlineItem);

    // Seeds the request's user id so the first doGetUserInfo, from onVisible, has one. updateUser
    // later resets it from the fetched bean.
    getPresenter().getUserInfoRequest().setUserId(UserManager.getInstance().getUserId());
  }

  @OnClick({
      R.id.mine_iv_lezuan, R.id.mine_ll_coupon, R.id.mine_ll_point, R.id.mine_ll_rodeo,
      R.id.mine_iv_set
  }) public void onClick(View view) {

    switch (view.getId()) {
      case R.id.mine_iv_lezuan:
        //乐钻
        UserBean userBean = UserManager.getInstance().getUserBean();
        // With no cached bean the tap does nothing. No dialog opens and no screen starts.
        if (userBean != null) {
          //没有开通
          if (!userBean.isOpenHDM()) {
            if (hdmStartDialog == null) {
              hdmStartDialog = new HDMStartDialog(getActivity());
              hdmStartDialog.getBtnStart().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  // The result comes back through doOpenHDMSuccess or doOpenHDMFail.
                  getPresenter().doOpenHDM();
                }
              });
            }
            hdmStartDialog.show();
          } else {
            //已经开通
            MyHDMActivity.startActivity(getActivity(), false);
          }

        }

        break;
      case R.id.mine_ll_coupon:
        //优惠券
        RNActivity.startActivity(getContext(), 3);
        break;
      case R.id.mine_ll_point:
        //积分
        MyPointActivity.startActivity(getActivity());
        break;
      case R.id.mine_ll_rodeo:
        //牛仔币
        MyRodeoActivity.startActivity(getActivity());
        break;
      case R.id.mine_iv_set:
        MineActivity.startActivity(getContext());

        break;
    }
  }

  @Override protected void initEvent() {
    super.initEvent();

    layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The spinner is stopped in doGetUserInfoSuccess and doGetUserInfoFail. Without those
        // calls it would keep spinning.
        getPresenter().doGetUserInfo();
      }
    });

    ivVip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        //vip特权
        VipAreaActivity.startActivity(getActivity());
      }
    });

    llMyAssets.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //我的资产
        MyCoinActivity.startActivity(getActivity());
      }
    });

    llVBox.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //V盒
        VBoxShoppingActivity.startActivity(getActivity());
      }
    });

    llEventAndSignUp.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //我的赛事-报名
        MineMatchActivity.startActivity(getActivity());
      }
    });

    tvTitleTip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        RealNameActivity.startActivity(getActivity());
      }
    });

    // Registration lets the three Subscribe methods receive events on the main thread. It is
    // paired with unRegister in onDestroy.
    HolyManager.getDefault().register(this);
  }

  @Override protected void onVisible() {
    super.onVisible();
    // Fetches again every time the page becomes visible, so counters changed on other screens
    // catch up.
    getPresenter().doGetUserInfo();
  }

  @Override protected void initData() {
    super.initData();
    //刷新一下界面
    updateUser();
  }

  private void updateUser() {
    UserBean userBean = UserManager.getInstance().getUserBean();
    if (userBean != null) {
      // Concatenating with an empty string turns each value into display text.
      tvPoint.setText("" + userBean.getPoint());
      tvRodeo.setText("" + userBean.getRxb());
      tvHDM.setText("" + userBean.getHdm());
      tvCoupon.setText("" + userBean.getCouponNum());
      if (userBean.isMsgNumNull()) {
        qBadgeView.setVisibility(View.GONE);
      } else {
        qBadgeView.setVisibility(View.VISIBLE);
      }

      // A null value leaves the tip's visibility as it was. A value equal to boxed 0 shows the
      // tip; any other value hides it.
      if (userBean.getVerifyRealname() != null) {
        if (userBean.getVerifyRealname().equals(0)){
          tvTitleTip.setVisibility(View.VISIBLE);
          // Html.fromHtml renders the font tag, so part of the sentence appears in blue.
          tvTitleTip.setText(Html.fromHtml("为保障平台功能正常使用，请尽快<font color='#0000FF'>《进行实名认证》</font>"));
        }else{
          tvTitleTip.setVisibility(View.GONE);
        }
      }

      // Keeps the request's id in step with the bean actually returned, for later refreshes.
      getPresenter().getUserInfoRequest().setUserId(userBean.getId());//更新userId

      // Posted only after a non-null bean has been painted, so listeners can read the updated
      // UserManager state.
      HolyManager.getDefault().post(new MineUserEvent());
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void doUpdateUser(UpdateUserEvent updateUserEvent) {
    getPresenter().doGetUserInfo();
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void doShareEvent(ShareEvent shareEvent) {
    // Scrolls the page to its bottom whenever a ShareEvent arrives.
    sv.fullScroll(View.FOCUS_DOWN);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void doVBoxDeviceEvent(VBoxDeviceEvent event) {
    if (myVBox == null) {
      return;
    }
    // A device count of zero clears the row's right text. Any other count shows the linked label.
    if (event.getDeviceList() == 0) {
      myVBox.setRightText("");
    } else {
      myVBox.setRightText("已关联");
    }
  }

  @Override protected boolean isLazyLoad() {
    return false;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    HolyManager.getDefault().unRegister(this);
  }

  @Override public void doGetUserInfoSuccess(UserBean userBean) {
    layoutRefresh.setRefreshing(false);
    // UserManager is updated before updateUser because updateUser reads the bean back from
    // UserManager rather than from the parameter.
    UserManager.getInstance().setUserBean(userBean);
    Stash.put("user_info", userBean);
    updateUser();
  }

  @Override public void doGetUserInfoFail(String message) {
    layoutRefresh.setRefreshing(false);
    ToastUtils.showToast(message);
  }

  @Override public void doFocusUserSuccess(boolean isSuccess) {

  }

  @Override public void doFocusUserFail(String message) {

  }

  @Override public void doDelUserFocusSuccess(boolean isSuccess) {

  }

  @Override public void doDelUserFocusFail(String message) {

  }

  @Override public void doOpenHDMSuccess(boolean isSuccess) {
    if (isSuccess) {
      //开通乐钻成功
      hdmStartDialog.dismiss();
      MyHDMActivity.startActivity(getActivity(), true);
      // Refetches the user so the counters reflect the new HDM account.
      getPresenter().doGetUserInfo();
    } else {
      ToastUtils.showToast("开通乐钻账户失败");
    }
  }

  @Override public void doOpenHDMFail(String message) {
    ToastUtils.showToast(message);
  }

  /**
   * A false result shows nothing. Only true produces the success toast.
   */
  @Override public void doAddShareSuccess(boolean isSuccess) {
    if (isSuccess) {
      ToastUtils.showToast("分享成功");
    }
  }

  @Override public void doAddShareFail(String message) {
    ToastUtils.showToast(message);
  }
}
