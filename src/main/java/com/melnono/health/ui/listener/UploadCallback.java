package com.melnono.health.ui.listener;

import java.util.List;

/**
 * Receives the URL of each uploaded file, and all URLs once a batch is done.
 */
public interface UploadCallback {
    void onUploaded(List<String> urls);

    void onUploadFailed(List<String> failedPaths);

    default void onAllUploaded(List<String> urls) {
    }
}
