/*
 * Hosts the app's navigation layout and, while the terms have not been accepted, shows the terms
 * dialog on every creation. Its terms and privacy links, like the companion's openTerms and
 * openPrivacyPolicy, go through openLegalPage, which opens a page under NetworkModule.baseUrl in
 * whatever app handles ACTION_VIEW.
 */
package com.cyvizo.renderer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cyvizo.renderer.databinding.ActivityMainBinding
import com.cyvizo.renderer.ui.common.TermsDialog
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.WindowCompat
import com.cyvizo.renderer.di.NetworkModule

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private var binding: ActivityMainBinding? = null

    private fun openLegalPage(slug: String) {
        // No separator is inserted, so baseUrl must end with "/"; the slug "terms" gives baseUrl +
        // "legal/terms/html".
        val url = "${NetworkModule.baseUrl}legal/$slug/html"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content draws behind the system bars, so views must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Throws if the layout has no NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Nothing runs on acceptance here, since onAccepted is an empty lambda.
        if (!TermsDialog.isAccepted(this)) {
            TermsDialog.show(
                activity = this,
                onAccepted = {},
                onTermsClick = { openLegalPage("terms") },
                onPrivacyClick = { openLegalPage("privacy-policy") },
            )
        }
    }


    companion object {
        /**
         * Each returns Unit typed as Any.
         */
        @JvmStatic fun openTerms(activity: MainActivity): Any = activity.openLegalPage("terms")
        @JvmStatic fun openPrivacyPolicy(activity: MainActivity): Any = activity.openLegalPage("privacy-policy")
        /** The terms dialog's onAccepted, which does nothing. */
        @JvmStatic fun provideDefault(): Any = Unit
    }
}
