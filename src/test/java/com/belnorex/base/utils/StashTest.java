package com.belnorex.base.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StashTest {

    static class User {
        String name;
    }

    @Test
    public void keepsValuesAcrossNewInstance() {
        Application app = RuntimeEnvironment.getApplication();
        Stash.init(app);
        User user = new User();
        user.name = "holy";
        Stash.put("host_address", "http://localhost/api/");
        Stash.put("is_first_read", true);
        Stash.put("user_info", user);

        Stash.init(app);
        assertEquals("http://localhost/api/", Stash.getString("host_address"));
        assertTrue(Stash.getBoolean("is_first_read", false));
        assertEquals("holy", Stash.getObject("user_info", User.class).name);
        Stash.clear("host_address");
        assertEquals("", Stash.getString("host_address"));
    }
}
