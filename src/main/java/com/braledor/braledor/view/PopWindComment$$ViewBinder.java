/*
 * Connects the comment popup's views to its fields and its click handler using ButterKnife. bind
 * looks up each view by id in the inflated layout and casts it into the matching field of the
 * target. It also gives the camera, gallery and send views a debouncing listener that forwards
 * every click to target.onClick. unbind clears the fields again. Every id listed here must exist
 * in the layout passed as source.
 */
package com.braledor.braledor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class PopWindComment$$ViewBinder<T extends PopWindComment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onClick'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_garlly, "field 'ivGarlly' and method 'onClick'");
    target.ivGarlly = finder.castView(view, R.id.iv_garlly, "field 'ivGarlly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.downloadSize, "field 'tvDownloadSize'");
    target.tvDownloadSize = finder.castView(view, R.id.downloadSize, "field 'tvDownloadSize'");
    view = finder.findRequiredView(source, R.id.netSpeed, "field 'tvNetSpeed'");
    target.tvNetSpeed = finder.castView(view, R.id.netSpeed, "field 'tvNetSpeed'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.re_txt, "field 'reTxt'");
    target.reTxt = finder.castView(view, R.id.re_txt, "field 'reTxt'");
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    // The send button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.etMsg = null;
    target.ivTalk = null;
    target.ivGarlly = null;
    target.mRecyclerView = null;
    target.tvDownloadSize = null;
    target.tvNetSpeed = null;
    target.tvProgress = null;
    target.reTxt = null;
    target.pbProgress = null;
  }
}
