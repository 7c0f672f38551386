package com.galtenor.lbsdk.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.galtenor.lbsdk.reflect.mirror.app.ActivityManagerNativeRef;
import com.galtenor.lbsdk.reflect.mirror.app.ActivityThreadRef;
import com.galtenor.lbsdk.reflect.mirror.app.IActivityManagerRef;
import com.galtenor.lbsdk.reflect.mirror.app.LoadedApkRef;
import com.galtenor.lbsdk.reflect.mirror.app.ServiceRef;
import com.galtenor.lbsdk.reflect.mirror.content.ContentProviderClientRef;
import com.galtenor.lbsdk.reflect.mirror.os.HandlerRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirrorsTest {

    @Test
    public void mirrorsResolveTheFrameworkMembers() {
        Application app = RuntimeEnvironment.getApplication();

        assertNotNull(ActivityThreadRef.getApplicationThread());
        assertEquals(app.getPackageName(), ActivityThreadRef.getProcessName());
        assertNotNull(ActivityThreadRef.mainHandlerField);
        assertNotNull(ActivityThreadRef.boundApplicationField);
        assertNotNull(ActivityThreadRef.CreateServiceDataRef.infoField);
        assertNotNull(ActivityThreadRef.CreateServiceDataRef.tokenField);
        assertNotNull(ActivityThreadRef.AppBindDataRef.providersField);
        assertNotNull(ActivityManagerNativeRef.getDefaultMethod);
        assertNotNull(IActivityManagerRef.unbindServiceMethod);
        assertNotNull(LoadedApkRef.LoadedApkServiceDispatcher.iServiceConnectionMethod);
        assertNotNull(ServiceRef.tokenField);
        assertNotNull(ServiceRef.classNameField);
        assertNotNull(ContentProviderClientRef.contentProviderField);
        assertNotNull(HandlerRef.callbackField);
    }
}
