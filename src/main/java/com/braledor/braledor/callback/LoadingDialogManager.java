package com.braledor.braledor.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * A process-wide singleton holding one dialog reference; getInstance is synchronized so that
 * concurrent first calls create only one instance.
 */
public class LoadingDialogManager {
	private static LoadingDialogManager sInstance = null;
	private ProgressDialog mProgressDialog;
	
	private LoadingDialogManager() {
		
	}
	public static synchronized LoadingDialogManager getInstance() {
		if(sInstance == null) {
			sInstance = new LoadingDialogManager();
		}
		return sInstance;
	}
	
	public void showLoading(Context context,String msg) {
		hideLoading();
		mProgressDialog = new ProgressDialog(context);
		// requestWindowFeature must run before show(), because Android only allows it before the
		// dialog content is set.
		mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		if (msg == null) {
			mProgressDialog.setMessage("请求网络中...");
		} else {
			mProgressDialog.setMessage(msg);
		}
		mProgressDialog.show();
		
	}
	public void hideLoading() {
		// Does nothing when no dialog exists or the dialog is already hidden.
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
}
