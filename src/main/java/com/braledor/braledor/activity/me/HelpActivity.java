/*
 * Static help page: start opens it and onCreate only inflates activity_help.
 */
package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;

/**
 * 我的设置 —— 帮助：一页说明文字
 */
public class HelpActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All the text lives in the layout; nothing is filled in from code.
        setContentView(R.layout.activity_help);
    }
}
