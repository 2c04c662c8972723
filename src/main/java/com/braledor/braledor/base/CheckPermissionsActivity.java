/*
 * Location base activity. On the first onResume of each instance it asks only for the location
 * permissions not yet granted. It also offers show and hide helpers for the shared loading dialog,
 * and stopLocation, which stops the subclass's locationClient if it was created and then hides the
 * dialog.
 */
package com.braledor.braledor.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.braledor.braledor.callback.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that locate the user: asks once for the location permissions, and shows a
 * progress dialog while locating.
 */
public class CheckPermissionsActivity extends BaseActivity {
    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Per instance, so a new instance of the screen checks again.
     */
    private boolean isNeedCheck = true;
    protected AMapLocationClient locationClient;
    protected AMapLocationClientOption locationOption;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            // Cleared before asking, so the onResume that follows the permission dialog does not
            // ask a second time.
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                // Asks only for the missing ones, with request code 0; nothing here reads the
                // user's answer.
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), 0);
            }
        }
    }

    /**
     * The context argument is used and not this activity, so the dialog shows in whatever context
     * the caller passes.
     */
    public void showProgressDialog(Context context, String msg) {
        LoadingDialogManager.getInstance().showLoading(context, msg);
    }

    public void dismissProgressDialog() {
        LoadingDialogManager.getInstance().hideLoading();
    }

    /**
     * Stops the location client, if any, and closes the progress dialog.
     */
    public void stopLocation() {
        // Stays null until a subclass creates the client; the dialog is hidden either way.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        dismissProgressDialog();
    }
}
