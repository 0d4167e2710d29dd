package com.melnono.health.ui.register;

import com.melnono.health.common.base.view.MessageView;

/**
 * Presenter callbacks: hideLoading2 runs after registration succeeds, and onMoreClick runs after
 * the SMS code is sent.
 */
public interface RegisterView extends MessageView{
    void hideLoading2();
    void onMoreClick();
}
