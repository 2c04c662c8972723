/*
 * CareAdapter subclass for other users' posts. It gives the parent a listener that ignores delete
 * and share and passes comment clicks on to the caller. After the parent binds a row, it hides the
 * delete button, shows a thumb-up button whose picture follows is_thumb, and sends thumb and share
 * clicks with the row's current position.
 */
package com.braledor.braledor.fragment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.CareAdapter;
import com.braledor.braledor.mode.CareBean;

import java.util.List;

/**
 * The "说说" feed rows of CareAdapter for other users' posts: no delete button, a thumb-up button
 * (iv_zan) showing is_thumb, and share/comment clicks that carry the row position.
 */
public class CareBeanAdapter extends CareAdapter {

    private final CareActionListener careListener;

    public CareBeanAdapter(List<CareBean> data, final CareActionListener listener) {
        // Built inline because the parent needs its listener before this.careListener can be set
        // in the constructor.
        super(data, new CareAdapter.CareActionListener() {
            @Override
            public void onDeleteAction(int pos, String sayId, String status) {
            }

            @Override
            public void onShareAction(String sayContent, String imageUrl) {
            }

            @Override
            public void onCommentAction(int type, int pos, String sayId) {
                // Null-checked, so a null caller listener turns comment clicks into no-ops.
                if (listener != null) listener.onCommentClick(type, pos, sayId);
            }
        });
        this.careListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CareBean bean) {
        super.convert(holder, bean);
        // Runs after super.convert so it overrides the parent's setting for these two views.
        holder.setVisible(R.id.iv_delete, false);
        holder.setVisible(R.id.iv_zan, true);
        // Only is_thumb "1" gets btn_2_01_zan; any other value, including null, gets icon_zan.
        holder.getView(R.id.iv_zan).setBackgroundResource("1".equals(bean.getIs_thumb()) ? R.drawable.btn_2_01_zan : R.drawable.icon_zan);
        holder.getView(R.id.iv_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects inserts or removals
                // made since the bind, and is -1 if the row has just been removed.
                if (careListener != null) careListener.onThumbClick(holder.getAdapterPosition(), bean.getSay_id(), bean.getIs_thumb());
            }
        });
        // Set after super.convert, so this listener replaces any click listener the parent set on
        // tv_shareNum.
        holder.getView(R.id.tv_shareNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (careListener != null) careListener.onShareClick(holder.getAdapterPosition(), bean.getSay_content(), bean.getShare_url());
            }
        });
    }

    public interface CareActionListener {
        void onThumbClick(int position, String sayId, String isThumb);

        void onCommentClick(int type, int position, String sayId);

        void onShareClick(int position, String text, String url);
    }
}
