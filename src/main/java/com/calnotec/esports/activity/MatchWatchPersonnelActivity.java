/*
 * Collects a viewer's real name and mobile for a match viewing booking and then takes payment. The
 * screen has two states in one container: an edit form, and a read-only confirmation card. Each
 * keystroke goes straight into the presenter's request object, which also gets the match id and
 * user id. A submit that succeeds posts a refresh event and opens the base class's pay dialog.
 * After payment it opens AddMatchDetailsActivity with the returned watch personnel id and closes.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.KeyboardUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBasePayActivity;
import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;
import com.calnotec.esports.bean.EditTextBean;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.event.RefreshMatchDetailsEvent;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.impl.MatchWatchPersonnelModelImpl;
import com.calnotec.esports.presenter.MatchWatchPersonnelPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.view.IMatchWatchPersonnelView;
import com.calnotec.esports.weiget.EditTextView;
import com.calnotec.esports.weiget.ItemLeftRightView;
import com.calnotec.esports.weiget.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 填写观众信息
 */

@ContentView(R.layout.act_match_watch_personnel)
@Title(R.string.match_watch_personnel)
public class MatchWatchPersonnelActivity extends ESportsBasePayActivity<MatchWatchPersonnelModelImpl, IMatchWatchPersonnelView, MatchWatchPersonnelPresenter> implements IMatchWatchPersonnelView {

    @ViewInject(R.id.matchWatchPersonnel_view_gameIcon)
    private RoundImageView viewGameIcon;
    @ViewInject(R.id.matchWatchPersonnel_tv_gameName)
    private TextView tvGameName;
    @ViewInject(R.id.matchWatchPersonnel_tv_name)
    private TextView tvName;

    @ViewInject(R.id.matchWatchPersonnel_tv_watchReserveAmount)
    private TextView tvWatchReserveAmount;

    @ViewInject(R.id.viewButton_btn)
    private Button btnCommit;
    @ViewInject(R.id.matchWatchPersonnel_tv_unit)
    private TextView tvUnit;

    /**
     * Holds either the two edit views or the confirmation card, never both, and changeStatus swaps
     * between them.
     */
    @ViewInject(R.id.ll_content)
    private LinearLayout llContent;
    /**
     * Kept as fields so that the same views, with their typed text, can be added back after
     * removeAllViews.
     */
    private EditTextView editName;
    private EditTextView editMobile;
    /**
     * Built from getData3 in order; getEditTextView reads entries 0 (name) and 1 (mobile), so that
     * list needs at least two items.
     */
    private List<EditTextBean> list;
    /**
     * Set only by a successful submit; iniDialog(PayDialog) and doPaySuccess read the amount and
     * id from it.
     */
    private AddMatchWatchPersonnelBean data;


    /**
     * @param context 跳转观赛 填写信息页面
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchWatchPersonnelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        // This local list hides the field of the same name within initView.
        List<StateConst.EditTextType> data = StateConst.EditTextType.getData3();
        for (int i = 0; i < data.size(); i++) {
            StateConst.EditTextType editTextType = data.get(i);
            list.add(new EditTextBean(editTextType.getTitle(), editTextType.getHint(), editTextType.getInputType()));
        }
        editName = getEditTextView(0);
        editMobile = getEditTextView(1);
        llContent.addView(editName);
        llContent.addView(editMobile);
        // If no bean is stored, the header stays empty and the request gets no match id.
        MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
        if (matchCenterBean != null) {
            ImageLoaderPresenter.getInstance().displayImage(this, matchCenterBean.getGameIcon(), viewGameIcon);
            tvGameName.setText(AppUtils.getString(matchCenterBean.getGameName()));
            tvName.setText(AppUtils.getString(matchCenterBean.getName()));
            String amount = BusinessUtils.doProcessingAmount(matchCenterBean.getWatchReserveAmount());
            // A free amount is shown without its unit label.
            if (BusinessUtils.isFree(amount)) {
                tvUnit.setVisibility(View.GONE);
            } else {
                tvUnit.setVisibility(View.VISIBLE);
            }
            tvWatchReserveAmount.setText(amount);
            getPresenter().getAddMatchWatchPersonnelRequest().setMatchId(matchCenterBean.getMatchId());
        }

    }

    @NonNull
    private EditTextView getEditTextView(int index) {
        EditTextView editTextView = new EditTextView(this);
        final int finalIndex = index;
        editTextView.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The index picks the request field to write: 0 is the name, 1 is the mobile, and
                // any other index is ignored.
                String input = s.toString();
                if (finalIndex == 0) {
                    getPresenter().getAddMatchWatchPersonnelRequest().setName(input);
                } else if (finalIndex == 1) {
                    getPresenter().getAddMatchWatchPersonnelRequest().setMobile(input);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextView.setEditTextInfo(list.get(index));
        return editTextView;
    }


    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            // The user id is set only when a user bean exists.
            getPresenter().getAddMatchWatchPersonnelRequest().setUserId(userBean.getId());
        }
    }

    @OnClick({R.id.viewButton_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.viewButton_btn) {
            // The first tap switches to the confirmation card, and a tap while it is shown submits
            // the request.
            if (isCommit) {
                getPresenter().doAddMatchWatchPersonnel();
            } else {
                changeStatus();
            }
        }
    }


    /**
     * True while the confirmation card is shown, false while the edit form is shown.
     */
    private boolean isCommit = false;

    private void changeStatus() {
        // Both branches clear the container first, so only one state's views are ever attached.
        llContent.removeAllViews();
        if (isCommit) {
            isCommit = false;
            llContent.addView(editName);
            llContent.addView(editMobile);
            btnCommit.setText("确认提交");
        } else {
            isCommit = true;
            // The card is inflated anew on each switch and reads the request's current values, so
            // later edits show up.
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_add_match, null);
            TextView tvTitle = contentView.findViewById(R.id.itemAddMatch_tv_title);
            LinearLayout itemAddMatchLlContent = contentView.findViewById(R.id.itemAddMatch_ll_content);
            ItemLeftRightView.createView(itemAddMatchLlContent, this, "真实姓名", getPresenter().getAddMatchWatchPersonnelRequest().getName());
            ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
            ItemLeftRightView.createView(itemAddMatchLlContent, this, "手机号", getPresenter().getAddMatchWatchPersonnelRequest().getMobile());
            MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
            if (matchCenterBean != null) {
                ItemLeftRightView.createLineView(itemAddMatchLlContent, this);
                // The address row, and the divider before it, appear only when a match bean
                // exists.
                ItemLeftRightView.createView(itemAddMatchLlContent, this, "观赛地址", matchCenterBean.getAddress());
            }
            tvTitle.setText("门票信息");
            llContent.addView(contentView);
            btnCommit.setText("提交");
            // Input focus was in the edit form that was just detached, so the keyboard is closed.
            KeyboardUtils.closeKeyboard(editMobile.getEtInput());
        }
    }

    @Override
    public void onBackPressed() {
        // From the confirmation card, back returns to the edit form with its text kept instead of
        // leaving the screen.
        if (isCommit) {
            changeStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void doClickBack() {
        // The title bar's back button follows the same two-step rule as the hardware back key.
        onBackPressed();
    }

    @Override
    public void doAddMatchWatchPersonnelSuccess(AddMatchWatchPersonnelBean data) {
        // A null result is ignored: no refresh event is posted and no pay dialog opens.
        if (data == null) {
            return;
        }
        this.data = data;
        HolyManager.getDefault().post(new RefreshMatchDetailsEvent());
        iniDialog();
    }

    @Override
    protected void iniDialog(PayDialog payDialog) {
        super.iniDialog(payDialog);
        payDialog.getTvAmount().setText(AppUtils.getString(data.getAmount()));
        // The id string must be a decimal integer for parseInt; a null id is passed on as null.
        getPresenter().getAddWeixinMatchOrderRequest().setWatchPersonnelId(data.getWatchPersonnelId() == null ? null : Integer.parseInt(data.getWatchPersonnelId()));
    }

    @Override
    public void doAddMatchWatchPersonnelFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void changeSuccessState() {
        // In state 1 the dialog's right button leads into doPaySuccess.
        payDialog.changeState(1, new PayDialog.OnButtonClickListener() {
            @Override
            protected void onRightButtonClick(int status) {
                super.onRightButtonClick(status);
                MatchWatchPersonnelActivity.this.doPaySuccess();
            }
        });
    }

    @Override
    protected void doPaySuccess() {
        super.doPaySuccess();
        // The follow-up screen opens only when an id was returned, but the screen closes in every
        // case.
        if (data != null && data.getWatchPersonnelId() != null) {
            AddMatchDetailsActivity.startActivity(this, StateConst.EnterType.ENTER_WATCH.getId(), Integer.parseInt(data.getWatchPersonnelId()));
        }
        finish();
    }

    @Override
    protected Class getMyClass() {
        // Returns the direct superclass of the runtime class rather than this class itself.
        return getClass().getSuperclass();
    }
}
