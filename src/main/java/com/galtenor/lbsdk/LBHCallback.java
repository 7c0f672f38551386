package com.galtenor.lbsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galtenor.lbsdk.util.ProcessUtils;

/**
 * 装到 ActivityThread 的 mH 上的回调：拦截 Activity 启动和服务创建。
 * 钩子返回 true 时消息被吃掉，否则仍交给 mH 处理。
 */
public abstract class LBHCallback implements Handler.Callback {
    /* ActivityThread.H 的消息码（LAUNCH_ACTIVITY 只在 API 28 以前存在） */
    static final int LAUNCH_ACTIVITY = 100;
    static final int CREATE_SERVICE  = 114;

    protected LBHCallback(Context context) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LAUNCH_ACTIVITY:
                return isAllowed(msg) && handleLaunchActivity(msg);
            case CREATE_SERVICE:
                return isAllowed(msg) && redirectService(msg);
            default:
                return false;
        }
    }

    /* 插件环境之外只有 alwaysAllow 的回调才处理 */
    private boolean isAllowed(Message msg) {
        return alwaysAllow(msg) || ProcessUtils.isPluginEnvironment();
    }

    protected boolean alwaysAllow(Message msg) {
        return false;
    }

    protected boolean handleLaunchActivity(Message msg) {
        return false;
    }

    protected boolean redirectService(Message msg) {
        return false;
    }
}
