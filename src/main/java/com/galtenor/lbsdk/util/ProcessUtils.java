/*
 * Process helpers: one maps a pid to its process name via the running app processes, the other
 * decides whether the code runs inside a plugin host.
 */
package com.galtenor.lbsdk.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils {

    private static final String TAG = ProcessUtils.class.getSimpleName();

    /**
     * Linear scan of getRunningAppProcesses; returns the first match's name, or null when no entry
     * has that pid.
     */
    public static final String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo running : processes) {
            if (pid == running.pid) {
                return running.processName;
            }
        }
        return null;
    }

    /***
     * 是否插件环境
     */
    public static boolean isPluginEnvironment() {
        // A property value above zero counts as a plugin environment, so "2" returns true while
        // "0" or an absent property falls through to the class probe.
        String vmVersionStr = System.getProperty("lb.vm.version");
        int vmVersion = -1;
        if (vmVersionStr != null) {
            vmVersion = Integer.parseInt(vmVersionStr);
        }
        boolean result = vmVersion > 0;
        if (!result) {
            //根据某些插件类
            Class applicationClass = null;
            try {
                applicationClass = Class.forName("com.galtenor.kxqp.platform.gameplugin.ApplicationProxy");
                result = applicationClass != null;
            } catch (Exception exception) {
                result = false;
            }
        }
        return result;
    }
}
