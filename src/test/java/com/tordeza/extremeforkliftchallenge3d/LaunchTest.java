/*
 * Checks the launch path end to end, resolving each activity through the manifest. The launcher
 * must initialise VivoUnionSDK with MyKeyManager.appid, start UnityPlayerNativeActivity and
 * finish.
 */
package com.tordeza.extremeforkliftchallenge3d;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: runs the app as a phone would, from the launch intent, every permission granted. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherInitialisesVivoAndHandsOffToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE,
                permission.WRITE_CALENDAR, permission.ACCESS_FINE_LOCATION);

        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // VivoUnionSDK.initSdk logs the appId it receives under this tag, so the first such line
        // shows which id the launcher passed.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg.contains(MyKeyManager.appid));
        assertTrue(start(shadowOf(launcher).getNextStartedActivity()) instanceof UnityPlayerNativeActivity);
        assertTrue(launcher.isFinishing());
    }

    /** Starts the activity that the manifest resolves the intent to. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // If no manifest entry matches, resolveActivity returns null and this line fails with a
        // NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Passing the intent lets the activity read it via getIntent. asSubclass rejects a
        // resolved class that is not an Activity.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }
}
