/*
 * Mirrors android.app.ActivityThread and three of its nested classes through static accessors
 * whose annotations name the framework fields and methods. getActivityThread resolves the current
 * ActivityThread once and caches it in a volatile static, so getApplicationThread and
 * getProcessName both invoke their bound methods on that one instance. When currentActivityThread
 * returns null, the lookup is retried on the main looper and the calling thread waits briefly for
 * the result.
 */
package com.galtenor.lbsdk.reflect.mirror.app;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galtenor.lbsdk.reflect.ConstructorInvoker;
import com.galtenor.lbsdk.reflect.FieldAccessor;
import com.galtenor.lbsdk.reflect.FieldTarget;
import com.galtenor.lbsdk.reflect.MethodInvoker;
import com.galtenor.lbsdk.reflect.ReflectMethod;
import com.galtenor.lbsdk.reflect.ReflectUtils;
import com.galtenor.lbsdk.reflect.StaticMethodInvoker;

import java.util.List;

public class ActivityThreadRef {

    public static Class targetClass = ReflectUtils.injectFieldsByName(ActivityThreadRef.class, "android.app.ActivityThread");

    @ReflectMethod(name = "currentActivityThread", parameterTypes = {})
    private static StaticMethodInvoker<Object> currentActivityThreadMethod;

    /**
     * Written both by getActivityThread under the class lock and by the task posted to the main
     * thread, which does not take that lock; volatile makes the main-thread write visible to the
     * waiting caller.
     */
    private static volatile Object cachedActivityThread = null;

    /**
     * Synchronized so concurrent first calls run the lookup once; a null result is not cached, so
     * the next call tries again.
     */
    public static synchronized Object getActivityThread() {
        if (cachedActivityThread == null) {
            cachedActivityThread = currentActivityThreadMethod.invokeStatic(null);
            if (cachedActivityThread == null) {
                cachedActivityThread = fetchActivityThreadOnMainLooper();
            }
        }
        return cachedActivityThread;
    }

    @FieldTarget(name = "mH")
    public static FieldAccessor<Handler> mainHandlerField;

    @FieldTarget(name = "mBoundApplication")
    public static FieldAccessor<Object> boundApplicationField;

    @ReflectMethod(name = "getApplicationThread", parameterTypes = {})
    public static MethodInvoker<Object> applicationThreadMethod;

    public static Object getApplicationThread() {
        Object activityThread = getActivityThread();
        return applicationThreadMethod.invoke(activityThread, (Object[]) null);
    }

    @ReflectMethod(name = "getProcessName", parameterTypes = {})
    public static MethodInvoker<String> processNameMethod;

    public static String getProcessName() {
        Object activityThread = getActivityThread();
        return processNameMethod.invoke(activityThread, (Object[]) null);
    }

    /**
     * Posts the lookup to the main looper and, off the main thread, waits up to 300 ms on a
     * private lock for the task to notify. On the main thread the wait is skipped because the
     * posted task cannot run before this call returns, so null comes back and the task fills the
     * cache later. The cached-null check skips the wait when the task has already run, and the 300
     * ms timeout bounds it otherwise.
     */
    private static Object fetchActivityThreadOnMainLooper() {
        Handler handler = new Handler(Looper.getMainLooper());
        final Object lock = new Object();

        handler.post(new Runnable() {
            public void run() {
                try {
                    cachedActivityThread = currentActivityThreadMethod.invokeStatic(null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }
        });

        if ((cachedActivityThread == null) && (Looper.getMainLooper() != Looper.myLooper())) {
            synchronized (lock) {
                try {
                    lock.wait(300);
                } catch (InterruptedException e) {
                    //ignore.
                }
            }
        }
        return cachedActivityThread;
    }

    public static class PackageInfoRef {

        public static class ServiceDispatcherRef {

            public static Class targetClass = ReflectUtils.injectFieldsByName(ServiceDispatcherRef.class, "android.app.ActivityThread$PackageInfo$ServiceDispatcher");

            @ReflectMethod(name = "getIServiceConnection", parameterTypes = {})
            public static MethodInvoker<Object> iServiceConnectionMethod;


            /**
             * Bound as a ConstructorInvoker with an empty name, so only the parameter types
             * identify the constructor.
             */
            @ReflectMethod(name = "", parameterTypes = {ServiceConnection.class, Context.class, Handler.class, int.class})
            public static ConstructorInvoker<Object> constructor;
        }
    }


    public static class CreateServiceDataRef {
        public static Class targetClass = ReflectUtils.injectFieldsByName(CreateServiceDataRef.class, "android.app.ActivityThread$CreateServiceData");

        @FieldTarget(name = "info")
        public static FieldAccessor<ServiceInfo> infoField;

        @FieldTarget(name = "token")
        public static FieldAccessor<IBinder> tokenField;
    }

    public static class AppBindDataRef {
        public static Class targetClass = ReflectUtils.injectFieldsByName(AppBindDataRef.class, "android.app.ActivityThread$AppBindData");

        @FieldTarget(name = "providers")
        public static FieldAccessor<List> providersField;
    }
}
