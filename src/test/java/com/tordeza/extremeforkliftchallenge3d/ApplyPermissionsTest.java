/*
 * Tests the ApplyPermissions screen under Robolectric by granting chosen permissions to the shadow
 * application, building the activity, then answering its request the way the system dialog would.
 * launchWith must come before answer, because answer replies to the request made during launch.
 * Each test reads the outcome from the intent started next, the latest toast and isFinishing.
 */
package com.tordeza.extremeforkliftchallenge3d;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionsTest {

    /**
     * These are the permissions the activity is expected to request, in order. answer also sends
     * this array back as the permissions of the reply.
     */
    private static final String[] ASKED = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};

    private static ApplyPermissions launchWith(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // setup runs create, start and resume, so the permission check and request have already
        // happened when the activity is returned.
        return Robolectric.buildActivity(ApplyPermissions.class).setup().get();
    }

    /** Answers the request as the dialog would; gives the activity started last. */
    private static Intent answer(ApplyPermissions activity, int requestCode, String... granted) {
        shadowOf(activity.getApplication()).grantPermissions(granted);
        // The zero-filled array marks every entry as PERMISSION_GRANTED (0), so between tests only
        // the grants made just above differ.
        activity.onRequestPermissionsResult(requestCode, ASKED, new int[ASKED.length]);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void asksForTheMissingPermissionsAndStartsNothingYet() {
        ApplyPermissions activity = launchWith(WRITE_CALENDAR);

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        // Robolectric records the request itself as a started intent, and its being next shows the
        // game was not started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTwoRequiredPermissionsAreEnoughToEnterTheGame() {
        ApplyPermissions activity = launchWith(WRITE_CALENDAR);

        // ACCESS_FINE_LOCATION stays denied here.
        Intent next = answer(activity, 100, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);

        assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eitherRequiredPermissionMissingSendsTheUserToSettings() {
        for (String granted : new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}) {
            // Resetting each pass makes the toast checked below come from this pass.
            ShadowToast.reset();
            ApplyPermissions activity = launchWith();

            Intent settings = answer(activity, 100, granted);

            // Both required names appear, joined by "、", whichever one was missing.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE"));
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());
            assertTrue(activity.isFinishing());
            // Grants persist on the shared shadow application, so this pass's grant is revoked
            // before the next pass launches with none.
            shadowOf(activity.getApplication()).denyPermissions(granted);
        }
    }

    @Test
    public void anAnswerToAnotherRequestChangesNothing() {
        ApplyPermissions activity = launchWith();

        // Both required permissions are granted, but the reply carries 101 rather than 100. The
        // returned intent is still the original request, so nothing new was started.
        Intent started = answer(activity, 101, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);

        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
