/*
 * Initializes the DKPlatform SDK with this Application at process startup, before any activity is
 * created.
 */
package com.raldador.acefxt;

import android.app.Application;

import com.bridetra.platform.single.DKPlatform;

public class GameApplication extends Application {
		
	@Override
    public void onCreate() {
        super.onCreate();
        // baidu sdk application 初始化
        DKPlatform.getInstance().invokeBDInitApplication(this);
	}

}
