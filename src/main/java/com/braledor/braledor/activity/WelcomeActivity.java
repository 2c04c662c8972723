/*
 * Launch screen that at once forwards to the guide on a first start, or to LoadingActivity
 * otherwise, then finishes so it leaves no entry behind in the back stack. It also reports its
 * page resume and pause to DeviceUtils under a fixed page name.
 */
package com.braledor.braledor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.utils.AppConfig;
import com.braledor.braledor.utils.DeviceUtils;

/**
 * 启动界面
 */
public class WelcomeActivity extends BaseActivity  {




	public static void start(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		if (AppConfig.getInstance().isFirstStart()) {
			Guide2Activity.start(this);
		} else {
			LoadingActivity.start(this);
		}
		finish();

	}

	@Override
	public void onResume() {
		super.onResume();

		DeviceUtils.onPageResume(this, "WelcomeActivity");
	}

	@Override
	public void onPause() {
		super.onPause();

		DeviceUtils.onPagePause(this, "WelcomeActivity");
	}


}
