package com.quaratra.easyquestion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.dialog.PromptDocDialog;
import com.quaratra.easyquestion.ui.login.LoginActivity;
import com.quaratra.easyquestion.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the first start. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void consentStartsTheAppAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PromptDocDialog consent = (PromptDocDialog) dialog();
        assertEquals("温馨提示", consent.getTitle().getText().toString());
        assertTrue(consent.getDesc().getText().toString().contains("《隐私政策》"));

        consent.getForce().performClick();
        assertFalse(UserUtils.getInstance().getIsFirstShowProtocol());
        waitFor("the login screen", () -> {
            idleFor(200);
            Intent next = nextStarted(splash);
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertTrue(splash.isFinishing());
    }
}
