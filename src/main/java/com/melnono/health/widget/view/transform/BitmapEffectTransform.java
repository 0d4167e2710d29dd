/*
 * A Glide transformation that returns a square bitmap as wide as the source's shorter side. The
 * square holds a filled circle painted with the source as its shader.
 */
package com.melnono.health.widget.view.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts the (center-cropped) bitmap to a circle, as for the avatars of live comments.
 */
public class BitmapEffectTransform extends BitmapTransformation {

    public BitmapEffectTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 300 by 200 source the result is 200 by 200, and the circle of radius 100 takes its
        // pixels from the source's top-left 200 by 200 region, since the shader has no offset.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
