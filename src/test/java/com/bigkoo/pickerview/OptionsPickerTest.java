package com.bigkoo.pickerview;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsPickerTest {

    /** As in EditBusinessActivity: one list, the chosen index comes back through the listener. */
    @Test
    public void confirmHandsTheChosenOptionToTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] chosen = {-1};
        OptionsPickerView picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> chosen[0] = o1).build();
        picker.setPicker(Arrays.asList("新用户", "7天", "30天"));
        picker.show();
        assertTrue(picker.isShowing());

        List<View> views = new ArrayList<>();
        collect(picker.getDialogContainerLayout(), views);
        for (View view : views) {
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
                ((NumberPicker) view).setValue(2);
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        assertEquals(2, chosen[0]);
        assertFalse(picker.isShowing());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
