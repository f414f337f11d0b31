/*
 * Checks under Robolectric that BootUpReceiver is registered for ACTION_BOOT_COMPLETED and that,
 * after a boot broadcast, it starts the app's launcher activity in a new task exactly 3500 ms
 * later.
 */
package com.garvevan.hydra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootUpReceiverTest {

    @Test
    public void bootCompletedStartsTheLauncherActivityInANewTaskAfterThreeAndAHalfSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof BootUpReceiver);
        app.sendBroadcast(boot);
        // Advancing the main looper by 3499 ms and then by 1 ms more pins the delay: nothing
        // starts before 3.5 s, and the launch happens at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3499));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a receiver.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
