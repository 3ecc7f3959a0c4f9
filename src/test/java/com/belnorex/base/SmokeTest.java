package com.belnorex.base;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test public void starts() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("电竞", a.getString(co.bravedor.rkd.R.string.app_name));
    }
}
