/*
 * Shows the details of one gold log entry. initIntent reads the log id from the intent, initData
 * puts the user id and log id into the presenter's request and starts the fetch, and the success
 * callback rebuilds the row list from the returned bean. Each row is an OrderDetailsItemView with
 * a grey label on the left and the value on the right.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.game_square.weiget.OrderDetailsItemView;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IGoldUserLogInfoModel;
import com.calnotec.esports.presenter.GoldUserLogInfoPresenter;

@ContentView(R.layout.act_gold_user_log_info)
@Title(R.string.gold_user_log_info)
public class GoldUserLogInfoActivity extends ESportsBaseActivity implements IGoldUserLogInfoModel.IGoldUserLogInfoModelListener {
    @ViewInject(R.id.ll_content)
    private LinearLayout llContent;
    private Integer logId;
    @PresenterInject
    private GoldUserLogInfoPresenter goldUserLogInfoPresenter;

    /**
     * The id is stored under "logId" and read back with getIntExtra in initIntent.
     */
    public static void startActivity(Context context, Integer logId) {
        Intent intent = new Intent(context, GoldUserLogInfoActivity.class);
        intent.putExtra("logId", logId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing extra yields the default 0, and 0 is turned into null, so the request then
        // carries no log id.
        logId = getIntent().getIntExtra("logId", 0);
        if (logId == 0) {
            logId = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both request fields must be set before doGetGoldUserLogInfo, because the fetch sends
        // whatever the request holds at that moment.
        goldUserLogInfoPresenter.getGoldUserLogInfoRequest().setUserId(UserManager.getInstance().getUserId());
        goldUserLogInfoPresenter.getGoldUserLogInfoRequest().setLogId(logId);
        goldUserLogInfoPresenter.doGetGoldUserLogInfo();
    }

    @Override
    public void doGetGoldUserLogInfoSuccess(GoldUserLogBean result) {
        // A null result leaves the current content untouched.
        if (result != null) {
            // Clears earlier rows so that a repeated success does not add duplicate rows.
            llContent.removeAllViews();
            OrderDetailsItemView containers = new OrderDetailsItemView(this);
            containers.setLeftText("流水号：").setRightText(result.getOrderId());
            containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);
            llContent.addView(containers);
            containers = new OrderDetailsItemView(this);
            containers.setLeftText("类型：").setRightText(result.getProject());
            containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);
            llContent.addView(containers);

            containers = new OrderDetailsItemView(this);
            containers.setLeftText("支出/收入：");
            containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);


            // The sign and colour depend on typeId. With null the text is grey and unsigned. With
            // 1 it is green with "+". With 2 it is red with "-". Any other value keeps the white
            // colour set above and shows no sign. For example, typeId 2 with gold 30 shows "-30".
            String value = "";
            if (result.getTypeId() == null) {
                containers.setRightColor(R.color.color_cccccc);
            } else if (result.getTypeId() == 1) {
                containers.setRightColor(R.color.color_0cfe97);
                value = "+";
            } else if (result.getTypeId() == 2) {
                containers.setRightColor(R.color.color_FD2C16);
                value = "-";
            }
            containers.setRightText(value + result.getGold());
            llContent.addView(containers);

            String payMethodName = result.getPayMethodName();

            // The payment-method row is added only when a name is present, so entries without one
            // show one row fewer.
            if (!TextUtils.isEmpty(payMethodName)) {
                containers = new OrderDetailsItemView(this);
                containers.setLeftText("支付方式：").setRightText(payMethodName);
                containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);
                llContent.addView(containers);
            }

            containers = new OrderDetailsItemView(this);
            containers.setLeftText("时间：").setRightText(result.getCreateTime());
            containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);
            llContent.addView(containers);
            containers = new OrderDetailsItemView(this);
            // String concatenation turns the balance into text for the row.
            containers.setLeftText("余额：").setRightText("" + result.getNewGold());
            containers.setLeftColor(R.color.color_999999).setRightColor(R.color.color_white).setBackgroundColors(R.color.color_202329);
            llContent.addView(containers);
        }


    }

    @Override
    public void doGetGoldUserLogInfoFail(String msg) {
        // On failure only a toast is shown; rows from an earlier success stay on screen.
        ToastUtils.showToast(msg);
    }
}
