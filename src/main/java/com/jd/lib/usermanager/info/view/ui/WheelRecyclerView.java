/*
 * A RecyclerView that draws two horizontal lines over its items, one item height apart and
 * centered within the list height dimension, framing the middle row. initDividers computes the
 * positions and paint once at construction, and dispatchDraw draws the lines after the children so
 * they show on top.
 */
package com.jd.lib.usermanager.info.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jd.lib.usermanager.R;
import com.jingdong.jdsdk.utils.DPIUtil;

public class WheelRecyclerView extends RecyclerView {
	private int itemHeight = 0;
	private int listHeight = 0;
	private int leftPadding;
	private int rightPadding;

	private Paint paint = new Paint();
	private int startX;
	private int startY;
	private int endX;
	private int endY;

	public WheelRecyclerView(Context context) {
		super(context);
		initDividers(context);
	}

	public WheelRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initDividers(context);
	}

	private void initDividers(Context context){

		itemHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_item_height);
		listHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_height);

		startX = leftPadding;
		// e.g. list 300 px and item 60 px give lines at y 120 and 180; the paddings are 0 unless
		// set, so x starts at 0.
		startY = (listHeight - itemHeight) / 2;
		endX = DPIUtil.getWidth() - rightPadding;
		endY = startY;
		paint.setColor(ContextCompat.getColor(context, R.color.c_E1E1E1));
		paint.setStrokeWidth(DPIUtil.dip2px(1));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.drawLine(startX, startY, endX, endY, paint);
		canvas.drawLine(startX, startY + itemHeight, endX, endY + itemHeight, paint);
	}
}
