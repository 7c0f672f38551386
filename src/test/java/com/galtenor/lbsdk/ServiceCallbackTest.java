package com.galtenor.lbsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.galtenor.kxqp.platform.PluginManagerProvider;
import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.reflect.mirror.app.ServiceRef;
import com.galtenor.lbsdk.reflect.mirror.os.HandlerRef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallbackTest {
    private static final String GAME_SERVICE = GameService.class.getName();

    /* 游戏自己的服务（类名以 com.galtenor. 开头） */
    public static class GameService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private Application      app;
    private Handler          mH;
    private Handler.Callback previous;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        mH = ActivityThreadRef.mainHandlerField.get(ActivityThreadRef.getActivityThread());
        previous = HandlerRef.callbackField.get(mH);
    }

    @After
    public void tearDown() {
        HandlerRef.callbackField.set(mH, previous);
        System.clearProperty("lb.vm.version");
    }

    /* 像系统一样给 mH 发 CREATE_SERVICE，返回 mH 创建的服务 */
    private Service createService(Handler.Callback callback, String name, IBinder token)
            throws Exception {
        Constructor<?> constructor = Class.forName("android.app.ActivityThread$CreateServiceData")
                .getDeclaredConstructor();
        constructor.setAccessible(true);
        Object data = constructor.newInstance();
        ServiceInfo info = new ServiceInfo();
        info.name = name;
        info.packageName = app.getPackageName();
        info.applicationInfo = app.getApplicationInfo();
        ActivityThreadRef.CreateServiceDataRef.infoField.set(data, info);
        ActivityThreadRef.CreateServiceDataRef.tokenField.set(data, token);

        HandlerRef.callbackField.set(mH, callback);
        mH.dispatchMessage(Message.obtain(mH, LBHCallback.CREATE_SERVICE, data));

        Field services = ActivityThreadRef.targetClass.getDeclaredField("mServices");
        services.setAccessible(true);
        return (Service) ((Map<?, ?>) services.get(ActivityThreadRef.getActivityThread())).get(token);
    }

    @Test
    public void pluginEnvironmentRunsGaltenorServicesAsStubService() throws Exception {
        System.setProperty("lb.vm.version", "3");
        IBinder token = new Binder();

        Service service = createService(new ExcelianceServiceCallback(app), GAME_SERVICE, token);

        assertTrue(service instanceof StubService);
        assertEquals(GAME_SERVICE, StubService.serviceNames.get(token));
        assertEquals(GAME_SERVICE, ServiceRef.classNameField.get(service));
    }

    @Test
    public void outsideThePluginEnvironmentOnlyTheConditionalCallbackRedirects() throws Exception {
        assertTrue(createService(new ExcelianceServiceCallback(app), GAME_SERVICE,
                new Binder()) instanceof GameService);
        assertTrue(createService(new ConditionalServiceCallback(app, true), GAME_SERVICE,
                new Binder()) instanceof StubService);
    }

    @Test
    public void gActivityCallbackRedirectsForeignServices() throws Exception {
        System.setProperty("lb.vm.version", "3");
        GActivityCallback callback = new GActivityCallback(app);

        assertTrue(createService(callback, "com.igexin.sdk.PushService",
                new Binder()) instanceof StubService);
        assertTrue(createService(callback, GAME_SERVICE, new Binder()) instanceof GameService);
    }

    @Test
    public void gActivityLaunchGoesToThePlatform() throws Exception {
        System.setProperty("lb.vm.version", "3");
        Robolectric.setupContentProvider(PluginManagerProvider.class, PluginManagerProvider.AUTHORITY);
        GActivityCallback callback = new GActivityCallback(app);
        HandlerRef.callbackField.set(mH, callback);

        mH.dispatchMessage(launchMessage("com.igexin.sdk.GActivity"));
        assertEquals("com.igexin.sdk.GActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertFalse(callback.handleMessage(launchMessage("com.galtenor.game.GameActivity")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Message launchMessage(String activity) throws Exception {
        Class<?> recordClass = Class.forName("android.app.ActivityThread$ActivityClientRecord");
        Object record = recordClass.getConstructor().newInstance();
        Field intent = recordClass.getDeclaredField("intent");
        intent.setAccessible(true);
        intent.set(record, new Intent().setClassName(app.getPackageName(), activity));
        return Message.obtain(mH, LBHCallback.LAUNCH_ACTIVITY, record);
    }
}
