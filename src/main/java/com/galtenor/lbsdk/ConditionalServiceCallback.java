package com.galtenor.lbsdk;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Message;

import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.util.Logger;

/**
 * 开启时把以 com.galtenor. 开头的服务改为 StubService
 */
class ConditionalServiceCallback extends LBHCallback {
    private static final String TAG = ConditionalServiceCallback.class.getSimpleName();

    private Context             context;
    private boolean             stubEnabled;

    /**
     * @param ctx
     *            上下文
     * @param isActivated
     *            为true时改写服务
     */
    public ConditionalServiceCallback(Context ctx, boolean isActivated) {
        super(ctx);
        context = ctx;
        stubEnabled = isActivated;
    }

    private boolean isGaltenorService(ServiceInfo serviceInfo) {
        return (serviceInfo == null ? false : serviceInfo.name.startsWith("com.galtenor."));
    }

    @Override
    protected boolean alwaysAllow(Message msg) {
        return true;
    }

    @Override
    protected boolean redirectService(Message msg) {
        if (stubEnabled) {
            Object createServiceData = msg.obj;
            ServiceInfo serviceInfo = ActivityThreadRef.CreateServiceDataRef.infoField
                    .get(createServiceData);
            if (serviceInfo != null && isGaltenorService(serviceInfo)) {
                Object token = ActivityThreadRef.CreateServiceDataRef.tokenField
                        .get(createServiceData);
                if (token != null) {
                    /* 保存原始服务标识 */
                    StubService.serviceNames.put(token, serviceInfo.name);
                }

                Logger.debug(TAG, "change service " + serviceInfo + " to StubService");
                serviceInfo.name = StubService.class.getName();
            }
        }
        return false;
    }
}
