/*
 * Shows a fixed empty-page layout through view binding, holding the binding only from onCreateView
 * until onDestroyView.
 */
package axis.android.sdk.app.templates.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.app.databinding.FragmentEmptyPageBinding

class EmptyPageFragment : Fragment() {
    private var _binding: FragmentEmptyPageBinding?=null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmptyPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be collected while the fragment instance
        // outlives its view.
        _binding=null
    }

}
