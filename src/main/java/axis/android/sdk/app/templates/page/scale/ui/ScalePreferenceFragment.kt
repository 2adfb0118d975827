/*
 * Shows a preference list by handing view-binding views and the injected view model to
 * BasePreferenceFragment through overridden properties. The binding exists only between
 * onCreateView and onDestroyView, so the progress bar and no-items getters return null outside
 * that window. setUp adds dividers to the list, uses the view model's adapter, and wires the
 * toolbar's back button to the activity's back handling.
 */
package axis.android.sdk.app.templates.page.scale.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentScalePreferenceBinding
import axis.android.sdk.client.scaleidentity.base.BasePreferenceFragment
import axis.android.sdk.client.scaleidentity.preference.viewmodel.ScalePreferenceViewModel
import javax.inject.Inject

class ScalePreferenceFragment : BasePreferenceFragment() {

    private var _binding: FragmentScalePreferenceBinding? = null
    /**
     * Nullable getter, so view access after onDestroyView yields null instead of throwing.
     */
    private val binding get() = _binding

    @Inject
    lateinit var scalePreferenceViewModel: ScalePreferenceViewModel

    override val viewModel: ScalePreferenceViewModel get() = scalePreferenceViewModel

    override val progressBar: ProgressBar? get() = binding?.progressBar

    override val tvNoItems: TextView? get() = binding?.tvNoItems

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentScalePreferenceBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun setUp() {
        binding?.rcvPreference?.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = viewModel.getAdapter()
        }
        binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment holding destroyed views while it stays alive.
        _binding = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_scale_preference
}
