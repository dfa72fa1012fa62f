/*
 * Draws one circle as large as the smaller side of the view, centred; the color comes from
 * round_color, white by default.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravavik.common.R;

/**
 * A filled circle of one color (attr round_color).
 */
public class RoundColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundColorView(Context context) {
        this(context, null);
    }

    public RoundColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundColorView);
        paint.setColor(ta.getColor(R.styleable.RoundColorView_round_color, Color.WHITE));
        ta.recycle();
    }

    public void setRoundViewColor(int color) {
        // Takes a color value, not a resource id, and redraws at once.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 40 x 20 view gives radius 10 centred at (20, 10).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
