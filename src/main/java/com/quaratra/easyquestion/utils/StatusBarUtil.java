package com.quaratra.easyquestion.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar colouring.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar with color darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        activity.getWindow().setStatusBarColor(Color.rgb(red, green, blue));
    }
}
