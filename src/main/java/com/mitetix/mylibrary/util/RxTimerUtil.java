package com.mitetix.mylibrary.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Ticks on the main thread: every ms milliseconds (interval) or once after ms (timer); dispose to stop.
 */
public class RxTimerUtil {

    public static Disposable interval(long ms, IRxNext next) {
        return Observable.interval(ms, ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public static Disposable timer(long ms, IRxNext next) {
        return Observable.timer(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
