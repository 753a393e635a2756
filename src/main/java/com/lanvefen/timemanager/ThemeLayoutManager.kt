/*
 * Gives every child outside group 0 a span of 2, while group 0 children keep the default span.
 * With a span count of 4, for example, image items sit two to a row and color swatches stay
 * narrow.
 */
package com.lanvefen.timemanager

import android.content.Context

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager

class ThemeLayoutManager (context: Context, spcount: Int, adapter: GroupedRecyclerViewAdapter) : GroupedGridLayoutManager(context, spcount, adapter){
    override fun getChildSpanSize(groupPosition: Int, childPosition: Int): Int {
        return if(groupPosition!= 0){
            2
        }else{
            super.getChildSpanSize(groupPosition, childPosition)
        }
    }
}
