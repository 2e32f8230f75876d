/*
 * Opens other app screens by building custom-scheme URIs, wrapping them in ACTION_VIEW intents and
 * starting them through IntentHelper. No activity class is referenced directly. Query parameters
 * carry the ids and names, and the flags differ per target.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calbedor.mainlib.common.util.IntentHelper;

/**
 * 插件页面跳转工具
 */

public class PluginUtil {

	/**
	 * 口碑评论列表
	 */
	public static void openKoubeiCommentListActivity(Context context, int newsid , String title) {
		// Uri.Builder percent-encodes each value, so a title with spaces or Chinese text reaches
		// the target intact. replytype and from are fixed at 5 and 7 for this entry point.
		Uri uri = Uri.parse("autohome://article/articlecomment").buildUpon()
				.appendQueryParameter("id", String.valueOf(newsid))
				.appendQueryParameter("title",title)
				.appendQueryParameter("replytype",String.valueOf(5))
				.appendQueryParameter("from",String.valueOf(7))
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets a non-Activity Context, such as the application context, start the screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(context,intent);
	}
	
	/**
	 * 查看用户详情
	 */
	public static void viewUserDetailInfo(Context context,String userId,String userName) {
		Uri uri = Uri.parse("autohome://otheruserinfo")
				.buildUpon()
				.appendQueryParameter("userid", userId)
				.appendQueryParameter("username", userName)
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// setFlags replaces flags instead of adding to them. The intent is new, so NEW_TASK is its
		// only flag either way.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(context, intent);
	}
	
	/**
	 * 查看自己用户详情
	 */
	public static void viewSelfDetailInfo(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("autohome://userinfo/"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(context, intent);
	}
	
	/**
	 * 登录页面
	 */
	public static void launchLoginAndRegistPlugin(Activity context, int requestID) {
		// Taking an Activity rather than a Context lets the result come back to that Activity
		// under requestID.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("autohome://login/"));
		IntentHelper.startActivityForResult(context,intent, requestID);
	}
	
	/**
	 * 登录页面
	 */
	public static void launchLoginAndRegistPlugin(Context context) {
		// This overload starts the login screen without waiting for a result and without adding
		// any flag.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("autohome://login/"));
		IntentHelper.startActivity(context,intent);
	}
	
	/**
	 * 启动口碑点评列表
	 */
	public static void launchKoubeiList(Context context, int koubeifromkey, int brandid, int seriesid, int specid, String seriesname, String specname) {
		// All six values become query parameters in a fixed order, with the ints sent as decimal
		// text.
		Uri.Builder builder = Uri.parse("autohome://koubeilist/").buildUpon();
		builder.appendQueryParameter("koubeifromkey", String.valueOf(koubeifromkey));
		builder.appendQueryParameter("brandid", String.valueOf(brandid));
		builder.appendQueryParameter("seriesid", String.valueOf(seriesid));
		builder.appendQueryParameter("specid", String.valueOf(specid));
		builder.appendQueryParameter("seriesname", seriesname);
		builder.appendQueryParameter("specname", specname);
		Intent koubeiListIntent = new Intent(Intent.ACTION_VIEW, builder.build());
		// CLEAR_TOP brings an existing list instance in the task to the front and closes the
		// activities above it, instead of stacking another copy.
		koubeiListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		IntentHelper.startActivity(context,koubeiListIntent);
	}
}
