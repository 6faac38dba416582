package com.quaratra.easyquestion.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.ui.sixtyfour.DiagramsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

/** Job 6: a cast. */
public class MainFragmentTest extends AppTestBase {

    @Test
    public void shakeCastsOnTheServerAndOpensTheNewRecord() {
        loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 35, 9.8f}).build());
        waitFor("the cast", () -> server.store.records.size() == 1);
        idleFor(10000);
        Intent detail = nextStarted(main);
        assertEquals(DiagramsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.store.records.get(0).id, detail.getStringExtra("id"));
    }
}
