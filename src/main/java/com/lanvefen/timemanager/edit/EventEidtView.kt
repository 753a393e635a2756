/*
 * A dialog that edits a TimeEvent's title, place, remind flag and color. onCreateView inflates the
 * layout and wires the views and the color grid. setUiBeforShow then fills them from event and
 * attaches the handlers; the null-safe calls there do nothing if the views were not found. Saving
 * does not change event: the edited values go out through onEventDidSave, and the dialog closes.
 */
package com.lanvefen.timemanager.edit

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.flyco.dialog.widget.base.BaseDialog
import com.lanvefen.timemanager.Const
import com.lanvefen.timemanager.R
import com.lanvefen.timemanager.TimeEvent

class EventEidtView(context: Context,val event: TimeEvent,var onEventDidSave: OnEventDidSave?=null) : BaseDialog<EventEidtView>(context) {

    private var colorsView: RecyclerView ?= null

    private var eventEditText: TextView? = null
    private var placeEditText: TextView? = null
    private var cancelButton: Button? = null

    private var remindSwitch: Switch? = null
    private var okButton: Button? = null
    private var bgLayout: LinearLayout? = null
    private var editColorAdapter: EditColorAdapter?= null
    /**
     * 0 means no color; any other value indexes Const.COLOR_DRAWABLE. It starts from
     * event.colorIndex and changes when a swatch is tapped.
     */
    private var colorPosition: Int = 0


    companion object {
        val COLOR_COL = 5
    }

    override fun onCreateView(): View {
        widthScale(0.7f)
        val view = View.inflate(mContext, R.layout.edit_layout, null)
        setupUI(view)
        return view
    }

    override fun setUiBeforShow() {
        setupData()
        cancelButton?.setOnClickListener { this@EventEidtView.dismiss() }
        okButton?.setOnClickListener {
            // The position passed on is event.id minus one; for example, id 3 gives 2. A null
            // switch counts as not reminded.
            onEventDidSave?.didSave(event.id - 1
                    , eventEditText?.text.toString()
                    , placeEditText?.text.toString()
                    ,remindSwitch?.isChecked ?: false
                    ,colorPosition)
            this@EventEidtView.dismiss()
        }
        editColorAdapter?.onItemClickListener = object : EditColorAdapter.OnItemClickListener {
            override fun onClick(v: View, position: Int) {
                // Swatch positions are shifted by one so that 0 can stay "no color". Tapping the
                // first swatch stores 1 and shows COLOR_DRAWABLE[1].
                bgLayout?.setBackgroundResource(Const.COLOR_DRAWABLE[position + 1])
                colorPosition = position + 1
            }

        }
    }

    private fun setupData() {
        eventEditText?.text = event.title
        placeEditText?.text =event.place
        remindSwitch?.isChecked = event.isRemind

        // With index 0 the layout keeps its default background.
        if(event.colorIndex != 0){
            bgLayout?.setBackgroundResource(Const.COLOR_DRAWABLE[event.colorIndex])
        }
        colorPosition = event.colorIndex
    }

    private fun setupUI(view: View) {
        eventEditText = view.findViewById(R.id.event_edit_text)
        placeEditText = view.findViewById(R.id.place_edit_text)
        remindSwitch = view.findViewById(R.id.remind_switch)

        cancelButton = view.findViewById(R.id.cancel_button)
        okButton = view.findViewById(R.id.ok_button)

        bgLayout = view.findViewById(R.id.bgLayout)

        colorsView = view.findViewById(R.id.event_color_recyclerView)
        // The adapter has no listener yet; setUiBeforShow attaches one. COLOR_COL sets five
        // swatches per row.
        editColorAdapter = EditColorAdapter(Const.COLORS)
        colorsView?.layoutManager =  GridLayoutManager(mContext, COLOR_COL)
        colorsView?.adapter = editColorAdapter
    }

    interface OnEventDidSave {
        fun didSave(position: Int,title: String,place: String,isRemind: Boolean,colorPosition: Int)
    }
}
