/*
 * Lets a caller fill a CommentAdapter.ViewHolder for one position of a typed entity list.
 */
package com.braledor.braledor.callback;

import android.content.Context;

import com.braledor.braledor.adapter.com_holder.CommentAdapter;

import java.util.List;

public interface ItemViewCallBack<T>{
    void creatView(Context context, int position, List<T> mEntitys, CommentAdapter.ViewHolder holder);
}
