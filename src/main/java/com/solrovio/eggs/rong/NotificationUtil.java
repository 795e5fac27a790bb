/*
 * Builds and posts local status-bar notifications. showNotification supplies the app name as the
 * title and passes the text to show, which assembles a NotificationCompat notification and hands
 * it to the system NotificationManager.
 */
package com.solrovio.eggs.rong;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solrovio.eggs.R;

public class NotificationUtil {

	
	
	/**
	 * 显示一个以应用名为标题的通知
	 * @param context
	 * @param contentText 通知内容
	 */
	public static void showNotification(Context context,String contentText) {
		Log.d("ceshi", "本地通知");
		 // 设置通知的事件消息
		String contentTitle = context.getResources().getString(R.string.app_name); // 通知条的title
		show(context, contentTitle, contentText, null);
	}
	
	/**
	 * 显示一个通知
	 * @param context
	 * @param contentTitle
	 * @param contentText
	 * @param intent 未使用
	 */
	@SuppressWarnings("deprecation")
	public static void show(Context context, String contentTitle, String contentText, Intent intent) {
		
		
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder.setSmallIcon(R.drawable.icon);// 设置通知小ICON
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);

		// Only-alert-once stops sound and vibration from repeating if the same id is posted again,
		// and auto-cancel removes the notification when it is tapped.
		builder.setOnlyAlertOnce(true);
		builder.setAutoCancel(true);

		// DEFAULT_ALL turns on the default sound, vibration and lights together.
		int defaults = Notification.DEFAULT_ALL;
		
		builder.setDefaults(defaults);
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		// The id is the current time in whole seconds: for example, 5,250 ms gives 5. Two
		// notifications posted within the same second therefore share an id, and the second
		// replaces the first.
		notificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());
	}
	
}
