/*
 * Shows a backend-served HTML page in a WebView under a title. The slug and title navigation
 * arguments choose the page and the title. The binding exists only between onCreateView and
 * onDestroyView. The WebView client hides the spinner once a page finishes, and a screen_view
 * event with the slug is logged each time the view is created.
 */
package com.cyvizo.renderer.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentLegalBinding
import com.cyvizo.renderer.di.NetworkModule
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A legal page (terms, privacy, ...) from the backend's legal/{slug}/html, with its title.
 */
@AndroidEntryPoint
class LegalFragment : Hilt_LegalFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var _binding: FragmentLegalBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLegalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slug is required: requireArguments throws when there is no bundle, and !! throws
        // when the slug is missing. A missing title simply leaves the title empty.
        val slug = requireArguments().getString("slug")!!
        binding.tvTitle.text = requireArguments().getString("title")
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // _binding? is used because a page can finish after onDestroyView has cleared the
                // binding.
                _binding?.progressBar?.visibility = View.GONE
            }
        }
        // With slug "terms" this loads baseUrl + "legal/terms/html", so baseUrl must end with a
        // slash.
        binding.webView.loadUrl("${NetworkModule.baseUrl}legal/$slug/html")
        analyticsManager.logEvent("screen_view", mapOf("screen_name" to "Legal", "screen_class" to "LegalFragment", "slug" to slug))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super, so the binding getter throws if it is used after the
        // view is gone.
        _binding = null
    }
}
