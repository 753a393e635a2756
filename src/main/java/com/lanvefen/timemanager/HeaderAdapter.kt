/*
 * Shows each string of headers as a centred TextView built in code, one per position. The list is
 * fixed at construction, so different headers need a new adapter.
 */
package com.lanvefen.timemanager

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class HeaderAdapter(val headers: List<String>) : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = headers[position]
    }

    override fun getItemCount(): Int {
        return headers.size
    }
}
