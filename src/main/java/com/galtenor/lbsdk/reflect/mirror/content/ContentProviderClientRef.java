/*
 * Calls a content provider's call method through a ContentProviderClient on any API level, using
 * the public method from API 17 and the mirrored internal provider below that.
 */
package com.galtenor.lbsdk.reflect.mirror.content;

import android.content.ContentProviderClient;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.galtenor.lbsdk.reflect.FieldAccessor;
import com.galtenor.lbsdk.reflect.FieldTarget;
import com.galtenor.lbsdk.reflect.ReflectUtils;

import java.lang.reflect.Field;

public class ContentProviderClientRef {

    public static Class targetClass =
            ReflectUtils.injectFields(ContentProviderClientRef.class, ContentProviderClient.class);

    @FieldTarget(name = "mContentProvider")
    public static FieldAccessor<Object> contentProviderField;

    static {
        // Static initializers run in textual order, so this block sees the result of injectFields
        // above and only looks the field up directly when that left it null.
        if (contentProviderField == null) {
            try {
                Field field =
                        ContentProviderClient.class.getDeclaredField("mContentProvider");
                field.setAccessible(true);
                contentProviderField = new FieldAccessor<>(field);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bundle callProvider(ContentProviderClient client, String method, String arg,
            Bundle extras) throws RemoteException {
        Bundle returnValue;
        if (Build.VERSION.SDK_INT >= 17) {
            returnValue = client.call(method, arg, extras);
        } else {
            // Reaching IContentProviderRef here runs its own static setup first; a null provider
            // field yields a null Bundle rather than an exception.
            Object providerObject = contentProviderField.get(client);
            if (providerObject != null) {
                returnValue = IContentProviderRef.callMethod.invoke(providerObject, new Object[]{method, arg, extras});
            } else {
                returnValue = null;
            }
        }
        return returnValue;
    }
}
