/*
 * Shows the user's HDM balance from HDMManager and opens a paged income and expense log in a
 * dialog. initData seeds the log request with the user id and posts an HDMEvent. An HDMUpdateEvent
 * re-reads the balance while the fragment is registered. The log dialog and its
 * HolyRefreshLoadView are built on the first tap and reused; each tap reloads from the first page,
 * and the presenter's callbacks pass results into iLoad. Registration with HolyManager starts in
 * initEvent and ends in onDestroyView.
 */
package com.calnotec.esports.fragment;

import android.view.View;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.widget.CommonDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.activity.WebShareActivity;
import com.calnotec.esports.adapter.HDMUserLogAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.HDMUserLogBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMUpdateEvent;
import com.calnotec.esports.manager.HDMManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IMyAssetsModel;
import com.calnotec.esports.presenter.MyAssetsPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.base.BaseHeadView;
import com.calnotec.esports.weiget.dialog.HDMUserLogDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.frg_my_asstes)
public class MyAssetsFragment extends ESportsBaseFragment<MyAssetsPresenter> implements
    IMyAssetsModel.IMyAssetsModelListener {

  /**
   * Null until the log is first opened, which is why both list callbacks check it.
   */
  private HolyRefreshLoadView iLoad;

  @ViewInject(R.id.tv_hdm) private TextView tvHDM;

  @ViewInject(R.id.view_base_head) protected BaseHeadView viewBaseHead;

  // 乐钻收支记录
  private HDMUserLogDialog hdmUserLogDialog = null;
  private CommonDialog commonDialog;

  public static MyAssetsFragment newInstance() {
    return new MyAssetsFragment();
  }

  @Override protected void initView(View view) {
    super.initView(view);
    viewBaseHead.getTvTitle().setText(getString(R.string.my_assets));
    viewBaseHead.getIvBack().setVisibility(View.GONE);

    // Shows the balance HDMManager already holds as soon as the view is built.
    setHDM();
  }

  private void setHDM() {
    tvHDM.setText("" + HDMManager.getInstance().getHDM());
  }

  @Override protected void initData() {
    super.initData();
    // The same request object is handed to the RefreshLoader, so this id is used for every page
    // fetched.
    getPresenter().getHdmUserLogRequest().setUserId(UserManager.getInstance().getUserId());

    HolyManager.getDefault().post(new HDMEvent());
  }

  @Override protected void initEvent() {
    super.initEvent();
    HolyManager.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void doHDMUpdateEvent(HDMUpdateEvent event) {
    setHDM();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unregistering here pairs with initEvent. If the view is rebuilt, initEvent registers the
    // fragment again.
    HolyManager.getDefault().unRegister(this);
  }

  @OnClick({ R.id.tv_getHDMUserLog, R.id.iv_question, R.id.rlAbout
  }) public void onClick(View view) {

    switch (view.getId()) {

      case R.id.tv_getHDMUserLog:

        // The dialog, adapter, load view and loader are created once. Later taps reuse them.
        if (hdmUserLogDialog == null) {
          hdmUserLogDialog = new HDMUserLogDialog(getActivity());

          hdmUserLogDialog.setTitleText("乐钻收支记录");

          HDMUserLogAdapter adapter = new HDMUserLogAdapter(new ArrayList<>());

          iLoad = new HolyRefreshLoadView(hdmUserLogDialog.getRlvContent(),
              hdmUserLogDialog.getLayoutRefresh(), adapter);

          // The loader works on the presenter's request. onLoad triggers the fetch, and its result
          // returns through the callbacks below.
          iLoad.setRefreshLoad(new RefreshLoader(getPresenter().getHdmUserLogRequest()) {
            @Override public void onLoad() {
              getPresenter().doGetHDMUserLogList();
            }
          });

          hdmUserLogDialog.setLeftButtonText("")
              .setRightButtonText("关闭")
              .setRightButtonColor(R.color.color_0795E6)
              .setOnButtonClickListener(new HDMUserLogDialog.OnButtonClickListener() {});
        }

        // Runs on every tap, not only the first, so reopening the dialog always restarts from the
        // first page.
        iLoad.getRefreshLoad().onLoadFirst();

        hdmUserLogDialog.show();
        break;

      case R.id.iv_question:

        // The explanation dialog is built once and reused on later taps.
        if (commonDialog == null) {
          commonDialog = new CommonDialog(getActivity());

          commonDialog.setTitleText("乐钻")
              .setContentText(
                  "一种数字资产，依托于区块链技术，基于个人在泛娱乐产业活动产生的奖励，可用于示例中心APP消费与兑换等，与竞技点有一定兑换比例关系。");
          commonDialog.setLeftButtonText("")
              .setRightButtonText("关闭")
              .setRightButtonColor(R.color.color_0795E6);

          commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {});
        }

        commonDialog.show();

        break;

      case R.id.rlAbout: // 关于乐钻

        WebShareActivity.startActivity(getActivity(), "http://www.app.example/lezuan/index.html");

        break;
    }
  }

  @Override
  public void doGetHDMUserLogListSuccess(PageCallBack<List<HDMUserLogBean>> pageCallBack) {
    // Ignores replies that arrive before the dialog and its load view exist.
    if (hdmUserLogDialog != null && iLoad != null) {
      iLoad.onLoadSuccess(pageCallBack);
    }
  }

  @Override public void doGetHDMUserLogListFail(String message) {
    if (hdmUserLogDialog != null && iLoad != null) {
      iLoad.onLoadFail(message);
    }
  }
}
