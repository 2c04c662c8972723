/*
 * Callback that fills a CommentAdapter.ViewHolder from the list item at the given position.
 */
package com.braledor.braledor.callback;

import android.content.Context;

import com.braledor.braledor.adapter.com_holder.CommentAdapter;

import java.util.List;

public interface ViewHolderBinder<T> {
	public void bindViewHolder(Context context,int postion,List<T> list,CommentAdapter.ViewHolder viewHolder);

}
