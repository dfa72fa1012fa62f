/*
 * Draws a row of SelectableItem labels in one line, using the selected colour for items that
 * report themselves selected and drawing a short vertical separator between the first and second
 * label. onSizeChanged stores each item's X and Y on the item itself, and onDraw reads them back,
 * so tabs must be added before the view is sized to get positions.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TabView extends View {

    private final static String TAG = "TabView";

    private int mDefaultTextColor;
    private int mSelectedTextColor;
    private int mTextSize;//默认这个控件里所有字体都一样
    private Paint mTextPaint;
    private int mTabMargin;
    private List<SelectableItem> tabItems;



    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);

        // The defaults are 14dp text and a 20dp gap.
        mTextSize = a.getDimensionPixelSize(R.styleable.TabView_tabTextSize, DensityUtils.dp2px(context, 14));
        mTabMargin = a.getDimensionPixelSize(R.styleable.TabView_tabMargin, DensityUtils.dp2px(context, 20));
        mDefaultTextColor = a.getColor(R.styleable.TabView_defaultTextColor, ContextCompat.getColor(context, R.color.default_main_text));
        mSelectedTextColor = a.getColor(R.styleable.TabView_selectedTextColor, ContextCompat.getColor(context, R.color.default_theme_color));

        a.recycle();
    }

    private void init(Context context) {
        tabItems = new ArrayList<>();

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Appends to the existing list; positions are assigned only in onSizeChanged, so items added
     * later are not placed by this view until the size changes again.
     */
    public void addTabs(List<SelectableItem> list) {
        tabItems.addAll(list);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawText(canvas);
    }

    /**
     * init each text item pos
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float lastWidth = 0;
        for (int i = 0; i < tabItems.size(); i++) {
            SelectableItem item = tabItems.get(i);
            // X is the sum of earlier text widths plus one margin per earlier tab: with widths 50
            // and 70 and margin 20, the tabs start at 0, 70 and 160.
            item.setX(lastWidth + mTabMargin * i);
            // Used as the text baseline, so the glyphs sit above the vertical middle.
            item.setY(h / 2);
            lastWidth += mTextPaint.measureText(tabItems.get(i).getName());
        }
    }


    private void drawText(Canvas canvas) {
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).isSelected()) {
                mTextPaint.setColor(mSelectedTextColor);
            } else {
                mTextPaint.setColor(mDefaultTextColor);
            }

            canvas.drawText(tabItems.get(i).getName(), tabItems.get(i).getX(), tabItems.get(i).getY(), mTextPaint);
            // 第一个与第二个标签之间的分隔线
            if (i == 0 && tabItems.size() > 1) {
                mTextPaint.setColor(mDefaultTextColor);
                // The separator sits halfway across the gap before the second tab: with that tab
                // at 70 and margin 20, x is 60.
                float x = tabItems.get(i + 1).getX() - mTabMargin / 2;
                // The line runs from one text size above the baseline down to the baseline, in the
                // unselected colour.
                canvas.drawLine(x, tabItems.get(i).getY() - mTextSize, x, tabItems.get(i).getY(), mTextPaint);
            }
        }
    }

}
