/*
 * Adds rows from a CommentAdapter to a LinearLayout, capped at three rows. Existing children of
 * the layout are kept, so calling it twice adds rows twice.
 */
package com.braledor.braledor.adapter.com_holder;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class CommentViewFiller<T> {
    private CommentAdapter mAdapter;

    /**
     * Adds views only for the first three entries, e.g. five entries give three rows; a null list
     * throws.
     */
    public void addComments(CommentAdapter adapter, LinearLayout rootView,List<T> mEntitys){
        this.mAdapter = adapter;
        if(rootView instanceof LinearLayout){
            for (int i = 0,len = mEntitys.size(); i < len ; i++) {
                if(i<3){
                    // A null convertView makes the adapter inflate a fresh row each time, as a
                    // view already added cannot be reused.
                    View view = adapter.getView(i,null,rootView);
                    rootView.addView(view);
                }
            }
        }

    }

}
