package com.quaratra.easyquestion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quaratra.easyquestion.dialog.PromptDocDialog;
import com.quaratra.easyquestion.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the host's part (AppTestBase: the API server replacement on loopback, the app
 * pointed at it, media info), then the app launched as from the home screen on a first start.
 * It prints what the user sees, takes 同意 on the consent dialog and prints where the app goes.
 * Run it with the README's start command; the test run leaves it out.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash);
        ((PromptDocDialog) dialog()).getForce().performClick();
        waitFor("the splash ad to close", () -> nextStartedScreen(splash) != null);
        Activity next = Robolectric.buildActivity(nextClass, nextIntent).setup().get();
        show(next);
    }

    private Class<? extends Activity> nextClass;
    private Intent nextIntent;

    private Object nextStartedScreen(Activity from) {
        idleFor(100);
        Intent intent = nextStarted(from);
        if (intent == null) return null;
        try {
            nextClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        nextIntent = intent;
        return intent;
    }

    private void show(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        System.out.print(texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
    }
}
