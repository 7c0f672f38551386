package com.galtenor.lbsdk;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.galtenor.lbsdk.reflect.mirror.content.ContentProviderClientRef;
import com.galtenor.lbsdk.util.Logger;

/**
 * 通过 ContentProviderClient 调用插件平台的 provider
 */
class LBCallImpl {
    private static final String   TAG = LBCallImpl.class.getSimpleName();

    private final Context         context;
    private final String          name;
    private final String          authority;
    private ContentProviderClient client;

    LBCallImpl(Context context, String name, String authority) {
        this.context = context;
        this.name = name;
        this.authority = authority;
    }

    /**
     * @return provider 的返回值；找不到 provider 时为 null
     * @throws RemoteException
     *             对端进程已不存在时为 DeadObjectException
     */
    Bundle call(String method, String arg, Bundle extras) throws RemoteException {
        if (client == null) {
            /* unstable：对端进程死掉时只抛 DeadObjectException，不连带杀掉本进程 */
            ContentResolver resolver = context.getContentResolver();
            client = Build.VERSION.SDK_INT >= 16
                    ? resolver.acquireUnstableContentProviderClient(authority)
                    : resolver.acquireContentProviderClient(authority);
            if (client == null) {
                Logger.debug(TAG, name + ": no provider for " + authority);
                return null;
            }
        }
        return ContentProviderClientRef.callProvider(client, method, arg, extras);
    }

    void release() {
        if (client != null) {
            client.release();
            client = null;
        }
    }
}
