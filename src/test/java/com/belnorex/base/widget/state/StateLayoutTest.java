/*
 * Fills a StateLayout with a content child and one custom view next to its built-in error, empty
 * and network-error views. Each state switch must show the view asked for and hide the others the
 * test checks.
 */
package com.belnorex.base.widget.state;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    @Test
    public void showsOnlyTheStateAskedFor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StateLayout layout = new StateLayout(activity);
        View content = new TextView(activity);
        // This view is added like any child, and state 0 is expected to show it as the content.
        layout.addView(content);
        View login = new TextView(activity);
        // The custom view is registered under key -618 and later selected by that same key.
        layout.putCustomStateView(-618, login);

        // This state is expected to show the error view and hide both the content and the empty
        // view.
        layout.setState(3);
        assertEquals(View.VISIBLE, layout.getErrorView().getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, layout.getEmptyView().getVisibility());

        layout.setCustomState(-618);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, layout.getErrorView().getVisibility());

        layout.setState(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.GONE, layout.getNetworkErrorView().getVisibility());
    }
}
