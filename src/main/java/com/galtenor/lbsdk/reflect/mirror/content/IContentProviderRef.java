/*
 * Binds the call(String, String, Bundle) method of android.content.IContentProvider, which
 * ContentProviderClientRef uses before API 17.
 */
package com.galtenor.lbsdk.reflect.mirror.content;

import android.os.Bundle;

import com.galtenor.lbsdk.reflect.MethodInvoker;
import com.galtenor.lbsdk.reflect.ReflectMethod;
import com.galtenor.lbsdk.reflect.ReflectUtils;

import java.lang.reflect.Method;

public class IContentProviderRef {

    public static Class targetClass = ReflectUtils.injectFieldsByName(IContentProviderRef.class, "android.content.IContentProvider");

    @ReflectMethod(name = "call", parameterTypes = {String.class, String.class, Bundle.class})
    public static MethodInvoker<Bundle> callMethod;

    static {
        // Falls back to a direct getDeclaredMethod lookup when the injection above left callMethod
        // null; a failure is printed and the field stays null.
        if (callMethod == null) {
            try {
                Method method =
                        Class.forName("android.content.IContentProvider").getDeclaredMethod("call",
                                String.class, String.class, Bundle.class);
                method.setAccessible(true);
                callMethod = new MethodInvoker<>(method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
