package com.renrovo.android.iam.core.ui

import androidx.appcompat.app.AppCompatActivity

import com.renrovo.android.iam.core.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shows the action bar's home button as a close icon; the subclass handles the click as
     * android.R.id.home in onOptionsItemSelected.
     */
    protected fun showCloseAction() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }
}
