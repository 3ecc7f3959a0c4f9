package com.belnorex.album;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolyBottomPickerTest {

    @Test
    public void handsTheGalleryPictureBackAsAFile() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        byte[] picture = "picture bytes".getBytes(StandardCharsets.UTF_8);
        File chosen = new File(activity.getCacheDir(), "chosen.jpg");
        Files.write(chosen.toPath(), picture);
        Uri[] handedBack = new Uri[1];
        HolyBottomPicker picker = new HolyBottomPicker.Builder(activity)
                .setOnImageSelectedListener(uri -> handedBack[0] = uri)
                .create();
        picker.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        picker.requireView().findViewById(R.id.holyBottomPicker_tv_gallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("file", handedBack[0].getScheme());
        assertArrayEquals(picture, Files.readAllBytes(new File(handedBack[0].getPath()).toPath()));
    }
}
