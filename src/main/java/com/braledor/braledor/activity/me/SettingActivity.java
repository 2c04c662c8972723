/*
 * Runs the settings screen: it shows the app version, keeps the push check box and the stored
 * "push" preference in step with the push service, and routes each row tap to help, a web page, a
 * call dialog or logout. Views are bound in onCreate before any of them is touched and unbound in
 * onDestroy, and each resume and pause is reported to DeviceUtils under the same page name.
 */
package com.braledor.braledor.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braledor.braledor.R;
import com.braledor.braledor.activity.WebActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.utils.AppInfoUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.PreferenceUtils;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.rb_push)
    CheckBox rbPush;

    @Bind(R.id.tv_versionName)
    TextView tvVersionName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        ButterKnife.bind(this);
        // The check box is restored only for a logged-in user; otherwise it keeps the layout's
        // default. Because bind has already attached the change listener, a stored value that
        // differs from that default fires onChecked, which saves the same value again and resumes
        // or stops push to match.
        if (PreferenceUtils.isLoggedIn()) {
            rbPush.setChecked(PreferenceUtils.getValue("push", false));
        }
        tvVersionName.setText(AppInfoUtils.getVersion());
    }

    @OnClick({R.id.ll_zhichi, R.id.ll_help, R.id.ll_about, R.id.ll_call, R.id.ll_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zhichi:
                break;
            case R.id.ll_help:
                HelpActivity.start(this);
                break;
            case R.id.ll_about:
                // The page address is BASE_URL followed by a fixed path, so it follows whatever
                // host BaseUrl holds.
                WebActivity.start(this, "关于我们", BaseUrl.BASE_URL + "/Home/Set/about");
                break;
            case R.id.ll_call:
                new SweetAlertDialog(this, 0)
                        .setTitleText("联系我们")
                        .setContentText("000-00000000")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which Android allows only when the app holds the call-phone permission.
                        Uri uri = Uri.parse("tel:000-00000000");
                        //创建意图响应的动作（拨打电话）
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(intent);
                    }
                }).show();

                break;
            case R.id.ll_exit:
                // The session is cleared first; the login screen, started before this one finishes,
                // takes over its caller, so the login's result (200 on login or back) reaches it.
                PreferenceUtils.logout();
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                setResult(200);
                finish();
                break;
        }
    }

    /**
     * The preference is written on both branches so the next onCreate restores the same state;
     * push is resumed before true is saved and stopped after false is saved.
     */
    @OnCheckedChanged(R.id.rb_push)
    void onChecked(boolean isChecked) {
        if (isChecked) {
            JPushInterface.resumePush(BaseApplication.getContext());
            PreferenceUtils.saveValue("push", true);
        } else {
            PreferenceUtils.saveValue("push", false);
            JPushInterface.stopPush(BaseApplication.getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the binder's unbind, which nulls rbPush and tvVersionName, so neither field may be
        // used after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the same string on resume and pause, so the two reports pair up.
        DeviceUtils.onPageResume(this, "我的设置");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "我的设置");
    }
}
