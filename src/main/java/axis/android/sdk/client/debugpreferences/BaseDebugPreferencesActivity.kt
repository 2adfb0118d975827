/*
 * Base host for the debug settings screen: it injects dependencies, shows the layout with its
 * toolbar, and sends restart-button taps to restartApp. Subclasses supply the version text, the
 * default environment and how to switch environments.
 */
package axis.android.sdk.client.debugpreferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.client.databinding.ActivityDebugPreferencesBinding
import dagger.android.AndroidInjection

abstract class BaseDebugPreferencesActivity : AppCompatActivity() {
    abstract val version: String
    abstract val defaultEnvironment: String
    protected abstract fun restartApp()
    abstract fun changeEnvironment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout and click listener exist, so injected fields are ready
        // before restartApp can be triggered.
        AndroidInjection.inject(this)
        val binding = ActivityDebugPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.restartButton.setOnClickListener { restartApp() }
        setSupportActionBar(binding.toolbar)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
