/*
 * Receives push callbacks from the Rong push library and forwards them to native code on the
 * game's GL thread. When a tapped notification arrives, the app is first brought up according to
 * the run state that ServiceHelper.isAppAlive reports. Then the native click hook runs and the
 * push id is recorded. Each native hook is a private static overload that shares its name with the
 * callback that calls it, and each receives an empty string.
 */
package com.solrovio.eggs.rong;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.solrovio.eggs.HelloCpp;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.BrireNex.lib.BrireNexActivity;

import java.util.List;

public class RongPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onThirdPartyPushState(String pushType, String action, long resultCode) {
		Log.d("ceshi","远程通知状态回调pushType---"+pushType +"------action----"+action+"------resultCode-------"+resultCode);
	}
	private native static void onNotificationMessageArrived(String payload);
	
	@Override
	public boolean onNotificationMessageArrived(final Context context, PushNotificationMessage message) {
		//收到推送消息 
		Log.d("ceshi","远程通知");
		final BrireNexActivity appActivity = BrireNexActivity.getContext();
		if(appActivity != null){
			// runOnGLThread defers the native call to the GL thread instead of running it on the
			// receiver's thread, and it is skipped when no activity context exists.
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onNotificationMessageArrived("");
				}
			});
		}
		return false; 
	}
	private native static void onNotificationMessageClicked(String js);

	@Override
	public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
		//如果app没有开启 就自动开启app
		PackageInfo packageInfo= null;
		// State 0 means no recent task belongs to the package, so the launcher activity is
		// resolved and started. State 2 (background) starts HelloCpp directly, and state 1
		// (foreground) starts nothing.
		if(ServiceHelper.isAppAlive(context, "com.solrovio.eggs") == 0){
			 
				try {
					packageInfo = context
							.getPackageManager()
							.getPackageInfo("com.solrovio.eggs", 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// If the package lookup failed, the method returns true before the native hook
				// runs and before the event is recorded.
				if (packageInfo == null)
					return true;
				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(packageInfo.packageName);
				List<ResolveInfo> resolveinfoList = context.getPackageManager()
						.queryIntentActivities(resolveIntent, 0);
				ResolveInfo resolveinfo = resolveinfoList.iterator().next();
				if (resolveinfo != null) {
					// packagename = 参数packname
					String packageName = resolveinfo.activityInfo.packageName;
					// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
					String className = resolveinfo.activityInfo.name;
					Intent launchIntent = new Intent(Intent.ACTION_MAIN);
					// NEW_TASK is needed because the context here is not an Activity.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					ComponentName cn = new ComponentName(packageName, className);
					launchIntent.setComponent(cn);
					context.startActivity(launchIntent);
				}
		}else if(ServiceHelper.isAppAlive(context, "com.solrovio.eggs") == 2){
				Intent it = new Intent(context,HelloCpp.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
		}
		final BrireNexActivity appActivity = BrireNexActivity.getContext();
		if(appActivity != null){
			appActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					onNotificationMessageClicked("");
				}
			});
		}
		
		//记录通知点击事件
		if (!TextUtils.isEmpty(message.getPushId())) {
			RongPushClient.recordNotificationEvent(message.getPushId());
		}
		 return true; 
	}
	
}
