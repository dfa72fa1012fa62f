/*
 * Draws a circular progress gauge: a background arc, a foreground arc whose length is the ratio of
 * progress to maxProgress, and optionally the progress number with a unit in the middle.
 * Constructors read XML attributes first and then build the paints from those values, so initAttr
 * must run before initView. onSizeChanged fits a square arc box into the smaller side and, when
 * gradients are on, builds the gradient that onDraw installs on the progress paint. Every public
 * property setter calls invalidate, so the next frame shows the change.
 */
package com.bravavik.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravavik.common.R
import com.bravavik.common.utils.DensityUtils

/**
 * 圆弧进度条
 */
class ArcProgressView : View {

    companion object {
        val TAG = ArcProgressView::class.java.simpleName
    }

    /**
     * 最大进度
     */
    var maxProgress = 100f
        set(value) {
            // onDraw divides by this value, so progress equal to it fills the whole sweepAngle.
            field = value
            this.invalidate()
        }
    private var arcBarWidth = 0f            // 圆弧宽度

    private var arcProgressColor = 0        // 进度条颜色
    private var arcProgressSecColor = 0     // 进度条第二种渐变颜色
    private var arcBarColor = 0             // 背景弧漆色

    /**
     * 当前进度
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 滑动角度起始角度
     */
    var startAngle = 135f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 滑动角度
     */
    var sweepAngle = 270f
        set(value) {
            field = value
            invalidate()
        }
    private var arcTextColor = 0            // 文字颜色

    /**
     * 进度文字大小
     */
    var arcTextSize = 26f
        set(value) {
            field = value
            // initAttr assigns arcTextSize before initView creates textPaint, so without this
            // check that first assignment would touch an uninitialized lateinit and throw.
            if (::textPaint.isInitialized) {
                textPaint.textSize = DensityUtils.dip2px(context, value).toFloat()
            }
            invalidate()
        }

    /**
     * 进度文字单位
     */
    var arcTextUnit = "%"
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 是否显示文字
     */
    var showText = true
        set(value) {
            field = value
            invalidate()
        }
    private var useLinearGradient = false   // 是否使用渐变色

    private lateinit var progressPaint: Paint           // 画笔
    private lateinit var barPaint: Paint                // 进度条画笔
    private lateinit var textPaint: Paint               // 字体画笔
    private lateinit var arcBgRectF: RectF              // 矩形
    private lateinit var arcTextRect: Rect              // 文字描述矩形
    /**
     * Serves as both the x and the y of the center, so in a non-square view the arc sits in the
     * top-left square.
     */
    private var centerPoint = 0f                        // 圆心点坐标
    private lateinit var linearGradient: LinearGradient // 渐变

    /**
     * Without attributes every color stays 0, arcBarWidth stays 0 and gradients stay off, because
     * useLinearGradient defaults to false here but to true in initAttr.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(context, attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttr(context, attrs)
        initView(context)
    }

    /**
     * arcTextSize is kept in dp: getDimension returns pixels, so the value is divided by display
     * density, e.g. 39px at density 1.5 becomes 26, and textPaint converts it back.
     */
    private fun initAttr(context: Context, set: AttributeSet) {
        val array = context.obtainStyledAttributes(set, R.styleable.ArcProgressView)
        // 进度条颜色
        arcProgressColor = array.getColor(R.styleable.ArcProgressView_arc_progress_color, ContextCompat.getColor(context, R.color.app_main_color))
        // 进度条第二种颜色
        arcProgressSecColor = array.getColor(R.styleable.ArcProgressView_arc_progress_sec_color, ContextCompat.getColor(context, R.color.color_4d_1ea3ff))
        // 背景弧漆色
        arcBarColor = array.getColor(R.styleable.ArcProgressView_arc_bar_color, ContextCompat.getColor(context, R.color.colorWhite_30))
        // 圆弧宽度
        arcBarWidth = array.getDimension(R.styleable.ArcProgressView_arc_bar_width, DensityUtils.dip2px(context, 12f).toFloat())
        // 最大进度
        maxProgress = array.getFloat(R.styleable.ArcProgressView_arc_max_progress, 100f)
        // 当前进度
        progress = array.getFloat(R.styleable.ArcProgressView_arc_current_progress, 0f)
        // 滑动角度起始角度
        startAngle = array.getFloat(R.styleable.ArcProgressView_arc_start_angle, 135f)
        // 滑动角度
        sweepAngle = array.getFloat(R.styleable.ArcProgressView_arc_sweep_angle, 270f)
        // 文字颜色
        arcTextColor = array.getColor(R.styleable.ArcProgressView_arc_text_color, ContextCompat.getColor(context, R.color.app_main_text_color))
        // 文字大小
        arcTextSize = array.getDimension(R.styleable.ArcProgressView_arc_text_size, 26f * resources.displayMetrics.density) / resources.displayMetrics.density
        // 是否显示文字
        showText = array.getBoolean(R.styleable.ArcProgressView_arc_show_text, true)
        // 是否使用渐变色
        useLinearGradient = array.getBoolean(R.styleable.ArcProgressView_arc_use_linear_gradient, true)
        array.recycle()
    }

    /**
     * The paints copy arcBarColor, arcProgressColor, arcTextColor and arcBarWidth once, so those
     * fields must be set before this call.
     */
    fun initView(context: Context) {
        barPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE                        // 设置画笔样式
            color = arcBarColor                               // 设置画笔颜色
            strokeWidth = arcBarWidth                         // 设置画笔宽度
            strokeCap = Paint.Cap.ROUND                       // 设置两端为圆角
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = arcProgressColor                          // 设置画笔颜色
            style = Paint.Style.STROKE                        // 设置画笔样式
            strokeWidth = arcBarWidth                         // 设置画笔宽度
            strokeCap = Paint.Cap.ROUND                       // 设置两端为圆角
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            color = arcTextColor
            style = Paint.Style.FILL_AND_STROKE
            textSize = DensityUtils.dip2px(context, arcTextSize).toFloat()
        }
        this.arcBgRectF = RectF()
        this.arcTextRect = Rect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            // 绘制背景圆环
            it.drawArc(arcBgRectF, startAngle, sweepAngle, false, barPaint)
            // 设置画笔渐变色
            if (useLinearGradient) {
                // linearGradient exists only after onSizeChanged has run with gradients on; the
                // shader then overrides the solid progress color.
                progressPaint.shader = linearGradient
            }
            // 绘制进度圆弧
            val currentAngle = progress / maxProgress * sweepAngle
            // For example, progress 30 of maxProgress 120 with a sweep of 270 gives 67.5 degrees,
            // drawn from startAngle.
            it.drawArc(arcBgRectF, startAngle, currentAngle, false, progressPaint)
            // 绘制文字
            if (showText) {
                // toInt truncates, so 42.9 shows as "42%".
                val arcText = "${progress.toInt()}$arcTextUnit"
                textPaint.getTextBounds(arcText, 0, arcText.length, arcTextRect)
                val startPointX = centerPoint - arcTextRect.width() / 2f
                // Adding half the text bounds height puts the baseline so the glyphs sit roughly
                // centered vertically on the arc's center.
                val startPointY = centerPoint + arcTextRect.height() / 2f
                it.drawText(arcText, startPointX, startPointY, textPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width: Int
        if (w != h) {
            // Using the smaller side keeps the arc circular; a 300 by 200 view gives a 200 pixel
            // square.
            width = w.coerceAtMost(h)
        } else {
            width = w
        }
        // 设置圆弧占满控件
        centerPoint = width / 2f
        // Insetting by half the stroke width keeps the stroke inside the box: with width 200 and a
        // 12 pixel bar the rect runs from 6 to 194.
        arcBgRectF.left = arcBarWidth / 2f          //左上角x
        arcBgRectF.top = arcBarWidth / 2f           //左上角y
        arcBgRectF.right = width - arcBarWidth / 2f //右下角x
        arcBgRectF.bottom = width - arcBarWidth / 2f//右下角y
        // 设置渐变色
        if (useLinearGradient) {
            // The gradient runs diagonally across the arc box, from the second color at top-left
            // to the main color at bottom-right, mirrored beyond those points.
            linearGradient = LinearGradient(arcBgRectF.left, arcBgRectF.top,
                    arcBgRectF.right, arcBgRectF.bottom,
                    intArrayOf(arcProgressSecColor, arcProgressColor), null,
                    Shader.TileMode.MIRROR)
        }
    }

}
