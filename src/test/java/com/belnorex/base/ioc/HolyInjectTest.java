package com.belnorex.base.ioc;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.base.R;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolyInjectTest {

    @ContentView(R.layout.default_view_error)
    public static class InjectActivity extends Activity {
        @ViewInject(R.id.defaultError_tv_error)
        TextView tvError;
        @ViewInject(R.id.defaultError_btn_refresh)
        private Button btnRefresh;
        int clicks;

        @OnClick(R.id.defaultError_btn_refresh)
        public void onClick(View view) {
            clicks++;
        }
    }

    @Test
    public void injectsLayoutViewsAndClicks() {
        InjectActivity activity = Robolectric.buildActivity(InjectActivity.class).create().get();
        HolyInject.inject(activity, InjectActivity.class);

        assertNotNull(activity.findViewById(R.id.defaultError_tv_error));
        assertSame(activity.findViewById(R.id.defaultError_tv_error), activity.tvError);
        assertSame(activity.findViewById(R.id.defaultError_btn_refresh), activity.btnRefresh);
        activity.btnRefresh.performClick();
        assertEquals(1, activity.clicks);
    }
}
