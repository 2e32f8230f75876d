/*
 * Publishes a comment while showing a blocking progress dialog, and reports the outcome through an
 * OnSendListener. sendComment starts a PublishCommentServant request. On success it either reports
 * at once or first fetches the user's info with UserInfoServant and then reports with both
 * results. Server codes 2030101 and 124 lead to UserHelper.showRelogin and
 * UserHelper.invokeBindPhone. release cancels both requests and clears the activity and listener,
 * so callbacks that arrive later show no toast and notify no one.
 */
package com.calbedor.plugin.koubei.servant.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.net.error.EErrorType;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.util.NotificationsUtils;
import com.calbedor.plugin.koubei.util.RequestUtil;

public class CommentSendHelper {
	
	private static final String TAG = "CommentSendHelper";
	
	private AHCustomProgressDialog vProgressDialog = null;
	private FragmentActivity mActivity = null;
	private Fragment mFragment = null;
	
	private OnSendListener mListener = null;

	/**
	 * Each call replaces the stored activity, fragment and listener and creates a new servant, so
	 * only the latest send is released by release.
	 */
	public void sendComment(FragmentActivity activity,Fragment fragment, int appId, String newsId, String content, String targetReplyId, String commentUrl, final boolean isRequestUserInfo, final OnSendListener listener) {
		mActivity = activity;
		mFragment = fragment;
		mListener = listener;
		
		// The dialog cannot be cancelled by the user; it closes only through
		// dismissProgressDialog.
		vProgressDialog = AHCustomProgressDialog.show(activity, "正在发表...");
		vProgressDialog.setCancelable(false);
		vProgressDialog.setCanceledOnTouchOutside(false);
		
		mUpCommentServant = new PublishCommentServant();
		mUpCommentServant.getUpCommentData(appId, newsId, content, targetReplyId, commentUrl, new ResponseListener<PublishCommentResult>() {

			@Override
			public void onReceiveData(PublishCommentResult data, EDataFrom eDataFrom, Object tag) {
				dismissProgressDialog();
				// When data is null, no listener method is called; the dialog is still dismissed.
				if (data != null) {
					if (data.success == 0) {
						if(isRequestUserInfo){
						    // 需要请求用户信息
							requestUserInfo(data);
						} else {
						    // 不需要请求用户信息，直接返回
						    makeTextShow("评论成功");
						    // The push-settings dialog opens only when the fragment is a
						    // BaseFragment, because it needs that class's handler.
						    if(mActivity != null && mFragment != null && mFragment instanceof BaseFragment ){
							    NotificationsUtils.openSettingPushDialog(mActivity,mFragment, ((BaseFragment) mFragment).getHander(), 3);
						    }
							onSuccess(data);
						}
					} else if (data.success == 2030101) {
						// 重新登录
						UserHelper.showRelogin();
						CommentSendHelper.this.onFailure();
					} else if (data.success == 124) {
						UserHelper.invokeBindPhone();
						CommentSendHelper.this.onFailure();
					} else {
						makeTextShow(data.message);
						CommentSendHelper.this.onFailure();
					}
				}
				LogUtil.d(TAG, "send comment success !");
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				// The listener is told about the failure first; then the four network-type errors
				// share one generic message, and any other error shows the server's own text.
				super.onFailure(error, tag);
				CommentSendHelper.this.onFailure();
				dismissProgressDialog();
				if (error.errorType == EErrorType.NET_NATIVE_NETWORK_ERROR
						|| error.errorType == EErrorType.NET_SERVER_ERROR
						|| error.errorType == EErrorType.NET_UNKNOWN_ERROR
						|| error.errorType == EErrorType.NET_NATIVE_TIMEOUT_ERROR) {
					makeTextShow("当前网络不可用,请检查网络设置");
				} else {
					makeTextShow(error.errorMsg);
				}
				LogUtil.d(TAG, "send comment fail : " + error);
			}
		});
	}

	/**
	 * 请求用户信息
	 * 
	 * @param result
	 */
	private void requestUserInfo(final PublishCommentResult result) {
		// The user info request needs both a nonzero user id and a non-empty token; without
		// either, the user is sent to re-login and the send is reported as failed.
		int userid = 0;
		String sessionId = "";
		User user = UserHelper.getUser();
		if (user != null) {
			userid = user.getUserId();
		}
		if (user != null) {
			sessionId = user.getUserToken();
		}
		if (userid != 0 && !TextUtils.isEmpty(sessionId)) {
			
			mInfoServant = new UserInfoServant();
			// The progress dialog was already dismissed before this call, so this second request
			// runs without it.
			mInfoServant.getUserInfo(userid, 0, sessionId, 1, 4, new ResponseListener<UserInfo>() {

				@Override
				public void onReceiveData(UserInfo data, EDataFrom eDataFrom, Object tag) {
					
					makeTextShow("评论成功");
					
					if(mActivity != null && mFragment != null && mFragment instanceof BaseFragment ){
						NotificationsUtils.openSettingPushDialog(mActivity, mFragment, ((BaseFragment) mFragment).getHander(), 3);
					}
					// This is the two-argument onSuccess, which passes the fetched user info along
					// with the publish result.
					onSuccess(result, data);
					LogUtil.d(TAG, "get user info success ! And data is :" + data);
				}

				@Override
				public void onFailure(AHError error, Object tag) {
					super.onFailure(error, tag);
					CommentSendHelper.this.onFailure();
					dismissProgressDialog();
					if (error.errorType == EErrorType.NET_NATIVE_NETWORK_ERROR
							|| error.errorType == EErrorType.NET_SERVER_ERROR
							|| error.errorType == EErrorType.NET_UNKNOWN_ERROR
							|| error.errorType == EErrorType.NET_NATIVE_TIMEOUT_ERROR) {
						makeTextShow("当前网络不可用,请检查网络设置");
					} else  if (error.errorcode == 2030101) {
						// 重新登录
						UserHelper.showRelogin();
						CommentSendHelper.this.onFailure();
					} else if (error.errorcode == 124) {
						UserHelper.invokeBindPhone();
						CommentSendHelper.this.onFailure();
					} else {
						makeTextShow(error.errorMsg);
						CommentSendHelper.this.onFailure();
					}
					LogUtil.d(TAG, "get user info fail : " + error);
				}
			});
		} else {
			UserHelper.showRelogin();
			onFailure();
		}
	}

	/**
	 * mActivity and mListener are set to null so that callbacks arriving after release reach no
	 * toast and no listener.
	 */
	public void release() {
		RequestUtil.releaseRequest(mUpCommentServant);
		RequestUtil.releaseRequest(mInfoServant);
		dismissProgressDialog();
		mActivity = null;
		mListener = null;
	}

	/**
	 * Does nothing once release has cleared the activity.
	 */
	private void makeTextShow(String msg) {
		if(mActivity != null){
			AHCustomToast.makeTextShow(mActivity, Toast.LENGTH_SHORT, msg);
		}
	}

	private void onSuccess(PublishCommentResult result, UserInfo info) {
		if (mListener != null) {
			mListener.onSuccess(result, info);
		}
	}

	private void onSuccess(PublishCommentResult result) {
		if (mListener != null) {
			mListener.onSuccess(result);
		}
	}

	private void onFailure() {
		if (mListener != null) {
			mListener.onFailure();
		}
	}

	private PublishCommentServant mUpCommentServant = null;
	private UserInfoServant mInfoServant = null;

	/**
	 * Setting the reference to null makes repeated calls harmless, since the success, failure and
	 * release paths can all call this.
	 */
	private void dismissProgressDialog() {
		if (vProgressDialog != null) {
			vProgressDialog.dismiss();
			vProgressDialog = null;
		}
	}

	/**
	 * Every method has an empty default, so a subclass overrides only what it needs; the
	 * one-argument onSuccess is used when user info was not requested.
	 */
	public static abstract class OnSendListener {
		public void onSuccess(PublishCommentResult result, UserInfo info) {
		}

		public void onSuccess(PublishCommentResult result) {
		}

		public void onFailure() {
		}
	}
}
