/*
 * Keeps at most one CompoundButton checked among all descendants, however deeply they sit in
 * nested layouts. After inflation, attachButtons walks the tree, records the id of a checked
 * button and gives every button one shared listener. When a button becomes checked, the listener
 * unchecks the previously recorded button through findViewById and then reports the new id.
 * Uncheck events are ignored, so checkedId keeps the last checked id.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit inside nested layouts: every CompoundButton found under it
 * after inflation is kept exclusive, and a check is reported with the button's id.
 */
public class RadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    /**
     * Set while this class unchecks the old button, so the listener call that setChecked(false)
     * triggers returns at once instead of being handled.
     */
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // An uncheck never changes checkedId and never notifies the group listener.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            // Exclusivity is tracked only through checkedId and findViewById, so each button needs
            // its own id. Re-checking the recorded button skips the uncheck step.
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                View old = findViewById(checkedId);
                if (old instanceof CompoundButton) {
                    // The flag is set around the call and cleared right after it, so only this
                    // nested callback is suppressed.
                    protectFromCheckedChange = true;
                    ((CompoundButton) old).setChecked(false);
                    protectFromCheckedChange = false;
                }
            }
            checkedId = button.getId();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(RadioGroup.this, checkedId);
            }
        }
    };

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes are hooked up; views added later get no
        // listener.
        attachButtons(this);
    }

    private void attachButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Layouts are searched recursively, which is how buttons nested at any depth are
            // found.
            if (child instanceof ViewGroup) {
                attachButtons((ViewGroup) child);
            } else if (child instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) child;
                // If several buttons start checked, the last one in tree order becomes checkedId.
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
                // This replaces any OnCheckedChangeListener already set on the button.
                button.setOnCheckedChangeListener(childListener);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
