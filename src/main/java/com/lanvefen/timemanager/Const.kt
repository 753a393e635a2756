/*
 * Holds the fixed palettes and asset paths that the theme and event screens pick by position, so
 * the lists in each pair must keep their order and their relative lengths.
 */
package com.lanvefen.timemanager

object Const {
    /**
     * SetActivity finishes with this result code when its left button is pressed, as
     * HomeActivityTest checks.
     */
    val SETACTIVITY_RESULT_CODE = 100

    // 主题颜色, THEME_COLOR_DRAWABLE 与之一一对应
    val THEME_COLORS = listOf(0xFF3F51B5, 0xFF009688, 0xFFE91E63, 0xFF795548, 0xFF607D8B, 0xFFFF5722)
    val THEME_COLOR_DRAWABLE = listOf(R.drawable.theme_color_0, R.drawable.theme_color_1, R.drawable.theme_color_2,
            R.drawable.theme_color_3, R.drawable.theme_color_4, R.drawable.theme_color_5)

    // 皮肤 (assets), THEME_P_IMAGE 是对应的预览图
    val THEME_IMAGE = listOf("bg/bg_0.png", "bg/bg_1.png", "bg/bg_2.png")
    val THEME_P_IMAGE = listOf("bg/bg_0_p.png", "bg/bg_1_p.png", "bg/bg_2_p.png")

    // 事件颜色; COLOR_DRAWABLE[0] 是无颜色的格子, COLOR_DRAWABLE[i + 1] 对应 COLORS[i]
    val COLORS = listOf(0xFFEF9A9A, 0xFFF48FB1, 0xFFCE93D8, 0xFF9FA8DA, 0xFF90CAF9,
            0xFF80CBC4, 0xFFA5D6A7, 0xFFE6EE9C, 0xFFFFE082, 0xFFFFAB91)
    /**
     * EventAdapter draws a time cell with entry 0 and an event cell with entry colorIndex, so a
     * stored colorIndex must stay within 0..10.
     */
    val COLOR_DRAWABLE = listOf(R.drawable.event_color_0, R.drawable.event_color_1, R.drawable.event_color_2,
            R.drawable.event_color_3, R.drawable.event_color_4, R.drawable.event_color_5, R.drawable.event_color_6,
            R.drawable.event_color_7, R.drawable.event_color_8, R.drawable.event_color_9, R.drawable.event_color_10)
}
