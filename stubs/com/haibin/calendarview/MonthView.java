// Replacement for haibin CalendarView: the month grid; a tap selects a day, a horizontal swipe changes the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class MonthView extends View {
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    CalendarView calendarView;
    private float downX;

    public MonthView(Context context) {
        super(context);
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setColor(0xFF2196F3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        for (int i = 0; i < 42; i++) {
            Calendar c = cell(i);
            if (c == null) continue;
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = calendarView.selected != null && calendarView.selected.key() == c.key();
            if (selected) onDrawSelected(canvas, c, x, y);
            onDrawText(canvas, c, x, y, calendarView.inRange(c), selected);
        }
    }

    /**
     * This has a default body that fills a circle and returns nothing, unlike the library, where
     * onDrawSelected is abstract, takes a hasScheme flag and returns a boolean.
     */
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isInRange, boolean isSelected) {
        mTextPaint.setColor(isSelected ? Color.WHITE : isInRange ? Color.BLACK : Color.LTGRAY);
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mItemHeight / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            int column = getWidth() / 7;
            if (Math.abs(dx) > column) {
                // The library pages months in a ViewPager, but here a release more than one column
                // away from the press jumps a whole month at once, and a leftward swipe goes
                // forward.
                calendarView.moveMonth(dx < 0 ? 1 : -1);
            } else if (column > 0 && mItemHeight > 0) {
                Calendar c = cell((int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / column)));
                if (c != null) calendarView.click(c);
            }
        }
        return true;
    }

    private Calendar cell(int index) {
        int first = (Calendar.of(calendarView.year, calendarView.month, 1).weekDay() - calendarView.weekStart + 1 + 7) % 7;
        int day = index - first + 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendarView.year, calendarView.month - 1, 1);
        if (day < 1 || day > c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) return null;
        return Calendar.of(calendarView.year, calendarView.month, day);
    }
}
