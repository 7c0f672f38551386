package com.galtenor.lbsdk.example;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.galtenor.kxqp.platform.ApplicationProxy;
import com.galtenor.kxqp.platform.PluginManagerProvider;
import com.galtenor.lbsdk.ExcelianceServiceCallback;
import com.galtenor.lbsdk.PluginManager;
import com.galtenor.lbsdk.StubService;
import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.reflect.mirror.os.HandlerRef;
import com.galtenor.lbsdk.util.ZipDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plays the caller of the lbsdk library in a game hosted by the plugin platform (its stand-in provider):
 * installs a service callback on ActivityThread's handler, calls PluginManager, digests a zip, and prints
 * what each call returned. Run it with
 * mvn -q test -Dtest=LbsdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LbsdkExample {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();

        /* the platform hosts the game: its provider answers, and it marks the game's VM */
        Robolectric.setupContentProvider(PluginManagerProvider.class, PluginManagerProvider.AUTHORITY);
        System.setProperty("lb.vm.version", String.valueOf(PluginManagerProvider.VERSION));

        /* 1. a service callback on ActivityThread's mH, then the system asks mH to create a service */
        Handler mH = ActivityThreadRef.mainHandlerField.get(ActivityThreadRef.getActivityThread());
        HandlerRef.callbackField.set(mH, new ExcelianceServiceCallback(app));
        ServiceInfo info = new ServiceInfo();
        info.name = "com.galtenor.game.DownloadService";
        info.packageName = pkg;
        info.applicationInfo = app.getApplicationInfo();
        IBinder token = new Binder();
        mH.dispatchMessage(Message.obtain(mH, 114, createServiceData(info, token)));
        print("CREATE_SERVICE com.galtenor.game.DownloadService, created", info.name);
        print("StubService.serviceNames[token]", StubService.serviceNames.get(token));

        /* 2. PluginManager against the platform */
        PluginManager pluginManager = PluginManager.getInstance(app);
        print("launchActivity GActivity", pluginManager.launchActivity(0,
                new Intent().setClassName(pkg, "com.igexin.sdk.GActivity")));
        print("getPackageInfo " + pkg, pluginManager.getPackageInfo(0, pkg, 0).packageName);
        print("hasPermission INTERNET", pluginManager.hasPermission(0, pkg, Manifest.permission.INTERNET));
        print("hasPermission CAMERA", pluginManager.hasPermission(0, pkg, Manifest.permission.CAMERA));
        print("queryInt speed (default 1)", pluginManager.queryInt(3, "speed", 1));
        print("setIntOption speed 2", pluginManager.setIntOption(3, "speed", 2));
        print("queryInt speed (default 1)", pluginManager.queryInt(3, "speed", 1));
        print("queryFlag speed", pluginManager.queryFlag(3, "speed", 0, false));
        pluginManager.attachContext(app, app.getBaseContext());
        pluginManager.onApplicationCreate(app);
        print("ApplicationProxy created", ApplicationProxy.getInstance().isCreated());

        /* 3. ZipDigest of a zip made here */
        File zip = folder.newFile("game.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("assets/level1.txt"));
        out.write("level 1".getBytes("UTF-8"));
        out.close();
        print("ZipDigest.computeSha1", ZipDigest.computeSha1(zip));

        HandlerRef.callbackField.set(mH, null);
        System.clearProperty("lb.vm.version");
    }

    private static Object createServiceData(ServiceInfo info, IBinder token) throws Exception {
        Constructor<?> constructor = Class.forName("android.app.ActivityThread$CreateServiceData")
                .getDeclaredConstructor();
        constructor.setAccessible(true);
        Object data = constructor.newInstance();
        ActivityThreadRef.CreateServiceDataRef.infoField.set(data, info);
        ActivityThreadRef.CreateServiceDataRef.tokenField.set(data, token);
        return data;
    }

    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
