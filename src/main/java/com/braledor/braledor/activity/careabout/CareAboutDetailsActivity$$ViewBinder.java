/*
 * Connects the activity's annotated view fields and click handler to the inflated layout, and
 * clears those fields again when the activity is torn down. bind looks up each view by resource ID
 * through the Finder, casts it to the field's type and stores it on the target. For six of the IDs
 * it also installs a DebouncingOnClickListener that forwards the click to the target's single
 * onClick, which then branches on the view ID. unbind is meant to run after bind and nulls the
 * fields that bind filled, though the click listeners stay on the views.
 */
package com.braledor.braledor.activity.careabout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lzy.ninegrid.NineGridView;
import com.braledor.braledor.R;
import com.braledor.braledor.view.CircularImageView;
import com.braledor.braledor.view.TitleView;

public class CareAboutDetailsActivity$$ViewBinder<T extends CareAboutDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the ID is absent from the layout, and
    // the quoted description names the field in that failure message.
    target.imgPhoto = finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.mNineGridView = finder.castView((View) finder.findRequiredView(source, R.id.nineGrid, "field 'mNineGridView'"), R.id.nineGrid, "field 'mNineGridView'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    View view;
    // The like icon and the like count both need a field and a click listener, so the found view
    // is kept in the local variable and used for both steps.
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZanNum' and method 'onClick'");
    target.ivZanNum = finder.castView(view, R.id.iv_zan, "field 'ivZanNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zanNum, "field 'tvZanNum' and method 'onClick'");
    target.tvZanNum = finder.castView(view, R.id.tv_zanNum, "field 'tvZanNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgComment = finder.castView((View) finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'"), R.id.rg_comment, "field 'rgComment'");
    target.rgLink = finder.castView((View) finder.findRequiredView(source, R.id.rg_link, "field 'rgLink'"), R.id.rg_link, "field 'rgLink'");
    target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    // The back, share and collection views get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null exactly the thirteen fields that bind assigned, so the activity holds no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvContent = null;
    target.mNineGridView = null;
    target.tvTime = null;
    target.ivZanNum = null;
    target.tvZanNum = null;
    target.mRecyclerView = null;
    target.title = null;
    target.tvComment = null;
    target.rgComment = null;
    target.rgLink = null;
    target.radioGroup = null;
  }
}
