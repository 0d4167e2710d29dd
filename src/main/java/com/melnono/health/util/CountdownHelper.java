/*
 * Runs a once-per-second countdown on a new thread and delivers each tick on the Android main
 * thread. countdown wraps the caller's listener so that the tick equal to totalTime goes to
 * onFinish instead of onTick. The subscription is kept in a shared field so cancel can dispose it.
 */
package com.melnono.health.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时工具
 */

public class CountdownHelper {

    private Disposable disposable = null;

    public interface CountdownFinishListener extends CountdownTickListener {
        void onFinish();
    }

    public interface CountdownTickListener {
        void onTick(Long value);
    }

    private void startTimer(int totalTime, final CountdownTickListener listener) {
        // interval emits 0, 1, 2 and so on, the first at once and then one per second;
        // take(totalTime) stops after that many emissions, so totalTime 3 emits 0, 1 and 2.
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(totalTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        handleTick(tick);
                    }

                    public void handleTick(Long tick) {
                        // Turns the zero-based tick into a one-based count, so three emissions
                        // report 1, 2 and 3.
                        Long corrected = tick + 1;
                        listener.onTick(corrected);
                    }
                });
    }

    public void countdown(final int totalTime, final CountdownFinishListener listener) {
        startTimer(totalTime, new CountdownTickListener() {
            @Override
            public void onTick(Long value) {
                // With totalTime 3, ticks 1 and 2 reach onTick and tick 3 reaches onFinish; a
                // totalTime of 0 emits nothing, so onFinish never fires.
                if (value == totalTime) {
                    listener.onFinish();
                } else {
                    listener.onTick(value);
                }
            }
        });
    }

    /**
     * A second countdown call overwrites disposable, so only the latest timer can be cancelled
     * here.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
