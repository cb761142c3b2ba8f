/*
 * Checks that the bus delivers a posted event to the subscriber methods whose parameter type
 * matches, on the main thread, and stops delivering after unregistering.
 */
package com.mitetix.mylibrary.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusTest {
    static class Event {
    }

    public static class Receiver {
        final List<Thread> threads = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            threads.add(Thread.currentThread());
        }

        @Subscribe
        public void onText(String text) {
            texts.add(text);
        }
    }

    @Test
    public void postedEventReachesMatchingSubscribersOnTheMainThreadUntilUnregistered() throws Exception {
        Bus bus = BusProvider.getInstance();
        Receiver receiver = new Receiver();
        bus.register(receiver);
        // Registering the same receiver twice still delivers each event once.
        bus.register(receiver);
        bus.post(new Event());
        assertEquals(1, receiver.threads.size());

        Thread worker = new Thread(() -> bus.post(new Event()));
        // A post from another thread reaches nobody until the main looper runs, and then it
        // arrives on the main thread.
        worker.start();
        worker.join();
        assertEquals(1, receiver.threads.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, receiver.threads.size());
        assertEquals(Looper.getMainLooper().getThread(), receiver.threads.get(1));

        bus.unregister(receiver);
        // After unregistering, neither a post nor idling the looper adds a call.
        bus.post(new Event());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, receiver.threads.size());
        // onText takes a String, so none of the Event posts reached it.
        assertEquals(0, receiver.texts.size());
    }
}
