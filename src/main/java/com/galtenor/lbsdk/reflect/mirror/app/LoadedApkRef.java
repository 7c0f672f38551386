/*
 * Mirrors android.app.LoadedApk and its nested ServiceDispatcher, binding the dispatcher's
 * four-argument constructor and its getIServiceConnection method; the same pair is declared on
 * ActivityThreadRef.PackageInfoRef.ServiceDispatcherRef against the ActivityThread$PackageInfo
 * name.
 */
package com.galtenor.lbsdk.reflect.mirror.app;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import com.galtenor.lbsdk.reflect.ConstructorInvoker;
import com.galtenor.lbsdk.reflect.MethodInvoker;
import com.galtenor.lbsdk.reflect.ReflectMethod;
import com.galtenor.lbsdk.reflect.ReflectUtils;

public class LoadedApkRef {
    public static Class targetClass =
            ReflectUtils.injectFieldsByName(LoadedApkRef.class, "android.app.LoadedApk");

    public static class LoadedApkServiceDispatcher {

        public static Class targetClass = ReflectUtils.injectFieldsByName(LoadedApkServiceDispatcher.class,
                "android.app.LoadedApk$ServiceDispatcher");

        @ReflectMethod(name = "getIServiceConnection", parameterTypes = {})
        public static MethodInvoker<Object> iServiceConnectionMethod;

        /**
         * The empty method name marks this as the constructor entry, matched only by its parameter
         * types.
         */
        @ReflectMethod(name = "", parameterTypes = {ServiceConnection.class, Context.class, Handler.class, int.class})
        public static ConstructorInvoker<Object> constructor;
    }
}
