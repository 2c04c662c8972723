/*
 * Resets a password by phone in two steps: the user first asks for an SMS code, then submits that
 * code with a new password. Clicks arrive at onClick, which routes to trySendCode or submit. Both
 * of those first run checkPhone, which validates the phone number and stores it in the phone field
 * that the request methods read. requestSmsCode posts the phone number; on success it records
 * lastSendTime and starts a CountdownHandler that shows the seconds left, and trySendCode refuses
 * new requests for 60 s after that time. submit checks the code length and the password, saves the
 * code in preferences, then requestResetPassword posts the phone number and password and, on
 * success, offers a dialog that closes this screen.
 */
package com.braledor.braledor.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.callback.StringDialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.HttpStatusMessages;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.PhoneUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ForGetPwdActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    AppCompatEditText etCode;
    @Bind(R.id.tv_sendCode)
    TextView tvSendCode;
    @Bind(R.id.et_password)
    EditText etPassword;

    /**
     * Set by submit just before it calls requestResetPassword, which reads it.
     */
    private String password;
    /**
     * Written by checkPhone, and read by both request methods, so each request relies on
     * checkPhone having run and returned true first.
     */
    private String phone;

    /* 上次发送短信时间 */
    static long lastSendTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForGetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        // Binding must come after setContentView, because the views it looks up only exist once
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    /**
     *
     * 点击确定提交按钮的监听
     */
    private void submit() {

        // On success, checkPhone has also stored the trimmed number in phone.
        if (!checkPhone()) {
            return;
        }

        // Only the length is checked here, and the text is not trimmed, so any four characters
        // pass; for example "12ab" passes, and " 123" also counts as 4.
        if (etCode.getText().toString().length() != 4) {
            ToastUtils.showToast("喵，验证码错误，请重新输入");
            return;
        }
        // The password is trimmed before both checks. A password of only spaces therefore counts
        // as empty, and " abcde " becomes "abcde" (5 characters), which is rejected as too short.
        password = etPassword.getText().toString().trim();
        if (password.length() == 0) {
            ToastUtils.showToast(" 喵，密码没填呢");
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showToast("喵，密码长度少于6位");
            return;
        }

        // The code is saved under the key "code" before the request is sent. The request
        // parameters built here carry only the phone number and the password.
        PreferenceUtils.saveValue("code", etCode.getText().toString());
        requestResetPassword();
    }

    /**
     * 尝试发送验证码，已做防抖动处理
     */
    private void trySendCode() {
        // 1分钟内不能重复发送
        if (System.currentTimeMillis() - lastSendTime < 60000) {
            // Returns silently with no toast. lastSendTime is static and starts at 0, so the first
            // request always passes. A tap 59 999 ms after a successful send is ignored, and one
            // at 60 000 ms goes through.
            return;
        }
        if (!checkPhone()) {
            return;
        }
        // checkPhone has just filled phone, which buildSmsCodeParams reads.
        requestSmsCode();
    }

    /**
     * 检查手机号码是否填写正确
     */
    private boolean checkPhone() {
        //检查手机号码是否填写正确
        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.showToast("喵，请输入手机号");
            return false;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("喵，号码格式不正确");
            return false;
        }
        return true;
    }



    /**
     * 向服务器请求重置密码
     */
    public void requestResetPassword() {
        // tag(this) lets onDestroy cancel this request with cancelTag.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_forgotPassword.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildForgotPasswordParams(phone, password))
                .execute(new DialogCallback<LzyResponse<String>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<String> response, Call call, Response response1) {
                        // Success is decided by the code field in the response body, not by the
                        // HTTP status. On any other code, the body's data text is shown as the
                        // message.
                        if (response.code == 200) {
                            new SweetAlertDialog(ForGetPwdActivity.this, 0)
                                    .setTitleText("小猫提示")
                                    .setContentText("找回密码成功")
                                    .setConfirmText("去登陆")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            // Finishing closes the reset screen once the user
                                            // confirms the dialog.
                                            finish();
                                        }
                                    }).show();
                        } else {
                            ToastUtils.showToast(ForGetPwdActivity.this, response.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception message is shown after the callback's own error handling
                        // has run.
                        ToastUtils.showToast(ForGetPwdActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * 向服务器请求发送验证码
     */
    public void requestSmsCode() {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_code.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSmsCodeParams(phone))
                .execute(new StringDialogCallback(this, "获取验证码中...") {
                    @Override
                    public void onSuccess(String responseBody, Call call, Response response) {
                        ResultItem result = JsonUtils.parseResultItem(responseBody);
                        if (result.getIntValue("code") == 200) {
                            // lastSendTime is updated only when the body reports code 200, so a
                            // failed request does not start the 60-second lock.
                            lastSendTime = System.currentTimeMillis();
                            // A new handler is created for each successful send, and message 1
                            // starts its ticking loop.
                            new CountdownHandler(tvSendCode).sendEmptyMessage(1);
                            // The RequestId from the response's data object is stored in
                            // preferences under "RequestId".
                            PreferenceUtils.saveValue("RequestId", result.getItem("data").getString("RequestId"));
                        } else {
                            // The numeric body code is mapped to display text by
                            // HttpStatusMessages.
                            String msg = HttpStatusMessages.getStatusMessage(result.getIntValue("code"));
                            ToastUtils.showToast(ForGetPwdActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(ForGetPwdActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Counts down on the send-code label using the static lastSendTime. Created with no Looper
     * argument, it binds to the looper of the thread that constructs it.
     */
    static class CountdownHandler extends Handler {

        TextView textView;

        public CountdownHandler(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Whole seconds left until the 60-second lock ends. For example, lastSendTime 100
                // 500 ms and now 130 200 ms give 100 + 60 − 130 = 30, so the label shows "30秒".
                int remained = (int) ((lastSendTime / 1000) + 60 - (System.currentTimeMillis() / 1000));
                if (remained > 0) {
                    textView.setText(remained + "秒");
                    // Removing any queued tick before posting a new one keeps at most one pending
                    // message. The 500 ms period means the shown second is at most half a second
                    // stale.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 500);
                } else {
                    // Once no time is left, the label is reset and no further message is posted,
                    // so the loop ends.
                    textView.setText("重获验证码");
                }
            }
        }
    }

    /**
     * One handler serves both bound views, and the view id picks the action.
     */
    @OnClick({R.id.tv_sendCode, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendCode://发送验证码
                trySendCode();
                break;
            case R.id.confirm:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any requests still pending from requestResetPassword and requestSmsCode, since
        // both were tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPagePause, so the resume and pause reports pair up.
        DeviceUtils.onPageResume(this, "忘记密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "忘记密码");
    }
}
