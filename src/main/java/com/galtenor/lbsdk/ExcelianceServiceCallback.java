package com.galtenor.lbsdk;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Message;

import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.util.Logger;

/**
 * 把以 com.galtenor. 开头的服务改为 StubService
 */
public class ExcelianceServiceCallback extends LBHCallback {
    private static final String TAG = ExcelianceServiceCallback.class.getSimpleName();

    private Context             context;

    public ExcelianceServiceCallback(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isGaltenorService(ServiceInfo serviceInfo) {
        return (serviceInfo == null ? false : serviceInfo.name.startsWith("com.galtenor."));
    }

    @Override
    protected boolean redirectService(Message msg) {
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
        return false;
    }
}
