/*
 * Exposes the mToken and mClassName fields of android.app.Service; unlike the name-based mirrors,
 * it passes the Service class object directly to ReflectUtils.injectFields.
 */
package com.galtenor.lbsdk.reflect.mirror.app;

import android.app.Service;
import android.os.IBinder;

import com.galtenor.lbsdk.reflect.FieldAccessor;
import com.galtenor.lbsdk.reflect.FieldTarget;
import com.galtenor.lbsdk.reflect.ReflectUtils;

public class ServiceRef {

    public static Class targetClass = ReflectUtils.injectFields(ServiceRef.class, Service.class);

    @FieldTarget(name = "mToken")
    public static FieldAccessor<IBinder> tokenField;

    @FieldTarget(name = "mClassName")
    public static FieldAccessor<String> classNameField;
}
