/*
 * Checks the home page's cast, triggered by a shake from the shadow accelerometer or a tap on the
 * shell. A cast records on the server, shows six coins and opens the new record. The "pageN" bus
 * value selects the current tab, and a shake casts only when it is 0. Reflection reads the
 * fragment's private mMediaPlayer to follow which sound is active. Setting the server's castLimit
 * and vipCastLimit to zero drives the invite dialog and the VIP toast.
 */
package com.quaratra.easyquestion.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.dialog.InviteDialog;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.ui.sixtyfour.DiagramsDetailActivity;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.quaratra.easyquestion.utils.UserUtils;

import apiserver.Store;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** A cast, by a shake or a tap, and the daily limit. */
public class MainFragmentTest extends AppTestBase {

    @Test
    public void shakeCastsOnTheServerAndOpensTheNewRecordOnlyOnItsOwnTab() throws Exception {
        loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Posting 1 makes another tab current, where a shake must not cast.
        LiveDataBus.get().with("pageN", Integer.class).postValue(1);
        idleFor(10);
        // A y reading of 35 with gravity 9.8 on z is the accelerometer event these tests use as a
        // shake.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 35, 9.8f}).build());
        // A real sleep plus a long idle give any delayed cast time to reach the server before
        // checking that none did.
        Thread.sleep(1000);
        idleFor(3000);
        assertTrue(server.store.records.isEmpty());

        LiveDataBus.get().with("pageN", Integer.class).postValue(0);
        idleFor(10);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 35, 9.8f}).build());
        // A one-slot array lets the polling lambda keep the intent it found.
        Intent[] started = new Intent[1];
        // Each poll idles first, because the detail screen opens only after the cast's delayed
        // steps run.
        waitFor("the new record's detail", () -> {
            idleFor(500);
            started[0] = nextStarted(main);
            return started[0] != null;
        });
        Intent detail = started[0];
        assertEquals(DiagramsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens for the record this cast created, passed by its id.
        assertEquals(server.store.records.get(0).id, detail.getStringExtra("id"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom_btn).getVisibility());
    }

    /**
     * Sends one shake reading to every listener registered on the shadow sensor manager.
     */
    private void shake() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, 35, 9.8f}).build());
    }

    @Test
    public void tapCastsOnceAndRestartClearsTheCoins() throws Exception {
        loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        // The player is read before and after the cast; the idle-time player ends once the cast's
        // sound replaces it.
        Field player = MainFragment.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        MediaPlayer idle = (MediaPlayer) player.get(home);
        ViewGroup content = main.findViewById(R.id.rl_content);
        int views = content.getChildCount();
        main.findViewById(R.id.iv_shell).performClick();
        // A cast adds exactly six coin views to rl_content.
        waitFor("six coins", () -> content.getChildCount() == views + 6);
        assertEquals(1, server.store.records.size());
        MediaPlayer ring = (MediaPlayer) player.get(home);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());

        // Neither a tap nor a shake starts another round while this one flies or its result shows.
        main.findViewById(R.id.iv_shell).performClick();
        shake();
        // The long idle lets the round's sound finish, after which its player has ended too.
        idleFor(10000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        shake();
        Thread.sleep(500);
        idleFor(10);
        // One record and six coins still confirm that neither the extra tap nor either shake
        // started a round.
        assertEquals(1, server.store.records.size());
        assertEquals(views + 6, content.getChildCount());
        // Restart removes the six coins and shows the tip again, ready for a new round.
        main.findViewById(R.id.iv_restart).performClick();
        assertEquals(views, content.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tip).getVisibility());
    }

    @Test
    public void dailyLimitToastsForVipAndOffersInvitingToOthers() {
        Store.User user = loggedIn("13800000001");
        // With castLimit 0, the first cast already exceeds the daily limit for a non-VIP user, who
        // gets the invite dialog and no record.
        server.store.castLimit = 0;
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.iv_shell).performClick();
        waitFor("the invite dialog", () -> dialog() instanceof InviteDialog && dialog().isShowing());
        assertTrue(server.store.records.isEmpty());

        // Making the user VIP with a far expiry and setting vipCastLimit to 0 switches the refusal
        // to the limit toast. A new MainActivity is launched so it loads the VIP state.
        user.isVip = "1";
        user.vipEndTime = "2099-12-31";
        server.store.vipCastLimit = 0;
        MainActivity vip = launch(MainActivity.class, new Intent());
        waitFor("the VIP state", () -> "1".equals(UserUtils.getInstance().getIsVip()));
        idleFor(10);
        vip.findViewById(R.id.iv_shell).performClick();
        waitFor("the limit toast", () -> "今日摇卦已达上限，请明日再来".equals(toast()));
    }
}
