// Stand-in for Tencent LiteAV's SuperPlayer constants (com.tencent.liteav.demo.superplayer): play states and
// display modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState {
        PLAYING, PAUSE, END
    }

    public enum PlayerMode {
        WINDOW, FULLSCREEN, FLOAT
    }
}
