/*
 * A full-width dialog anchored to the bottom, with camera, album and cancel buttons from
 * dialog_img_select. The constructor sets the content, sizes the window, then finds the buttons
 * and wires them to onClick. onClick forwards each button to the matching PhotoPickListener method
 * and passes the dialog itself. dismiss runs only while the dialog is showing.
 */
package com.braledor.braledor.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braledor.braledor.R;

/**
 * 类PhotoPickDialog的实现描述：选择图片 对话框
 */
public class PhotoPickDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-private fields, filled by initView.
     */
    TextView btnCamera, btnAlbum, btnCancel;
    private PhotoPickListener listener;

    public PhotoPickDialog(Context context) {
        super(context, R.style.dialogMenu);
        // The content must be set before initView, since findViewById looks inside this layout.
        setContentView(R.layout.dialog_img_select);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Changes to these attributes take effect only once they are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Spans the full screen width; with bottom gravity the dialog sits as a sheet along the
        // bottom edge.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        // Buttons must be looked up before initEvent attaches click handlers to them.
        initView();
        initEvent();
    }

    private void initView() {
        btnCamera = (TextView) findViewById(R.id.btnCamera);
        btnAlbum = (TextView) findViewById(R.id.btnAlbum);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
    }

    private void initEvent() {
        btnCamera.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id.
        switch (v.getId()) {
            case R.id.btnCamera:
                // Without a listener clicks do nothing; the dialog never dismisses itself, so the
                // listener receives it to close it.
                if (listener != null) {
                    listener.onCamera(this);
                }
                break;
            case R.id.btnAlbum:
                if (listener != null) {
                    listener.onAlbum(this);
                }
                break;
            case R.id.btnCancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setPhotoPickListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss when not showing, so repeated calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Each callback receives the dialog so the caller can dismiss it.
     */
    public interface PhotoPickListener {
        void onCamera(Dialog dialog);

        void onAlbum(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
