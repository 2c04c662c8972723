/*
 * Hosts the four main tabs and handles the back key. onCreate builds the fragments and hands them,
 * with the content container id and the bound radio group, to FragmentTabSwitcher, which then does
 * the switching. onResume forwards the resume to the fragment that the switcher reports as
 * current, and back presses go to DoubleBackExitHelper.
 */
package com.braledor.braledor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.fragment.adapter.FragmentTabSwitcher;
import com.braledor.braledor.fragment.tab.CareAboutFragment;
import com.braledor.braledor.fragment.tab.GreenFragment;
import com.braledor.braledor.fragment.tab.HomeFragmentRecy;
import com.braledor.braledor.fragment.tab.UserFragment;
import com.braledor.braledor.utils.DoubleBackExitHelper;
import com.braledor.braledor.view.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


	@Bind(R.id.rg_tabs)
	RadioGroup rgTabs;
	/**
	 * Returned by isBackEnabled; other code can turn it off through setBackEnabled.
	 */
	boolean  mBackEnabled = true;
	private  FragmentTabSwitcher mTabManager;
	private List<Fragment> mFragments;
	private DoubleBackExitHelper mBackHandler;


	public static void start(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		mBackHandler = new DoubleBackExitHelper(this);
		// The fragments reach the switcher in this order along with the radio group;
		// ButterKnife.bind must run first so rgTabs is not null here.
		mFragments = new ArrayList<>();
		mFragments.add(new HomeFragmentRecy());
		mFragments.add(new CareAboutFragment());
		mFragments.add(new GreenFragment());
		mFragments.add(new UserFragment());
		mTabManager = new FragmentTabSwitcher(mFragments,R.id.fl_content,this,rgTabs);
		mTabManager.setListener(new FragmentTabSwitcher.OnTabSelectedListener() {
			@Override
			public void onTabSelected(RadioGroup parent, int old, int current) {
				//切换了主界面
			}
		});

	}

	@Override
	protected boolean isBackEnabled() {
		return mBackEnabled;
	}
	public void setBackEnabled(boolean enable) {
		mBackEnabled = enable;
	}

	@Override
	public void onResume() {
		super.onResume();
		Fragment fragment = mTabManager.getCurrentFragment();
		// Calls the current fragment's onResume directly on each activity resume, so
		// getCurrentFragment must not return null at this point.
		fragment.onResume();

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result for the back key comes only from the helper, so super.onKeyDown never
			// sees KEYCODE_BACK.
			return mBackHandler.handleBackPress(keyCode,event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
