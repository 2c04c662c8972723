/*
 * Generic ListView adapter that inflates one layout per row and fills it from any object list by
 * pairing viewIds[j] with fieldNames[j]. getView caches the found views in a ViewHolder tag,
 * bindView reads each named field through JsonUtils.getFieldValue, and setViewValue writes the
 * value to a TextView as HTML or to an ImageView as a drawable resource. The ItemClickListener
 * runs on every bind, so callers can adjust a row's views after the automatic filling.
 */
package com.braledor.braledor.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.ViewUtils;

import java.util.List;

/**
 * ListView万能Adapter，用于配合xml里template方式实现的xx列表，便于复用。
 */
public class TemplateListAdapter extends BaseAdapter {

    private int layoutId;
    private String[] fieldNames;
    protected List<?> items;
    protected int[] viewIds;

    private ItemClickListener listener;
    private Context context;
    /**
     * Defaults to 8 and is exposed through getDisplayLimit and setDisplayLimit.
     */
    private int displayLimit = 8;

    /**
     * @param view       模板所在的View
     * @param items      集合对象
     * @param layoutId   每行的layout文件
     * @param fieldNames 对象字段名
     * @param viewIds    需要绑定的View Ids（注意：如果是模板内的控件，都必须赋上ID）
     * @param listener   监听实现，获取item中某个具体的组件
     */
    public TemplateListAdapter(View view, List<?> items, int layoutId, String[] fieldNames, int[] viewIds, ItemClickListener listener) {
        this.context = view.getContext();
        this.items = items;
        this.layoutId = layoutId;
        this.fieldNames = fieldNames;
        this.viewIds = viewIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // items must be non-null here, even though bindView tolerates null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {

        View view = row;
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; its views are looked up
        // once and stored in the tag, so later rebinds skip findViewById.
        if (view == null) {
            view = ViewUtils.inflateView(context, layoutId);
            holder = new ViewHolder();
            // 获取要操作的View组件，并保存
            if (viewIds != null && viewIds.length > 0) {
                holder.views = new View[viewIds.length];
                for (int j = 0; j < viewIds.length; j++) {
                    // An id that is missing from the layout leaves a null entry, which bindView
                    // skips.
                    holder.views[j] = view.findViewById(viewIds[j]);
                }
            }

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindView(position, view, holder);

        return view;
    }

    protected void bindView(int position, View view, ViewHolder holder) {
        try {


            if (items == null || position >= items.size()) return;

            // 匹配数据和View组件（注意：如果是模板内的控件，都必须赋上ID）
            if (viewIds != null && viewIds.length > 0 && fieldNames != null && fieldNames.length > 0) {
                // Indexing fieldNames by j needs at least as many field names as view ids; a
                // shorter array throws, and the catch below stops binding that row.
                for (int j = 0; j < viewIds.length; j++) {
                    View v = holder.views[j];
                    if (v != null) {
                        setViewValue(v, JsonUtils.getFieldValue(getItem(position), fieldNames[j]), fieldNames[j], position);
                    }
                }
            }

            if (listener != null) {
                // Runs on every bind rather than on a tap, and hands over the row view and its
                // item.
                listener.onItemClick(view, getItem(position), position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setViewValue(View view, final Object value, final String name, final int position) {

        if (view instanceof TextView && value instanceof String) {

            ((TextView) view).setText(Html.fromHtml((String) value));

        } else if (view instanceof ImageView) {

            ImageView imageView = (ImageView) view;
            final String imageUrl;
            imageView.setTag(name + position);
            if (value != null) {
                //加载本地图片
                if ((value instanceof Integer) || value.getClass() == int.class) {
                    // An Integer value is treated as a drawable resource id.
                    imageView.setImageResource((int) value);
                }

                else if (value instanceof String) {
                    imageUrl = value.toString();
                    // For string values, the tag set above is replaced with name + url +
                    // position.
                    imageView.setTag(name + imageUrl + position);


                    if (!JsonUtils.isEmpty(imageUrl) && URLUtil.isHttpUrl(imageUrl)) {
                    }
                }
            }
        }

    }

    public void removeItem(int start, int count) {
        Log.i("from", String.valueOf(start));
        Log.i("to", String.valueOf(count));
        // Removes count items from start on.
        items.subList(start, start + count).clear();
        notifyDataSetChanged();
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    public class ViewHolder {
        /**
         * Holds views in the same order as viewIds.
         */
        public View[] views;
    }

}
