// Stand-in for the dync QR scanner's ViewfinderView (org.dync.zxinglibrary, not served): draws the
// square scan frame's corners and a gradient scan line moving down it.
package org.dync.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration = 1500;
    private int cornerColor = Color.GREEN;
    private int cornerLength = 40;
    private int[] lineColors = {Color.GREEN, Color.GREEN};
    private float[] linePercents;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorDuration(long duration) {
        this.duration = Math.max(1, duration);
    }

    public void setConorColor(int color) {
        cornerColor = color;
    }

    public void setCornorLength(int length) {
        cornerLength = length;
    }

    public void setLineColors(int[] colors) {
        lineColors = colors;
    }

    public void setLinePercents(float[] percents) {
        linePercents = percents;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        float l = (getWidth() - side) / 2f, t = (getHeight() - side) / 2f, r = l + side, b = t + side;
        paint.setShader(null);
        paint.setColor(cornerColor);
        paint.setStrokeWidth(8);
        canvas.drawLine(l, t, l + cornerLength, t, paint);
        canvas.drawLine(l, t, l, t + cornerLength, paint);
        canvas.drawLine(r, t, r - cornerLength, t, paint);
        canvas.drawLine(r, t, r, t + cornerLength, paint);
        canvas.drawLine(l, b, l + cornerLength, b, paint);
        canvas.drawLine(l, b, l, b - cornerLength, paint);
        canvas.drawLine(r, b, r - cornerLength, b, paint);
        canvas.drawLine(r, b, r, b - cornerLength, paint);
        if (side <= 0) return;
        float y = t + side * ((SystemClock.uptimeMillis() % duration) / (float) duration);
        float[] positions = linePercents != null && linePercents.length == lineColors.length ? linePercents : null;
        paint.setShader(new LinearGradient(l, y, r, y, lineColors, positions, Shader.TileMode.CLAMP));
        canvas.drawRect(l, y, r, y + 6, paint);
        postInvalidateDelayed(16);
    }
}
