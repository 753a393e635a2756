/*
 * An event record stored through LitePal's DataSupport; a colorIndex of 0 means no color, and any
 * other value indexes Const.COLOR_DRAWABLE.
 */
package com.lanvefen.timemanager

import org.litepal.crud.DataSupport

class TimeEvent : DataSupport(){
    var id: Int = 0
    var title: String = ""
    var place: String = ""
    var isRemind: Boolean = false
    var colorIndex: Int = 0
    var startTime: String = ""
    var endTime: String = ""
}
