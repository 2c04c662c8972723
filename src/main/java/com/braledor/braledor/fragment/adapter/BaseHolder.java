/*
 * Inflates the given layout into the parent without attaching it and wraps the view as a
 * RecyclerView holder. Subclasses bind an item and its position by overriding refreshData.
 */
package com.braledor.braledor.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder{

    public BaseHolder(int viewLayout,ViewGroup parent,int itemViewType) {
        super(((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewLayout,parent,false));
    }
    /**通用的绑定数据方法，加了一个pos记录当前是第几个，有利于拓展比如viewpager这种多个数据对一个view*/
    public void refreshData(T data, int pos){}
}
