/*
 * Wires MoreCommentActivity's views and its click handler from a found root. bind looks up each
 * required view by id, casts it into the target's field, and gives the comment button a debouncing
 * listener that forwards to onClick. unbind clears the three view fields so the target no longer
 * holds them.
 */
package com.braledor.braledor.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class MoreCommentActivity$$ViewBinder<T extends MoreCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_commentNum, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_commentNum, "field 'tvCommentNum'");
    // The mListView id feeds the mRecyclerView field, so castView needs that id to name a
    // RecyclerView in the layout.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mListView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tvCommentNum = null;
    target.mRecyclerView = null;
  }
}
