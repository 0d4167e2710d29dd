/*
 * View callbacks for favorite share-health posts: setShareHealths replaces the whole list,
 * appendShareHealths adds one page, and hasNextPage reports whether another page exists.
 */
package com.melnono.health.ui.main.account.favorite.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ShareHealthListBean;

import java.util.List;

public interface ShareHealthView extends MessageView {


    void setShareHealths(List<ShareHealthListBean> mItems, boolean hasNextPage);

    void appendShareHealths(List<ShareHealthListBean> mItems, boolean hasNextPage);
}
