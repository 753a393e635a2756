/*
 * Feeds the week grid's RecyclerView from a flat list of TimeEvent, read row by row in groups of
 * HomeVM.WEEK_COUNT. The first cell of each row shows that event's start and end time on the blank
 * background. The other cells show title and place on the event's colour. Taps and long presses
 * are passed on, with the adapter position, to listeners the owner sets.
 */
package com.lanvefen.timemanager

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class EventAdapter(private var events: List<TimeEvent>) : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout's root must itself be a TextView, or this cast fails when a holder is
         * created.
         */
        private val textView = itemView as TextView
        fun bindEvent(event: TimeEvent, isTime: Boolean) {
            if (isTime) {
                textView.text = "${event.startTime}\n${event.endTime}"
                textView.setBackgroundResource(Const.COLOR_DRAWABLE[0])
            } else {
                textView.text = "${event.title}\n${event.place}"
                textView.setBackgroundResource(Const.COLOR_DRAWABLE[event.colorIndex])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position that is a multiple of WEEK_COUNT starts a row and becomes a time cell; with a
        // row width of 8, positions 0, 8 and 16 are time cells and 9 is an event cell.
        holder.bindEvent(events[position], position % HomeVM.WEEK_COUNT == 0)
        holder.itemView.setOnClickListener { v -> onItemClickListener?.onClick(v, position) }
        holder.itemView.setOnLongClickListener { v ->
            onItemLongClickListener?.onLongClick(v, position)
            // Returning true consumes the long press, so a click does not follow it.
            true
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * This only swaps the list; the caller must notify the adapter before the grid redraws.
     */
    fun setEvents(events: List<TimeEvent>) {
        this.events = events
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        onItemLongClickListener = listener
    }

    interface OnItemClickListener {
        fun onClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onLongClick(v: View, position: Int)
    }
}
