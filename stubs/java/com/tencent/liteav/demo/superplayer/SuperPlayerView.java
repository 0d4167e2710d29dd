// Stand-in for Tencent LiteAV's player view (com.tencent.liteav.demo.superplayer, the app's edited copy
// with play(url) and begin/progress/end callbacks): a black panel that shows the state and url of what
// mSuperPlayer plays, and tells the callback when the display mode changes.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    public final SuperPlayer mSuperPlayer = new SuperPlayer(this);
    OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private final TextView info;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        info = new TextView(context);
        info.setTextColor(Color.WHITE);
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void showState() {
        info.setText(mSuperPlayer.url == null ? "" : mSuperPlayer.state + " " + mSuperPlayer.url);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void play(String url) {
        mSuperPlayer.play(url);
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mSuperPlayer.state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    /** FLOAT is refused while SuperPlayerGlobalConfig.enableFloatWindow is off. */
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mode || playerMode == SuperPlayerDef.PlayerMode.FLOAT
                && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        // Only the mode field and the callback change in this stub; the library's view also
        // rearranges its own layout for fullscreen or opens a floating window for FLOAT.
        mode = playerMode;
        if (callback == null) {
            return;
        }
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    public void onPause() {
        mSuperPlayer.pause();
    }

    public void onResume() {
        mSuperPlayer.resume();
    }

    public void resetPlayer() {
        mSuperPlayer.stop();
    }

    public void release() {
        mSuperPlayer.stop();
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayBegin();

        void onPlayProgress(long current, long duration);

        void onPlayEnd();
    }
}
