/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written for this project: a bottom
 * dialog with one wheel of options (their toString()) that hands the confirmed index to its
 * OnOptionsSelectListener (second and third level are 0: only one level is offered).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker options1;
    private boolean cyclic = true;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        options1 = addWheel(0, 0);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        String[] labels = new String[optionsItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        options1.setDisplayedValues(null);
        options1.setMaxValue(Math.max(0, labels.length - 1));
        options1.setDisplayedValues(labels.length == 0 ? null : labels);
        options1.setWrapSelectorWheel(cyclic); // setMaxValue resets the wrapping
    }

    public void setSelectOptions(int option1) {
        options1.setValue(option1);
    }

    /**
     * cyclic2 and cyclic3 are ignored, because only the first wheel exists.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic = cyclic1;
        options1.setWrapSelectorWheel(cyclic1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(options1.getValue(), 0, 0);
        }
    }
}
