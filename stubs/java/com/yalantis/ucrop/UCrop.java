// Stand-in for uCrop (com.yalantis.ucrop), which no registry serves: builds the request and starts the
// small UCropActivity of this stand-in; the result extras are those PictureSelector's Crop reads.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    /** dataSource lists the pictures of a multiple crop; this stand-in crops the one source. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * Only the aspect ratio reaches the activity, and only when both sides are positive; uCrop
     * copies its whole options bundle into the intent, while this stub drops the rest, so
     * setMaxScaleMultiplier has no effect.
     */
    public UCrop withOptions(Options options) {
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            intent.putExtra(EXTRA_ASPECT_RATIO_X, options.aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, options.aspectRatioY);
        }
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {}

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(intent).setClass(context, UCropActivity.class), requestCode);
    }

    public static class Options {
        float aspectRatioX, aspectRatioY;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setMaxScaleMultiplier(float multiplier) {}
    }
}
