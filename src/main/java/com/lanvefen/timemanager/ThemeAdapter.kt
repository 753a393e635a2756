/*
 * Feeds a two-group grid of theme choices: group 0 holds color drawable resource IDs shown as
 * swatches, group 1 holds asset paths shown as static images. Each group gets a header from
 * HEADER, picked by group position, and no footer. The optional theme marks the current choice:
 * colorIndex for swatches and bgIndex for images. Image taps go to onImageClickListener with the
 * child position; swatch taps are not handled here.
 */
package com.lanvefen.timemanager

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.lanvefen.timemanager.edit.SquareLayout

/**
 * themes needs at least two lists, because getGroupCount returns 2 and getChildrenCount indexes
 * themes[groupPosition]. Items in group 0 must be Int and items in group 1 must be String, or the
 * casts in onBindChildViewHolder throw ClassCastException.
 */
class ThemeAdapter(context: Context, val themes: List<List<Any>>, var theme: Theme?=null, var onImageClickListener: OnImageClickListener?=null) : GroupedRecyclerViewAdapter(context) {
    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // HEADER has exactly two entries, one per group; a larger group count would go past its
        // end.
        val h = HEADER[groupPosition]

        holder.setText(R.id.content, h["title"] as String)
        holder.setImageResource(R.id.icon, h["icon"] as Int)
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.theme_header
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return themes[groupPosition].size
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {

    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false

    }

    override fun getChildLayout(viewType: Int): Int {
        // viewType comes from getChildViewType, so 0 gives the swatch layout and any other value
        // gives the image layout.
        return if (viewType == CHILDVIEW_TYPE_COLOR) R.layout.theme_color else R.layout.theme_image
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val items = themes[groupPosition]
        // The kind of item is chosen by group index, not by item type; this must match
        // getChildViewType.
        if (groupPosition == 0) {
            val layout = holder.get<SquareLayout>(R.id.colorLayout)
            layout.setBackgroundResource(items[childPosition] as Int)
            val selectView = holder.get<ImageView>(R.id.select_color)
            // Visibility is set in both branches because holders are recycled; a reused view would
            // otherwise keep a stale check mark.
            if(theme != null && childPosition == theme?.colorIndex){
                selectView.visibility = View.VISIBLE
            }else{
                selectView.visibility = View.GONE
            }
        } else {
            val imageView = holder.get<SubsamplingScaleImageView>(R.id.image)
            // Turning off zoom and pan makes the scale view a fixed center-cropped thumbnail, so
            // taps reach the click listener.
            imageView.let {
                it.setZoomEnabled(false)
                it.setPanEnabled(false)
                it.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                it.setImage(ImageSource.asset(items[childPosition] as String))
            }
            imageView.setOnClickListener {
                // The adapter is passed along so the listener can change theme and rebind.
                onImageClickListener?.onClick(this,childPosition)
            }
            val seletView = holder.get<TextView>(R.id.select)
            if(theme!=null && childPosition == theme?.bgIndex){
                seletView.visibility = View.VISIBLE
            }else{
                seletView.visibility = View.GONE
            }
        }

    }

    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        return if (groupPosition == 0) CHILDVIEW_TYPE_COLOR else CHILDVIEW_TYPE_IMAGE
    }

    override fun getGroupCount(): Int {
        return 2
    }

    companion object {

        val HEADER: ArrayList<Map<String, Any>> = arrayListOf(
                mapOf("title" to "颜色", "icon" to R.drawable.sz_color),
                mapOf("title" to "皮肤", "icon" to R.drawable.sz_bg_icon)
        )

        /**
         * The values returned by getChildViewType and checked in getChildLayout.
         */
        val CHILDVIEW_TYPE_COLOR = 0
        val CHILDVIEW_TYPE_IMAGE = 1
    }
    interface OnImageClickListener{
        fun onClick(adapter: ThemeAdapter,position: Int)
    }
}
