/*
 * JSON callback that shows a spinner dialog while a request runs. The dialog is built once in the
 * constructor, shown in onBefore unless it is already visible, and dismissed in onAfter, which
 * receives either the result or the exception.
 */
package com.braledor.braledor.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import com.lzy.okgo.request.BaseRequest;

public abstract class DialogCallback<T> extends JsonCallback<T> {
	private ProgressDialog mProgressDialog;

	private void initDialog(Activity activity, String msg) {
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// A null message falls back to the default loading text.
		if (msg == null) {
			mProgressDialog.setMessage("请求网络中...");
		} else {
			mProgressDialog.setMessage(msg);
		}

	}

	public DialogCallback(Activity activity, String msg) {
		super();
		initDialog(activity, msg);
	}

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Override
	public void onAfter(@Nullable T t, @Nullable Exception e) {
		super.onAfter(t, e);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
