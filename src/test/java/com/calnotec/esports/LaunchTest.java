package com.calnotec.esports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calnotec.esports.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestCase {

    /** Under this host the device check finds no light sensor, so the launcher shows the device dialog. */
    @Test
    public void splashShowsTheDeviceDialogWhereTheCheckBlocks() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.dialogCommon_tv_content);
        assertEquals("检查到您的设备违规,将限制您的所有功能使用!", content.getText().toString());
    }
}
