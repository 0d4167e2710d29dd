/*
 * Singleton that starts a square UCrop crop of a local image and writes the JPEG result into the
 * app cache directory. setContext must be called before crop. The context must be a BaseActivity,
 * because the crop screen is started from it and returns its result there.
 */
package com.melnono.health.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImageCropper {

    protected Context context;
    protected final String authority = "com.melnono.health.fileProvider";
    /**
     * A single options object is reused across calls; every crop sets it again to the same values.
     */
    private UCrop.Options cropOptions = new UCrop.Options();

    public static ImageCropper getInstance() {
        return CropperHolder.INSTANCE;
    }

    private static class CropperHolder {
        private static final ImageCropper INSTANCE = new ImageCropper();
    }

    private ImageCropper () {
    }

    public ImageCropper setContext (Context context) {
        this.context = context;
        return this;
    }

    public ImageCropper crop (String imagePath) {

        File sourceFile = new File(imagePath);
        Uri sourceUri;
        // From Android N on, the source is passed as a content uri under the fixed provider
        // authority; earlier versions use a plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new FileProvider();
            sourceUri = FileProvider.getUriForFile(context, authority, sourceFile);
        } else {
            sourceUri = Uri.fromFile(sourceFile);
        }

        cropOptions.setToolbarColor(context.getResources().getColor(R.color.albumColorPrimary));
        cropOptions.setStatusBarColor(context.getResources().getColor(R.color.albumColorPrimaryDark));
        cropOptions.setHideBottomControls(true);
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        cropOptions.setCompressionQuality(100);
        cropOptions.setFreeStyleCropEnabled(false);

        // The output is named after the current time in milliseconds, so each crop writes a new
        // cache file; the result has a 1:1 ratio and is at most 720 by 720 pixels.
        UCrop cropper = UCrop.of(sourceUri, Uri.fromFile(new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg")));
        cropper = cropper.withAspectRatio(1, 1);
        cropper = cropper.withMaxResultSize(720, 720);
        cropper = cropper.withOptions(cropOptions);
        cropper.start((BaseActivity)context);
        return this;
    }

}
