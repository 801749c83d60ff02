/*
 * An ExpandableListView that measures itself at the full height of all its rows, so every group
 * and child is shown at once rather than scrolled inside the list. Exceptions from child layout
 * and onLayout are printed and not rethrown. The measuring flag is set true at each measure pass
 * and false at each layout pass.
 */
package com.jd.lib.usermanager.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PersonalExpandableListView extends ExpandableListView {
    private boolean measuring = false;

    public PersonalExpandableListView(Context context) {
        super(context);
    }

    public PersonalExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with an unbounded height so every item is shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by two because a measure spec keeps its mode in the top two
        // bits. AT_MOST then lets the list take the summed height of its rows. A failed first
        // measure is retried once with the same specs, and a second failure propagates.
        try {
            measuring = true;
            super.onMeasure(widthMeasureSpec, expandSpec);
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            // Errors while positioning children are printed to the log, not thrown to the caller.
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int leftData, int topData, int rightData, int bottomData) {
        try {
            // The flag is cleared before layout begins, marking the end of the measure pass set in
            // onMeasure.
            measuring = false;
            super.onLayout(changed, leftData, topData, rightData, bottomData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
