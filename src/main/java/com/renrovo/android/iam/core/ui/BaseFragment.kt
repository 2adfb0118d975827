/*
 * Fragment base that adds a toast helper; both constructors pass straight through, and showToast
 * needs the fragment attached because requireContext throws otherwise.
 */
package com.renrovo.android.iam.core.ui

import android.widget.Toast

import androidx.fragment.app.Fragment

import com.renrovo.android.iam.core.utils.IAMUtils

abstract class BaseFragment : Fragment {

    constructor() : super()
    constructor(resId: Int) : super(resId)

    protected fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        IAMUtils.showToast(requireContext(), message, duration)
    }
}
