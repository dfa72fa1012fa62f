/*
 * Vertical A to Z and # index: onDraw spaces the 27 entries evenly down the height, and
 * onTouchEvent maps the finger's y to an entry, reports each newly touched one to the listener and
 * shows it in the optional dialog text view. Lifting or cancelling the touch clears the highlight
 * and hides the dialog.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a list: touching a letter reports it and shows it in the dialog
 * text view.
 */
public class SideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onTouchLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    private TextView tvDialog;
    /**
     * Index into LETTERS of the highlighted entry; -1 means none.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTvDialog(TextView tvDialog) {
        this.tvDialog = tvDialog;
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.GRAY);
            // Each baseline sits a quarter cell above the bottom of its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Height 540 and y 100 give 100 / 540 * 27 = 5, the letter F; y past the bottom yields 27
        // or more and is skipped below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (tvDialog != null) {
                tvDialog.setVisibility(View.GONE);
            }
        } else if (index >= 0 && index < LETTERS.length && index != chosen) {
            // Only a change of letter is reported, so moving within one letter's cell does not
            // repeat the callback.
            chosen = index;
            if (listener != null) {
                listener.onTouchLetterChange(LETTERS[index]);
            }
            if (tvDialog != null) {
                tvDialog.setText(LETTERS[index]);
                tvDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consuming every event keeps the move and up events of the gesture coming here.
        return true;
    }
}
