/*
 * A FrameLayout that passes its width spec as the height spec too, so it is measured as tall as it
 * is wide.
 */
package com.lanvefen.timemanager.edit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// 高度与宽度相同的布局
class SquareLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
