/*
 * Extension functions that convert dp and sp values to pixels using the context's display metrics;
 * the Int versions widen to Float and delegate.
 */
package com.bravavik.common.widget.TimeRuler

import android.content.Context
import android.util.TypedValue

/**
 * 把Dp转换为Px
 */
fun Float.dpToPx(context: Context) =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this,context.resources.displayMetrics)

fun Int.dpToPx(context: Context) = this.toFloat().dpToPx(context)

/**
 * 把Sp转换为Px
 */
fun Float.spToPx(context: Context):Float=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,this,context.resources.displayMetrics)

fun Int.spToPx(context: Context):Float=this.toFloat().spToPx(context)
