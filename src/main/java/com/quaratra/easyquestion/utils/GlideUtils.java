/*
 * Loads a URL, file or resource into an ImageView with Glide, and skips the load when the
 * context's activity is finishing or destroyed.
 */
package com.quaratra.easyquestion.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaratra.easyquestion.R;

/**
 * Image loading through Glide: a URL, file or resource id into an ImageView.
 */
public class GlideUtils {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return;
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return;
        // The same image serves as the placeholder while loading and as the fallback on error.
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadHeadImage(Context context, Object model, ImageView imageView) {
        // Avatars fall back to the default head image.
        loadImage(context, model, imageView, R.mipmap.head_default);
    }
}
