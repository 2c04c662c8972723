/*
 * Switches fragments in one container as the checked button of a custom RadioGroup changes. The
 * constructor adds the default fragment, checks its button and only then registers itself as the
 * group's listener. With no button list it collects every CompoundButton under the group
 * depth-first, so the button order must match the fragment order. On a change, the button whose id
 * matches picks the fragment by index. That fragment is added on its first use, then showTab shows
 * it and hides the rest. getCurrentFragment reads the index that showTab keeps.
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

/**
 * 功能：对fragment的添加，切换进行封装
 */

public class TabFragmentAdapter implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index into fragments of the fragment shown now. It is set from defaultTabIndex and
     * afterwards changed only by showTab.
     */
    private int currentTab = 0;
    private int fragmentId = 0;
    private List<Fragment> fragments;
    private List<CompoundButton> views;
    private FragmentActivity activity;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    private RadioGroup mRadioGroup;

    /**
     * 注意：不指定views则会自动查找RadioGroup中包含的CompoundButton
     *
     * @param fragments
     * @param fragmentId
     * @param activity
     */
    public TabFragmentAdapter(List<Fragment> fragments, int fragmentId, FragmentActivity activity, RadioGroup radioGroup) {
        this(fragments, null, fragmentId, activity, radioGroup);
    }

    /**
     * 注意：不指定views则会自动查找RadioGroup中包含的CompoundButton
     *
     * @param fragments
     * @param fragmentId
     * @param activity
     * @param defaultTabIndex 第一次加载时选中的tab下标
     */
    public TabFragmentAdapter(List<Fragment> fragments, int fragmentId, FragmentActivity activity, RadioGroup radioGroup, int defaultTabIndex) {
        this(fragments, null, fragmentId, activity, radioGroup,defaultTabIndex);
    }

    /**
     * @param fragments  list中顺序为想要展现的fragment顺序
     * @param views      按钮列表，切换fragment的按钮可以是任意的CompoundButton
     * @param fragmentId 表示<strong>fragment添加到哪个布局</strong>
     * @param activity
     */
    public TabFragmentAdapter(List<Fragment> fragments,
                              List<CompoundButton> views, int fragmentId, FragmentActivity activity, RadioGroup radioGroup) {
        this(fragments, views, fragmentId, activity, radioGroup,0);
    }

    /**
     * @param fragments  list中顺序为想要展现的fragment顺序
     * @param views      按钮列表，切换fragment的按钮可以是任意的CompoundButton
     * @param fragmentId 表示<strong>fragment添加到哪个布局</strong>
     * @param activity
     * @param defaultTabIndex 第一次加载时选中的tab下标
     */
    public TabFragmentAdapter(List<Fragment> fragments, List<CompoundButton> views, int fragmentId, FragmentActivity activity, RadioGroup radioGroup, int defaultTabIndex) {
        // defaultTabIndex is an index into fragments and views; an index out of range throws.
        currentTab = defaultTabIndex;
        this.activity = activity;
        this.views = views;
        this.fragments = fragments;
        this.mRadioGroup = radioGroup;
        this.fragmentId = fragmentId;
        // A null or empty button list makes the adapter collect the buttons from the RadioGroup
        // itself.
        if (this.views == null || this.views.size() == 0) {
            this.views = new ArrayList<CompoundButton>();
            findViews(mRadioGroup);
        }

        FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
        // Only the default fragment is added up front; the others are added the first time their
        // tab is chosen.
        ft.add(this.fragmentId, fragments.get(currentTab));
        ft.commit();

        // The button is checked before the listener is registered at the next line, so checking it
        // does not run onCheckedChanged and does not add the default fragment a second time.
        this.views.get(currentTab).setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int size = views.size();
        for (int i = 0; i < size; i++) {
            // Buttons are matched by view id. If two buttons share the checked id, the switch runs
            // once for each of them and the last match stays shown.
            if (views.get(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);
                // show and hide do not pause or resume fragments, so the outgoing fragment's
                // onPause and an already-added target's onResume are called directly here.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    // On a first visit the add goes into this transaction, which is committed
                    // after showTab has committed its own.
                    ft.add(fragmentId, fragment);
                }
                showTab(i);
                ft.commit();
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(mRadioGroup, checkedId, i);
                }
            }
        }

    }

    /**
     * Each call begins a fresh transaction from the activity's support fragment manager.
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        return ft;
    }

    /**
     * 切换tab
     *
     * @param idx 要切换的tabIndex
     */
    private void showTab(int idx) {
        // Each fragment gets its own transaction and commit, so switching among four tabs commits
        // four transactions.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentTab = idx; // 更新目标tab为当前tab

    }

    /**
     * 获取当前的Fragment
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }


    /**
     * A concrete class whose method does nothing. A subclass overrides it to react after a switch,
     * and it receives the group, the checked id and the tab index.
     */
    public static class OnRgsExtraCheckedChangedListener {
        /**
         * 具体使用哪种功能需要重写的方法
         *
         * @param radioGroup
         * @param checkedId
         * @param index
         */
        public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        }
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }


    /**
     * 通过递归的方式查找到控件里所有的CompoundButton按钮，如Rb,Cb...
     *
     * @param vg
     */
    private void findViews(ViewGroup vg) {
        // Descends into every child ViewGroup and adds only leaf CompoundButtons, in layout order.
        // For example, [A, LinearLayout[B, C]] yields A, B, C, so A maps to fragment 0.
        View v;
        int size = vg.getChildCount();
        for (int i = 0; i < size; i++) {
            v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                findViews((ViewGroup) v);
            } else {
                if (v instanceof CompoundButton) {
                    views.add((CompoundButton) v);
                }
            }
        }
    }

}
