/*
 * Callback through which the list presenter delivers broadcasts, together with whether more can be
 * loaded.
 */
package com.melnono.health.live.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LiveBean;

import java.util.List;

/**
 * 直播列表
 */

public interface LiveListView extends MessageView {
    void showLives(List<LiveBean> lives, boolean hasMore);
}
