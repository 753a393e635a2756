/*
 * A dialog for editing a TimeEvent's start and end times with hour and minute pickers.
 * onCreateView inflates the layout, binds the pickers and buttons, then fills the pickers from the
 * event's "HH:MM" strings. setUiBeforShow wires the buttons. OK formats the picker values back
 * into zero-padded strings, hands them to the listener and dismisses the dialog.
 */
package com.lanvefen.timemanager.edit

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import com.flyco.dialog.widget.base.BaseDialog
import com.lanvefen.timemanager.R
import com.lanvefen.timemanager.TimeEvent

/**
 * The listener is optional; when it is null, OK only dismisses the dialog.
 */
class TimeEditView(context: Context, val timeEvent: TimeEvent, var onTimeSelectedListener: OnTimeSelectedListener? = null)
    : BaseDialog<TimeEditView>(context) {

    interface OnTimeSelectedListener {
        fun didSeletedTime(position: Int, startTime: String, endTime: String)
    }

    private var startHour: NumberPicker? = null
    private var startMin: NumberPicker? = null
    private var endHour: NumberPicker? = null
    private var endMin: NumberPicker? = null

    private var cancelButton: Button? = null
    private var okButton: Button? = null

    override fun onCreateView(): View {
        widthScale(0.7f)
        val view = View.inflate(mContext, R.layout.time_layout, null)
        setupUI(view)
        setupData()
        return view
    }

    private fun setupUI(view: View) {
        startHour = view.findViewById(R.id.start_hour)
        startMin = view.findViewById(R.id.start_min)
        endHour = view.findViewById(R.id.end_hour)
        endMin = view.findViewById(R.id.end_min)

        cancelButton = view.findViewById(R.id.cancel_button)
        okButton = view.findViewById(R.id.ok_button)
    }

    private fun setupData() {
        // Both times must be "hour:minute" with numeric parts, or the indexing or toInt throws;
        // for example "09:30" splits to ["09","30"] and gives 9 and 30.
        var time = timeEvent.startTime.split(":")
        setupNumPick(startHour, startMin, time[0].toInt(), time[1].toInt())
        time = timeEvent.endTime.split(":")
        setupNumPick(endHour, endMin, time[0].toInt(), time[1].toInt())
    }

    /**
     * The ranges are set before the values, so a value is applied against the 0–23 and 0–59 bounds
     * rather than the picker defaults.
     */
    private fun setupNumPick(hour: NumberPicker?, min: NumberPicker?, hourV: Int, minV: Int) {
        hour?.maxValue = 23
        min?.maxValue = 59
        hour?.minValue = 0
        min?.minValue = 0
        // Blocking descendant focus keeps the picker's text field from taking focus, so values
        // change by scrolling.
        hour?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        min?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        hour?.value = hourV
        min?.value = minV
    }

    override fun setUiBeforShow() {
        cancelButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                this@TimeEditView.dismiss()
            }
        })

        okButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Picker values 9 and 5 format as "09:05", matching the form that setupData
                // parses.
                val startTime = String.format("%02d:%02d", startHour?.value, startMin?.value)
                val endTime = String.format("%02d:%02d", endHour?.value, endMin?.value)
                // event ids start at 1, list positions at 0
                this@TimeEditView.onTimeSelectedListener?.didSeletedTime(timeEvent.id - 1, startTime, endTime)
                this@TimeEditView.dismiss()
            }
        })
    }
}
