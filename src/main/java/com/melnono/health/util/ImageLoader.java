/*
 * Static helpers that load a url into an ImageView through Glide. The transform variants apply
 * CenterCrop first and then a project transform to the cropped bitmap, with a cross-fade.
 * showDefault cancels any pending load and shows a fixed resource instead.
 */
package com.melnono.health.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melnono.health.widget.view.transform.BitmapEffectTransform;
import com.melnono.health.widget.view.transform.BitmapRadiusTransform;

public class ImageLoader {

    /**
     * No transform or cross-fade is applied; the image is only center-cropped to the view's
     * bounds.
     */
    public static void loadCenterCrop (Context context, String url, ImageView imageView) {

        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);

    }

    public static void loadWithTransform (Context context, String url, ImageView target) {

        // Glide.with binds the request to the lifecycle of the given context, so when an activity
        // context is destroyed its load stops.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new BitmapEffectTransform(context)
                })
                .crossFade()
                .into(target);
    }

    public static void loadWithTransformColor (Context context, String url, int color, ImageView target) {
        // color is handed unchanged to BitmapRadiusTransform, which decides how it is used.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new BitmapRadiusTransform(context,color)
                })
                .crossFade()
                .into(target);
    }

    /**
     * Same as loadWithTransformColor, but errorImageId is shown when the load fails.
     */
    public static void loadWithErrorAndTransform (Context context, String url, int color, ImageView target, int errorImageId) {
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .transform(new BitmapTransformation[]{
                        new CenterCrop(context),
                        new BitmapRadiusTransform(context, color)
                })
                .crossFade()
                .into(target);
    }

    /**
     * Shows a fixed image where a row has no url. The row's earlier load is cleared first, so a
     * request still in flight for a recycled view can't replace the image afterwards.
     */
    public static void showDefault (ImageView target, int imageId) {
        Glide.clear(target);
        target.setImageResource(imageId);
    }
}
