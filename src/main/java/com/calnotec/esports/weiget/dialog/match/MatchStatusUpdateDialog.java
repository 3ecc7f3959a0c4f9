/*
 * Shows a bottom sheet for updating one match's status, showing both players with a spinner each
 * and the group, round and scene labels. initView only binds views and sizes the window; this
 * class sets no adapter on the spinners. initData fills the labels and avatars, preselects each
 * spinner at the stored score, then attaches listeners that keep oneScore and twoScore equal to
 * the selected position as a string. getTvSave hands the save view to the caller, which attaches
 * its own handler and reads the two scores.
 */
package com.calnotec.esports.weiget.dialog.match;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchAgainstDetailInfo;

/**
 * 比赛状态更改
 */

public class MatchStatusUpdateDialog extends Dialog {

    /**
     * Holds the context unwrapped to an Activity. initView casts it to read the display, so any
     * other kind of context fails there.
     */
    private Context context;

    private RoundImageView viewPlayerOneImage;
    private RoundImageView viewPlayerTwoImage;

    private TextView tvGroupName;
    private TextView tvRoundName;
    private TextView tvPlayerOneName;
    private TextView tvPlayerTwoName;

    private TextView tvScene;
    private TextView tvSave;

    private Spinner spPlayerOne,spPlayerTwo;

    /**
     * Scores are kept as position strings. They stay null if initData is never called or is given
     * a null info, since the listeners are attached only inside initData.
     */
    private String oneScore,twoScore;

    public MatchStatusUpdateDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_sheet_style);
    }

    /**
     * The context is unwrapped before initView, which inflates the layout with it.
     */
    public MatchStatusUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = getActivityFromContext(context);
        initView();
    }

    protected MatchStatusUpdateDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = getActivityFromContext(context);
        initView();
    }


    /**
     * 将context转换为activity上下文
     */
    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return context;

            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void initView() {
        // 获取布局
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_match_status_update, null);
        viewPlayerOneImage = (RoundImageView) mContentView.findViewById(R.id.matchStatusUpdate_view_playerOneImage);
        viewPlayerTwoImage = (RoundImageView) mContentView.findViewById(R.id.matchStatusUpdate_view_playerTwoImage);
        tvGroupName = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_groupName);
        tvRoundName = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_roundName);
        tvPlayerOneName = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_playerOneName);
        tvPlayerTwoName = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_playerTwoName);
        tvScene = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_scene);
        tvSave = (TextView) mContentView.findViewById(R.id.matchStatusUpdate_tv_save);
        spPlayerOne = (Spinner) mContentView.findViewById(R.id.matchStatusUpdate_sp_playerOne);
        spPlayerTwo = (Spinner) mContentView.findViewById(R.id.matchStatusUpdate_sp_playerTwo);

        setContentView(mContentView);
        //设置窗口动画
        getWindow().setWindowAnimations(-1);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The sheet is 60% of the display height, for example 1152 pixels on a 1920-pixel-tall
        // display, and it spans the full width.
        int height = (int)(d.getHeight()*0.6);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The group label is written with a ">>" suffix even when the info is null. All other
     * bindings, including the spinner listeners, happen only for a non-null info.
     */
    public void initData(String groupName,MatchAgainstDetailInfo againstDetailInfo){
        tvGroupName.setText(AppUtils.getString(groupName)+">>");
        if(againstDetailInfo != null){
            tvRoundName.setText(AppUtils.getString(againstDetailInfo.getRoundName())+">>");
            tvScene.setText(AppUtils.getString(againstDetailInfo.getScene()));

            tvPlayerOneName.setText(AppUtils.getString(againstDetailInfo.getPlayerOneName()));
            tvPlayerTwoName.setText(AppUtils.getString(againstDetailInfo.getPlayerTwoName()));

            ImageLoaderPresenter.getInstance().displayImage(context,againstDetailInfo.getPlayerOneImage(),viewPlayerOneImage);
            ImageLoaderPresenter.getInstance().displayImage(context,againstDetailInfo.getPlayerTwoImage(),viewPlayerTwoImage);

            // The score is used directly as a spinner position, so it must fall within the items
            // the spinner holds.
            spPlayerOne.setSelection(againstDetailInfo.getPlayerOneScore());
            spPlayerTwo.setSelection(againstDetailInfo.getPlayerTwoScore());
            spPlayerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Records the position, not the item text, so the value matches the score only
                    // while item i shows score i.
                    oneScore = position+"";
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spPlayerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    twoScore = position+"";
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Seeds the scores directly, so the getters return the info's values even if no
            // selection callback has fired yet.
            oneScore = againstDetailInfo.getPlayerOneScore()+"";
            twoScore = againstDetailInfo.getPlayerTwoScore()+"";

        }
    }

    /**
     * No click handler is set on the save view inside this dialog; the caller attaches one through
     * this getter.
     */
    public TextView getTvSave() {
        return tvSave;
    }

    public String getOneScore() {
        return oneScore;
    }

    public String getTwoScore() {
        return twoScore;
    }
}
