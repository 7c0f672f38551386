package com.galtenor.lbsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Message;

import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.util.Logger;

import java.lang.reflect.Field;

/**
 * 将 com.igexin.sdk.GActivity 的启动交给插件管理器，并把不以 com.galtenor. 开头的服务改为 StubService
 */
class GActivityCallback extends LBHCallback {
    private static final String TAG = GActivityCallback.class.getSimpleName();

    private Context             context;

    public GActivityCallback(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isForeignService(ServiceInfo serviceInfo) {
        if (serviceInfo == null || !serviceInfo.name.startsWith("com.galtenor.")) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleLaunchActivity(Message msg) {
        try {
            Object activityClientRecord = msg.obj;
            Field field = activityClientRecord.getClass().getDeclaredField("intent");
            field.setAccessible(true);
            Intent intent = (Intent) field.get(activityClientRecord);
            Logger.debug(TAG, "handleLaunchActivity intent: " + intent);
            if ("com.igexin.sdk.GActivity".equals(intent.getComponent().getClassName())) {
                if (PluginManager.getInstance(context).launchActivity(0, intent) != -1111) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "handleLaunchActivity caught exception:", e);
        }

        return false;
    }

    @Override
    protected boolean redirectService(Message msg) {
        Object createServiceData = msg.obj;
        ServiceInfo serviceInfo = ActivityThreadRef.CreateServiceDataRef.infoField
                .get(createServiceData);
        if (serviceInfo != null && isForeignService(serviceInfo)) {
            Object token = ActivityThreadRef.CreateServiceDataRef.tokenField
                    .get(createServiceData);
            if (token != null) {
                /* 保存原始服务标识 */
                StubService.serviceNames.put(token, serviceInfo.name);
            }

            Logger.debug(TAG, "change service " + serviceInfo + " to StubService");
            serviceInfo.name = StubService.class.getName();
        }
        return false;
    }
}
