/*
 * Drives phone registration: the user enters a phone number and asks the server for an SMS code,
 * then types the code and a password, and the collected values are passed on to
 * InformationActivity. validatePhone fills the phone field that both requestVerifyCode and
 * submitRegister read, so it has to run before either of them uses it. The static lastSendTime is
 * shared by the resend gate in sendCodeIfAllowed and by CountdownHandler, which both measure a 60
 * second window from the last successful send.
 */
package com.braledor.braledor.activity.login;

import android.app.Activity;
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

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.StringDialogCallback;
import com.braledor.braledor.activity.WebActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.PhoneUtils;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.HttpStatusMessages;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.DeviceUtils;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_sendCode)
    TextView tvSendCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_code)
    AppCompatEditText etCode;

    private String phone;
    private String password;

    //获取验证码60秒倒计时
    static class CountdownHandler extends Handler {
        TextView countdownView;

        public CountdownHandler(TextView tv) {
            this.countdownView = tv;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Gives the seconds left in the 60 second window, with each time truncated to
                    // whole seconds. For example, lastSendTime 100000 ms and now 130400 ms give
                    // 100 + 60 - 130 = 30.
                    int second = (int) (lastSendTime / 1000 + 60 - System.currentTimeMillis() / 1000);
                    if (second > 0) {
                        countdownView.setText(second + "");
                        // Any pending tick is removed before a new one is posted, so repeated
                        // starts leave a single tick every half second. Once the count reaches
                        // zero nothing is reposted, and the loop ends with the text cleared.
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, 500);
                    } else {
                        countdownView.setText("");
                    }
                    break;
            }
        }
    }


    public static void start(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        intent.putExtras(bundle);
        // The activity is resolved from the context and used to start the screen. The given bundle
        // becomes the intent extras that submitRegister later reads, such as type, sex, head and
        // nickname.
        Activity activity = NineGridViewClickAdapter.scanForActivity(mContext);
        activity.startActivity(intent);
    }

    /**
     * Static, so the cooldown holds across instances of this screen. Starting at zero lets the
     * first request pass the 60 second check at once.
     */
    static long lastSendTime = 0;    //上一次发送时间
    static RegisterActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        instance = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_sendCode, R.id.confirm, R.id.tv_login, R.id.tv_xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendCode:          //发送验证码
                sendCodeIfAllowed();
                break;

            case R.id.confirm:            //确定
                submitRegister();
                break;

            case R.id.tv_login:            //登陆界面
                finish();
                break;

            case R.id.tv_xieyi:             //用户协议
                WebActivity.start(this, "", BaseUrl.BASE_URL + "/Home/Set/about");
                break;
        }
    }


    //发送验证码
    private void sendCodeIfAllowed() {
        // Clicks within 60000 ms of the last successful send do nothing and show no message. The
        // time is recorded only on success, so a failed request does not start the wait.
        if (System.currentTimeMillis() - lastSendTime >= 60 * 1000) {
            if (validatePhone()) {
                requestVerifyCode();
            }
        }
    }

    //手机号码验证判断
    private boolean validatePhone() {
        // Stores the trimmed number in the phone field as a side effect, and later requests read
        // it from there.
        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.showToast(this, "喵，请输入手机号");
            return false;
        } else {
            if (!PhoneUtils.isMobileNumber(this.phone)) {
                ToastUtils.showToast(this, "");
                return false;
            }
        }
        return true;
    }

    //执行注册操作 验证码随注册请求交给服务器核对
    private void submitRegister() {
        if (!validatePhone()) {
            return;
        }
        // The length check runs on the untrimmed text and needs exactly 4 characters. The code is
        // not sent here; it is saved in preferences under "code" for a later step.
        if (etCode.getText().toString().length() == 4) {
            password = etPassword.getText().toString().trim();
            if (password.length() == 0) {
                ToastUtils.showToast(this, "喵，密码没填呢");
            } else if (password.length() < 6) {
                ToastUtils.showToast(this, "喵，密码长度少于6位");
            } else {
                Bundle bundle = new Bundle();
                // Only the type weixin copies sex (-1 when absent), head and nickname from the
                // incoming intent; type, phone and password are forwarded in every case.
                if (getIntent().getStringExtra("type").equals("weixin")) {
                    bundle.putInt("sex", getIntent().getIntExtra("sex", -1));
                    bundle.putString("head", getIntent().getStringExtra("head"));
                    bundle.putString("nickname", getIntent().getStringExtra("nickname"));
                }
                bundle.putString("type", getIntent().getStringExtra("type"));
                bundle.putString("phone", phone);
                bundle.putString("password", password);
                PreferenceUtils.saveValue("code", etCode.getText().toString());
                InformationActivity.start(this, bundle);
            }
        } else {
            ToastUtils.showToast(this, "");
        }
    }


    /**
     * 验证码
     */
    public void requestVerifyCode() {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_code.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSmsCodeParams(phone))
                .execute(new StringDialogCallback(this, "获取验证码中...") {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResultItem result = JsonUtils.parseResultItem(s);
                // A code of 200 means success. The send time is recorded before the countdown
                // starts because the handler computes the remaining seconds from it. RequestId and
                // smstime from the data object are then kept in preferences.
                if (result.getIntValue("code") == 200) {
                    lastSendTime = System.currentTimeMillis();
                    new CountdownHandler(tvSendCode)
                            .sendEmptyMessage(1);
                    PreferenceUtils.saveValue("RequestId", result.getItem("data").getString("RequestId"));
                    PreferenceUtils.saveValue("smstime", result.getItem("data").getString("smstime"));
                } else {
                    HttpStatusMessages.getStatusMessage(result.getIntValue("code"));
                    ToastUtils.showToast(RegisterActivity.this, result.getString("msg"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure shows only the exception message, and lastSendTime is left unchanged,
                // so the user can retry at once.
                ToastUtils.showToast(RegisterActivity.this, e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any request tagged with this activity, such as a pending code request, once the
        // views are unbound.
        OkGo.getInstance().cancelTag(this);
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "");
    }
}
