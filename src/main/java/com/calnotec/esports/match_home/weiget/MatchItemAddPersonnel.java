/*
 * Team-roster row with a title, an invite button and a five-column grid of member slots, recording
 * for each slot whether the signed-in user may edit it. The constructor fills the adapter with
 * five empty placeholders. setTeam1 and setTeam2 then overwrite up to count of them by index with
 * server entries, labelling the user's own slot and choosing each slot's check state. Whether the
 * user holds a team's first slot is kept in isCaptionTeam1 and isCaptionTeam2. setTeam2 reads
 * isCaptionTeam1, so setTeam1 or setCaptionTeam1 must run before it.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.DensityUtil;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.match_home.adapter.AddPersonnelAdapter;
import com.calnotec.esports.match_home.bean.GMatchPersonnelInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchItemAddPersonnel extends RelativeLayout {
    private TextView tvTitle;
    private Button btnInvite;
    /**
     * This caps how many entries of a data list either setTeam method copies into the grid.
     */
    private int count;
    private AddPersonnelAdapter adapter ;
    private boolean isCaptionTeam1=false,isCaptionTeam2=false;
    /**
     * Read once at construction. If no user is signed in it stays null, and no entry is ever
     * treated as the user's own.
     */
    private Integer myUserId;
    public MatchItemAddPersonnel(Context context, int count) {
        super(context);
        this.count=count;
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_add_personnel, this);
        tvTitle=findViewById(R.id.tv_title);
        btnInvite=findViewById(R.id.btn_invite);
        RecyclerView rlvContent = findViewById(R.id.rlv_content);
        List<GMatchPersonnelInfo> data=new ArrayList<>();
        // These five placeholders give the grid one slot per column before any team data arrives;
        // setData later replaces them by index.
        for (int i = 0; i <5 ; i++) {
            data.add(new GMatchPersonnelInfo());
        }
        adapter = new AddPersonnelAdapter(getContext(), data, this.count);
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            myUserId = userBean.getId();
        }
        rlvContent.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        rlvContent.setAdapter(adapter);
        int px = DensityUtil.dip2px(getContext(), 5);
        rlvContent.addItemDecoration(AppUtils.getRecyclerViewGridDivider(5,px));
    }

    /**
     * Slot 0 is always labelled as the initiator and unchecked. If its user is the signed-in user,
     * isCaptionTeam1 becomes true, and every later slot that is not the user's own takes that flag
     * as its check state. Example: with myUserId 7 and ids [7, 9], slot 1 is checked. With ids [3,
     * 7], slot 1 is the user's own slot, labelled and checked. The flag is never cleared here, so
     * a true from an earlier call persists. The method returns the flag.
     */
    public boolean setTeam1(List<GMatchPersonnelInfo> data) {
        if (data!=null)
            for (int i = 0; i <data.size()&&i<count ; i++) {
                 GMatchPersonnelInfo gPersonnelInfo=data.get(i);
                 gPersonnelInfo.doChangeStatus();
                 Integer userId = gPersonnelInfo.getUserId();
                //是不是队长
                if (i==0) {
                    gPersonnelInfo.setStr("发起者");
                    gPersonnelInfo.setCheck(false);
                    if (myUserId != null && myUserId.equals(userId)) {
                        isCaptionTeam1=true;
                    }
                }else if (myUserId != null && myUserId.equals(userId)) {
                    gPersonnelInfo.setStr("我");
                    gPersonnelInfo.setCheck(true);
                } else
                    gPersonnelInfo.setCheck(isCaptionTeam1);
                adapter.setData(i,gPersonnelInfo);
            }
        // The grid is refreshed even when data is null, which redraws the existing slots.
        adapter.notifyDataSetChanged();
        return isCaptionTeam1;
    }
    /**
     * For slot 0, if the user captains team 1, the slot is checked and isCaptionTeam2 is set true.
     * Otherwise it is unchecked, and if it is the user's own slot it gets the "me" label, sets
     * isCaptionTeam2, and takes iSave as its check state. Later slots are checked if they are the
     * user's own, and otherwise take isCaptionTeam2. Example: the user does not captain team 1,
     * team 2 starts with the user, and iSave is false; then slot 0 is unchecked and the other
     * slots are checked.
     */
    public void setTeam2(List<GMatchPersonnelInfo> data,boolean iSave) {
        if (data!=null)
            for (int i = 0; i <data.size()&&i<count ; i++) {
                GMatchPersonnelInfo info=data.get(i);
                info.doChangeStatus();
                Integer userId = info.getUserId();
                if (i==0) {//判断小队的队长
                    if (isCaptionTeam1) {//小队1的队长是自己，小队2的队长不是自己
                        info.setCheck(true);//设置小队2的成员都不可编辑
                        isCaptionTeam2=true;
                    }else{//小队1的队长不是自己
                        info.setCheck(false);
                        if (myUserId != null && myUserId.equals(userId)) {
                            info.setStr("我");
                            isCaptionTeam2 = true;
                            if (!iSave) {
                                info.setCheck(false);
                            }else{
                                info.setCheck(true);
                            }
                        }
                    }
                }else if (myUserId != null && myUserId.equals(userId)) //设置小队成员为自己
                {
                    info.setStr("我");
                    info.setCheck(true);
                }else { //设置不是小的成员
                    info.setCheck(this.isCaptionTeam2);
                }
                adapter.setData(i,info);
            }
        adapter.notifyDataSetChanged();
    }


    /**
     * Lets the caller supply the team-1 captain flag when setTeam1 is not called before setTeam2.
     */
    public void setCaptionTeam1(boolean captionTeam1) {
        isCaptionTeam1 = captionTeam1;
    }

    public MatchItemAddPersonnel setTitleText(String str) {
        tvTitle.setText(str == null ? "" : str);
        return this;
    }

    public void setOnInviteClick(OnClickListener onClickListener){
        btnInvite.setOnClickListener(onClickListener);
    }
    public void setBtnInvite(int visibility) {
        btnInvite.setVisibility(visibility);
    }

    public AddPersonnelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Static helper that appends a full-width separator, height dp tall, to the given layout; it
     * does not touch any instance.
     */
    public static void createLineView(LinearLayout layout, Context context, int height) {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, height));
        line.setLayoutParams(params);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff8f8f8));
        layout.addView(line);
    }
}
