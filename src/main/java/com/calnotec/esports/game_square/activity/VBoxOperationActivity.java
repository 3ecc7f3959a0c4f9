/*
 * Shows the signed-in user's bound VBox devices and lets the user unbind one after SMS
 * verification. doRequest asks the presenter for the device list. On success the list is shown and
 * the header's right text becomes a grey "解绑" action whose listener requests a mobile code.
 * Tapping a row stores its device number in the presenter's unbind request and highlights that
 * action. When the code is sent, a PIN dialog opens, and a completed entry sends the unbind
 * request. A successful unbind closes the dialog and reloads the list. The selected position and
 * the current dialog are the state these callbacks share.
 */
package com.calnotec.esports.game_square.activity;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.MyLinkMovementMethod;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.state.StateLayout;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.adapter.VBoxDeviceAdapter;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.presenter.VBoxUnBindPresenter;
import com.calnotec.esports.game_square.weiget.VBoxBindPWDDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.utils.KeyBoardUtil;
import com.calnotec.esports.view.IVBoxUnBindView;
import com.calnotec.esports.weiget.PinEntryEditText;

import java.util.ArrayList;
import java.util.List;

@Title(R.string.vbox_login_manager)
@ContentView(R.layout.act_vbox_operation)
public class VBoxOperationActivity extends ESportsBaseActivity<VBoxUnBindPresenter> implements IVBoxUnBindView {
    @ViewInject(R.id.vBoxLoginManager_tv_buy)
    private TextView tvBuy;
    @ViewInject(R.id.layout_state)
    private StateLayout layoutState;

    private RecyclerView rlvContent;
    private TextView tvName, tvDeviceList;
    private VBoxDeviceAdapter adapter;

    /**
     * -1 means no row is selected. It is reset whenever a new list arrives.
     */
    private int lastSelectPosition = -1;
    /**
     * A new dialog is created on every successful code request, and the unbind callbacks act on
     * the latest one.
     */
    private VBoxBindPWDDialog vBoxBindPWDDialog = null;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VBoxOperationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        viewBaseHead.getViewLine().setVisibility(View.VISIBLE);

        int color666666 = ContextCompat.getColor(this, R.color.color_666666);
        int color0795E6 = ContextCompat.getColor(this, R.color.color_0795E6);
        // The first span colours the 15-character prompt grey, indices 0 to 15. The clickable span
        // covers the next four characters, 15 to 19, which form the buy link.
        String str1 = "您可前往VBOX商城进行购买 ";
        String str2 = "去购买>";
        Spannable ss = Spannable.Factory.getInstance().newSpannable(str1 + str2);
        int length1 = str1.length();
        ss.setSpan(new ForegroundColorSpan(color666666), 0, length1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new BuyClickableSpan(color0795E6), length1, length1 + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets a link movement method so taps reach the ClickableSpan; a TextView without one does
        // not dispatch span clicks.
        tvBuy.setMovementMethod(new MyLinkMovementMethod());
        tvBuy.setText(ss);

        // The list, name and count views live inside the state layout's network-error view, not in
        // the activity layout, so they are looked up there.
        View inflate = layoutState.getNetworkErrorView();
        rlvContent = inflate.findViewById(R.id.rlv_content);
        tvName = inflate.findViewById(R.id.vBoxUnBind_tv_name);
        // This local tvBuy shadows the field. The second prompt built below goes to the text view
        // inside the state layout, and the field keeps the first prompt.
        TextView tvBuy = inflate.findViewById(R.id.vBoxUnBind_tv_buy);
        tvDeviceList = inflate.findViewById(R.id.vBoxUnBind_tv_deviceList);

        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        List<DeviceBean> list = new ArrayList<>();
        adapter = new VBoxDeviceAdapter(this, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // doSingleSelection returns the new selected position. That position is then used
                // to read the device whose number goes into the unbind request.
                lastSelectPosition = AppUtils.doSingleSelection(lastSelectPosition, adapter, position);

                DeviceBean deviceBean = VBoxOperationActivity.this.adapter.getData().get(lastSelectPosition);
                getPresenter().getUnBindVboxRequest().setDeviceNo(deviceBean.getDeviceNo());

                // After a selection, the header text changes from the grey set in the list
                // callback to the highlight colour.
                viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(VBoxOperationActivity.this, R.color.color_FF6B2A));
                viewBaseHead.getTvRight().setClickable(true);
            }
        });
        rlvContent.setAdapter(adapter);

        // Same span layout as above: 12 characters of grey prompt at 0 to 12, then the
        // four-character link at 12 to 16.
        String str3 = "想体验最新的VBOX？ ";
        String str4 = "去购买>";
        Spannable ss2 = Spannable.Factory.getInstance().newSpannable(str3 + str4);
        int length3 = str3.length();
        ss2.setSpan(new ForegroundColorSpan(color666666), 0, length3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss2.setSpan(new BuyClickableSpan(color0795E6), length3, length3 + str4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuy.setMovementMethod(new MyLinkMovementMethod());
        tvBuy.setText(ss2);

    }

    @Override
    protected void initData() {
        super.initData();

        // Without a logged-in user, the requests keep their unset mobile and ids, but the device
        // list is still fetched.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            getPresenter().getUnBindVboxRequest().setMobile(userBean.getMobile());
            getPresenter().getCodeRequest().setMobile(userBean.getMobile());
            getPresenter().getUserRequest().setUserId(userBean.getId());
            getPresenter().getUnBindVboxRequest().setUserId(userBean.getId());

            tvName.setText(AppUtils.getString(userBean.getNickName()));
        }

        doRequest();
    }

    private void doRequest() {
        // Switches the state layout to state 2 before each list request. The retry button in the
        // error view calls the presenter directly and skips this step.
        layoutState.setState(2);
        getPresenter().doGetVboxDeviceList();
    }

    @Override
    public void doGetVboxDeviceListSuccess(List<DeviceBean> data) {
        // A new list invalidates any earlier selection, so the index is cleared before the adapter
        // data changes.
        lastSelectPosition = -1;
        // A null list is treated the same as an empty one.
        if (data == null) data = new ArrayList<>();
        if (data.size() == 0) {
            layoutState.setState(0);
            // With no devices, the header text is cleared so no unbind label is shown.
            viewBaseHead.getTvRight().setText("");
        } else {
            layoutState.setState(4);
            adapter.setNewData(data);

            tvDeviceList.setText("已绑定VBOX列表(" + data.size() + "个)");
            viewBaseHead.getTvRight().setText("解绑");
            // The label starts grey. The listener attached next calls doGetMobileCode, and a
            // successful answer opens the PIN dialog.
            viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            viewBaseHead.getTvRight().setClickable(false);
            viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().doGetMobileCode();
                }
            });
        }
    }

    @Override
    public void doGetVboxDeviceListFail(String error) {
        layoutState.setState(3);
        // The retry button re-requests the list directly, so the layout stays in state 3 until a
        // list callback changes it.
        layoutState.getErrorView().findViewById(R.id.defaultError_btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().doGetVboxDeviceList();
            }
        });
        TextView tvErrorMessage = layoutState.getErrorView().findViewById(R.id.defaultError_tv_error);
        tvErrorMessage.setText(AppUtils.getString(error));
    }


    @Override
    public void doLogoffVboxSuccess(boolean data) {

    }

    @Override
    public void doLogoffVboxFail(String error) {

    }

    @Override
    public void doUnBindVboxSuccess(boolean data) {
        if (data) {
            // Hides the keyboard from the PIN field and closes the dialog before reloading, so the
            // refreshed list is not left behind them.
            KeyBoardUtil.hideSoftKeyboard(vBoxBindPWDDialog.getViewPinEntry());
            if (vBoxBindPWDDialog != null) {
                vBoxBindPWDDialog.dismiss();
            }

            doRequest();
        } else {
            //接口返回成功，但解析出的结果是false，按解绑失败处理
            doUnBindVboxFail2("解绑失败");
        }
    }

    @Override
    public void doUnBindVboxFail(String error) {
        doUnBindVboxFail2(error);
    }

    /**
     * Shared by both failure paths: it shows the message and marks the PIN field as wrong so the
     * user can type the code again. It relies on vBoxBindPWDDialog being set, which holds because
     * doUnBindVbox is only called from that dialog's PIN listener.
     */
    private void doUnBindVboxFail2(String error) {
        ToastUtils.showToast(error);
        vBoxBindPWDDialog.getViewPinEntry().setError(true);
    }

    @Override
    public void doGetMobileCodeSuccess(boolean data) {
        if (data) {
            ToastUtils.showToast(getString(R.string.send_success));

            // Each successful code request builds a new dialog and replaces the field, so the
            // unbind callbacks act on the dialog currently shown.
            vBoxBindPWDDialog = new VBoxBindPWDDialog(this);
            vBoxBindPWDDialog.setTitleText("提示")
                    .setContentText("已给您的注册手机号发送验证码")
                    .setLeftButtonText("")
                    .setRightButtonText("关闭")
                    .setOnButtonClickListener(
                            new VBoxBindPWDDialog.OnButtonClickListener() {
                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                }
                            }
                    );
            // Fires once the PIN is complete. The code goes into the unbind request, which holds
            // the user's mobile and id and whatever device number the last row tap stored.
            vBoxBindPWDDialog.getViewPinEntry().setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    getPresenter().getUnBindVboxRequest().setMobileCode(str.toString());
                    //验证码输完后发起解绑请求
                    getPresenter().doUnBindVbox();
                }
            });
            vBoxBindPWDDialog.show();

        } else {
            ToastUtils.showToast(getString(R.string.send_failure));
        }
    }

    @Override
    public void doGetMobileCodeFail(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void doUpdateVboxNameSuccess(boolean data) {

    }

    @Override
    public void doUpdateVboxNameFail(String msg) {

    }


    /**
     * Link span for the buy prompts. A tap opens the goods page with a null first argument and a
     * fixed goods id.
     */
    private class BuyClickableSpan extends ClickableSpan {
        private int color;

        public BuyClickableSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View view) {
            GoodsInfoActivity.startActivity(VBoxOperationActivity.this, null, "19030001");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the link is drawn without the
            // default underline.
            ds.setColor(color);
        }
    }
}
