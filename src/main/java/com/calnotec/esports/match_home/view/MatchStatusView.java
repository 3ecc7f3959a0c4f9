/*
 * Same setup as MatchProgressView, but the MatchProgressBean rows are drawn by MatchStatusAdapter.
 * Every constructor runs iniView, which attaches a vertical layout manager and an adapter over an
 * empty list. Nested scrolling is disabled for placement inside another scroller.
 */
package com.calnotec.esports.match_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnotec.esports.match_home.adapter.MatchStatusAdapter;
import com.calnotec.esports.match_home.bean.MatchProgressBean;

import java.util.ArrayList;

public class MatchStatusView extends RecyclerView {
    private MatchStatusAdapter adapter;

    public MatchStatusView(@NonNull Context context) {
        super(context);
        iniView();
    }

    public MatchStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public MatchStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    /**
     * Returns the typed adapter that iniView created, so callers can update its data without
     * casting.
     */
    @Override
    public MatchStatusAdapter getAdapter() {
        return adapter;
    }

    private void iniView() {
        ArrayList<MatchProgressBean> list = new ArrayList<>();

        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter = new MatchStatusAdapter(getContext(), list));
        setNestedScrollingEnabled(false);
    }
}
