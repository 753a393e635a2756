/*
 * Draws a filled circle in a color set from code, with a red 4-pixel outline, centered in the
 * view. setColor changes only the fill paint and schedules a redraw. The outline paint is fixed in
 * init.
 */
package com.lanvefen.timemanager.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class ColorView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val rect = Rect()
    private val fPaint = Paint()
    private val bPaint = Paint()

    init {
        fPaint.style = Paint.Style.FILL
        fPaint.isAntiAlias = true
        fPaint.isDither = true

        bPaint.style = Paint.Style.STROKE
        bPaint.isAntiAlias = true
        bPaint.isDither = true
        bPaint.color = Color.RED
        bPaint.strokeWidth = 4f
    }

    /**
     * When either spec is EXACTLY, the view takes the spec sizes and raises the width to at least
     * the height. For example, 40x60 becomes 60x60. In other cases it keeps its current size,
     * which is 0x0 before the first layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var width = getWidth()
        var height = getHeight()

        if (widthMode == View.MeasureSpec.EXACTLY || heightMode == View.MeasureSpec.EXACTLY) {
            width = widthSize
            height = heightSize
            width = Math.max(width, height)
        }
        setMeasuredDimension(width, height)
    }
    override fun onDraw(canvas: Canvas) {
        // The radius is half the larger side, so on a view that is not square the circle is
        // clipped along the shorter side.
        canvas.drawCircle(getWidth()*0.5f,getHeight()*0.5f, Math.max(getWidth(),getHeight()) *0.5f,fPaint)
        // Subtracting the stroke width keeps the outline inside the fill. With a width of 60, the
        // radius is 28 and the 4-pixel stroke spans 26 to 30.
        canvas.drawCircle(getWidth()*0.5f,getHeight()*0.5f,(Math.max(getWidth(),getHeight())-bPaint.strokeWidth) * 0.5f,bPaint)
        super.onDraw(canvas)
    }
    /**
     * Taking a Long allows ARGB literals such as 0xFF000000; toInt keeps the low 32 bits, which is
     * the ARGB int Paint expects.
     */
    fun setColor(color:Long){
        fPaint.color = color.toInt()
        postInvalidate()
    }

}
