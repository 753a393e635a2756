/*
 * LitePal record holding the single settings row: colour index, background index and visible row
 * count.
 */
package com.lanvefen.timemanager

import java.io.Serializable

import org.litepal.crud.DataSupport

class Theme : DataSupport(), Serializable {
    // 配置信息
    var id: Int = 0            // 要求保留1这一条配置信息
    var colorIndex: Int = 0
    var currentLine: Int = 0
    var bgIndex: Int = 0
}
