/*
 * A full-screen popup over a translucent background offers man, woman and cancel, inflated from
 * layout_sex. The constructor marks the current sex as selected; any value other than 0 or 1
 * selects neither. It sends clicks on the root and on all three options to one handler. A man or
 * woman click reports its code to the listener. Every click dismisses the popup, including cancel
 * and taps on the dimmed area around the options.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braledor.braledor.R;
import com.braledor.braledor.activity.me.PersonalInformationActivity;
import com.braledor.braledor.utils.ViewUtils;

/**
 * 性别选择弹窗: 0 男, 1 女. The current sex is shown selected; a choice goes to
 * SexSelectListener.onSexSelected and closes the popup.
 */
public class PopWindSex extends PopupWindow implements View.OnClickListener {

    private PersonalInformationActivity.SexSelectListener listener;

    public PopWindSex(Context context, int sex, PersonalInformationActivity.SexSelectListener listener) {
        this.listener = listener;
        View root = ViewUtils.inflateView(context, R.layout.layout_sex);
        setContentView(root);
        // Being outside-touchable and focusable, together with the background drawable set below,
        // lets the popup close on a touch outside it or on back press.
        setOutsideTouchable(true);
        setFocusable(true);
        // Filling the screen in both directions means a tap anywhere outside the options lands on
        // the root view and closes the popup.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));//半透明背景
        setAnimationStyle(R.style.AnimBottom);//进入退出的动画
        root.findViewById(R.id.tv_man).setSelected(sex == 0);
        root.findViewById(R.id.tv_woman).setSelected(sex == 1);
        root.setOnClickListener(this);
        root.findViewById(R.id.tv_man).setOnClickListener(this);
        root.findViewById(R.id.tv_woman).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only man and woman report a choice, as 0 or 1. Cancel and root clicks skip the listener,
        // and a null listener still lets the popup dismiss.
        if (listener != null && (v.getId() == R.id.tv_man || v.getId() == R.id.tv_woman)) {
            listener.onSexSelected(v.getId() == R.id.tv_man ? 0 : 1);
        }
        dismiss();
    }
}
