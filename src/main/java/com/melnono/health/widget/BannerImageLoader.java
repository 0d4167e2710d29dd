package com.melnono.health.widget;

import android.content.Context;
import android.widget.ImageView;

import com.melnono.health.util.ImageLoader;

/**
 * Loads each banner image URL into its page, center-cropped.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.loadCenterCrop(context, (String) path, imageView);
    }
}
