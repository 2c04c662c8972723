/*
 * Arranges clickable text items in a ring around any children declared in the layout file.
 * menuItems and menus are parallel lists filled together by setMenuItemIconsAndTexts, and each
 * item's selection state lives on its TextView. onMeasure sizes a square, and onLayout places item
 * i at an equal angle step starting at the top. getSelectedTravelTypeIds walks both lists by index
 * to return the selected ids.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.mode.TravleMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the travel-type menu items out on a circle; children from the layout file stay in the
 * centre. Tapping an item selects or deselects it; getSelectedTravelTypeIds gives the selected ids.
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * Parallel to menus: index i here is the view for menus.get(i), and getSelectedTravelTypeIds
     * depends on that.
     */
    private final List<TextView> menuItems = new ArrayList<>();
    private final List<TravleMenu> menus = new ArrayList<>();

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemIconsAndTexts(List<TravleMenu> items) {
        // Removes only the views this class added, so children from the layout file stay across
        // calls.
        for (View v : menuItems) {
            removeView(v);
        }
        menuItems.clear();
        menus.clear();
        // 8 dp in pixels, for example 24 at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (TravleMenu menu : items) {
            final TextView tv = new TextView(getContext());
            tv.setText(menu.getTravel_sign());
            tv.setTextSize(14);
            tv.setTextColor(Color.DKGRAY);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setBackgroundResource(R.drawable.rounded_cell_gray);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles selection, then sets the background and text colour from the new
                    // state. Views are rebuilt on every setMenuItemIconsAndTexts call, so earlier
                    // selections are dropped.
                    tv.setSelected(!tv.isSelected());
                    tv.setBackgroundResource(tv.isSelected() ? R.drawable.tag_bg_checked : R.drawable.rounded_cell_gray);
                    tv.setTextColor(tv.isSelected() ? Color.WHITE : Color.DKGRAY);
                }
            });
            menuItems.add(tv);
            menus.add(menu);
            addView(tv);
        }
    }

    /**
     * travel_type_id of every selected item, in menu order.
     */
    public List<String> getSelectedTravelTypeIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).isSelected()) {
                ids.add(menus.get(i).getTravel_type_id());
            }
        }
        return ids;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified height the width alone sets the size, which keeps the view square.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.getSize(widthMeasureSpec) : MeasureSpec.getSize(heightMeasureSpec));
        // Each child may take at most a third of the size, for example 200 px in a 600 px square.
        int childSpec = MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), childSpec, childSpec);
        }
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2;
        // Items sit on a circle whose radius is 70% of the smaller half-size, for example 210 px
        // in a 600 px square.
        float radius = Math.min(cx, cy) * 0.7f;
        int count = menuItems.size();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Children that are not menu items get -1 and stay at the centre.
            int index = menuItems.indexOf(child);
            int x = cx, y = cy;
            if (index >= 0) {
                // Starts at -π/2 so item 0 sits at the top, then goes clockwise in equal steps;
                // four items land at the top, right, bottom and left. count is 0 only when there
                // are no menu items, and then index is never >= 0, so no division by zero happens.
                double angle = 2 * Math.PI * index / count - Math.PI / 2;
                x = (int) (cx + radius * Math.cos(angle));
                y = (int) (cy + radius * Math.sin(angle));
            }
            // Each child is centred on (x, y) using its measured size.
            child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        }
    }
}
