package com.braledor.braledor.view.CustomWheelView;

//滚轴选择的监听接口
public interface OnItemSelectedListener {
    /**
     * 滚轮被选择的事件
     * @param index 选中的 item 的序数
     */
    void onItemSelected(int index);
}
