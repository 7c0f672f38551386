package com.galtenor.lbsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.util.AndroidRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 通过 LBCallImpl 调用插件管理服务
 */
public class PluginManager {
    private static final String TAG           = PluginManager.class.getSimpleName();
    private static PluginManager instance     = null;
    private static Object        proxyInstance = null;

    private final Context        context;
    private LBCallImpl           callImpl;
    private int                  vmVersion    = -100;

    private PluginManager(Context context) {
        this.context = context;
        String name = this.context.getPackageName()
                + ":com.galtenor.kxqp.platform.PluginManagerProvider";
        String authority = "com.galtenor.kxqp.platform.PluginManagerService";
        callImpl = new LBCallImpl(this.context, name, authority);
    }

    public static PluginManager getInstance(Context context) {
        synchronized (PluginManager.class) {
            if (instance == null) {
                instance = new PluginManager(context);
            }
        }
        return instance;
    }

    private Object getApplicationProxy() {
        if (proxyInstance == null) {
            Method method = null;
            try {
                method = Class.forName("com.galtenor.kxqp.platform.ApplicationProxy")
                        .getDeclaredMethod("getInstance");
                proxyInstance = method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return proxyInstance;
    }

    private Object callPluginManager(int command, Object[] params) {
        Context applicationContext = this.context;
        if (applicationContext == null) {
            throw new RuntimeException("mContext == null !!!");
        }

        ArrayList<Object> args = new ArrayList<Object>();
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                args.add(i, params[i]);
            }
        }

        Bundle extras = new Bundle();
        extras.putInt("extra.vmcall.cmd", command);
        extras.putSerializable("extra.vmcall.args", args);
        Bundle result = null;
        synchronized (this) {
            try {
                result = callImpl.call("vm_call", null, extras);
            } catch (DeadObjectException doe) {
                // 对端进程已不存在：重建 LBCallImpl 后重试一次
                try {
                    callImpl.release();

                    String name = applicationContext.getPackageName()
                            + ":com.galtenor.kxqp.platform.PluginManagerProvider";
                    String authority = "com.galtenor.kxqp.platform.PluginManagerService";
                    callImpl = new LBCallImpl(applicationContext, name, authority);
                    result = callImpl.call("vm_call", null, extras);
                } catch (Exception e) {
                    throw new android.util.AndroidRuntimeException(e);
                }
            } catch (Exception e) {
                throw new android.util.AndroidRuntimeException(e);
            } finally {
                callImpl.release();
            }
        }
        if (result == null) {
            throw new android.util.AndroidRuntimeException("pluginmanager call failed!");
        }

        @SuppressWarnings("unchecked")
        ArrayList<Object> ret = (ArrayList<Object>) result.getSerializable("extra.vmcall.result");
        return ret == null || ret.size() <= 0 ? null : ret.get(0);
    }

    private static Object invokeMethod(Object instance, String name, Class<?>[] argTypes,
            Object[] params) throws InvocationTargetException {
        Object value = null;
        if (instance != null) {
            Class<?> clazz = instance.getClass();
            try {
                Method method = clazz.getDeclaredMethod(name, argTypes);
                method.setAccessible(true);
                value = method.invoke(instance, params);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    private int getVersion() {
        if (vmVersion == -100) {
            Object result = callSafely(0, new Object[] {});
            if (result instanceof Integer) {
                vmVersion = ((Integer) result).intValue();
            } else {
                return -1111;
            }
        }
        return vmVersion;
    }

    private Object callSafely(int command, Object[] params) {
        Object result = null;
        try {
            result = callPluginManager(command, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int launchActivity(int reserved, Intent intent) {
        Object result;
        if (getVersion() >= 2) {
            result = callSafely(28, new Object[] {
                    Integer.valueOf(reserved), intent
            });
        } else {
            result = callSafely(10, new Object[] {
                intent
            });
        }
        if (result instanceof Integer) {
            return ((Integer) result).intValue();
        }
        return -1111;
    }

    public PackageInfo getPackageInfo(int reserved, String packageName, int flags) {
        if (getVersion() >= 2) {
            Object result = callPluginManager(23, new Object[] {
                    Integer.valueOf(reserved), packageName, Integer.valueOf(flags)
            });
            if (result instanceof PackageInfo) {
                return (PackageInfo) result;
            }
        } else {
            Object result = callPluginManager(4, new Object[] {
                    packageName, Integer.valueOf(flags)
            });
            if (result instanceof PackageInfo) {
                return (PackageInfo) result;
            }
        }
        return null;
    }

    public void onApplicationCreate(android.app.Application app) {
        Object appProxy = getApplicationProxy();
        if (appProxy != null) {
            try {
                invokeMethod(appProxy, "onCreate", null, null);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getTargetException());
            }
        }
    }

    public void attachContext(android.app.Application app, Context context) {
        Object appProxy = getApplicationProxy();
        if (appProxy != null) {
            try {
                invokeMethod(appProxy, "attachBaseContext", new Class[] {
                    android.content.Context.class
                }, new Object[] {
                    context
                });
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getTargetException());
            }
        }
    }

    public boolean queryFlag(int callerVersion, String key, long expirationTime,
            boolean defaultValue) {
        if (getVersion() >= 3) {
            Object ret = callPluginManager(53, new Object[] {
                    Integer.valueOf(callerVersion), key, Long.valueOf(expirationTime),
                    Boolean.valueOf(defaultValue)
            });
            if (ret instanceof Boolean) {
                return ((Boolean) ret).booleanValue();
            }
        }
        return defaultValue;
    }

    public boolean hasPermission(int reserved, String packageName, String permission) {
        Object ret = callPluginManager(57, new Object[] {
                Integer.valueOf(reserved), packageName, permission
        });
        if (ret instanceof Boolean) {
            return ((Boolean) ret).booleanValue();
        }
        return false;
    }

    public int queryInt(int callerVersion, String key, int defaultValue) {
        if (getVersion() >= 2) {
            Object result = callPluginManager(24, new Object[] {
                    Integer.valueOf(callerVersion), key, Integer.valueOf(defaultValue)
            });
            if (result instanceof Integer) {
                return ((Integer) result).intValue();
            }
        } else {
            Object result = callPluginManager(5,
                    new Object[] {
                            key, Integer.valueOf(defaultValue)
                    });
            if (result instanceof Integer) {
                return ((Integer) result).intValue();
            }
        }
        return -1111;
    }

    public int setIntOption(int callerVersion, String key, int value) {
        Object ret = callPluginManager(56, new Object[] {
                Integer.valueOf(callerVersion), key, Integer.valueOf(value)
        });
        if (ret instanceof Integer) {
            return ((Integer) ret).intValue();
        }
        return -1111;
    }
}
