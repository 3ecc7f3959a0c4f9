/*
 * Shows the current user's task list as inflated rows inside llContent, built once the presenter
 * returns the list for the user id set in initData. A task with sub-tasks becomes a collapsible
 * group whose header toggles its nested rows; a task without sub-tasks gets its own status button.
 * doBtn styles each status button as finished or pending and, when the task has a code, routes a
 * tap to another screen or posts HolyManager bus events and closes this screen. setName wires the
 * question icon to one shared help dialog and sets the row's name.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;
import com.calnotec.esports.event.HDMTaskFinishEvent;
import com.calnotec.esports.event.ShareEvent;
import com.calnotec.esports.event.TabSelectEvent;
import com.calnotec.esports.game_square.activity.AppForumAddActivity;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.activity.IssueChallengeActivity;
import com.calnotec.esports.match_home.activity.UserTaskListActivity;
import com.calnotec.esports.model.IHDMTaskModel;
import com.calnotec.esports.presenter.HDMTaskPresenter;

import java.util.List;

@ContentView(R.layout.act_hdm_task)
@Title(R.string.hdm_task)
public class HDMTaskActivity extends ESportsBaseActivity implements IHDMTaskModel.IHDMTaskModelListener {

    @ViewInject(R.id.hdmTask_ll_content)
    private LinearLayout llContent;

    @PresenterInject
    private HDMTaskPresenter hdmTaskPresenter;

    /**
     * Arrow icons swapped when a group expands or collapses; loaded once in initView, so every
     * group uses the same two Drawable instances.
     */
    private Drawable drawableRight;
    private Drawable drawableDown;
    /**
     * Status colors read by doBtn; they are resolved at the start of doGetHdmTaskListSuccess and
     * stay 0 until then.
     */
    private int colorGreen;
    private int colorGrey;
    /**
     * Help dialog created on the first question-icon tap and reused afterwards; only its content
     * text changes per tap.
     */
    private CommonDialog commonDialog = null;


    /**
     * Launcher with no extras; the screen requests its own data in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDMTaskActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        drawableRight = ContextCompat.getDrawable(this, R.mipmap.ic_right_yellow);
        drawableDown = ContextCompat.getDrawable(this, R.mipmap.ic_down_yellow);
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id must be on the presenter's request object before the list call, because the
        // call reads it from there.
        hdmTaskPresenter.getUserRequest().setUserId(UserManager.getInstance().getUserId());
        hdmTaskPresenter.doGetHdmTaskList();
    }

    @Override
    public void doGetHdmTaskListSuccess(List<HdmTaskBean> list) {
        // Resolved before the loop because doBtn applies them to every row and sub-row.
        colorGrey = ContextCompat.getColor(this, R.color.color_999999);
        colorGreen = ContextCompat.getColor(this, R.color.color_0CFE97);
        // A null or empty list adds nothing, so the container stays empty and no message is shown.
        if (list != null && list.size() > 0) {
            for (HdmTaskBean hdmTaskBean : list) {
                // Inflated with a null parent, so the item root's layout_ attributes are not
                // applied; rows are appended in list order.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_hdm_task, null);

                TextView nameView = itemView.findViewById(R.id.itemHdmTask_tv_name);
                RelativeLayout topLayout = itemView.findViewById(R.id.rl_top);
                StateButton statusButton = itemView.findViewById(R.id.btn_status);
                ImageView arrowIv = itemView.findViewById(R.id.iv);
                LinearLayout llSubList = itemView.findViewById(R.id.ll_subList);
                ImageView questionIv = itemView.findViewById(R.id.iv_question);
                List<HdmTaskBean> subList = hdmTaskBean.getSubList();
                // Group row: INVISIBLE keeps the hidden status button's space, the arrow shows,
                // and the nested list starts collapsed.
                if (subList != null && subList.size() > 0) {
                    statusButton.setVisibility(View.INVISIBLE);
                    arrowIv.setVisibility(View.VISIBLE);
                    llSubList.setVisibility(View.GONE);
                    // The tag holds the expanded state as a Boolean; the click handler casts it
                    // back, so it must be set before the first click.
                    llSubList.setTag(false);
                    for (HdmTaskBean subBean : subList) {

                        View subView = LayoutInflater.from(this).inflate(R.layout.item_hdm_task_sub, null);
                        TextView subNameView = subView.findViewById(R.id.itemHdmTask_tv_name);
                        StateButton subStatusButton = subView.findViewById(R.id.btn_status);
                        ImageView subQuestionIv = subView.findViewById(R.id.iv_question);

                        // Each sub-task gets its own status button, name and question icon, styled
                        // by the same two helpers as top-level rows.
                        doBtn(subBean, subStatusButton);
                        setName(subBean,subNameView,subStatusButton,subQuestionIv);
                        llSubList.addView(subView);
                    }

                    // Toggle trace: tag false means collapsed, so a tap shows the list, sets the
                    // down arrow and stores true; the next tap reverses all three.
                    topLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean tag = (boolean) llSubList.getTag();
                            if (tag) {
                                llSubList.setVisibility(View.GONE);
                                arrowIv.setImageDrawable(drawableRight);
                            } else {
                                llSubList.setVisibility(View.VISIBLE);
                                arrowIv.setImageDrawable(drawableDown);
                            }
                            llSubList.setTag(!tag);
                        }
                    });

                } else {

                    // Leaf row: the status button takes the arrow's place and the empty nested
                    // list stays hidden.
                    llSubList.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    arrowIv.setVisibility(View.GONE);

                    //报名任务，发起任务，参与活动，签到，分享任务
                    doBtn(hdmTaskBean, statusButton);
                }
                // Runs for both kinds of row; for a group, the parent's own describe and code
                // still drive its question icon and hidden button.
                setName(hdmTaskBean,nameView,statusButton,questionIv);
                llContent.addView(itemView);
            }
        }
    }
    /**
     * Shows the question icon only when describe is non-empty, clears the button's stroke and
     * background when the task has no code, and sets the name from project via AppUtils.getString.
     */
    public void setName(HdmTaskBean hdmTaskBean, TextView nameView,StateButton statusButton,ImageView questionIv){

        String describe = hdmTaskBean.getDescribe();

        if (!(TextUtils.isEmpty(describe))) {
            questionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and buttons are set only on the first tap; later taps reuse the same
                    // dialog.
                    if(commonDialog==null){
                        commonDialog=  new CommonDialog(HDMTaskActivity.this);
                        commonDialog.setTitleText(getString(R.string.hdm_task));
                        commonDialog.setLeftButtonText("").setRightButtonText("确定").setRightButtonColor(R.color.color_0795E6);
                        commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {

                        });
                    }
                    // describe is captured per row, so each icon opens the dialog with its own
                    // task's text.
                    commonDialog.setContentText(describe);
                    commonDialog.show();
                }
            });
        }else {

            questionIv.setVisibility(View.GONE);
        }


        // A task without a code also gets no click listener in doBtn; stroke width 0 and
        // background color 0 leave only the text visible.
        if (hdmTaskBean.getCode() == null) {
            statusButton.setNormalStrokeWidth(0);
            statusButton.setNormalBackgroundColor(0);
        }


        nameView.setText(AppUtils.getString(hdmTaskBean.getProject()));
    }

    /**
     * Label and colors depend only on isFinish, finished in grey and pending in green; the click
     * action depends only on the code, so finished tasks stay tappable.
     */
    private void doBtn(HdmTaskBean hdmTaskBean, StateButton statusButton) {
        if (hdmTaskBean.isFinish()) {
            statusButton.setText("已完成");
            statusButton.setNormalStrokeColor(colorGrey);
            statusButton.setNormalTextColor(colorGrey);
        } else {
            statusButton.setText("待完成");
            statusButton.setNormalStrokeColor(colorGreen);
            statusButton.setNormalTextColor(colorGreen);
        }
        Integer code = hdmTaskBean.getCode();
        // With a null code no listener is set and the button does nothing.
        if (code != null) {
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is compared with equals against each HDMTaskType code in turn; the
                    // first match runs, and an unmatched code does nothing.
                    if (code.equals(StateConst.HDMTaskType.赛事报名.getCode())) {
                        // The 赛事报名, 参与活动 and 分享 branches post an event, then HDMTaskFinishEvent,
                        // then finish(); the other branches open a screen on top and keep this
                        // one.
                        HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.赛事报名));
                        HolyManager.getDefault().post(new HDMTaskFinishEvent());
                        finish();
                    } else if (code.equals(StateConst.HDMTaskType.赛事发起.getCode())) {
                        IssueChallengeActivity.startActivity(HDMTaskActivity.this);
                    } else if (code.equals(StateConst.HDMTaskType.参与活动.getCode())) {
                        HolyManager.getDefault().post(new TabSelectEvent(StateConst.TabType.活动));
                        HolyManager.getDefault().post(new HDMTaskFinishEvent());
                        finish();
                    } else if (code.equals(StateConst.HDMTaskType.签到.getCode())) {
                        UserTaskListActivity.startActivity(HDMTaskActivity.this);
                    } else if (code.equals(StateConst.HDMTaskType.分享.getCode())) {
                        HolyManager.getDefault().post(new ShareEvent());
                        HolyManager.getDefault().post(new HDMTaskFinishEvent());
                        finish();
                    } else if (code.equals(StateConst.HDMTaskType.发帖任务.getCode())) {
                        AppForumAddActivity.startActivity(HDMTaskActivity.this);
                    } else if (code.equals(StateConst.HDMTaskType.VBOX_开启算力.getCode())) {
                        finish();
                    }else if (code.equals(StateConst.HDMTaskType.VBOX_购买游戏.getCode())) {
                        VBoxGameActivity.startActivity(HDMTaskActivity.this);
                    }
                }
            });
        }
    }


    /**
     * A failed load only shows the message; no rows are added.
     */
    @Override
    public void doGetHdmTaskListFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The ranking callbacks are required by the listener interface and are empty here.
     */
    @Override
    public void doGetHdmUserRankingSuccess(List<HdmUserRankBean> list) {

    }

    @Override
    public void doGetHdmUserRankingFail(String msg) {

    }

}
