/*
 * Binds the static getDefault method of android.app.ActivityManagerNative by name; targetClass
 * holds the class that ReflectUtils.injectFieldsByName resolves for the annotated field.
 */
package com.galtenor.lbsdk.reflect.mirror.app;

import com.galtenor.lbsdk.reflect.ReflectMethod;
import com.galtenor.lbsdk.reflect.ReflectUtils;
import com.galtenor.lbsdk.reflect.StaticMethodInvoker;

public class ActivityManagerNativeRef {
    public static Class targetClass = ReflectUtils.injectFieldsByName(ActivityManagerNativeRef.class, "android.app.ActivityManagerNative");

    @ReflectMethod(name = "getDefault", parameterTypes = {})
    public static StaticMethodInvoker<Object> getDefaultMethod;

}
