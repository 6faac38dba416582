/*
 * Tells image loaders whether a load may start for a given context.
 */
package com.quaratra.easyquestion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Guards image loads against a screen that is already closing.
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        // Unwraps wrappers such as themed contexts until an Activity or a context that is not a
        // wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context that is not an activity, such as the application context, passes whenever it
        // is not null.
        return context != null;
    }
}
