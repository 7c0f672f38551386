/*
 * Exposes the private mCallback field of android.os.Handler, bound by ReflectUtils.injectFields
 * against the Handler class object.
 */
package com.galtenor.lbsdk.reflect.mirror.os;

import android.os.Handler;

import com.galtenor.lbsdk.reflect.FieldAccessor;
import com.galtenor.lbsdk.reflect.FieldTarget;
import com.galtenor.lbsdk.reflect.ReflectUtils;

public class HandlerRef {

    public static Class targetClass = ReflectUtils.injectFields(HandlerRef.class, Handler.class);

    @FieldTarget(name = "mCallback")
    public static FieldAccessor<Handler.Callback> callbackField;
}
