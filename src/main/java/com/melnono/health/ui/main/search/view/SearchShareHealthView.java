/*
 * Result callbacks for shared-health search; SearchShareHealthFragment implements them, replacing
 * its rows in showResults and adding rows in appendResults.
 */
package com.melnono.health.ui.main.search.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.ShareHealthListBean;

import java.util.List;

public interface SearchShareHealthView extends MessageView {
    void showResults(List<ShareHealthListBean> results, boolean hasMore);

    void appendResults(List<ShareHealthListBean> results, boolean hasMore);
}
