/*
 * Callbacks for favorite live sessions: setLives replaces the shown list, appendLives adds a page,
 * and the flag tells whether more pages exist.
 */
package com.melnono.health.ui.main.account.favorite.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.LiveBean;

import java.util.List;

public interface LiveView extends MessageView {

    void setLives(List<LiveBean> mItems, boolean hasNextPage);
    void appendLives(List<LiveBean> mItems, boolean hasNextPage);
}
