package com.chad.library.adapter.base;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    /** Shaped like the app's NotFocusCircleAdapter: binds the name, hands the focus button to the child-click listener. */
    static class CircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        CircleAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
            helper.setText(android.R.id.text2, "关注");
            helper.addOnClickListener(android.R.id.text2);
        }
    }

    @Test
    public void bindsItemsBelowHeaderAndReportsClicksByDataPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        CircleAdapter adapter = new CircleAdapter(new ArrayList<String>());
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        rv.setAdapter(adapter);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, v, position) -> clicks.add("item " + position));
        adapter.setOnItemChildClickListener((a, v, position) -> clicks.add("focus " + a.getData().get(position)));
        adapter.setNewData(new ArrayList<>(Arrays.asList("A", "B")));
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals(3, rv.getChildCount());
        assertEquals(header, ((android.view.ViewGroup) rv.getChildAt(0)).getChildAt(0));
        assertEquals("B", ((TextView) adapter.getViewByPosition(rv, 2, android.R.id.text1)).getText().toString());
        rv.getChildAt(1).performClick();
        adapter.getViewByPosition(rv, 2, android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item 0", "focus B"), clicks);
    }
}
