/*
 * Mirrors android.app.IActivityManager and wraps its bindService, which exists with three
 * different parameter lists. Each list is declared on its own invoker, and bindService calls
 * whichever one is bound, filling the extra trailing arguments itself; unbindService is exposed
 * directly.
 */
package com.galtenor.lbsdk.reflect.mirror.app;

import android.content.Intent;
import android.os.IBinder;

import com.galtenor.lbsdk.reflect.MethodInvoker;
import com.galtenor.lbsdk.reflect.ReflectMethods;
import com.galtenor.lbsdk.reflect.ReflectParams;
import com.galtenor.lbsdk.reflect.ReflectUtils;

public class IActivityManagerRef {

    public static Class targetClass = ReflectUtils.injectFieldsByName(IActivityManagerRef.class, "android.app.IActivityManager");

    /***
     * 绑定一个服务
     */
    @ReflectMethods(name = "bindService", params = {
            @ReflectParams(kind = 1, className = "android.app.IApplicationThread"),
            @ReflectParams(types = {IBinder.class, Intent.class, String.class}),
            @ReflectParams(kind = 1, className = "android.app.IServiceConnection"),
            @ReflectParams(types = {int.class})
    })
    private static MethodInvoker<Integer> bindServiceV1Method;


    /**
     * Same leading parameters as the first form plus a second trailing int.
     */
    @ReflectMethods(name = "bindService", params = {
            @ReflectParams(kind = 1, className = "android.app.IApplicationThread"),
            @ReflectParams(types = {IBinder.class, Intent.class, String.class}),
            @ReflectParams(kind = 1, className = "android.app.IServiceConnection"),
            @ReflectParams(types = {int.class, int.class})
    })
    private static MethodInvoker<Integer> bindServiceV2Method;


    /**
     * Adds a String between flags and the trailing int; bindService passes callingPackage there.
     */
    @ReflectMethods(name = "bindService", params = {
            @ReflectParams(kind = 1, className = "android.app.IApplicationThread"),
            @ReflectParams(types = {IBinder.class, Intent.class, String.class}),
            @ReflectParams(kind = 1, className = "android.app.IServiceConnection"),
            @ReflectParams(types = {int.class, String.class, int.class})
    })
    private static MethodInvoker<Integer> bindServiceV3Method;

    /**
     * Tries the three forms in declaration order and uses the first non-null invoker; each extra
     * trailing int gets 0. Example: with only the third form bound, the arguments are
     * applicationThreadEx, token, services, resolveType, iServiceConnectionEx, flags,
     * callingPackage, 0. When no form is bound the result is -1, and callingPackage is used only
     * by the third form.
     */
    public static Integer bindService(Object activityManagerEx, Object applicationThreadEx, IBinder token, Intent services, String resolveType, Object iServiceConnectionEx, int flags, String callingPackage) {
        Integer result;
        if (bindServiceV1Method != null) {
            result = bindServiceV1Method.invoke(activityManagerEx, new Object[]{applicationThreadEx, token, services, resolveType, iServiceConnectionEx, flags});
        } else if (bindServiceV2Method != null) {
            result = bindServiceV2Method.invoke(activityManagerEx, new Object[]{applicationThreadEx, token, services, resolveType, iServiceConnectionEx, flags, 0});
        } else if (bindServiceV3Method != null) {
            result = bindServiceV3Method.invoke(activityManagerEx, new Object[]{applicationThreadEx, token, services, resolveType, iServiceConnectionEx, flags, callingPackage, 0});
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * 解绑一个服务
     */
    @ReflectMethods(name = "unbindService", params = {
            @ReflectParams(kind = 1, className = "android.app.IServiceConnection")
    })
    public static MethodInvoker<Object> unbindServiceMethod;

}
