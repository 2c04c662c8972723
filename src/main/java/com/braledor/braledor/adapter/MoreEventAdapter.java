/*
 * TravelThemeAdapter rows for one fixed theme. After the parent binds a row, theme "3" puts the
 * farm distance in tv_location, and every row gets a click that reports the theme and an id to the
 * listener.
 */
package com.braledor.braledor.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.ImageLoader;
import com.braledor.braledor.mode.TravelBean;

import java.util.List;

/**
 * The events (themes "1"/"2") or farms (theme "3", with their distance) of one theme, shown as theme rows. A tap
 * reports the theme with the farm id or the travel id to the ImageLoader.
 */
public class MoreEventAdapter extends TravelThemeAdapter {

    /**
     * Fixed per adapter, so every row uses the same rule for the distance and for the id it
     * reports.
     */
    private final String theme;
    private final ImageLoader listener;

    public MoreEventAdapter(Context context, String theme, List<TravelBean> data, ImageLoader listener) {
        super(data);
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TravelBean bean) {
        super.convert(holder, bean);
        // Runs after super.convert, so for theme "3" the distance replaces whatever the parent
        // wrote in tv_location.
        if ("3".equals(theme)) {
            holder.setText(R.id.tv_location, bean.getDistance());
        }
        // Set on every bind, replacing the old listener, so a recycled row reports the bean it now
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Theme "3" sends getFarm_id; every other theme sends getTravel_id.
                    listener.loadImage(theme, "3".equals(theme) ? bean.getFarm_id() : bean.getTravel_id());
                }
            }
        });
    }
}
