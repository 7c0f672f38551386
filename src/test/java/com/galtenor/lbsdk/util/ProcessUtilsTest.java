package com.galtenor.lbsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {

    @After
    public void tearDown() {
        System.clearProperty("lb.vm.version");
    }

    @Test
    public void findsTheProcessNameByPid() {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(app.getPackageName(), ProcessUtils.getProcessNameByPid(app, Process.myPid()));
        assertNull(ProcessUtils.getProcessNameByPid(app, Process.myPid() + 1));
    }

    @Test
    public void thePlatformsVmVersionMarksThePluginEnvironment() {
        assertFalse(ProcessUtils.isPluginEnvironment());
        System.setProperty("lb.vm.version", "3");
        assertTrue(ProcessUtils.isPluginEnvironment());
    }
}
