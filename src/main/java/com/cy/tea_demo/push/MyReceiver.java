/*
 * Receives JPush broadcasts and sorts them by action string: registration is ignored, custom
 * messages are only logged, a received notification alerts the current screen, and an opened
 * notification leads to the notification list. Each branch depends on the top activity from
 * ActivityManager, which is cast to BaseActivity so it can find fragments. Opening a notification
 * when no activity exists starts WelcomeActivity in a new task. The whole handler sits in a
 * try/catch, so any exception is printed and the broadcast is dropped.
 */
package com.cy.tea_demo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.ALog;
import com.cy.tea_demo.MainFragment;
import com.cy.tea_demo.WelcomeActivity;
import com.cy.tea_demo.m4_im.Fragment_IM_Notify;
import com.cy.tea_demo.weidgt.top_snackbar.TopSnackBar;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseActivity;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static String TAG = "pushreceiver";
    public static String mJPushToken = "";

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // Captured once, before branching; it is null when no activity is open, and the cast
            // throws, to be caught below, if the top activity is not a BaseActivity.
            BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getTopActivity();
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "onReceive - " + intent.getAction());
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //注册事件不处理
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//推送透传
                // Payload and extras of a custom message; they are logged and nothing else is done
                // with them.
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                ALog.i("推送:收到了自定义消息@@消息内容是:" + message);
                ALog.i("推送:收到了自定义消息@@消息extra是:" + extra);
                if (isAppInForeground(context)) {//前台

                    ALog.i("推送进来了1");

                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接到推送通知
                System.out.println("收到了通知");
                toNotifyActiivty(activity);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {//点击推送打开app
                System.out.println("用户点击打开了通知");
                BaseActivity topActivity = (BaseActivity) ActivityManager.getInstance().getTopActivity();
                // Nothing is done while the welcome screen is on top.
                if (topActivity instanceof WelcomeActivity) {
                    return;
                }
                //冷启动(没有页面)时打开app
                if (topActivity == null) {
                    // Called from a receiver context, so FLAG_ACTIVITY_NEW_TASK is required.
                    context.startActivity(new Intent(context, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                // This uses the activity captured at the start, not topActivity.
                MainFragment mainFrag = activity.findFragment(MainFragment.class);
                // If the notification list is already open, it is reset to page 1 and reloaded
                // instead of a second copy being pushed.
                if (activity.findFragment(Fragment_IM_Notify.class) != null) {
                    Fragment_IM_Notify notifyFragment = activity.findFragment(Fragment_IM_Notify.class);
                    notifyFragment.mPage = 1;
                    notifyFragment.getData();
                    return;
                } else {
                    if (mainFrag != null) {
                        mainFrag.getNotifySize();
                        mainFrag.start(Fragment_IM_Notify.newInstance());
                    }
                }

                ALog.i("推送进来了1");


                //创建打开app页面
                if (isAppInForeground(context)) {//前台   点击推送打开app
                    if (ActivityManager.getInstance().getTopActivity() == null) {
                        return;
                    }
                    Intent aIntent = new Intent(context, ActivityManager.getInstance().getTopActivity().getClass());
                    // CLEAR_TOP removes any activities above an existing instance of that class.
                    aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(aIntent);
                }
            } else {
                Log.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the unread count on the main fragment, then shows a top snackbar whose action
     * opens or reloads the notification list, using the same routing as an opened notification. On
     * the welcome screen nothing is shown.
     */
    private void toNotifyActiivty(BaseActivity activity) {
        if (activity instanceof WelcomeActivity) {
            return;
        }
        MainFragment mainFrag = activity.findFragment(MainFragment.class);
        if (mainFrag != null) {
            mainFrag.getNotifySize();
        }

        TopSnackBar.make(activity.getWindow().getDecorView(),
                "收到一条系统消息", 6000)
                .setAction("忽略", view -> {
                    if (activity.findFragment(Fragment_IM_Notify.class) != null) {
                        Fragment_IM_Notify notifyFragment = activity.findFragment(Fragment_IM_Notify.class);
                        notifyFragment.mPage = 1;
                        notifyFragment.getData();
                    } else {
                        if (mainFrag != null) {
                            mainFrag.getNotifySize();
                            mainFrag.start(Fragment_IM_Notify.newInstance());
                        }
                    }
                }).show();
    }


    /**
     * Returns true as soon as a running process has this process's pid and package name, and false
     * if none does.
     */
    public static boolean isAppInForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
