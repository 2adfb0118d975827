/*
 * Shows a placeholder page whose only text is the current page route's summary key. The layout is
 * inflated through view binding, and its toolbar is handed to the base static-page fragment.
 * onCreateView must inflate the binding before calling setupLayout, which reads it. onDestroyView
 * clears the binding again.
 */
package axis.android.sdk.app.templates.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentPlaceHolderPageBinding
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment

class PlaceHolderPageFragment : BaseStaticPageFragment() {
    private var _binding: FragmentPlaceHolderPageBinding?=null
    override var pageToolBar: Toolbar?=null
        set(value) {
            // Passes the toolbar to the base class so its own toolbar handling sees it, then keeps
            // it in this override's backing field.
            super.pageToolBar = value
            field = value
        }
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaceHolderPageBinding.inflate(inflater, container, false)
        // Must run after inflate, since setupLayout reads binding, which throws while _binding is
        // null.
        setupLayout()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    override fun setupLayout() {
        pageToolBar=binding.toolbar
        // A null route or summary sets the text to null, so the view shows no template name.
        binding.txtTemplateName.text=pageViewModel.pageRoute?.pageSummary?.key
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_place_holder_page
    }

}
