/*
 * Switches fragments in one container in answer to a RadioGroup check change, pairing index i of
 * the button list with index i of the fragment list. The constructor adds the default fragment,
 * checks its button and then registers itself as the group's listener. On a change,
 * onCheckedChanged finds the button's index, pauses the current fragment, adds or resumes the new
 * one, and has updateFragments hide every other fragment and show the new one. currentIndex is the
 * shared state; it must stay a valid index into both lists.
 */
package com.braledor.braledor.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.braledor.braledor.view.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity activity;
    private RadioGroup radioGroup;
    private List<Fragment> fragments;
    private List<CompoundButton> buttons;
    /**
     * currentIndex indexes both fragments and buttons; containerId is the view id that fragments
     * are added into.
     */
    private int currentIndex = 0, containerId = 0;
    private OnTabSelectedListener listener;

    /**
     * defaultTabIndex must be valid for both lists, or get throws IndexOutOfBoundsException.
     */
    public FragmentTabSwitcher(List<Fragment> fragments, List<CompoundButton> buttons
            , int containerId, FragmentActivity activity, RadioGroup radioGroup, int defaultTabIndex) {
        this.currentIndex = defaultTabIndex;
        this.activity = activity;
        this.buttons = buttons;
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.containerId = containerId;
        // With no buttons given, they are gathered from the group in layout order, so the fragment
        // list must follow that same order.
        if (this.buttons == null || this.buttons.size() == 0) {
            this.buttons = new ArrayList<>();
            collectButtons(this.radioGroup);
        }
        FragmentTransaction ft =
                this.activity.getSupportFragmentManager().beginTransaction();
        // Just the default fragment is added here; each other fragment is added the first time its
        // tab is chosen.
        ft.add(this.containerId, fragments.get(currentIndex));
        ft.commit();
        // The button is checked before this switcher is registered on the next line, so this
        // initial check cannot reach onCheckedChanged and add the fragment a second time.
        this.buttons.get(currentIndex).setChecked(true);
        this.radioGroup.setOnCheckedChangeListener(this);
    }

    public FragmentTabSwitcher(List<Fragment> fragments
            , int containerId, FragmentActivity activity, RadioGroup radioGroup, int defaultTabIndex) {
        this(fragments, null, containerId, activity, radioGroup, defaultTabIndex);
    }

    public FragmentTabSwitcher(List<Fragment> fragments
            , int containerId, FragmentActivity activity, RadioGroup radioGroup) {
        this(fragments, null, containerId, activity, radioGroup, 0);
    }

    public FragmentTabSwitcher(List<Fragment> fragments, List<CompoundButton> buttons
            , int containerId, FragmentActivity activity, RadioGroup radioGroup) {
        this(fragments, buttons, containerId, activity, radioGroup, 0);
    }

    @Override
    // 当点击 groud 内部的具体 Button 时，切换相应的 Fragment
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches no button changes nothing; the loop does not stop at a match,
        // so every button with that id triggers a switch.
        for (int i = 0, j = buttons.size(); i < j; i++) {
            if (buttons.get(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = beginTransaction(i);
                // This runs before updateFragments, so getCurrentFragment still returns the tab
                // being left.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    ft.add(this.containerId, fragment);
                }
                updateFragments(i);
                // This commit, which holds the add for a new fragment, comes after the show and
                // hide commits made inside updateFragments.
                ft.commit();

                if (listener != null) {
                    listener.onTabSelected(radioGroup, checkedId, i);
                }
            }
        }
    }

    /**
     * Each call returns a new transaction from the activity's support fragment manager.
     */
    private FragmentTransaction beginTransaction(int newPos) {
        FragmentTransaction fragmentTransaction =
                this.activity.getSupportFragmentManager().beginTransaction();
        if (newPos > currentIndex) {
        }
        return fragmentTransaction;
    }

    /**
     * Commits one transaction per fragment; with three fragments and newPos 1 it hides 0, shows 1,
     * hides 2, then sets currentIndex to 1.
     */
    private void updateFragments(int newPos) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            FragmentTransaction ft = beginTransaction(newPos);
            if (newPos == i) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
            ft.commit();
        }
        currentIndex = newPos;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public OnTabSelectedListener getListener() {
        return listener;
    }

    /**
     * The listener may be null; onCheckedChanged checks before calling it.
     */
    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    // 收集所有的 Button ，此处使用递归以应对按钮可能在其他 ViewGroup 里
    private void collectButtons(ViewGroup vg) {
        // Depth-first, so buttons inside a nested group come before its later siblings; views that
        // are neither a group nor a CompoundButton are skipped.
        for (int i = 0, j = vg.getChildCount(); i < j; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                collectButtons((ViewGroup) v);
            } else if (v instanceof CompoundButton) {
                buttons.add((CompoundButton) v);
            }
        }
    }

    /**
     * A class rather than an interface, so a subclass overrides onTabSelected as needed; the
     * default does nothing.
     */
    public static class OnTabSelectedListener {
        /**
         * 当 Tab 被选中时的回调
         *
         * @param radioGroup {@link FragmentTabSwitcher#radioGroup}
         * @param checkedId  新的 Tab 所对应的 CheckedId
         * @param newTabPos  新的 Tab 所在位置（从 0 开始计数）
         */
        public void onTabSelected(RadioGroup radioGroup, int checkedId, int newTabPos) {
        }
    }
}
