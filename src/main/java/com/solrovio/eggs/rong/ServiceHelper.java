/*
 * Queries ActivityManager for what is running now: services by class, the app's foreground or
 * background state, whether an activity is the base of a recent task, and processes by name. Each
 * call takes a fresh snapshot, and no state is kept between calls.
 */
package com.solrovio.eggs.rong;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelper {

	/**
     * 判断服务是否启动
     */
    public static boolean isServiceRunning(Context context,Class<? extends Service> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 1024 running services are checked, and a match needs the exact fully qualified
        // class name.
        List<ActivityManager.RunningServiceInfo> runServices = am.getRunningServices(1024);
        for (int i = 0; i < runServices.size(); i++) {
            if (cls.getName().equals(runServices.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断该程序的运行状态：1 在前台，2 在后台，0 未运行
     */
    @SuppressWarnings("deprecation")
	public static int isAppAlive(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the 20 most recent tasks are examined, and index 0 is treated as the foreground
		// task. For example, if the package's activity tops task 3 but not task 0, the result is
		// 2.
		List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(20);
		if (taskInfos.isEmpty()) return 0;
		/** 第一层判断 判断APP是否在前台运行 */
		String topActivityPackageName = taskInfos.get(0).topActivity
				.getPackageName();
		if (topActivityPackageName.equals(packageName)) {
			return 1;
		}
		// Task 0 has already been ruled out, so any match in this loop means the app is in the
		// background.
		for (ActivityManager.RunningTaskInfo task : taskInfos) {
			if (task.topActivity.getPackageName().equals(packageName)) {
				return 2;
			}
		}
		return 0;
	}
    /**
     * 判断Activity是否已经在运行 并且该Activity为主Activity
     */
    @SuppressWarnings("deprecation")
	public static boolean isExsitMianActivity(Context context,Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// A null component means the class resolves to no activity, and the result stays false.
		ComponentName cmpName = intent.resolveActivity(context
				.getPackageManager());
		boolean flag = false;
		if (cmpName != null) { // 说明系统中存在这个activity
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am
					.getRunningTasks(10); // 获取最近开启的10个activity的信息
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				// Compares each task's base activity, not its top activity, against the resolved
				// component.
				if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
					flag = true;
					break; // 跳出循环
				}
			}
		}
		return flag;
	}
    
    /**
     * 判断进程是否在运行
     * @param context
     * @param processName
     * @return
     */
    public static boolean isProessRunning(Context context, String processName) {
		boolean isRunning = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
		// Matching uses the exact process name. The loop continues after a match, but the result
		// does not change.
		for (ActivityManager.RunningAppProcessInfo info : lists) {
			if (info.processName.equals(processName)) {
				isRunning = true;
			}
		}
		return isRunning;
	}
}
