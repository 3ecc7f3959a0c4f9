/*
 * Bottom-sheet dialog that shows a two-column grid holding one invite entry, plus a cancel button
 * that dismisses the sheet. The constructor builds the view and sets it as content. It also stores
 * the Activity found by unwrapping the Context it was given.
 */
package com.calnotec.esports.match_home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnotec.esports.R;
import com.calnotec.esports.adapter.ShareAdapter;
import com.calnotec.esports.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：邀请
 */
public class InviteDialog extends BottomSheetDialog {

    private Context context;

    public InviteDialog(@NonNull Context context) {
        super(context);
        this.context = getActivityFromContext(context);
        initView();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext and returns the first Activity it
     * finds. If there is none, it returns the first context that is not a ContextWrapper. A null
     * input skips the loop and returns null.
     */
    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void initView() {
        // The view is inflated with no parent because setContentView at the end supplies the
        // sheet's container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite, null);
        RecyclerView rlvContent = (RecyclerView) view.findViewById(R.id.rlv_content);
        TextView tvCancel = (TextView)view.findViewById(R.id.share_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The grid has two columns, but only one item is added, so the second cell stays empty.
        rlvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<ShareBean> shareBeanList = new ArrayList<>();
        shareBeanList.add(new ShareBean("邀请233电竞好友",R.mipmap.ic_launcher));
        ShareAdapter shareAdapter = new ShareAdapter(shareBeanList);
        rlvContent.setAdapter(shareAdapter);
        setContentView(view);
    }

}
