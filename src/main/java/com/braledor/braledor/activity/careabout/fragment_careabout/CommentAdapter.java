/*
 * RecyclerView adapter that binds each ResultItem's "name" and "img_url" into item_comment rows.
 * The mode given at construction is fixed for the adapter's life and decides, row by row, whether
 * the comment text view is shown.
 */
package com.braledor.braledor.activity.careabout.fragment_careabout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Rows of the comment (mode 0) and like (mode 1) tabs: avatar and name; the like tab hides the
 * comment text.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after a
     * notify call on the adapter.
     */
    private final List<ResultItem> items;
    private final int mode;

    public CommentAdapter(RecyclerView recyclerView, List<ResultItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultItem item = items.get(position);
        holder.tvName.setText(item.getString("name"));
        // Only mode 1 hides tv_content; 0 or any other value shows it, and tv_content's text is
        // never set here.
        holder.tvContent.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        // user_profile is shown while the avatar loads and when img_url is missing or fails.
        ImageLoaderUtils.loadImageWithResource(holder.imgPhoto.getContext(), holder.imgPhoto,
                item.getString("img_url"), R.drawable.user_profile);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPhoto;
        final TextView tvName;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.imgPhoto);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
