/*
 * Shows guesses in a pull-to-refresh list and lets the user stake points on one of two teams. The
 * status filter from the arguments goes into the presenter's list request. The refresh loader
 * built on that request calls the presenter, and results come back through
 * doGetGuessPagedListSuccess or doGetGuessPagedListFail into the load view. Tapping a bet button
 * fills the presenter's join request and opens a two-step dialog: enter an amount, then confirm,
 * which sends the join. A successful join reloads the list from the first page, and a 109 error
 * offers a dialog that leads to the task list.
 */
package com.calnotec.esports.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.MatchGuessAdapter;
import com.calnotec.esports.base.ESportsBaseFragment;
import com.calnotec.esports.bean.MGuessInfo;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.game_square.weiget.Common4Dialog;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.model.IMatchGuessModel;
import com.calnotec.esports.presenter.MatchGuessPresenter;
import com.calnotec.esports.proxy.refresh.RefreshLoader;
import com.calnotec.esports.weiget.EditTextPicker2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 赛事-猜胜负
 */
@ContentView(R.layout.view_refresh_recyclerview)
public class MatchGuessFragment extends ESportsBaseFragment implements IMatchGuessModel.IMatchGuessModelListener {

    private MatchGuessAdapter adapter;
    /**
     * This argument value means no status filter; initBundle turns it into a null status.
     */
    public static final int TYPE_ALL = 0;
    @PresenterInject
    private MatchGuessPresenter matchGuessPresenter;
    @ViewInject(R.id.layout_refresh)
    private SwipeRefreshLayout layoutRefresh;
    @ViewInject(R.id.rlv_content)
    private RecyclerView rlvContent;
    private HolyRefreshLoadView iLoad;
    private LoadingDialog loadingDialog = null;

    //输入竞技点
    private Common4Dialog common4Dialog;
    //去签到
    private Common2Dialog common2Dialog;

    /**
     * Only this factory sets the arguments that initBundle reads, so the fragment must be created
     * through it.
     */
    public static MatchGuessFragment newInstance(int typeId) {
        MatchGuessFragment matchGuessFragment = new MatchGuessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        matchGuessFragment.setArguments(bundle);
        return matchGuessFragment;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        Integer type = getArguments().getInt("typeId", TYPE_ALL);
        // Comparing a boxed Integer with an int unboxes it, so this is a value check. typeId 0
        // gives a null status, and typeId 2 gives status 2.
        if (type == TYPE_ALL) {
            type = null;
        }
        matchGuessPresenter.getMatchGuessRequest().setStatus(type);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        adapter = new MatchGuessAdapter(getActivity(), new ArrayList<>());
        rlvContent.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.color_202329)));
        rlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, adapter);
        // onLoad only starts the presenter call and gets no result back from it; the load view is
        // updated later, when the presenter reports success or failure.
        iLoad.setRefreshLoad(new RefreshLoader(matchGuessPresenter.getMatchGuessRequest()) {
            @Override
            public void onLoad() {
                matchGuessPresenter.doGetGuessPagedList();
            }
        });
        // Created once and reused: it is shown just before each join request and dismissed in both
        // join callbacks.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        iLoad.getRefreshLoad().onLoadFirst();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the fragment's
                // adapter is named explicitly to read the tapped item.
                MGuessInfo mGuessInfo = MatchGuessFragment.this.adapter.getData().get(position);
                if (mGuessInfo != null) {
                    matchGuessPresenter.getJoinGuessRequest().setGuessId(mGuessInfo.getGuessId());
                    String teamName;
                    // Any clicked child other than tv_betA counts as a bet on team B, team id 2.
                    if (view.getId() == R.id.tv_betA) {
                        matchGuessPresenter.getJoinGuessRequest().setTeamId(1);
                        teamName = mGuessInfo.getTeamAName();
                    } else {
                        matchGuessPresenter.getJoinGuessRequest().setTeamId(2);
                        teamName = mGuessInfo.getTeamBName();
                    }

                    // A fresh dialog is made for each tap and replaces the field, so the join
                    // callbacks always act on the most recent one.
                    common4Dialog = new Common4Dialog(getActivity());
                    common4Dialog.setTitleText("请输入竞技点");
                    common4Dialog.setLeftButtonText("取消").setRightButtonText("确定");
                    common4Dialog.getRlGuess().setVisibility(View.VISIBLE);
                    common4Dialog.setParams(mGuessInfo.getLowestBet(), mGuessInfo.getHighestBet());

                    common4Dialog.setOnButtonClickListener(new Common4Dialog.OnButtonClickListener() {
                        @Override
                        protected void onLeftButtonClick() {
                            common4Dialog.dismiss();
                        }

                        @Override
                        protected void onRightButtonClick() {
                            // The visibility of the input panel is the step flag. While it shows,
                            // the right button checks the amount and switches to the confirm
                            // panel; once it is hidden, the same button sends the join. For
                            // example, entering 50 within range stores rxb 50 and shows 50 for
                            // confirmation, and a second press calls doJoinGuess.
                            if (common4Dialog.getRlGuess().getVisibility() == View.VISIBLE) {
                                String rxb = common4Dialog.getEtRxb().getText().toString();
                                if (TextUtils.isEmpty(rxb)) {
                                    ToastUtils.showToast("请输入竞技点");
                                    return;
                                }
                                // An empty or out-of-range amount leaves the dialog on the input
                                // step, with nothing sent.
                                if (!common4Dialog.getEtRxb().isRangeTextValidate()) {
                                    return;
                                }
                                int number = Integer.parseInt(rxb);
                                matchGuessPresenter.getJoinGuessRequest().setRxb(number);
                                common4Dialog.setTitleText("确定支持");
                                common4Dialog.getRlGuess().setVisibility(View.GONE);
                                common4Dialog.getRlSure().setVisibility(View.VISIBLE);
                                common4Dialog.getTvJoinGuessTeam().setText("是否确定支持“" + AppUtils.getString(teamName + "”"));
                                common4Dialog.getTvRxb().setText(number + "");
                            } else {
                                loadingDialog.show();
                                matchGuessPresenter.doJoinGuess();
                            }
                        }
                    });
                    // The range check reruns on every text change and its result is discarded;
                    // onNotRange builds the range message from the min and max strings.
                    common4Dialog.getEtRxb().setTextChangeInterface(new EditTextPicker2.ITextChangeInterface() {
                        @Override
                        public void doTextChange(String text) {
                            common4Dialog.getEtRxb().isRangeTextValidate();
                        }

                        @Override
                        public String onNotRange(String min, String max) {
                            return "支持范围 " + min + " 到 " + max;
                        }
                    });
                    common4Dialog.show();

                }
            }
        });

    }

    @Override
    public void doGetGuessPagedListSuccess(PageCallBack<List<MGuessInfo>> pageCallBack) {
        iLoad.onLoadSuccess(pageCallBack);
    }

    @Override
    public void doGetGuessPagedListFail(String message) {
        iLoad.onLoadFail(message);
    }

    @Override
    public void doJoinGuessSuccess(boolean result) {
        loadingDialog.dismiss();
        if (result) {
            iLoad.getRefreshLoad().onLoadFirst();
            ToastUtils.showToast("支持成功");
            common4Dialog.dismiss();
        }
    }

    @Override
    public void doJoinGuessFail(int errorCode, String message) {
        loadingDialog.dismiss();
        // Only code 109 gets the follow-up dialog, which is built once and reused; any other error
        // shows the message as a toast. In both cases the input dialog stays open.
        if (errorCode == 109) {   //竞技点不足
            if (common2Dialog == null) {
                common2Dialog = new Common2Dialog(getActivity());
                common2Dialog.setTitleText("竞技点不足");
                common2Dialog.setContentText("请前往签到或关注平台活动领取");
                common2Dialog.setLeftButtonText("取消");
                common2Dialog.setRightButtonText("去签到");
                common2Dialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        super.onRightButtonClick();
                        UserTaskListActivity.startActivity(getActivity());
                    }
                });
            }
            common2Dialog.show();
        } else {
            ToastUtils.showToast(message);
        }
    }
}
