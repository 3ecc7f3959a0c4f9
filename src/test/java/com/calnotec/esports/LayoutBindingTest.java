/*
 * Verifies that the layout bound to every screen or dialog matches the fields that it injects. It
 * walks the compiled app classes under target/classes and inflates each @ContentView layout with a
 * themed activity context. Then it looks up each @ViewInject field's id, checking that a view is
 * found and that it is an instance of the field's type. Every fault is collected before one final
 * assertion, so a single run reports all mismatches at once. A lower bound on the number of
 * checked classes makes the test fail when the scan finds almost nothing instead of passing
 * vacuously.
 */
package com.calnotec.esports;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Each layout that a screen or dialog names in @ContentView inflates and holds every id that the
 * class binds with @ViewInject, as a view of the type of the field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBoundViewIsInItsLayoutWithItsType() throws Exception {
        // A started AppCompatActivity with AppTheme applied is used as the context, so theme
        // attributes referenced by the layouts can resolve during inflation.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        context.setTheme(R.style.AppTheme);
        List<String> faults = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : appClasses()) {
            ContentView contentView = type.getAnnotation(ContentView.class);
            if (contentView == null) {
                continue;
            }
            View root;
            try {
                // Inflating with a null parent skips the root's layout params. Only ids and view
                // types matter here.
                root = LayoutInflater.from(context).inflate(contentView.value(), null);
            } catch (RuntimeException e) {
                // A layout that fails to inflate is recorded and its fields are skipped, since
                // there is no view tree to search.
                faults.add(type.getName() + ": layout does not inflate: " + e);
                continue;
            }
            // getDeclaredFields returns only the class's own fields, so injected fields inherited
            // from a superclass are checked only when that superclass is itself scanned.
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.value());
                // isInstance accepts subclasses, so a field typed as TextView passes when the
                // layout holds a subclass of TextView.
                if (view == null || !field.getType().isInstance(view)) {
                    faults.add(type.getName() + "." + field.getName() + ": "
                            + (view == null ? "missing" : view.getClass().getName()));
                }
            }
            // Counts the classes whose layouts inflated, including those whose fields produced
            // faults.
            checked++;
        }
        // Guards against an empty or partial scan, which would otherwise leave faults empty and
        // pass.
        assertTrue("checked " + checked, checked > 150);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static List<Class<?>> appClasses() throws Exception {
        // The path is relative, so it resolves only when the tests run from the module directory.
        Path root = new File("target/classes").toPath();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/calnotec/esports"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                // Names containing '$' are nested or anonymous classes; they are skipped.
                if (name.endsWith(".class") && !name.contains("$")) {
                    // initialize is false, so loading a class for its annotations does not run its
                    // static initializers.
                    classes.add(Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false,
                            LayoutBindingTest.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}
