/*
 * Robolectric builds the manifest's application class and runs its onCreate before the test. The
 * test then checks that UMConfigure reports initialisation and that UMUtils reads back the appkey
 * and channe values from MyKeyManager.
 */
package com.tordeza.extremeforkliftchallenge3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void appStartInitialisesAnalyticsWithTheKeys() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MyApplication);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(MyKeyManager.appkey, UMUtils.getAppkey(app));
        assertEquals(MyKeyManager.channe, UMUtils.getChannel(app));
    }
}
