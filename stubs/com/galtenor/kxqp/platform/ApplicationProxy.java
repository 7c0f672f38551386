package com.galtenor.kxqp.platform;

import android.content.Context;

/**
 * Stands in for the plugin platform's ApplicationProxy (part of the host program that loads the game):
 * PluginManager hands it the game application's base context and its onCreate.
 */
public class ApplicationProxy {
    private static ApplicationProxy instance;

    private Context baseContext;
    private boolean created;

    public static synchronized ApplicationProxy getInstance() {
        if (instance == null) {
            instance = new ApplicationProxy();
        }
        return instance;
    }

    public void attachBaseContext(Context base) {
        baseContext = base;
    }

    public void onCreate() {
        created = true;
    }

    public Context getBaseContext() {
        return baseContext;
    }

    public boolean isCreated() {
        return created;
    }
}
