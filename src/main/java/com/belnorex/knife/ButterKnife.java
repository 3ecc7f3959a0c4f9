/*
 * Loads the class named after the activity plus "$ViewBinder", creates it by reflection and passes
 * the activity to its bind method.
 */
package com.belnorex.knife;

import android.app.Activity;

public class ButterKnife {

    public static void bind(Activity activity) {
        String name = activity.getClass().getName() + "$ViewBinder";

        try {
            Class<ViewBinder<Activity>> aClass = (Class<ViewBinder<Activity>>) Class.forName(name);
            ViewBinder<Activity> binder = aClass.newInstance();
            binder.bind(activity);
        } catch (Exception e) {
            // Any exception is printed and then swallowed.
            e.printStackTrace();
        }

    }
}
