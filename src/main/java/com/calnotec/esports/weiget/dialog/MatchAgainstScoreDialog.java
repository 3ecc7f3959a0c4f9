/*
 * Shows a bottom sheet for entering the score of one match between two players. initView builds
 * two spinners that each offer the scores 0 to 10, and their selection listeners store the picked
 * position as a string in oneScore and twoScore. initData fills in the names, group and round
 * labels, avatars and preselected scores from a MatchAgainstDetailInfo. The dialog sets no handler
 * on the save view, so the caller takes it from getTvSave, attaches its own click handler and
 * reads getOneScore and getTwoScore there.
 */
package com.calnotec.esports.weiget.dialog;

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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.MatchAgainstDetailInfo;

/**
 * 比赛对战比分
 */

public class MatchAgainstScoreDialog extends Dialog {

    /**
     * Holds the context after it is unwrapped to an Activity. initView casts it to Activity to
     * read the display size, so a context that does not unwrap to an Activity fails at that cast.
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
     * Scores are kept as decimal strings such as "7". They stay null until a spinner selection
     * callback or initData assigns them.
     */
    private String oneScore,twoScore;

    public MatchAgainstScoreDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_sheet_style);
    }

    /**
     * The context is resolved before initView runs, because initView inflates the layout and
     * builds the adapters with it.
     */
    public MatchAgainstScoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = getActivityFromContext(context);
        initView();
    }

    protected MatchAgainstScoreDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_match_against_score, null);
        //头像
        viewPlayerOneImage = (RoundImageView) mContentView.findViewById(R.id.matchAgainstScore_view_playerOneImage);
        viewPlayerTwoImage = (RoundImageView) mContentView.findViewById(R.id.matchAgainstScore_view_playerTwoImage);

        tvGroupName = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_groupName);
        tvRoundName = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_roundName);
        tvPlayerOneName = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_playerOneName);
        tvPlayerTwoName = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_playerTwoName);
        tvScene = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_scene);
        tvSave = (TextView) mContentView.findViewById(R.id.matchAgainstScore_tv_save);

        spPlayerOne = (Spinner)mContentView.findViewById(R.id.matchAgainstScore_sp_playerOne);
        spPlayerTwo = (Spinner)mContentView.findViewById(R.id.matchAgainstScore_sp_playerTwo);
        //填充数据
        String score [] = new String[11];
        for ( int i = 0 ; i < score.length ; i++)
            score [i] = i + "";
        // Both spinners share the same string array but get separate adapters.
        ArrayAdapter<String> adapterOne = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, score);
        spPlayerOne.setAdapter(adapterOne);
        ArrayAdapter<String> adapterTwo = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, score);
        spPlayerTwo.setAdapter(adapterTwo);
        //选中
        spPlayerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i) {
                // The position is stored rather than the item text; the two are equal because of
                // how the array is built.
                oneScore = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPlayerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i) {
                twoScore = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView ivClose = (ImageView)mContentView.findViewById(R.id.matchAgainstScore_iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mContentView);
        //设置窗口动画
        getWindow().setWindowAnimations(-1);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Takes 60% of the display height; on a 1920-pixel-tall display, for example, the sheet is
        // 1152 pixels tall.
        int height = (int)(d.getHeight()*0.6);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The group label is always written with a ">>" suffix. Every other field is filled only when
     * the info is non-null, so a null info leaves them as the layout defines them and leaves the
     * scores null.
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

            // setSelection may later report back through the listeners above. Because position
            // equals score, that callback writes the same string that the next two lines assign.
            spPlayerOne.setSelection(againstDetailInfo.getPlayerOneScore());
            spPlayerTwo.setSelection(againstDetailInfo.getPlayerTwoScore());

            // Assigning the scores directly means the getters return the info's values even before
            // any selection callback has run.
            oneScore = againstDetailInfo.getPlayerOneScore()+"";
            twoScore = againstDetailInfo.getPlayerTwoScore()+"";

        }
    }

    /**
     * The save view has no click handler inside this dialog; the caller attaches one here and
     * decides when to dismiss.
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
