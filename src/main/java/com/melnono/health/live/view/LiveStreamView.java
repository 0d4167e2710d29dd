/*
 * Callbacks for a playback screen: the broadcast's details, the stream data to play, and whether
 * the user follows it.
 */
package com.melnono.health.live.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.LiveStreamBean;

/**
 * 播放流
 */

public interface LiveStreamView extends MessageView {

    void showLiveInfo(LiveBean liveBean);
    void showStream(LiveStreamBean streamBean);
    void setFollowed(boolean followed);
}
