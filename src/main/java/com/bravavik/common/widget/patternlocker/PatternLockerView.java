/*
 * A 3x3 pattern lock. onSizeChanged lays out nine cells in a square of the shorter side. Touches
 * mark cells hit and append their ids to hitList, and onDraw paints the linked lines from hitList,
 * then each cell with its normal or hit painter. The listener gets copies of the id list on press
 * and on lift, and a cleared notice each time the state is reset. After a lift the pattern is
 * cleared one second later unless auto-clean is off or the pattern was marked wrong.
 */
package com.bravavik.common.widget.patternlocker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock: the finger links the cells it passes (each once); the listener hears the
 * start and the finished pattern (the cell ids in order). Colors and line width come from the
 * plv_ attrs.
 */
public class PatternLockerView extends View {

    private final CellCirclePainter cellPainter = new CellCirclePainter();
    private final CellCirclePainter hitPainter = new CellCirclePainter();
    private final LinkedLinePainter linePainter = new LinkedLinePainter();
    private final List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitList = new ArrayList<>();
    /**
     * Read once from plv_enableAutoClean; on by default.
     */
    private final boolean autoClean;
    private PatternListener listener;
    private float moveX;
    private float moveY;
    private boolean isError;
    /**
     * Kept as one instance so that a pending clear can be removed with removeCallbacks.
     */
    private final Runnable autoClear = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PatternLockerView);
        int color = ta.getColor(R.styleable.PatternLockerView_plv_color, Color.LTGRAY);
        int hitColor = ta.getColor(R.styleable.PatternLockerView_plv_hitColor, Color.rgb(0x3f, 0x8c, 0xff));
        int errorColor = ta.getColor(R.styleable.PatternLockerView_plv_errorColor, Color.RED);
        int fillColor = ta.getColor(R.styleable.PatternLockerView_plv_fillColor, Color.WHITE);
        float lineWidth = ta.getDimension(R.styleable.PatternLockerView_plv_lineWidth, 2 * density);
        autoClean = ta.getBoolean(R.styleable.PatternLockerView_plv_enableAutoClean, true);
        ta.recycle();
        cellPainter.setNormalColor(color).setFillColor(fillColor).setLineWidth(lineWidth);
        hitPainter.setNormalColor(hitColor).setFillColor(fillColor).setLineWidth(lineWidth);
        linePainter.setNormalColor(hitColor).setErrorColor(errorColor).setLineWidth(lineWidth);
    }

    public void setOnPatternChangedListener(PatternListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the current pattern as wrong (until it is cleared).
     */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        hitList.clear();
        for (CellBean cell : cells) {
            cell.isHit = false;
        }
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cells.clear();
        // Cells sit in a square of the shorter side, starting at the top-left: a 300x400 view
        // gives a 100 px cell, so id 4 is at (150, 150) with radius 25.
        float cell = Math.min(w, h) / 3f;
        for (int i = 0; i < 9; i++) {
            cells.add(new CellBean(i, cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, cell / 4));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        linePainter.drawLinkedLines(canvas, hitList, cells, moveX, moveY, isError);
        // Drawn after the lines so the cells lie on top of them.
        for (CellBean cell : cells) {
            (cell.isHit ? hitPainter : cellPainter).drawCell(canvas, cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops a clear still pending from the last pattern, so it cannot wipe the new one
                // a second later.
                removeCallbacks(autoClear);
                clearHitState();
                hit(event.getX(), event.getY());
                if (listener != null) {
                    // Copies are passed so listeners can keep the list while hitList goes on
                    // changing.
                    listener.onPatternStart(this, new ArrayList<>(hitList));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveX = 0;
                moveY = 0;
                if (listener != null) {
                    listener.onPatternComplete(this, new ArrayList<>(hitList));
                }
                // The listener has already run at this point, so calling updateStatus(true) from
                // onPatternComplete keeps a wrong pattern on screen until the next press.
                if (autoClean && !isError) {
                    postDelayed(autoClear, 1000);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        // Before the first layout there are no cells, so nothing is hit.
        for (CellBean cell : cells) {
            // isHit keeps each cell to a single entry in hitList.
            if (!cell.isHit && cell.of(x, y)) {
                cell.isHit = true;
                hitList.add(cell.id);
            }
        }
    }
}
