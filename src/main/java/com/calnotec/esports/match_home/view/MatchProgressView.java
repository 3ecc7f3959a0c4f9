/*
 * Shows a vertical list of MatchProgressBean rows through MatchProgressAdapter. Every constructor
 * ends in iniView, so the list starts empty however the view is created, whether from XML or in
 * code. Callers fill it through the adapter that getAdapter returns.
 */
package com.calnotec.esports.match_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnotec.esports.match_home.adapter.MatchProgressAdapter;
import com.calnotec.esports.match_home.bean.MatchProgressBean;

import java.util.ArrayList;

public class MatchProgressView extends RecyclerView {
    private MatchProgressAdapter adapter;

    public MatchProgressView(@NonNull Context context) {
        super(context);
        iniView();
    }

    public MatchProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public MatchProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    /**
     * Narrows the return type to MatchProgressAdapter, so callers need no cast. This works because
     * iniView installs that adapter in every constructor.
     */
    @Override
    public MatchProgressAdapter getAdapter() {
        return adapter;
    }

    private void iniView() {
        ArrayList<MatchProgressBean> list = new ArrayList<>();


        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter = new MatchProgressAdapter(getContext(), list));

        // Turned off so the list does not take over scrolling when it sits inside another
        // scrolling parent.
        setNestedScrollingEnabled(false);

    }
}
