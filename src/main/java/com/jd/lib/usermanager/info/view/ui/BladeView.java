/*
 * A vertical index strip that draws each entry of items in an equal-height row and lets the user
 * pick a row by touch or drag. dispatchTouchEvent turns the touch's y into a row index. When the
 * finger enters a new valid row, showLetterPopup passes the full entry to the listener and shows a
 * centered popup with the entry's first character. On release the selection clears and dismissTask
 * is posted to hide the popup 800 ms later; a new selection before then removes that pending task.
 * setItems swaps the entries and resizes the view to one dimension resource per entry.
 */
package com.jd.lib.usermanager.info.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.usermanager.R;

public class BladeView extends View {
	/**
	 * Drawn top to bottom; its length sets the row height in onDraw and the index mapping in
	 * dispatchTouchEvent.
	 */
	String[] items = new String[] { "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "",
			"", "", "", "", "", "", "" };
	/**
	 * -1 means no row; no valid index equals it, so the first touch always counts as a change.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean pressed = false;
	private Handler handler = new Handler();
	PopupWindow popupWindow;
	private TextView popupTextView;

	public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BladeView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed)
			canvas.drawColor(Color.parseColor(""));
		int height = getHeight();
		int width = getWidth();
		// Integer division, e.g. height 540 with 27 items gives 20 px rows; any remainder stays
		// blank at the bottom.
		int singleHeight = height / items.length;
		for (int i = 0; i < items.length; i++) {
			paint.setColor(Color.parseColor(""));
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			int min = Math.min(singleHeight, width);
			// Two thirds of the smaller of row height and width, e.g. min(20, 30) = 20 gives
			// 13.33.
			paint.setTextSize(min / 1.5f);
			if (i == selectedIndex) {
				paint.setColor(Color.BLUE);
			}
			float xPos = width / 2.0f - paint.measureText(items[i]) / 2.0f;
			// The baseline sits at the bottom of row i, e.g. row 2 with 20 px rows draws at y 60.
			canvas.drawText(items[i], xPos, singleHeight * i + singleHeight,
					paint);
			// Clears the blue highlight and other settings so the next row starts from defaults.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		// e.g. y 130 on height 540 with 27 items gives 6.5, truncated to 6; y -10 truncates to 0,
		// while y -20 gives -1 and the range check rejects it.
		final int touchedIndex = (int) (y / getHeight() * items.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// Acts only on a change of row, so holding still in one row does not notify again.
			if (oldSelectedIndex != touchedIndex && touchedIndex >= 0
					&& touchedIndex < items.length) {
				showLetterPopup(touchedIndex);
				selectedIndex = touchedIndex;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldSelectedIndex != touchedIndex && touchedIndex >= 0
					&& touchedIndex < items.length) {
				showLetterPopup(touchedIndex);
				selectedIndex = touchedIndex;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			selectedIndex = -1;
			handler.postDelayed(dismissTask, 800);
			invalidate();
			break;
		}
		// Consumes every event, so this view keeps getting the move and up events after a down.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public final void setItems(String[] items) {
		this.items = items;
		if (items != null) {
			// e.g. a 20 px dimension with 27 items gives 540, so integer division in onDraw yields
			// 20 px rows.
			float newHeight = getContext().getResources().getDimension(R.dimen.personel_base_card_car_list_item_bladeview_width)
					* items.length;
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			// Before the view has layout params, only the entries change and the size stays.
			if (layoutParams != null) {
				layoutParams.height = (int) newHeight;
				requestLayout();
			}
		}
	}
	
	public interface OnItemSelectedListener {
		public void onItemSelected(String s);
	}

	private OnItemSelectedListener listener;

	public final void setListener(OnItemSelectedListener onItemSelectedListener) {
		listener = onItemSelectedListener;
	}

	private void showLetterPopup(int selectedIndex) {
		// With no listener set, selection shows no popup and notifies nobody.
		if (listener != null) {
			listener.onItemSelected(items[selectedIndex]);
			handler.removeCallbacks(dismissTask);
			// Built on first use and reused afterwards.
			if (popupWindow == null) {
				LayoutInflater inflater = LayoutInflater
						.from(getContext());
				View view = inflater
						.inflate(
								R.layout.personal_base_card_car_popupwindow_item,
								null, false);
				popupTextView = (TextView) view.findViewById(R.id.popup_item_text);
				popupTextView.setBackgroundColor(Color.GRAY);
				popupTextView.setTextColor(Color.parseColor(""));
				popupTextView.setGravity(Gravity.CENTER);
				popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			String letter = "";
			try {
				// A null or empty entry makes this throw; the exception is logged and letter keeps
				// its initial value.
				letter = items[selectedIndex].substring(0, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			popupTextView.setText(letter);
			// When the popup is already up, update is called instead of showing it a second time.
			if (popupWindow.isShowing()) {
				popupWindow.update();
			} else {
				popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
			}
		}
	}

	/**
	 * Posted on release and removed by showLetterPopup, so dragging back in keeps the popup up.
	 */
	Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	};
}
