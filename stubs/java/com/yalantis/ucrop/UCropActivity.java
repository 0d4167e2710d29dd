// Stand-in for uCrop's crop screen (com.yalantis.ucrop): takes the centre of the image at the asked
// aspect, scales it down to the asked maximum size, writes it to the destination Uri and returns that
// Uri as the result; an image it cannot read or write cancels.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap image;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(is);
            }
            if (image == null) {
                throw new FileNotFoundException("not an image: " + source);
            }
            int w = image.getWidth(), h = image.getHeight(), cw = w, ch = h;
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) {
                    cw = Math.max(1, Math.round(h * ax / ay));
                } else {
                    ch = Math.max(1, Math.round(w * ay / ax));
                }
            }
            int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            float scale = 1f;
            if (maxW > 0 && maxH > 0) {
                scale = Math.min(1f, Math.min((float) maxW / cw, (float) maxH / ch));
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(image, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
            String format = in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            try (OutputStream os = getContentResolver().openOutputStream(destination)) {
                cropped.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG,
                        in.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), os);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException e) {
            // A read or write failure returns RESULT_CANCELED with no error extra in this stub,
            // whereas uCrop reports a failure with its own error result code and the exception.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
