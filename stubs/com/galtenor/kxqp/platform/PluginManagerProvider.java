package com.galtenor.kxqp.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the plugin platform (the host program that loads the game): its plugin manager provider,
 * authority com.galtenor.kxqp.platform.PluginManagerService, answering the "vm_call" commands of
 * com.galtenor.lbsdk.PluginManager. Register it with Robolectric.setupContentProvider(..).
 */
public class PluginManagerProvider extends ContentProvider {
    public static final String AUTHORITY = "com.galtenor.kxqp.platform.PluginManagerService";
    public static final int    VERSION   = 3;

    private final Map<String, Integer> intOptions = new HashMap<String, Integer>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"vm_call".equals(method)) {
            return super.call(method, arg, extras);
        }
        @SuppressWarnings("unchecked")
        List<Object> args = (List<Object>) extras.getSerializable("extra.vmcall.args");
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(vmCall(extras.getInt("extra.vmcall.cmd"), args));
        Bundle reply = new Bundle();
        reply.putSerializable("extra.vmcall.result", result);
        return reply;
    }

    /* 新命令（版本 >= 2）的第一个参数是调用方版本或保留值 */
    private Object vmCall(int cmd, List<Object> args) {
        switch (cmd) {
            case 0:
                return VERSION;
            case 28:
                return launchActivity((Intent) args.get(1));
            case 10:
                return launchActivity((Intent) args.get(0));
            case 23:
                return getPackageInfo((String) args.get(1), (Integer) args.get(2));
            case 4:
                return getPackageInfo((String) args.get(0), (Integer) args.get(1));
            case 53:
                return queryFlag((String) args.get(1), (Boolean) args.get(3));
            case 57:
                return getContext().getPackageManager().checkPermission((String) args.get(2),
                        (String) args.get(1)) == PackageManager.PERMISSION_GRANTED;
            case 24:
                return queryInt((String) args.get(1), (Integer) args.get(2));
            case 5:
                return queryInt((String) args.get(0), (Integer) args.get(1));
            case 56:
                intOptions.put((String) args.get(1), (Integer) args.get(2));
                return 0;
            default:
                return null;
        }
    }

    private int launchActivity(Intent intent) {
        Intent launch = new Intent(intent);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(launch);
        return 0;
    }

    private Object getPackageInfo(String packageName, int flags) {
        try {
            return getContext().getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /* 开关存在整数选项里，非 0 为开 */
    private boolean queryFlag(String key, boolean defaultValue) {
        Integer value = intOptions.get(key);
        return value == null ? defaultValue : value != 0;
    }

    private int queryInt(String key, int defaultValue) {
        Integer value = intOptions.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
