/*
 * Base pager adapter that fixes the fragment-state behaviour to resume only the currently shown
 * page.
 */
package com.renrovo.divamobilelib.utils

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
abstract class FragmentStatePagerAdapter2(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
