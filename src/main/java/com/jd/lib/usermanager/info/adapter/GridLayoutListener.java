/*
 * Sizes GridCardAdapter's RecyclerView to fit its items four per row, using the first item view's
 * height as the row height and showing at most three rows.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.ViewTreeObserver;

final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GridCardAdapter adapter;

    GridLayoutListener(GridCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onGlobalLayout() {
        final int itemCount = adapter.items.size();
        final int spacing = adapter.spacingDecoration.spacing;
        final int itemHeight = adapter.rootView.getHeight();
        final int rowsHeight = itemHeight * (itemCount / 4 + (itemCount % 4 == 0 ? 0 : 1));
        final int spacingHeight = spacing * 3 + (itemCount / 4 + (itemCount % 4 == 0 ? 0 : 1)) * spacing;
        // Six items of height 200 with spacing 10 give 2 rows: 400 + (30 + 20) = 450. Past twelve
        // items the height stays at three rows plus six spacings, which is also what exactly
        // twelve items give.
        final int gridHeight = itemCount <= 12
                ? (rowsHeight + spacingHeight)
                : (adapter.rootView.getHeight() * 3 + spacing * 3 + spacing * 3);
        // A new layout only when the height changes, or each pass would ask for the next one.
        if (adapter.recyclerView.getLayoutParams().height != gridHeight) {
            adapter.recyclerView.getLayoutParams().height = gridHeight;
            adapter.recyclerView.requestLayout();
        }
    }
}
