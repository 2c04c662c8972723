/*
 * ListView-style adapter over a typed list that inflates item_comment rows. It reuses a recycled
 * row when given one, and leaves all filling of the row's views to the ViewHolderBinder.
 */
package com.braledor.braledor.adapter.com_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.callback.ViewHolderBinder;

import java.util.List;

/**
 * Comment rows (R.layout.item_comment) whose views are filled by a ViewHolderBinder; used by
 * CommentViewFiller to add the first comments to a layout.
 */
public class CommentAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference; the count and items always come from its current contents.
     */
    private final List<T> list;
    private final ViewHolderBinder<T> binder;

    public CommentAdapter(Context context, List<T> list, ViewHolderBinder<T> binder) {
        this.context = context;
        this.list = list;
        this.binder = binder;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is recycled; its holder is stored as the tag so a
        // reused row skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The binder gets the whole list and the position, and picks the item itself.
        binder.bindViewHolder(context, position, list, holder);
        return convertView;
    }

    /**
     * Public fields so a binder in another package can fill them directly.
     */
    public static class ViewHolder {
        public TextView tvName, tvContent, tvTime;
        public ImageView imgPhoto;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
        }
    }
}
