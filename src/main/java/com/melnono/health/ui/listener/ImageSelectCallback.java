package com.melnono.health.ui.listener;

import java.util.List;

/**
 * Receives the path of the photo taken, or the paths picked from the album.
 */
public interface ImageSelectCallback {
    void onImageSelected(String imagePath);

    void onImagesSelected(List<String> imagePaths);
}
