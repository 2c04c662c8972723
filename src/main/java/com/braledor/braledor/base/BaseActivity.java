/*
 * Base activity whose onBackPressed runs the normal Back handling only while isBackEnabled returns
 * true.
 */
package com.braledor.braledor.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. A screen that returns false from isBackEnabled ignores the back
 * button.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }

    /**
     * Override to block Back on a screen; the default keeps the normal behaviour.
     */
    protected boolean isBackEnabled() {
        return true;
    }
}
