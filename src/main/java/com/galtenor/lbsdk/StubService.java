package com.galtenor.lbsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galtenor.lbsdk.reflect.mirror.app.ServiceRef;

import java.util.HashMap;
import java.util.Map;

/**
 * 占位服务：被改写的服务由它代替创建，什么也不做
 */
public class StubService extends Service {
    /* token -> 原始服务类名 */
    public static Map<Object, String> serviceNames = new HashMap<Object, String>();

    @Override
    public void onCreate() {
        super.onCreate();
        /* 恢复原始类名，stopSelf/startForeground 时系统看到的仍是原服务 */
        String name = serviceNames.get(ServiceRef.tokenField.get(this));
        if (name != null) {
            ServiceRef.classNameField.set(this, name);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
