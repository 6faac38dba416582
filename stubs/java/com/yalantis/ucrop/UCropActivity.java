// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop), which no registry serves: crops the centred
// largest rectangle of the asked aspect ratio (the whole picture when none), writes it as JPEG to the
// output Uri and finishes with the result extras PictureSelector reads (RESULT_OK, or 96 with the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float rx = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ry = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            if (source == null || output == null) throw new IllegalArgumentException("Both input and output Uri must be specified");
            Bitmap src = decode(source);
            if (src == null) throw new IOException("无法读取图片: " + source);
            int w = src.getWidth(), h = src.getHeight(), cw = w, ch = h;
            // uCrop's activity lets the user choose the area, but this stub always takes the
            // centred area. For example, a 2000×1500 picture at 1:1 has 1.333 > 1, so cw = 1500
            // and ch stays 1500, giving ox = 250 and oy = 0.
            if (rx > 0 && ry > 0) {
                float ratio = rx / ry;
                if ((float) w / h > ratio) cw = Math.max(1, Math.round(h * ratio));
                else ch = Math.max(1, Math.round(w / ratio));
            }
            int ox = (w - cw) / 2, oy = (h - ch) / 2;
            Bitmap crop = Bitmap.createBitmap(src, ox, oy, cw, ch);
            try (OutputStream os = open(output)) {
                if (!crop.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IOException("图片保存失败");
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cw / ch)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cw)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, ch)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, ox)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, oy));
        } catch (Throwable t) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t));
        }
        finish();
    }

    /** Decodes the picture, halving its size until the longer side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream is = openIn(uri)) {
            BitmapFactory.decodeStream(is, null, o);
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        try (InputStream is = openIn(uri)) {
            return BitmapFactory.decodeStream(is, null, o);
        }
    }

    private InputStream openIn(Uri uri) throws IOException {
        if (isFile(uri)) return new FileInputStream(uri.getPath());
        InputStream is = getContentResolver().openInputStream(uri);
        if (is == null) throw new IOException("无法读取图片: " + uri);
        return is;
    }

    private OutputStream open(Uri uri) throws IOException {
        if (isFile(uri)) return new FileOutputStream(uri.getPath());
        OutputStream os = getContentResolver().openOutputStream(uri);
        if (os == null) throw new IOException("无法写入图片: " + uri);
        return os;
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }
}
