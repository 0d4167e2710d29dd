/*
 * Callbacks ShareHealthPresenter uses to hand a page of articles to the screen, either replacing
 * the list or appending to it, each with a flag saying whether more pages follow.
 */
package com.melnono.health.ui.main.sharehealth;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ShareHealthListBean;

import java.util.List;

public interface ShareHealthView extends MessageView {

    void showRefreshResult(List<ShareHealthListBean> items,boolean isHasNext);

    void showLoadMoreResult(List<ShareHealthListBean> items,boolean isHasNext);
}
