/*
 * Horizontal progress bar whose track and gradient fill are built in code from its XML attributes,
 * with the range fixed at 0 to 100. The fill is a ClipDrawable, so ProgressBar reveals it from the
 * start edge in proportion to progress.
 */
package com.prirovio.fundesktopcomponent.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.prirovio.fundesktopcomponent.R

/**
 * 圆角进度条：背景色、渐变的进度色（起止两色）和圆角半径来自 RoundedCornerProgressBar 属性。
 */
class RoundedCornerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerProgressBar)
        val background = a.getColor(R.styleable.RoundedCornerProgressBar_progressBarBackground, Color.LTGRAY)
        val start = a.getColor(R.styleable.RoundedCornerProgressBar_progressColorStart, Color.GREEN)
        // Without an end colour the gradient uses the start colour at both ends, giving a solid
        // fill.
        val end = a.getColor(R.styleable.RoundedCornerProgressBar_progressColorEnd, start)
        val radius = a.getDimension(R.styleable.RoundedCornerProgressBar_progressRadius, 0f)
        // The typed array is recycled once all attributes are read.
        a.recycle()

        val track = GradientDrawable().apply {
            setColor(background)
            cornerRadius = radius
        }
        val bar = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end)).apply {
            cornerRadius = radius
        }
        // Progress 40 of 100 sets the clip level to 4000 of 10000, which shows the first 40% of
        // the fill.
        val layers = LayerDrawable(arrayOf(track, ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL)))
        layers.setId(0, android.R.id.background)
        // These ids let ProgressBar find the track and the clipped layer it updates.
        layers.setId(1, android.R.id.progress)
        isIndeterminate = false
        max = 100
        progressDrawable = layers
    }
}
