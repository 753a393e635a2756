/*
 * A RecyclerView adapter that shows each Long color in colors as a ColorView inside
 * edit_color_item. It reports taps through onItemClickListener with the bound position. The
 * listener is read at click time, so it can be attached after construction.
 */
package com.lanvefen.timemanager.edit

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvefen.timemanager.R

class EditColorAdapter(val colors: List<Long>,var onItemClickListener: OnItemClickListener?=null) : RecyclerView.Adapter<EditColorAdapter.Companion.ViewHolder>() {

    companion object {
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val colorView: ColorView = itemView.findViewById(R.id.color_view)
            fun bindColor(color: Long) {
                colorView.setColor(color)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): EditColorAdapter.Companion.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.edit_color_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditColorAdapter.Companion.ViewHolder?, position: Int) {
        holder?.bindColor(colors[position])
        // The click listener is replaced on every bind, so a recycled holder reports its current
        // position and not an old one.
        holder?.itemView?.setOnClickListener { v ->
            onItemClickListener?.onClick(v, position)
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }
    interface OnItemClickListener{
        fun onClick(v: View,position: Int)
    }

}
