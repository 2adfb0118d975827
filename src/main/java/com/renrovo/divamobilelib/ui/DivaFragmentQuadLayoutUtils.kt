/*
 * Maps the selected tile (0–3) to guideline fractions for the quad layout; unmatched indices
 * centre at 0.5.
 */
package com.renrovo.divamobilelib.ui

object DivaFragmentQuadLayoutUtils {

    @JvmStatic
    fun guidelineVerticalPercent(selectedIndex: Int): Float {
        return when {
            listOf(0, 3).contains(selectedIndex) -> 1f
            listOf(1, 2).contains(selectedIndex) -> 0f
            else -> 0.5f
        }
    }

    @JvmStatic
    fun guidelineHorizontalPercent(selectedIndex: Int, size: Int): Float {
        return when {
            // With no selection and only two players, the horizontal guideline moves to 1.
            selectedIndex == -1 && size == 2 -> 1f
            listOf(0, 1).contains(selectedIndex) -> 1f
            listOf(2, 3).contains(selectedIndex) -> 0f
            else -> 0.5f
        }
    }
}
