/*
 * Draws a text label over a ProgressBar, placed at the view's centre or just before or after the
 * end of the filled part. The text colour comes from the textColor attribute (opaque black by
 * default) and the size is fixed at 15 sp. setText stores both the label and its placement and
 * requests a redraw. The label is skipped when empty or when it is wider than the filled part.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.bravavik.common.R;

public class ProgressBarWithText extends ProgressBar {
	private final int mTextSize; //默认字体大小
	private final int mTextColor; //默认字体颜色

	private final Paint mTextPaint;
	private int mTextY;
	private int mTextX = 0;

	private String text;
	private TextOffset mTextOffset = TextOffset.CENTER;

	public enum TextOffset {
		BAR_LEFT,
		BAR_RIGHT,
		CENTER
	}

	public ProgressBarWithText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public ProgressBarWithText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attributes are read once and recycled right after, and only the colour comes from them.
		final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarWithText, defStyle, 0);
		mTextColor = attributes.getColor(R.styleable.ProgressBarWithText_textColor, 0xFF000000);
		attributes.recycle();

		mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(mTextColor);
		mTextPaint.setTextSize(mTextSize);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (TextUtils.isEmpty(text))
			return;

		Rect bounds = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), bounds);

		int textWidth = bounds.width();
		int textHeight = bounds.height();
		// Gives the pixel position where the filled part ends. A 400 px bar at progress 25 of 100
		// gives 100, so a 120 px label is not drawn.
		mTextX = (int) Math.ceil(getMeasuredWidth() * ((float) getProgress() / getMax()));
		if (textWidth > mTextX) return;
		// Subtracting the bounds' centre centres the measured text box in the view on both axes.
		// The y is kept for every placement.
		int x = getWidth() / 2 - bounds.centerX();
		int y = getHeight() / 2 - bounds.centerY();
		// CENTER has no case and keeps the centred x.
		switch (mTextOffset) {
			case BAR_LEFT:
				// BAR_LEFT ends the text 15 px before the progress end: for an end of 100 and a
				// text width of 60, x is 25.
				x = (int) Math.ceil(getMeasuredWidth() * ((float) getProgress() / getMax()) - textWidth - 15);
				break;
			case BAR_RIGHT:
				// BAR_RIGHT starts the text 15 px past the progress end.
				x = (int) Math.ceil(getMeasuredWidth() * ((float) getProgress() / getMax()) + 15);
				break;
		}
		canvas.drawText(this.text, x, y, this.mTextPaint);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mTextY = getMeasuredHeight();
	}

	public void setText(String text, TextOffset textOffset) {
		this.text = text;
		mTextOffset = textOffset;
		invalidate();
	}

}
