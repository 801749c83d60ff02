package com.jd.lib.usermanager.info.view.ui.dateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：中间一项为当前项，上下各显示两项，拖动切换
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /**
     * 文字大小(px)
     */
    public int textSize = DPIUtil.dip2px(18);
    /**
     * 当前项
     */
    public int currentItem = 0;

    private WheelAdapter adapter;
    private String label = "";
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float downY;
    private float scrollOffset;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 重置滚动状态，准备显示
     */
    public void prepare() {
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        int height = getHeight() / VISIBLE_ITEMS;
        return height > 0 ? height : textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = textSize * 2 * VISIBLE_ITEMS;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2.0f + scrollOffset;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            if (i == 0) {
                paint.setColor(Color.parseColor("#232326"));
                text = text + label;
            } else {
                paint.setColor(Color.parseColor("#979797"));
            }
            canvas.drawText(text, getWidth() / 2.0f, centerY + i * itemHeight + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = lastY;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半项即切换当前项
                while (scrollOffset > itemHeight / 2.0f && currentItem > 0) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2.0f && currentItem < getItemsCount() - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                scrollOffset = Math.max(-itemHeight / 2.0f, Math.min(itemHeight / 2.0f, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < itemHeight / 4.0f) {
                    // 点击上下项时直接选中该项
                    int step = Math.round((event.getY() - getHeight() / 2.0f) / itemHeight);
                    setCurrentItem(currentItem + step);
                }
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
