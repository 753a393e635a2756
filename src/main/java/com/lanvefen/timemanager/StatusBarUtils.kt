/*
 * Colours the status bar on Lollipop and later, where the system-bar-background flag must be set
 * for statusBarColor to take effect. Older versions are left unchanged.
 */
package com.lanvefen.timemanager

import android.app.Activity
import android.os.Build

object StatusBarUtils {
    fun setWindowStatusBarColor(activity: Activity, themeColor: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = themeColor
            }
        } catch (e: Exception) {
        }
    }
}
