package com.galtenor.lbsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.galtenor.kxqp.platform.ApplicationProxy;
import com.galtenor.kxqp.platform.PluginManagerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    private Application   app;
    private PluginManager pluginManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        /* PluginManager caches the platform's version once the platform answers */
        Robolectric.setupContentProvider(PluginManagerProvider.class, PluginManagerProvider.AUTHORITY);
        pluginManager = PluginManager.getInstance(app);
    }

    @Test
    public void callsThePlatform() {
        String pkg = app.getPackageName();
        Intent intent = new Intent().setClassName(pkg, "com.galtenor.game.GameActivity");

        assertEquals(0, pluginManager.launchActivity(0, intent));
        assertEquals("com.galtenor.game.GameActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(pkg, pluginManager.getPackageInfo(0, pkg, 0).packageName);
        assertNull(pluginManager.getPackageInfo(0, "com.galtenor.absent", 0));
        assertTrue(pluginManager.hasPermission(0, pkg, Manifest.permission.INTERNET));
        assertFalse(pluginManager.hasPermission(0, pkg, Manifest.permission.CAMERA));

        assertEquals(7, pluginManager.queryInt(3, "speed", 7));
        assertFalse(pluginManager.queryFlag(3, "speed", 0, false));
        assertEquals(0, pluginManager.setIntOption(3, "speed", 2));
        assertEquals(2, pluginManager.queryInt(3, "speed", 7));
        assertTrue(pluginManager.queryFlag(3, "speed", 0, false));
    }

    @Test
    public void forwardsTheApplicationToTheProxy() {
        pluginManager.attachContext(app, app.getBaseContext());
        pluginManager.onApplicationCreate(app);

        assertSame(app.getBaseContext(), ApplicationProxy.getInstance().getBaseContext());
        assertTrue(ApplicationProxy.getInstance().isCreated());
    }
}
