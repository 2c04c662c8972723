/*
 * String callback that shows a spinner dialog for the length of a request. The constructor builds
 * the dialog for the given activity, onBefore shows it unless it is already visible, and onAfter
 * dismisses it once the request ends with a string or an exception.
 */
package com.braledor.braledor.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

public abstract class StringDialogCallback extends StringCallback {
	private ProgressDialog mProgressDialog;

	public StringDialogCallback(Activity activity, String msg) {
		super();
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// A null message falls back to the default loading text.
		if(msg == null) {
			mProgressDialog.setMessage("请求网络中...");
		} else {
			mProgressDialog.setMessage(msg);
		}
	}

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Override
	public void onAfter(@Nullable String s, @Nullable Exception e) {
		super.onAfter(s, e);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
