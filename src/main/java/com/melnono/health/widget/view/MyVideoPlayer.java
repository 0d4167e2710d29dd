/*
 * Subclasses SuperPlayerView, forwarding the context and attribute-set constructors without adding
 * behavior.
 */
package com.melnono.health.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class MyVideoPlayer extends SuperPlayerView {
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
