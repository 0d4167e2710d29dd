// Stand-in for Tencent LiteAV's player core (com.tencent.liteav.demo.superplayer): no video is decoded here.
// A played url runs for the seconds in the system property "superplayer.duration" (60 when unset),
// reporting begin, then progress each second, then end, to the view's callback.
package com.tencent.liteav.demo.superplayer;

import android.os.Handler;
import android.os.Looper;

public class SuperPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SuperPlayerView view;
    String url;
    SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private long position;
    private long duration;

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(tick, 1000);
            if (view.callback != null) {
                view.callback.onPlayBegin();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            if (position < duration) {
                handler.postDelayed(this, 1000);
            } else {
                state = SuperPlayerDef.PlayerState.END;
                view.showState();
            }
            if (view.callback != null) {
                view.callback.onPlayProgress(position, duration);
                if (state == SuperPlayerDef.PlayerState.END) {
                    view.callback.onPlayEnd();
                }
            }
        }
    };

    SuperPlayer(SuperPlayerView view) {
        this.view = view;
    }

    /** Starts url from the beginning; an item playing before stops without an end report. */
    void play(String url) {
        stop();
        this.url = url;
        position = 0;
        duration = Long.parseLong(System.getProperty("superplayer.duration", "60"));
        state = SuperPlayerDef.PlayerState.PLAYING;
        handler.post(begin);
        view.showState();
    }

    /** Moves the play position to the given second. */
    public void seek(int seconds) {
        position = Math.max(0, Math.min(seconds, duration));
    }

    public void resume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            state = SuperPlayerDef.PlayerState.PLAYING;
            handler.postDelayed(tick, 1000);
            view.showState();
        }
    }

    void pause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            handler.removeCallbacks(begin);
            handler.removeCallbacks(tick);
            state = SuperPlayerDef.PlayerState.PAUSE;
            view.showState();
        }
    }

    void stop() {
        handler.removeCallbacks(begin);
        handler.removeCallbacks(tick);
        state = SuperPlayerDef.PlayerState.END;
        view.showState();
    }
}
