package com.melnono.health.ui.callback;

import java.util.List;

/**
 * Receives the picked image path(s), or onCancel when no image is to be picked.
 */
public interface ImageSelectListener {
    void onSelected(String imagePath);

    void onSelected(List<String> imagePaths);

    void onCancel();
}
