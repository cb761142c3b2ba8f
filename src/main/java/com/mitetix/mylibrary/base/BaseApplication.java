/*
 * Sets up the process in this order: the NoHttp client, the ALog settings, the crash handler, then
 * the activity lifecycle callbacks. The callbacks push each new activity onto the ActivityManager
 * stack and remove it when it is destroyed, which keeps that stack in step with the activities
 * that exist.
 */
package com.mitetix.mylibrary.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.blankj.ALog;
import com.mitetix.mylibrary.util.CrashHandler;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initHttp();
        initAlog();
        // The crash handler is given a callback that does nothing.
        CrashHandler.getInstance().init(this, arg -> {
        });
        registerActivityLifecycleCallbacks(activityLifecycle);
    }

    private void initAlog() {
        String globalTag = "demo.log";
        // With the master switch off, ALog prints nothing, so the ALog calls in the lifecycle
        // callbacks, ActivityManager and BaseActivity produce no output.
        boolean logSwitch = false;  // log 总开关
        boolean consoleSwitch = false;  // logcat 日志开关
        boolean logHeadSwitch = true;  // log 日志头部信息开关
        boolean log2FileSwitch = false;  // 是否写入 file 开关
        boolean logBorderSwitch = true;  // log 边框开关
        boolean log2ConsoleSwitchSingleTagSwitch = true; // 是否单一样式输出开关
        int consoleFilter = ALog.V;  // log 控制台过滤器
        int fileFilter = ALog.V;  // log 文件过滤器
        int stackDeep = 1;  // log 栈深度
        int stackOffset = 0;  // 设置栈偏移，比如二次封装的话就需要设置

        ALog.Config config = ALog.init(this)            // *必须调用的初始化
                .setLogSwitch(logSwitch)              // 设置 log 总开关
                .setConsoleSwitch(consoleSwitch)      // 设置 log 控制台开关
                .setGlobalTag(globalTag)              // 设置 log 全局标签
                .setLogHeadSwitch(logHeadSwitch)      // 设置 log 头部信息开关
                .setLog2FileSwitch(log2FileSwitch)    // 打印 log 时是否存到文件的开关
                .setDir("")                           // 日志文件目录
                .setFilePrefix("")                    // 日志文件前缀
                .setBorderSwitch(logBorderSwitch)     // 输出日志是否带边框开关
                .setSingleTagSwitch(log2ConsoleSwitchSingleTagSwitch)  // 一条日志仅输出一条
                .setConsoleFilter(consoleFilter)      // log 的控制台过滤器
                .setFileFilter(fileFilter)            // log 文件过滤器
                .setStackDeep(stackDeep)              // log 栈深度
                .setStackOffset(stackOffset);         // 设置栈偏移
        ALog.d(config.toString());
    }

    private void initHttp() {

        // NoHttp sends requests through OkHttp with a connection timeout of 13 * 1000 = 13000 ms,
        // its database cache disabled, and a retry count of 1.
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                .networkExecutor(new OkHttpNetworkExecutor())
                // 全局连接服务器超时时间，单位毫秒。
                .connectionTimeout(13 * 1000)
                .cacheStore(new DBCacheStore(this).setEnable(false))
                .retry(1)
                .build());

        // 打开NoHttp调试日志。
        Logger.setDebug(true);
        // 这里可以设置全局的Tag.
        Logger.setTag("NoHttp日志");
    }

    /**
     * Only onActivityCreated and onActivityDestroyed do work; the other callbacks are required by
     * the interface and left empty.
     */
    Application.ActivityLifecycleCallbacks activityLifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
           ALog.e("创建了一个新的activity :" + activity.getClass().getSimpleName());
            // Every activity created in the process is pushed here, not just BaseActivity
            // subclasses, so the stack order is creation order.
            ActivityManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ALog.e("结束了一个activity :" + activity.getClass().getSimpleName());
            // removeActivity finishes the activity only if it is not already finishing, then drops
            // it; after removeAllActivity the stack is null and the call returns at once.
            ActivityManager.getInstance().removeActivity(activity);
        }
    };
}
