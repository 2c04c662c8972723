/*
 * Signs the user in by phone and password or through WEIXIN authorization, stores the returned
 * profile in preferences, and returns to the caller with result 200. login validates the inputs
 * and calls requestLogin. The WEIXIN button runs UMShareAPI authorization, whose listener packs
 * the profile into a bundle and calls requestThirdPartLogin. Both requests store a head image URL
 * and pass the user to saveUserInfo, which writes the fields and finishes. A third-party account
 * without a phone is sent to RegisterActivity with that bundle instead.
 */
package com.braledor.braledor.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.UsersBean;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.KeyboardUtils;
import com.braledor.braledor.utils.PhoneUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.et_password)
	EditText etPassword;
	/**
	 * requestLogin reads phone and password from these fields, which login fills just before
	 * calling it.
	 */
	private String phone;
	private String password;
	@Bind(R.id.til_pwd)
	TextInputLayout tilPwd;

	/**
	 * The caller receives result 200 after a successful login or a back press.
	 */
	public static void startForResult(Activity activity, int requestCode) {
		NineGridViewClickAdapter.scanForActivity(activity).startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
	}

	public static void start(Context context){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logins);
		ButterKnife.bind(this);
		setupViews();
	}

	private void setupViews() {
		// Removes the show-password toggle from the password field.
		tilPwd.setPasswordVisibilityToggleEnabled(false);
	}

	@OnClick({R.id.forget_pwd, R.id.login, R.id.other_login_wechat, R.id.register })
	public void onClick(View view) {
		switch (view.getId()) {
			//忘记密码
			case R.id.forget_pwd:
				openForgetPassword();
				break;
			//登录
			case R.id.login:
				login();
				break;
			//微信登录
			case R.id.other_login_wechat:
			  // The outcome arrives later in wechatAuthListener, once onActivityResult has passed
			  // the result on to UMShareAPI.
			  UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
				break;
			//注册
			case R.id.register:
				openRegister();
				break;
		}
	}
	//注册
	private void openRegister() {
		Bundle bundle = new Bundle();
		bundle.putString("type", "android");
		RegisterActivity.start(this,bundle);
	}
	//忘记密码
	private void openForgetPassword() {
		ForGetPwdActivity.start(this);
	}
	//登录
	private void login() {
		// Both inputs are trimmed, so input of only spaces counts as empty and padding does not
		// count toward the password length.
		phone = etPhone.getText().toString().trim();
		password = etPassword.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty phone, phone rejected by
		// PhoneUtils.isMobileNumber, empty password, password under 6 chars. For example, " 12345
		// " trims to 5 chars and is rejected.
		if (phone.length() == 0) {
			ToastUtils.showToast(this,"喵，请输入手机号");
		} else if (!PhoneUtils.isMobileNumber(phone)) {
			ToastUtils.showToast(this,"");
		} else if (password.length() == 0) {
			ToastUtils.showToast(this,"喵，密码没填呢");
		} else if (password.length() < 6) {
			ToastUtils.showToast(this,"喵，密码长度少于6位");
		} else {
			// The keyboard is hidden before the request's dialog appears.
			KeyboardUtils.hideKeyboard(this, etPassword);
			requestLogin();
		}
	}

	public void requestLogin(){

		PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_login.getUrlPath()).tag(this)
				.params("data", ApiParams.buildLoginParams(phone,password));
		request.execute(new DialogCallback<LzyResponse<UsersBean>>(this, "") {
			@Override
			public void onSuccess(LzyResponse<UsersBean> lzyResponse, Call call, Response response) {
				final UsersBean data = lzyResponse.data;
				// Chooses the value stored under "head". With no head, the token_http value is
				// saved. A head that already starts with http: or https: is kept as is. Any other
				// head is treated as relative, so "a/b.jpg" becomes BASE_IMAGE_URL + "a/b.jpg".
				if (data.getHead().equals("")) {
					if(data.getToken_http().equals("")){

					  PreferenceUtils.saveValue("head", data.getToken_http());
					}else {
						PreferenceUtils.saveValue("head", data.getToken_http());
					}
				} else {
					if(data.getHead().startsWith("http:") || data.getHead().startsWith("https:")){
						PreferenceUtils.saveValue("head", data.getHead());
					}else {
						PreferenceUtils.saveValue("head", BaseUrl.BASE_IMAGE_URL + data.getHead());
					}
				}
				// saveUserInfo finishes the activity, so it runs after "head" is stored.
				saveUserInfo(data);

			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				ToastUtils.showToast(LoginActivity.this,e.getMessage());
			}
		});
	}

	/**
	 * 第三方登录
	 */
	public void requestThirdPartLogin(String unionID, String userName, String headimgurl, int sex, final Bundle bundle) {
		PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_thirdPart.getUrlPath()).tag(this)
				.params("data", ApiParams.buildThirdPartLoginParams(unionID, userName,headimgurl, sex));
		request.execute(new DialogCallback<LzyResponse<UsersBean>>(this, "") {
			@Override
			public void onSuccess(LzyResponse<UsersBean> lzyResponse, Call call, Response response) {
				// Only a code-200 reply is used; any other code is dropped without a message.
				if(lzyResponse.code==200){
					final UsersBean data = lzyResponse.data;
					// An empty phone sends the account to registration, passing the bundle built
					// in wechatAuthListener; this screen stays open.
					if(data.getPhone().equals("")){
						//跳转去注册
						RegisterActivity.start(LoginActivity.this, bundle);
					}else {
						if (data.getHead().equals("")) {
							if(data.getToken_http().equals("")){

								PreferenceUtils.saveValue("head", data.getToken_http());
							}else {
								PreferenceUtils.saveValue("head", data.getToken_http());
							}
						} else {
							if(data.getHead().startsWith("http:") || data.getHead().startsWith("https:")){
								PreferenceUtils.saveValue("head", data.getHead());
							}else {
								PreferenceUtils.saveValue("head", BaseUrl.BASE_IMAGE_URL + data.getHead());
							}
						}
						saveUserInfo(data);
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				ToastUtils.showToast(LoginActivity.this,e.getMessage());
			}
		});
	}


	/**
	 * Each profile field is stored under its own key, and the callers write "head" before this.
	 * setResult(200) then finish closes the login screen with the result startForResult callers
	 * see.
	 */
	private void saveUserInfo(UsersBean usersBean) {
		PreferenceUtils.saveValue("uid", usersBean.getUid());
		PreferenceUtils.saveValue("nickname", usersBean.getNickname());
		PreferenceUtils.saveValue("sex", usersBean.getSex());
		PreferenceUtils.saveValue("phone", usersBean.getPhone());
		PreferenceUtils.saveValue("user_credit", usersBean.getUser_credit());
		PreferenceUtils.saveValue("age", usersBean.getAge());
		PreferenceUtils.saveValue("community", usersBean.getCommunity());
		PreferenceUtils.saveValue("profess", usersBean.getProfess());
		PreferenceUtils.saveValue("taste", usersBean.getTaste());
		PreferenceUtils.saveValue("personal", usersBean.getPersonal());

		setResult(200);
		finish();
	}

	/**
	 * 上传设备
	 */
	private void uploadDevice() {

		// The request carries the uid stored in preferences, so it identifies a user only after
		// saveUserInfo has written "uid"; the reply is ignored on success.
		PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Set_equipment.getUrlPath()).tag(this)
				.params("data", ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")));
		request.execute(new DialogCallback<LzyResponse<Object>>(LoginActivity.this, null) {
			@Override
			public void onSuccess(LzyResponse<Object> dataLzyResponse, Call call, Response response) {
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				ToastUtils.showToast(LoginActivity.this,e.getMessage());
			}
		});
	}


	private UMAuthListener wechatAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Log.i("Authorize succeed", "Authorize");
			// With null data nothing is stored and no request is sent.
			if(data!=null) {
				// only the keys are logged; the values hold account identifiers and tokens
				for (String key : data.keySet()) {
					Log.i("", key);
				}
				PreferenceUtils.saveValue("unionid", data.get("unionid"));
				final Bundle bundle = new Bundle();
				bundle.putString("type", "weixin");
				// A gender of 1 is stored in the bundle as sex 0 and any other number as 1.
				// requestThirdPartLogin still receives the raw gender value.
				bundle.putInt("sex", (Integer.valueOf(data.get("gender")).intValue()==1 ? 0:1));
				bundle.putString("head", data.get("profile_image_url"));
				bundle.putString("nickname", data.get("screen_name"));

				requestThirdPartLogin(data.get("unionid"), data.get("screen_name"),
						data.get("profile_image_url"), Integer.valueOf(data.get("gender")).intValue(), bundle );
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Log.i("Authorize succeed", "onError");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Log.i("Authorize succeed", "onCancel");
		}
	};

	//手机返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports the same result 200 as a successful login and finishes before the default
		// key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(200);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets UMShareAPI complete the WEIXIN authorization and call
		// wechatAuthListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// cancelTag cancels login requests still running under this activity's tag.
		OkGo.getInstance().cancelTag(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page visibility is reported to DeviceUtils, paired with the call in onPause.
		DeviceUtils.onPageResume(this, "");
	}

	@Override
	public void onPause() {
		super.onPause();
		DeviceUtils.onPagePause(this, "");
	}
}
