/*
 * Keeps a list of strings, the index of the selected one and a drag offset in pixels. A drag adds
 * to the offset, and each time the offset passes one item height the selection moves by one and
 * the offset drops by that height, so onDraw always draws the selected item at the center shifted
 * by the offset. Lifting or cancelling the touch sets the offset back to zero, which snaps the
 * wheel onto the current selection. Every item source ends in setItems, which clamps the selection
 * to the new list.
 */
package com.bravavik.common.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A picker wheel: the items scroll vertically and the one on the center line is selected.
 * The items are a key list (setItems) or a number style (setWheelStyle: 1 hours 00-23,
 * 2 minutes/seconds 00-59 (9 and 11 the same, a drying and a disinfection time in minutes),
 * 3 years around this one, 4 months 1-12, 5 days 1-31, 14 use counts and 16 temperatures 0-100,
 * 15 daily periods 0-23; or a range by setWheelNumStyle). The dialogs report a styled wheel's
 * position as its value, so the number styles that a value is read from start at 0.
 * The wheel loops unless setNotLoop.
 */
public class LoopView extends View {

    /**
     * Five rows fill the height, so one item is a fifth of it and the center row is the selection.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selected;
    /**
     * Pixel shift of the drawn rows from their rest positions, kept under one item height after
     * each move; a positive value moves them down.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        outerPaint.setTextSize(16 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        dividerPaint.setColor(Color.LTGRAY);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The old selection is kept if it still fits, otherwise it is clamped to the last item; an
        // empty list gives 0.
        setCurrentPosition(selected);
    }

    public void setWheelStyle(int style) {
        List<String> list = new ArrayList<>();
        switch (style) {
            case 1:
                addRange(list, 0, 23, "%02d");
                break;
            case 2:
            case 9:
            case 11:
                addRange(list, 0, 59, "%02d");
                break;
            case 3:
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // Twenty-one years, from ten before the current year to ten after it.
                addRange(list, year - 10, year + 10, "%d");
                break;
            case 4:
                addRange(list, 1, 12, "%d");
                break;
            case 5:
                addRange(list, 1, 31, "%d");
                break;
            case 14:
            case 16:
                addRange(list, 0, 100, "%d");
                break;
            case 15:
                addRange(list, 0, 23, "%d");
                break;
            // An unknown style leaves the items as they are.
            default:
                return;
        }
        setItems(list);
    }

    /**
     * The numbers from min to max in steps of sep (shown without decimals when sep is whole).
     */
    public void setWheelNumStyle(float min, float max, float sep) {
        List<String> list = new ArrayList<>();
        // The sep/1000 margin lets the last step through when float sums drift just above max. For
        // example, 0.5 to 2 by 0.5 gives "0.5", "1.0", "1.5", "2.0", while 0 to 10 by 1 gives "0"
        // to "10" without decimals. A sep of zero or less gives an empty list.
        boolean whole = sep == Math.round(sep);
        for (int i = 0; sep > 0 && min + i * sep <= max + sep / 1000; i++) {
            float value = min + i * sep;
            list.add(whole ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value));
        }
        setItems(list);
    }

    private static void addRange(List<String> list, int from, int to, String format) {
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setCurrentPosition(int position) {
        // Clamps the position into the list and clears any drag offset, so a half-dragged wheel
        // jumps to rest on the new item.
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, position));
        offset = 0;
        invalidate();
    }

    /**
     * The index of the item on the center line.
     */
    public int getSelectedItem() {
        return selected;
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, dividerPaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, dividerPaint);
        // Draws from three rows above the center to three below it, one more on each side than
        // fit, so a row is already drawn when a drag brings it into view.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (loop) {
                // In loop mode the indexes wrap, so the row above item 0 of 24 shows item 23;
                // otherwise rows past either end are left blank.
                index = Math.floorMod(index, items.size());
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = center + i * h + offset;
            Paint paint = i == 0 ? centerPaint : outerPaint;
            // Subtracting half of ascent plus descent puts the text's vertical middle on y.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // The h > 0 test stops an endless loop before the view has a height. Example with
                // 40px items: a 90px drag down moves the selection back twice and leaves a 10px
                // offset.
                while (h > 0 && Math.abs(offset) >= h) {
                    int step = offset > 0 ? -1 : 1;
                    int next = selected + step;
                    if (loop) {
                        next = Math.floorMod(next, items.size());
                    } else if (next < 0 || next >= items.size()) {
                        offset = 0;
                        break;
                    }
                    selected = next;
                    offset += step * h;
                }
                invalidate();
                break;
            default:
                offset = 0;
                invalidate();
                break;
        }
        // Returning true keeps the move and up events coming to this view after the down event.
        return true;
    }
}
