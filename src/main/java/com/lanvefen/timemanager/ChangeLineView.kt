/*
 * Shows a dialog with a number picker for choosing a line count between HomeVM.MIN_LINE and
 * HomeVM.MAX_LINE, preset to currentLine. OK hands the picked value to the registered
 * OnLineSelectListener and closes the dialog, while Cancel closes it without reporting anything.
 * The buttons are looked up in onCreateView but only get their click handlers in setUiBeforShow,
 * so the view must be built first or the null-safe calls leave them unwired.
 */
package com.lanvefen.timemanager

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import com.flyco.dialog.widget.base.BaseDialog

class ChangeLineView(context: Context, val currentLine: Int) : BaseDialog<ChangeLineView>(context) {

    interface OnLineSelectListener {
        fun didSelectLine(line: Int)
    }

    private var onLineSelectListener: OnLineSelectListener? = null
    private var linePicker: NumberPicker? = null
    private var cancelButton: Button? = null
    private var okButton: Button? = null

    fun setOnLineSelectListener(listener: OnLineSelectListener) {
        onLineSelectListener = listener
    }

    override fun onCreateView(): View {
        widthScale(0.7f)
        val view = View.inflate(mContext, R.layout.line_layout, null)
        linePicker = view.findViewById(R.id.line_picker)
        cancelButton = view.findViewById(R.id.cancel_button)
        okButton = view.findViewById(R.id.ok_button)
        linePicker?.minValue = HomeVM.MIN_LINE
        linePicker?.maxValue = HomeVM.MAX_LINE
        linePicker?.value = currentLine
        return view
    }

    override fun setUiBeforShow() {
        cancelButton?.setOnClickListener { this@ChangeLineView.dismiss() }
        okButton?.setOnClickListener {
            // The fallback to currentLine applies only if the picker was never found; with no
            // listener set, the choice is dropped but the dialog still closes.
            onLineSelectListener?.didSelectLine(linePicker?.value ?: currentLine)
            this@ChangeLineView.dismiss()
        }
    }
}
