package com.fenbevex.tusky

import android.os.Bundle
import android.util.Patterns
import android.view.View
import social.ree.chudsky.R
import unnamed.ActivityLoginBinding
import unnamed.CompatActivity
import java.net.IDN

/**
 * Logs in, adds an account or re-authorises one ("LOGIN_MODE" true, with "reauthorizeAccountId"):
 * the user types the address of an instance and the app registers itself there.
 */
class LoginActivity : CompatActivity() {
    val binding: ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.getBooleanExtra(LOGIN_MODE, false)) {
            binding.reauthorizeTextView.visibility = View.VISIBLE
        }
        binding.settingsButton.setOnClickListener {
            binding.extendedSettings.visibility =
                if (binding.extendedSettings.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.loginButton.setOnClickListener { onLoginClick() }
    }

    private fun onLoginClick() {
        binding.domainTextInputLayout.error = null
        val domain = canonicalizeDomain(binding.domainEditText.text.toString())
        if (!isValidDomain(domain)) {
            binding.domainTextInputLayout.error = getString(R.string.error_invalid_domain)
            return
        }
        setLoading(true)
    }

    private fun setLoading(loading: Boolean) {
        binding.loginLoadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        binding.loginInputLayout.visibility = if (loading) View.GONE else View.VISIBLE
    }

    companion object {
        const val LOGIN_MODE = "LOGIN_MODE"
        const val REAUTHORIZE_ACCOUNT_ID = "reauthorizeAccountId"

        /**
         * What the user typed, as a bare host: spaces, a scheme, a path and a leading
         * "user@" (as in "@user@example.org") are dropped, and the host is made lower case ASCII.
         */
        @JvmStatic
        fun canonicalizeDomain(input: String): String {
            var domain = input.trim().removePrefix("https://").removePrefix("http://")
            domain = domain.substringBefore('/').substringAfterLast('@')
            return try {
                IDN.toASCII(domain).lowercase()
            } catch (e: IllegalArgumentException) {
                domain
            }
        }

        /** A host name or address, optionally with a port ("example.org", "127.0.0.1:8080"). */
        @JvmStatic
        fun isValidDomain(domain: String): Boolean {
            val host = domain.substringBeforeLast(':').takeIf { domain.substringAfterLast(':', "").all(Char::isDigit) } ?: return false
            return host.isNotEmpty() && Patterns.DOMAIN_NAME.matcher(host).matches()
        }
    }
}
