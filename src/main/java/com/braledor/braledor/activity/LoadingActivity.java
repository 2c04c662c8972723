/*
 * Launch screen that sets the welcome layout, starts MainActivity and finishes itself inside the
 * same onCreate call, so the picture shows only while MainActivity opens.
 */
package com.braledor.braledor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;

/**
 * Start screen of every launch after the first: shows the welcome picture, opens MainActivity and
 * finishes, so Back does not return here.
 */
public class LoadingActivity extends BaseActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, LoadingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// MainActivity starts before finish, so the task is never left empty and Back from
		// MainActivity skips this screen.
		MainActivity.start(this);
		finish();
	}
}
