/*
 * Holds the timetable model: TimeEvent cells addressed by the flat position row*WEEK_COUNT+column,
 * plus a single Theme row, both stored with LitePal. setupData seeds both tables on first launch
 * and must run before the other methods, which index into events or dereference theme. Each save
 * method changes the in-memory object, saves it, and leaves redrawing to the caller.
 */
package com.lanvefen.timemanager

import org.litepal.crud.DataSupport

class HomeVM() {
    var events: List<TimeEvent> = arrayListOf()
    /**
     * Eight labels to match WEEK_COUNT; the blank first one heads the time column.
     */
    val headerList = arrayListOf("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")
    var theme: Theme? = null

    companion object {
        val MIN_LINE = 7
        val MAX_LINE = 20
        val WEEK_COUNT = 8
        val DEFAULT_LINE = 7
        val START_TIMES = arrayListOf("09:00", "10:00", "11:00", "13:00", "14:00", "15:00", "16:00",
                "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00",
                "00:00", "00:00", "00:00", "00:00")
        val END_TIMES = arrayListOf("09:50", "10:50", "11:50", "13:50", "14:50", "15:50", "16:50",
                "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00",
                "00:00", "00:00", "00:00", "00:00")
    }

    fun setupData() {
        val firstEvent = DataSupport.find(TimeEvent::class.java, 1)
        if (firstEvent == null) {
            // Seeds MAX_LINE*WEEK_COUNT = 160 cells. index/WEEK_COUNT picks the row, so index 17
            // is row 2 and gets "11:00" to "11:50".
            for (index in 0..(MAX_LINE * WEEK_COUNT - 1)) {
                val event = TimeEvent()
                event.startTime = START_TIMES[index / WEEK_COUNT]
                event.endTime = END_TIMES[index / WEEK_COUNT]
                event.save()
            }
        }

        theme = DataSupport.find(Theme::class.java, 1)
        if (theme == null) {
            val theme = Theme()
            theme.colorIndex = 0
            theme.bgIndex = 0
            theme.currentLine = DEFAULT_LINE
            theme.save()
            this.theme = theme
        }
        searchAllEvent()
    }

    // 搜索事件
    fun searchAllEvent() {
        if (theme != null) {
            // With currentLine 7 this loads ids 1 to 56, which is seven full rows; the query
            // relies on each seeded id being its position plus one.
            events = DataSupport.where("id <=?", "${theme!!.currentLine * WEEK_COUNT}").find(TimeEvent::class.java)
        }
    }

    // 查询配置信息
    fun searchTheme() {
        theme = DataSupport.findAll(Theme::class.java)[0]
    }

    fun saveEvent(position: Int, title: String, place: String, remind: Boolean, colorPosition: Int) {
        val e = events[position]
        e.title = title
        e.place = place
        e.isRemind = remind
        e.colorIndex = colorPosition
        e.save()
    }

    fun saveTime(position: Int, startTime: String, endTime: String) {
        // Expects position to be the start of a row, and writes all eight cells of that row, the
        // time column included.
        for (index in position..(position + WEEK_COUNT - 1)) {
            val e = events[index]
            e.startTime = startTime
            e.endTime = endTime
            e.save()
        }
    }

    fun saveLine(line: Int) {
        theme?.currentLine = line
        theme?.save()
        searchAllEvent()
    }

    fun clear(position: Int) {
        val e = events[position]
        // Times and isRemind are kept.
        e.title = ""
        e.place = ""
        e.colorIndex = 0
        e.save()
    }

}
