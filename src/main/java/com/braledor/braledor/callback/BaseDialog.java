/*
 * Shows at most one spinner progress dialog at a time through a single shared instance. show
 * closes any dialog the instance still has showing before it builds a new one, and dismiss closes
 * it and clears the reference, so a call from one screen replaces a dialog opened by another.
 */
package com.braledor.braledor.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class BaseDialog {
    private static BaseDialog instance = null;
    private ProgressDialog dialog;

    private BaseDialog() {
    }

    public static synchronized BaseDialog getInstance() {
        if (instance == null) {
            instance = new BaseDialog();
        }
        return instance;
    }

    /**
     * 显示dialog
     *
     * @param activity
     * @param msg
     */
    public void show(Context activity, String msg) {
        // Each call dismisses any earlier dialog still showing and builds a new one.
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (msg == null) {
            // A null message falls back to this fixed default text.
            dialog.setMessage("请求网络中...");
        } else {
            dialog.setMessage(msg);
        }
        dialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        // A dialog that was built but is no longer showing keeps its reference until the next show
        // overwrites it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
