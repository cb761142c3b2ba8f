/*
 * register builds a flat list of (object, method) pairs from an object's @Subscribe methods, and
 * unregister drops them by object identity. post runs each matching pair on the main thread.
 * BusProvider holds the single instance.
 */
package com.mitetix.mylibrary.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: post(event) calls, on the main thread, every @Subscribe method of the registered
 * objects whose parameter type accepts the event. A post from the main thread is delivered at once.
 */
public class Bus {
    private final List<Receiver> mReceivers = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        // An object already in the list is skipped, so registering it twice never delivers an
        // event twice.
        if (target == null || isRegistered(target)) return;
        // Superclass methods count too; the walk stops before Object.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    // Lets private receiver methods be invoked.
                    m.setAccessible(true);
                    mReceivers.add(new Receiver(target, m));
                }
            }
        }
    }

    public void unregister(Object target) {
        List<Receiver> gone = new ArrayList<>();
        for (Receiver r : mReceivers) if (r.target == target) gone.add(r);
        mReceivers.removeAll(gone);
    }

    public void post(Object event) {
        if (event == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            // Off the main thread, the delivery is queued on the main looper and runs later.
            new Handler(Looper.getMainLooper()).post(() -> deliver(event));
        }
    }

    private boolean isRegistered(Object target) {
        for (Receiver r : mReceivers) if (r.target == target) return true;
        return false;
    }

    private void deliver(Object event) {
        for (Receiver r : mReceivers) {
            // isInstance lets a receiver of a supertype also get subtype events. The contains
            // check skips a pair that an earlier receiver unregistered during this delivery,
            // because the iteration still sees the old snapshot.
            if (!r.method.getParameterTypes()[0].isInstance(event) || !mReceivers.contains(r)) continue;
            try {
                r.method.invoke(r.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // A receiver's unchecked exception is rethrown unwrapped, and it ends the delivery
                // for the remaining receivers.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static class Receiver {
        final Object target;
        final Method method;

        Receiver(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }
}
