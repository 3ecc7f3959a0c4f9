/*
 * Drives the app from its launcher intent through the splash, login and main screens under
 * Robolectric. For each screen it prints the visible text and writes a 720×1280 PNG under
 * target/screens/. show renders the window's decor view, with a dialog drawn over a dimmed layer
 * when one is showing. draw lays out views that have no size yet, and print walks the view tree
 * depth first.
 */
package com.calnotec.esports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app from its launcher under Robolectric against the stand-in server.
 * Prints what each screen shows and saves a screenshot of it under target/screens/. The launcher's
 * device check blocks this host, so the run goes on behind it, at LoginActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The latest dialog may be null or already dismissed; show draws it only when it is
        // non-null and showing.
        show("splash", splash, ShadowDialog.getLatestDialog());
        // typeIn is given the account constants from AppTestCase, so the main screen that follows
        // belongs to that user.
        LoginActivity login = LoginTest.typeIn(MOBILE, PASSWORD);
        show("login", login, null);
        show("main", nextActivity(MainActivity.class), null);
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(screen);
        // A fixed 720×1280 canvas; the white fill makes areas the views leave undrawn come out
        // white rather than transparent.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(screen, canvas);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
            // The translucent black dims the screen under the dialog. The 60 px shift matches
            // draw's width limit of 720 − 120 = 600, which leaves a 60 px margin on each side.
            canvas.drawColor(0x66000000);
            canvas.translate(60, 400);
            draw(dialog.getWindow().getDecorView(), canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing, since opening the output stream needs the
        // directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }

    private static void draw(View view, Canvas canvas) {
        int width = View.MeasureSpec.makeMeasureSpec(canvas.getWidth() - 120, View.MeasureSpec.AT_MOST);
        // A width of zero means the view was never laid out. It is measured at most 600 wide and
        // 1280 high, then placed at its measured size; views that are already laid out are drawn
        // as they stand.
        if (view.getWidth() == 0) {
            view.measure(width, View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.draw(canvas);
    }

    private static void print(View view) {
        // Hidden subtrees are skipped whole, GONE and INVISIBLE alike.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
