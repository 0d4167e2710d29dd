package com.melnono.health.common.base.view;

/**
 * What every screen offers its presenter: a message to show, e.g. a failed request's text.
 */
public interface MessageView {
    void showMessage(String message);
}
