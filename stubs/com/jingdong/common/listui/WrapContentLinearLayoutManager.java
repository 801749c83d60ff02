// Stand-in for the host's list layout manager (com.jingdong.common.listui.WrapContentLinearLayoutManager): a LinearLayoutManager that survives a layout racing a data change.
package com.jingdong.common.listui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the data changed under a pending layout; the next notify lays it out again
        }
    }
}
