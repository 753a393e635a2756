/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.lanvefen.timemanager

object ScreenUtils {
}
