/*
 * Registers one subscriber on the shared HolyManager, posts from a worker thread and checks where
 * each handler runs. The default mode runs at once on the posting thread, while MainThread mode
 * runs only when the main looper is idled. After unRegister, a further post reaches neither
 * handler.
 */
package com.belnorex.base.manager;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HolyManagerTest {

    static class Event {
    }

    public static class Subscriber {
        final List<Thread> mainCalls = new ArrayList<>();
        final List<Thread> postCalls = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onMain(Event event) {
            mainCalls.add(Thread.currentThread());
        }

        @Subscribe
        public void onPostThread(Event event) {
            postCalls.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversOnRequestedThreadUntilUnregistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        // getDefault returns the same instance throughout, so the registration stays in place
        // until unRegister below.
        HolyManager.getDefault().register(subscriber);

        // join makes sure the post has returned before the checks below run.
        Thread worker = new Thread(() -> HolyManager.getDefault().post(new Event()));
        worker.start();
        worker.join();
        assertEquals(1, subscriber.postCalls.size());
        assertSame(worker, subscriber.postCalls.get(0));
        // The main-thread call is still queued and runs only when the main looper is idled below.
        assertTrue(subscriber.mainCalls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, subscriber.mainCalls.size());
        assertSame(Looper.getMainLooper().getThread(), subscriber.mainCalls.get(0));

        HolyManager.getDefault().unRegister(subscriber);
        // Both lists still holding one entry after this post and the idle shows that the
        // subscriber is fully removed.
        HolyManager.getDefault().post(new Event());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, subscriber.mainCalls.size());
        assertEquals(1, subscriber.postCalls.size());
    }
}
