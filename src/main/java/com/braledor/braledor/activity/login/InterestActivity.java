/*
 * Last step of registration: shows interest tags in a circular menu, lets the user pick some, and
 * submits the whole registration. onCreate binds views, fetches the tag list into
 * mCircleMenuLayout, and draws the avatar passed in the "head" extra. Tapping complete calls
 * submitRegister, which posts the phone, password, nickname, sex and head from the launching
 * intent along with the selected tag ids. A code-200 reply opens a dialog whose confirm closes
 * RegisterActivity, InformationActivity and this screen. Requests carry this activity as their tag
 * so onDestroy can cancel those still running.
 */
package com.braledor.braledor.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.TravleMenu;
import com.braledor.braledor.mode.UsersBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.CircleMenuLayout;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InterestActivity extends BaseActivity {

	private final String TAG = "InterestActivity";
	@Bind(R.id.id_menulayout)
	CircleMenuLayout mCircleMenuLayout;
	@Bind(R.id.iv_head)
	ImageView ivHead;

	/**
	 * The bundle's extras are copied only when a bundle is given; the intent is started through
	 * the Activity that scanForActivity finds for the context.
	 */
	public static void start(Context context, Bundle bundle) {
		Intent intent = new Intent(context, InterestActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		NineGridViewClickAdapter.scanForActivity(context).startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest);
		// Binding must come before loadInterests, whose success callback writes to
		// mCircleMenuLayout.
		ButterKnife.bind(this);
		loadInterests();
		// The avatar is drawn only when a "head" extra exists, into an 80 dp square converted to
		// pixels for this screen.
		if (getIntent().getStringExtra("head") != null)
			ImageLoaderUtils.loadTransformedImage(this, ivHead, getIntent().getStringExtra("head"), DimensionUtils.dpToPx(this, 80.0F), DimensionUtils.dpToPx(this, 80.0F));
	}

	/**
	 * 加载所有的兴趣标签
	 */
	public void loadInterests() {

		// The request is tagged with this activity so cancelTag in onDestroy can stop it.
		PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_interest.getUrlPath()).tag(this)//
			.params("data", ApiParams.buildTravelTypeParams("1"));//
		request.execute(new DialogCallback<LzyResponse<List<TravleMenu>>>(InterestActivity.this, "") {
			@Override
			public void onSuccess(LzyResponse<List<TravleMenu>> lzyResponse, Call call, Response response) {
				// The returned list replaces the menu's icons and texts; the selection the user
				// makes there is read later by submitRegister.
				List<TravleMenu> data = lzyResponse.data;
				mCircleMenuLayout.setMenuItemIconsAndTexts(data);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// DialogCallback's own onError still runs first, then the exception message is
				// toasted.
				super.onError(call, response, e);
				ToastUtils.showToast(InterestActivity.this,e.getMessage());
			}

		});
	}

	/**
	 * 请求注册
	 */
	public void submitRegister() {
		// When a "head" extra exists and "type" is "android" (set by LoginActivity.openRegister),
		// head is a local file path, so it is named in the data params and also uploaded as the
		// multipart "head" file. Otherwise, as for type "weixin" whose head is a profile image
		// URL, head goes in the next argument slot, the file slot is null, and nothing is
		// uploaded.
		if (getIntent().getStringExtra("head") != null && getIntent().getStringExtra("type").equals("android")) {

			File files = new File(getIntent().getStringExtra("head"));
			PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_register.getUrlPath()).tag(this)//
				.params("data", ApiParams.buildRegisterParams(getIntent().getStringExtra("phone"), getIntent().getStringExtra("password"), getIntent().getStringExtra("nickname"), getIntent().getStringExtra("head"), "", getIntent().getIntExtra("sex", -1), mCircleMenuLayout.getSelectedTravelTypeIds(), PreferenceUtils.getValue("RequestId", ""), DateUtils.getData()))//
				.params("head", files);//
			request.execute(new DialogCallback<LzyResponse<UsersBean>>(InterestActivity.this, "") {
				@Override
				public void onSuccess(LzyResponse<UsersBean> lzyResponse, Call call, Response response) {
					// A delivered reply can still carry a non-200 code; then the server's msg is
					// toasted and the screen stays open for another try.
					if (lzyResponse.code == 200) {
						showSuccessDialog();
					} else {
						ToastUtils.showToast(InterestActivity.this, lzyResponse.msg);
					}
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ToastUtils.showToast(InterestActivity.this,e.getMessage());
				}

			});

		} else {

			PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_register.getUrlPath()).tag(this)//
				.params("data", ApiParams.buildRegisterParams(getIntent().getStringExtra("phone"), getIntent().getStringExtra("password"), getIntent().getStringExtra("nickname"), null, getIntent().getStringExtra("head"), getIntent().getIntExtra("sex", -1), mCircleMenuLayout.getSelectedTravelTypeIds(), PreferenceUtils.getValue("RequestId", ""), DateUtils.getData()));//
			request.execute(new DialogCallback<LzyResponse<UsersBean>>(InterestActivity.this, "") {
				@Override
				public void onSuccess(LzyResponse<UsersBean> lzyResponse, Call call, Response response) {
					if (lzyResponse.code == 200) {
						showSuccessDialog();
					} else {
						ToastUtils.showToast(InterestActivity.this, lzyResponse.msg);
					}
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ToastUtils.showToast(InterestActivity.this,e.getMessage());
				}

			});

		}

	}

	/**
	 * Confirm finishes the two earlier registration screens through their static instance fields
	 * and then this one, closing the whole registration flow at once.
	 */
	private void showSuccessDialog() {
		new SweetAlertDialog(this, 0).setTitleText("").setContentText("").setConfirmText("").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				RegisterActivity.instance.finish();
				InformationActivity.instance.finish();
				InterestActivity.this.finish();
			}
		}).show();
	}

	@OnClick({R.id.complete})
	public void onClick(View view) {
		switch (view.getId()) {
			// 完成 提交注册
			case R.id.complete:
				submitRegister();
				break;
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Unbind clears the bound views, and cancelTag cancels requests still running under this
		// activity's tag.
		ButterKnife.unbind(this);
		OkGo.getInstance().cancelTag(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page visibility is reported to DeviceUtils; this call and the one in onPause are kept as
		// a matched pair.
		DeviceUtils.onPageResume(this, "");
	}

	@Override
	public void onPause() {
		super.onPause();
		DeviceUtils.onPagePause(this, "");
	}
}
